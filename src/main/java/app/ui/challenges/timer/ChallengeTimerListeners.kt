/*
 * Both countdown listener extensions have empty bodies; startCountDown ignores its four time
 * arguments.
 */
package app.ui.challenges.timer

import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer

fun ChallengeCountDownTimer.Listener.startCountDown(time1: Long, time2: Long, time3: Long, time4: Long) {}

fun ChallengeCountDownTimer.Listener.removeCountDownListener() {}
