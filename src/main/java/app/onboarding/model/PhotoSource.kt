/*
 * Names where an onboarding photo comes from; the repository stores and returns it.
 */
package app.onboarding.model

enum class PhotoSource {
    DEVICE, WELNERIA, STOCK
}
