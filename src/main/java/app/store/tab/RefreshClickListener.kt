/*
 * On a refresh tap, shows the fragment's loading dialog, asks the host MainActivity's billing view
 * model to refresh purchases, and posts StoreReloadTimeoutTask to run five seconds later.
 */
package app.store.tab

import android.os.Handler
import android.view.View
import com.welneria.app.MainActivity

class RefreshClickListener (val fragment: StoreFragment) : View.OnClickListener {
    override fun onClick(p0: View?) {
        fragment.let {
            it.loadingDialog?.show()
            (it.activity as MainActivity).billingViewModel.refreshPurchases()
            Handler().postDelayed(StoreReloadTimeoutTask(it), 5000)
        }
    }
}
