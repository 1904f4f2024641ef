package com.welneria.app.network;

/** Whether the member is to be taken through the onboarding after signing in. */
public class OnBoardingResponse extends Response {

    private boolean show;

    public boolean isShow() {
        return show;
    }
}
