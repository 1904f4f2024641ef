/*
 * Pairs a UI stage with a phase mode to describe one animation step.
 */
package com.welneria.app.gsv2.ui.battles.ranking

data class AnimationSteps(
    val animationStepUI: AnimationStepUI,
    val animationStateMode: AnimationStepModes,
)
