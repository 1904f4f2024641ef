/*
 * Exception that carries the StoreProduct it concerns alongside its message.
 */
package com.welneria.app.gsv2.data.exceptions

import com.welneria.app.gsv2.ui.challenges.models.StoreProduct

class NotEnoughStoreProductException(val storeProduct: StoreProduct, message: String) : Exception(message)
