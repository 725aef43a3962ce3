/*
 * Holds the reply to picking a suggested item: a Status string and the chosen
 * SuggestionInventoryItem, both read-only.
 */
package vn.com.cyretro.cukcukstartertablet.entity.reponse;

import vn.com.cyretro.cukcukstartertablet.entity.SuggestionInventoryItem;

/**
 * Reply of PUT menu-suggest/suggest: the picked item.
 */
public class ChoseSuggestInventoryItemServiceResult {
    /**
     * Status is a String, so compare it with equals, not ==.
     */
    private String Status;
    private SuggestionInventoryItem Data;

    public String getStatus() {
        return Status;
    }

    public SuggestionInventoryItem getData() {
        return Data;
    }
}
