/*
 * Empty abstract base for custom views, taking a nullable Context.
 */
package com.welneria.app.gsv2.ui.common.base.views

import android.content.Context
import android.view.View

abstract class BaseCustomView(context: Context?) : View(context) {

}
