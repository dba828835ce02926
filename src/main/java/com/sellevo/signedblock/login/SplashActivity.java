package com.sellevo.signedblock.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.umeng.commonsdk.UMConfigure;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.dialog.PrivacyAgreementDialog;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.MainSPUtils;

/**
 * Launcher. First run: privacy consent (PrivacyAgreementDialog; its decline path offers
 * PrivacyDisAgreementDialog), then the guide. Later runs: MainActivity when logged in, else
 * LoginActivity. Analytics starts only once consent is stored.
 */
public class SplashActivity extends BaseActivity {

    private PrivacyAgreementDialog mPrivacyDialog;
    private Dialog mDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Without stored consent nothing starts here; onResume shows the dialog.
        if (hasConsent()) {
            initUmeng();
            next();
        }
    }

    /**
     * The consent dialogs dismiss themselves on every click, also on the agreement links, so the
     * consent is asked again whenever this screen comes back without it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The isShowing check stops a second dialog when onResume runs again while the first is
        // still up.
        if (isFinishing() || hasConsent() || (mDialog != null && mDialog.isShowing())) {
            return;
        }
        // One dialog object is kept and shown again on each resume without consent.
        if (mPrivacyDialog == null) {
            // Agree stores the same flag as the dialog's decline-then-confirm path, which itself
            // opens the guide and finishes this screen.
            mPrivacyDialog = new PrivacyAgreementDialog(this, v -> {
                MainSPUtils.getSPInstance().put("isProtocol", "isProtocol");
                initUmeng();
                next();
            });
        }
        mDialog = mPrivacyDialog.showDialog();
        // Not cancelable, so back cannot dismiss it without a choice.
        mDialog.setCancelable(false);
    }

    private boolean hasConsent() {
        // The stored value must equal "isProtocol"; a missing key or any other value counts as no
        // consent.
        return "isProtocol".equals(MainSPUtils.getSPInstance().getString("isProtocol"));
    }

    @Override
    protected void initEvent() {

    }

    /** Full analytics init; the app pushes through JPush, so no Umeng push secret is given. */
    private void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    private void next() {
        // Until "isFirstOpen" holds "firstOpen", the guide comes first, even for a logged-in user.
        if (!"firstOpen".equals(MainSPUtils.getSPInstance().getString("isFirstOpen"))) {
            GuideActivity.open(this);
        } else if (UserManager.getInstance().isLogin()) {
            MainActivity.open(this);
        } else {
            LoginActivity.open(this);
        }
        // Finished so back never returns to the splash screen.
        finish();
    }
}
