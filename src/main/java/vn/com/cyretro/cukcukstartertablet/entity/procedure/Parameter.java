package vn.com.cyretro.cukcukstartertablet.entity.procedure;

/**
 * A named parameter of a Procedure; Name carries the leading "@".
 */
public class Parameter {
    private String Name;
    private String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
