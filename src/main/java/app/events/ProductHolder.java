/*
 * Wraps a single Product reference in a public field that callers may reassign.
 */
package app.events;

import com.welneria.domain.features.billing.models.Product;

public class ProductHolder {
    public Product product;

    public ProductHolder(Product product) {
        this.product = product;
    }
}
