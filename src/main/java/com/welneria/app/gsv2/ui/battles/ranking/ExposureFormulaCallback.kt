/*
 * Callback interface through which a new exposure percentage is reported.
 */
package com.welneria.app.gsv2.ui.battles.ranking

interface ExposureFormulaCallback {
    fun onNewExposure(percent: Float)
}
