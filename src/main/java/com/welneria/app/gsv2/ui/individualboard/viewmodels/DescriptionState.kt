/*
 * Pairs an optional general description with a list of item texts.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels

data class DescriptionState(val general: String?, val items: List<String>)
