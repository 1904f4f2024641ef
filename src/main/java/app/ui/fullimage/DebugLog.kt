package app.ui.fullimage

import android.widget.Toast
import com.welneria.app.AppManager
import com.welneria.app.BuildConfig

internal object DebugLog {

  /**
   * Prints only in non-release builds.
   */
  fun logCaller() {
    if (BuildConfig.BUILD_TYPE != "release") {
      println(callerTag())
    }
  }

  fun logMessage(txt: String) {
    if (BuildConfig.BUILD_TYPE != "release") {
      println(callerTag() + ": " + txt)
    }
  }

  /**
   * With the default showInRelease = true the toast shows in every build; pass false to limit it to
   * non-release builds. A null message shows nothing.
   */
  fun showToast(
    message: String?,
    duration: Int = Toast.LENGTH_SHORT,
    showInRelease: Boolean = true
  ) {
    if ((showInRelease || BuildConfig.BUILD_TYPE != "release")
      && message != null) {
      Toast.makeText(AppManager.getInstance(), message, duration).show()
    }
  }

  private fun callerTag(): String {
    // The frame index counts from getStackTrace itself, so adding another wrapper call shifts
    // which frame is named.
    val ste = Thread.currentThread().stackTrace[4]
    val className = ste.className.substringAfterLast('.')
    return "$className -----> ${ste.methodName}()"
  }
}
