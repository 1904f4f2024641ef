/*
 * Item states, each tied to the string that its value property holds.
 */
package app.auth.model

enum class ItemStatus(val value: String) {
    AVAILABLE("available"),
    AVAILABLE_BY_KEY("availableByKey"),
    MISSED("missed"),
    LOCKED("locked"),
    USED("used"),
    NONE("none");

    companion object {}
}
