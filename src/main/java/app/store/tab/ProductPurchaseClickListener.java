package app.store.tab;

import android.view.View;

import com.welneria.domain.features.billing.models.Product;

public final class ProductPurchaseClickListener implements View.OnClickListener {
    public final ProductsAdapter2 store;
    public final Product product;

    public ProductPurchaseClickListener(ProductsAdapter2 store, Product product) {
        this.store = store;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // The page type is read from the adapter at click time, not when this listener was created.
        store.getListener().onProductClick(product, store.getType());
    }

}
