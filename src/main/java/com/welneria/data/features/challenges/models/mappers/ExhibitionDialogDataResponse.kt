/*
 * Converts dialog data between domain and response forms in both directions, carrying the same
 * four values.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ExhibitionDialogDataResponse
import com.welneria.domain.features.challenges.models.ExhibitionDialogData

/**
 * Arguments are passed by position, so both constructors must keep the order title, text, image,
 * packageId.
 */
fun ExhibitionDialogData.toData(): ExhibitionDialogDataResponse {
    return ExhibitionDialogDataResponse(title, text, image, packageId)
}
fun ExhibitionDialogDataResponse.toDomain(): ExhibitionDialogData {
    return ExhibitionDialogData(title, text, image, packageId)
}
