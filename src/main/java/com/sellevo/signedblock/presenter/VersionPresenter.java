/*
 * Asks the server whether an app update is available. Both overloads build a version body from
 * YqlUtils.getVersionCode(), the second one also from a menu number, and encrypt it into a
 * GlobalBody on the single-thread pool. They then subscribe the caller's RxCallback on the UI
 * thread. Results and errors reach only that callback, and nothing is returned or stored.
 */
package com.sellevo.signedblock.presenter;

import android.app.Activity;
import android.content.Context;

import cn.nekocode.rxlifecycle.LifecyclePublisher;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.VersionBody;
import com.sellevo.signedblock.body.VersionBodyNew;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.YqlUtils;

public class VersionPresenter {

    /**
     * Cast to Activity for the destroyed check and for the release-build scheduler, so it must be
     * an Activity.
     */
    private Context mContext;

    public VersionPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Runs the version check with the version code alone.
     */
    public void checkVersion(RxCallback<VersionBean> rxCallback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            VersionBody versionBody = new VersionBody(YqlUtils.getVersionCode());
            GlobalBody juDaYunBody = CustomEncryptUtil.customEncrypt(versionBody);
            ThreadUtils.runOnUiThread(() -> {
                // If the context is null or the activity is destroyed, no request is made and
                // rxCallback is never called.
                if (null != mContext && !((Activity) mContext).isDestroyed()) {
                    // With DEBUG set, RxUtil.schedulers gets a new LifecyclePublisher instead of
                    // the Activity, so the debug request is not composed with this activity's
                    // lifecycle source.
                    if (BaseApplication.DEBUG) {
                        RxManager.getMethod().versionUpdate(juDaYunBody)
                                .compose(RxUtil.schedulers(new LifecyclePublisher())).subscribe(rxCallback);
                    } else {
                        RxManager.getMethod().versionUpdate(juDaYunBody)
                                .compose(RxUtil.schedulers((Activity) mContext)).subscribe(rxCallback);
                    }
                }
            });
        });
    }

    /**
     * Same path as the one-argument overload, except that VersionBodyNew also carries menuNumber.
     */
    public void checkVersion(int menuNumber,RxCallback<VersionBean> rxCallback){
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            VersionBodyNew versionBodyNew = new VersionBodyNew(YqlUtils.getVersionCode(),
                    menuNumber);
            GlobalBody juDaYunBody = CustomEncryptUtil.customEncrypt(versionBodyNew);
            ThreadUtils.runOnUiThread(() -> {
                if (null != mContext && !((Activity) mContext).isDestroyed()) {
                    // Uses the same DEBUG switch as the one-argument overload: a new
                    // LifecyclePublisher in debug builds, the Activity otherwise.
                    if (BaseApplication.DEBUG) {
                        RxManager.getMethod().versionUpdate(juDaYunBody)
                                .compose(RxUtil.schedulers(new LifecyclePublisher())).subscribe(rxCallback);
                    } else {
                        RxManager.getMethod().versionUpdate(juDaYunBody)
                                .compose(RxUtil.schedulers((Activity) mContext)).subscribe(rxCallback);
                    }
                }
            });
        });
    }
}
