/*
 * Names three phases of an animation step: starting, running, finished.
 */
package com.welneria.app.gsv2.ui.battles.ranking

enum class AnimationStepModes {

    STARTING, RUNNING, FINISHED,
}
