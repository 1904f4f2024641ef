package app.social

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.welneria.app.MainActivity

/**
 * Base of the screens shown inside the main activity: inflates its layout and reaches the host
 * through getMainView(), which is null while the fragment sits in another activity or none.
 */
open class MainFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    fun getMainView(): MainActivity? = activity as? MainActivity
}
