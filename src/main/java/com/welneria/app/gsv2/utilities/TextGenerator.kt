package com.welneria.app.gsv2.utilities

import android.text.Spanned
import com.welneria.app.util.AppCompatUtils

/** Text built from the server's and the resources' strings. */
object TextGenerator {

    /** Styled text from an HTML string, the same on every API level. */
    fun fromHtml(html: String): Spanned = AppCompatUtils.fromHtml(html)

    fun toUpperCase(texts: List<String>): List<String> = texts.map { it.uppercase() }
}
