/*
 * Exception that carries a StoreProduct alongside its message, so a catcher can inspect the
 * product.
 */
package com.welneria.domain.common.errors

import app.auth.state.StoreProduct

class NotEnoughStoreProductException(val storeProduct: StoreProduct,message:String):Exception(message)
