/*
 * Empty marker type passed to the activity component builder.
 */
package app.di;

public class EmptyHolder {
}
