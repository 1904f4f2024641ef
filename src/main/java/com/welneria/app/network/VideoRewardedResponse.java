package com.welneria.app.network;

/** The reply to a rewarded-video placement; callers only read its success. */
public class VideoRewardedResponse extends Response {
}
