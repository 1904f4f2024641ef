/*
 * Converts a billing SkuDetails into a domain Product, copying id, price, description and the
 * given type.
 */
package com.welneria.app.gsv2.utilities.extensions

import com.android.billingclient.api.SkuDetails
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.billing.models.ProductType
import java.util.Currency

fun SkuDetails.createProduct(type: ProductType?): Product {
    val product = Product()
    product.id = sku
    product.price = price
    // Currency.getInstance throws IllegalArgumentException if the code is not a recognised
    // currency code.
    product.currency = Currency.getInstance(priceCurrencyCode)
    product.type = type
    product.details = description
    product.description = description
    return product
}
