/*
 * Names three UI stages of an animation step, from initial to finalizing.
 */
package com.welneria.app.gsv2.ui.battles.ranking

enum class AnimationStepUI {

    INIT, FIRST_TIME_DISPLAYED_REAL_DATA, FINALIZING
}
