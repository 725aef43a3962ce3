package vn.com.cyretro.cukcukstartertablet.entity.procedure;

import java.util.ArrayList;
import java.util.List;

/**
 * One query: its SQL Body names parameters as @Name.
 */
public class Procedure {
    private String Name;
    private String Body;
    /**
     * Empty, not null, when the file lists no parameters.
     */
    private List<Parameter> Parameters = new ArrayList<>();

    public String getName() {
        return Name;
    }

    public String getBody() {
        return Body;
    }

    public List<Parameter> getParameters() {
        return Parameters;
    }
}
