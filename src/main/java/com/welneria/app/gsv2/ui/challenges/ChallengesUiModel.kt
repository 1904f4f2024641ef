/*
 * Empty sealed base type; its subclasses must share this package and module.
 */
package com.welneria.app.gsv2.ui.challenges

sealed class ChallengesUiModel {}
