/*
 * Lists the kinds of product a billing package can represent.
 */
package com.welneria.domain.features.billing.models

enum class ProductType {
    PHOTO_SWAP,
    KEY,
    EXPOSURE_AUTOFILL,
    STARTER_PACK,
    EXHIBITION,
    BOOK
}
