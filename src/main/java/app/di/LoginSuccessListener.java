package app.di;

import com.welneria.app.MainActivity;
import com.welneria.app.gsv2.ui.auth.login.LoginDialog;

public final class LoginSuccessListener implements LoginDialog.LoginListener {
    public final MainActivity mainActivity;

    public LoginSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // com.welneria.app.gsv2.ui.auth.login.LoginDialog.LoginListener
    public final void onSignInSuccess() {
        // 268468224 is 0x10000000 | 0x8000, the two flags named below, so main opens in a freshly
        // cleared task.
        MainActivity mainActivity = this.mainActivity;
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        mainActivity.navigationResolver.startMain(mainActivity, 268468224);
    }
}
