/*
 * Enum of three store product kinds with no extra properties.
 */
package app.auth.state

enum class StoreProduct {
    FILL,
    SWAP,
    KEY
}
