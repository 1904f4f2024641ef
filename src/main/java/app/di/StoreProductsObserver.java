/*
 * Observes store products. On each non-null update, it republishes the header info and forwards
 * the products to the store fragment when that fragment exists and is not detached.
 */
package app.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import app.events.ProductHolder;
import com.welneria.app.MainActivity;

public final class StoreProductsObserver implements Observer {
    public final MainActivity activity;

    @Override
    public final void onChanged(Object object) {
        MainActivity activity = this.activity;
        ProductHolder products = (ProductHolder) object;
        // Null updates are ignored entirely, so the header is not refreshed for them.
        if (products != null) {
            activity.headerViewModel.publishHeaderInfo();
            Fragment storeFragment = activity.mStoreFragment;
            // A missing or detached store fragment is skipped, but the header has already been
            // refreshed.
            if (storeFragment != null && !storeFragment.isDetached()) {
                activity.mStoreFragment.onStoreProductsFinish(products);
            }
        }
    }

    public StoreProductsObserver(MainActivity activity) {
        this.activity = activity;
    }
}
