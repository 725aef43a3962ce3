package vn.com.cyretro.cukcukstartertablet.entity.procedure;

import java.util.List;

/**
 * Content of a .proc asset: {"Procedures": [{"Name": ..., "Body": ..., "Parameters": [{"Name": "@X", "Value": ...}]}]}.
 */
public class Procedures {
    private List<Procedure> Procedures;

    public List<Procedure> getProcedures() {
        return Procedures;
    }
}
