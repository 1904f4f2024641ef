/*
 * Where a server event is routed; each code is the same text as its constant name.
 */
package app.analytics

enum class TrackingTarget(val code: String) {
    ALL("ALL"),
    BRAZE("BRAZE"),
    APPSFLYER("APPSFLYER"),
    UNKNOWN("UNKNOWN");

    companion object
}
