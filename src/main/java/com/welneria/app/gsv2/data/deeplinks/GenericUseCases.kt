package com.welneria.app.gsv2.data.deeplinks

/**
 * Actions of an "invoke/<use case>" deep link, handled by HandlerGenericDeepLinks.
 */
enum class GenericUseCases {
    IN_APP_REVIEW, BRAZE_CUSTOM_EVENT,
}
