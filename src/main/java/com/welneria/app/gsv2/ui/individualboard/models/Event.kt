/*
 * Combines event details, Lb data and Behavior flags, each of them nullable.
 */
package com.welneria.app.gsv2.ui.individualboard.models

data class Event(val event: EventX?, val lb: Lb?, val behavior: Behavior?)
