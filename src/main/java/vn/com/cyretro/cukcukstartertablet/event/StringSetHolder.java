/*
 * Holds one Set of Strings as passed; getValues returns that same set, not a copy.
 */
package vn.com.cyretro.cukcukstartertablet.event;

import java.util.Set;

public class StringSetHolder {
    private Set<String> values;

    public StringSetHolder(Set<String> values) {
        this.values = values;
    }

    public Set<String> getValues() {
        return values;
    }
}
