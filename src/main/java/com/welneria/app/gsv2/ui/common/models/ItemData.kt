/*
 * Pairs an integer type code with a payload of any type, possibly null.
 */
package com.welneria.app.gsv2.ui.common.models

data class ItemData(var type: Int, var any: Any?)
