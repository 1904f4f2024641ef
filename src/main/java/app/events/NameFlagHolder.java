/*
 * Pairs a name with an enabled flag, held in two public fields that callers may reassign.
 */
package app.events;

public class NameFlagHolder {
    public String name;
    public boolean enabled;

    public NameFlagHolder(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
