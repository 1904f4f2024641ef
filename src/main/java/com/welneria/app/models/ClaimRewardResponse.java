package com.welneria.app.models;

import com.welneria.app.network.Response;

/** The reply to claiming the daily rewards; callers only read its success. */
public class ClaimRewardResponse extends Response {
}
