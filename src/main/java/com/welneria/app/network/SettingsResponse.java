package com.welneria.app.network;

/** The reply to saving the member's settings; callers only read its success. */
public class SettingsResponse extends Response {
}
