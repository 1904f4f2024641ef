package com.welneria.app.network;

/** The reply to swapping a photo in a challenge (get_successful_swap); callers only read its success. */
public class SwapResponse extends Response {
}
