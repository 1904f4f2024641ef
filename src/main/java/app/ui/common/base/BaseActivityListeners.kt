/*
 * The add, remove and clear extensions on OnBaseActivityListener all have empty bodies and do
 * nothing.
 */
package app.ui.common.base

import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener

fun OnBaseActivityListener.addBaseActivityListener() {}

fun OnBaseActivityListener.removeBaseActivityListener() {}

fun OnBaseActivityListener.clearBaseActivityListeners() {}
