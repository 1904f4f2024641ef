/*
 * Declares an empty public class; an instance carries no data beyond its type.
 */
package app.events;

public class EmptyState {
}
