/*
 * Wraps a single string in a public field, named name, that callers may reassign.
 */
package app.events;

public class StringHolder {
    public String name;

    public StringHolder(String name) {
        this.name = name;
    }
}
