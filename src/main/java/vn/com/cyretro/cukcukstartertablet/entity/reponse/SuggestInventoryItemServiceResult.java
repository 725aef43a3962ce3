package vn.com.cyretro.cukcukstartertablet.entity.reponse;

import java.util.List;

/**
 * Reply of GET menu-suggest/suggest: item names; Status is "success" when it worked.
 */
public class SuggestInventoryItemServiceResult {
    private String Status;
    private List<String> Data;

    public String getStatus() {
        return Status;
    }

    public List<String> getData() {
        return Data;
    }
}
