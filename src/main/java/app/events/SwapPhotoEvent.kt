package app.events

/**
 * A photo of a joined challenge to swap: prevPhotoId is taken out and currentPhotoId goes in.
 */
data class SwapPhotoEvent(
    val challengeId: Long,
    val prevPhotoId: String,
    val currentPhotoId: String
)
