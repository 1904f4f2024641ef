/*
 * All four HeaderView.Listener extensions have empty bodies and change nothing.
 */
package app.ui.onboarding.views

import com.welneria.app.gsv2.ui.onboarding.views.HeaderView

fun HeaderView.Listener.addHeaderListener() {}

fun HeaderView.Listener.removeHeaderListener() {}

fun HeaderView.Listener.setHeaderListener() {}

fun HeaderView.Listener.clearHeaderListener() {}
