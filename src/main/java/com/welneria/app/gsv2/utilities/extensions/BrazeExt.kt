/*
 * Reads the dismissible entry from a content card's extras and compares it with one of three mode
 * strings. A missing key counts as never, so cards without the entry are treated as not
 * dismissible.
 */
package com.welneria.app.gsv2.utilities.extensions

import com.appboy.models.cards.Card

const val CONTENT_CARD_DISMISSIBLE_KEY = "dismissible"
const val CONTENT_CARD_DISMISSIBLE_BY_CLICK = "byClick"
const val CONTENT_CARD_DISMISSIBLE_BY_CLOSE = "byCloseButton"
const val CONTENT_CARD_DISMISSIBLE_NEVER = "never"

fun Card.isDismissibleByClick() =
    getExtras()?.getOrDefault(
        CONTENT_CARD_DISMISSIBLE_KEY,
        CONTENT_CARD_DISMISSIBLE_NEVER
    ) == CONTENT_CARD_DISMISSIBLE_BY_CLICK

fun Card.isDismissibleByClose() =
    getExtras()?.getOrDefault(
        CONTENT_CARD_DISMISSIBLE_KEY,
        CONTENT_CARD_DISMISSIBLE_NEVER
    ) == CONTENT_CARD_DISMISSIBLE_BY_CLOSE

/**
 * If getExtras() returns null, the safe call yields null and all three checks return false; only a
 * present map without the key counts as never.
 */
fun Card.isNotDismissible() =
    getExtras()?.getOrDefault(
        CONTENT_CARD_DISMISSIBLE_KEY,
        CONTENT_CARD_DISMISSIBLE_NEVER
    ) == CONTENT_CARD_DISMISSIBLE_NEVER
