/*
 * Turns each BaseResponse emitted by an RxJava request into UI reactions on the main thread.
 * onSubscribe calls onStart and, if setShowProgress(true) was called and the activity is alive,
 * shows a WaitDialog. onNext branches on the server code: 200 goes to onSuccess and clears
 * hasError, and other codes log out, open a password dialog or auth-status screen, toast, or reach
 * onFailure. Every response then goes through the onGetCode, onGetFailureMessage and getTimeStamp
 * hooks. onComplete and onError both end in onFinish, which dismisses the dialog, and onError also
 * maps the exception to a toast before calling onFailure.
 */
package com.sellevo.signedblock.network;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.base.BaseResponse;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.login.SplashActivity;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.mine.set_pwd.ForgetSignPwdActivity;
import com.sellevo.signedblock.mine.set_pwd.ModifySignPasswordActivityNext;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.NetWorkStatusUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * T is the payload type returned by BaseResponse.getData(); subclasses must implement onSuccess
 * and may override the other hooks.
 */
public abstract class RxCallback<T> implements Observer<BaseResponse<T>> {

    private static final String TAG = "RxCallback";
    /**
     * Stays null with the no-arg constructor, and then the dialog, screen launches, onFailure
     * toasts and the onComplete call to onFinish are all skipped by their null checks.
     */
    private Activity mActivity;
    /**
     * Starts true and is cleared only by a code-200 response, so onFinish receives false only if
     * at least one onNext saw 200.
     */
    private boolean hasError = true;
    /**
     * Assigned only when onSubscribe actually shows the dialog; while null, dismissProgress does
     * nothing.
     */
    private BaseDialog mLoadingShow;
    /**
     * Read once in onSubscribe, so setShowProgress has to be called before the observable is
     * subscribed.
     */
    private boolean mShowProgress;

    public RxCallback() {}
    public RxCallback(Activity activity) {mActivity = activity;}


    @Override
    public void onSubscribe(final Disposable d) {
        // onStart and dialog creation touch views, so they are posted to the main thread whatever
        // thread onSubscribe runs on.
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                onStart();

                if (mShowProgress) {
                    // Showing a dialog on a destroyed or finishing activity would fail; any
                    // exception from the dialog is swallowed so the request still proceeds without
                    // it.
                    if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
                        try {
                            mLoadingShow = new WaitDialog(mActivity);
                            mLoadingShow.showDialog();
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        Logger.d("状态码：", response.getCode()+"");
        Logger.d("getMessage：", response.getMessage()+"");
        // Exactly one branch runs per response; codes -1, 1800030 and 90012 are deliberately
        // silent, and any code not listed falls through to onFailure.
        if (response.getCode() == 200) {
            hasError = false;
            this.onSuccess(response.getData(),response.getMessage());
        }else if (response.getCode() == -1) {
            //不处理
        }else if (response.getCode() == 1000005) {
            //token过期
            YqlIntentUtils.loginOut(mActivity);
        }else if (response.getCode() == 9999) {
            // Code 9999 toasts the server message directly through the private onError(int,
            // String), bypassing onFailure's network check and message filters.
            onError(response.getCode(), response.getMessage());
        }else if (response.getCode() == 1800009) {
            //未设置签名密码
            if (!activityIsDestroy()) {
                // Code 1800009 opens the set-sign-password dialog only while the activity is still
                // alive.
                showSetSignPwdDialog();
            }
        }else if (response.getCode() == 1200004 || response.getCode() == 1200003) {
            //实名认证中/待审批中
            if (!activityIsDestroy()) {
                Intent intent = new Intent(mActivity, AuthInfoUploadSuccessActivity.class);
                if (!(mActivity instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Codes 1200003 and 1200004 both open AuthInfoUploadSuccessActivity with status 1.
                intent.putExtra("status", 1);
                mActivity.startActivity(intent);
            }
        }else if (response.getCode() == 1800030 ) {
            //不处理
        }else if (response.getCode() == 90012 ) {
            //不处理
        }else {
            this.onFailure(response.getMessage());
        }
        // These hooks run after the branch for every code, including 200 and the silent ones. For
        // example, code 19999 first reaches onFailure through the else branch and then also hands
        // its data to onGetData.
        this.onGetCode(response.getCode());
        if(response.getCode()==19999){
            onGetData(response.getData());
        }
        this.onGetFailureMessage(response.getMessage());
        this.getTimeStamp(response.getTimestamp());
    }

    /**
     * Only the confirm button opens ModifySignPasswordActivityNext, with type "sign",
     * check_pwd_code 0 and backCode 1; any other click just lets the dialog close.
     */
    private void showSetSignPwdDialog() {
        new ConfirmDialog(mActivity, Gravity.CENTER,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.dialog_confirm_tv_confirm) {
                            Intent intent = new Intent(mActivity, ModifySignPasswordActivityNext.class);
                            //代表电子签名密码
                            intent.putExtra("type", "sign");
                            intent.putExtra("check_pwd_code",0);
                            intent.putExtra("backCode", 1);
                            //默认状态是设置签名密码
                            if (!(mActivity instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            mActivity.startActivity(intent);
                        }
                    }
                })
                .showDialog();
        // Written as soon as the dialog is shown, so the stored check code is 0 whether or not the
        // user confirms.
        MainSPUtils.getSPInstance().put("check_sign_pwd_code",0);


    }

    /**
     * Same pattern as the sign-password dialog, but confirm opens ForgetSignPwdActivity with type
     * "transaction", and check_pay_pwd_code is reset when the dialog is shown.
     */
    private void showSetPayPwdDialog() {
        new ConfirmDialog(mActivity, Gravity.CENTER,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId() == R.id.dialog_confirm_tv_confirm) {

                            Intent intent = new Intent(mActivity, ForgetSignPwdActivity.class);
                            //代表交易密码
                            intent.putExtra("type", "transaction");
                            intent.putExtra("check_pwd_code",0);
                            intent.putExtra("backCode", 1);
                            if (!(mActivity instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            mActivity.startActivity(intent);
                        }
                    }
                })
                .showDialog();
        MainSPUtils.getSPInstance().put("check_pay_pwd_code",0);
    }

    /**
     * Posts a MsgEventBean of type 2 carrying an empty MessageBean on the default EventBus,
     * leaving the reaction to whoever subscribes to that type.
     */
    private void offLine() {
        MsgEventBean bean = new MsgEventBean();
        bean.type = 2;
        bean.obj = new MessageBean();
        EventBus.getDefault().post(bean);
    }

    /**
     * 操作成功要做的操作，子类实现
     *
     * @param data 成功之后返回的对象
     */
    public abstract void onSuccess(T data,String message);

    public void onStart() {}
    /**
     * These hooks return their argument unchanged by default; onNext ignores what they return, so
     * overriding them is only useful for side effects.
     */
    public long getTimeStamp(long timeStamp) {return timeStamp;}
    public int onGetCode(int getCode) {return getCode;}
    public T onGetData(T getData) {return getData;}
    public String onGetFailureMessage(String message) {return message;}

    /**
     * 操作失败要做的操作，子类可覆盖
     *
     * @param message 失败信息
     */
    public void onFailure(String message) {
        // The progress dialog is dismissed before any filtering, so it closes even when no toast
        // follows; SplashActivity never gets a failure toast.
        if (mActivity != null && !mActivity.isDestroyed()){
            dismissProgress();
            if (mActivity instanceof SplashActivity) {
                return;
            }
            Logger.d(TAG,"除了成功与token失效的情况走这里");
            if (!CommonUtils.isEmpty(message)) {
                boolean res1= message.contains(mActivity.getString(R.string.check_error));
                //未设置支付密码
                boolean res2 = message.contains(mActivity.getString(R.string.no_fund_password_has_been_set));
                //等于ok证明是签章那边传过来的msg给我们，这个时候我们不应该去显示吐司，而是去跳转支付等操作
                boolean res3 = message.contains("ok");

                //非法参数
                boolean res4 = message.contains("非法参数");
                // Offline, the network-check toast replaces the server message regardless of the
                // filters. Online, the message is suppressed if it contains the check_error text,
                // the no-fund-password text, "ok", or the literal illegal-parameter text. For
                // example, "ok" toasts nothing online but shows the network toast offline.
                if (!NetWorkStatusUtil.isConnected()) {
                    ToastUtils.showShort(mActivity.getResources().getString(R.string.please_check_the_network));
                }else {
                    if (res1 || res2 || res3 || res4) {
                        return;
                    }
                    //以上情况都不为真的时候，我们这里才显示吐司
                    ToastUtils.showShort(message);
                }
                Logger.d(TAG,"onFailure msg 00000" + message);
            }
            Logger.d(TAG,"onFailure msg:" + message);
        }
    }

    @Override
    public void onComplete() {
        // onFinish runs from here only when an activity was given and is not destroyed; otherwise
        // completion leaves any dialog to onFailure or to the subclass.
        if (mActivity != null && !mActivity.isDestroyed()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onFinish(hasError);
                }
            });
        }
    }

    /**
     * 请求结束时调用，关闭加载框
     *
     * @param hasError 是否出错
     */
    public void onFinish(boolean hasError) {
        // Overrides should call super or call dismissProgress themselves, or the wait dialog stays
        // on screen.
        Logger.d(TAG, "onFinish,isMainThread:" + ThreadUtils.isMainThread());
        dismissProgress();
    }

    public void dismissProgress() {
        if (mLoadingShow != null) {
            mLoadingShow.dismiss();
        }
    }

    @Override
    public void onError(final Throwable e) {
        // The exception type picks the toast: timeouts, connection or host failures, HTTP errors
        // and JSON errors each map to an ErrorStatus message, while ResultException toasts its own
        // message. Then onFinish dismisses the dialog, normally with hasError still true. Finally
        // onFailure gets e.getMessage(), so a second toast can follow if that message passes the
        // filters.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BaseApplication.DEBUG) {
                    Log.e(TAG, "出现异常:", e);
                }
                if (e instanceof SocketTimeoutException) {
                    onError(e, ErrorStatus.HTTP_TIMEOUT);
                }else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    onError(e, ErrorStatus.HTTP_UNCONNECTED);
                }else if (e instanceof HttpException) {
                    onError(e, ErrorStatus.HTTP_EXCEPTION);
                }else if (e instanceof JSONException) {
                    onError(e, ErrorStatus.DATA_EXCEPTION);
                }else if (e instanceof ResultException) {
                    ResultException exception = (ResultException) e;
                    onError(exception.getCode(), exception.getMessage());
                }else {
                    onError(e, ErrorStatus.OTHER_EXCEPTION);
                }
                if (mActivity != null && !mActivity.isDestroyed()) {
                    onFinish(hasError);
                }

                onFailure(e.getMessage());
            }
        });
    }

    public boolean activityIsDestroy() {
        // Unlike the onSubscribe check, this does not treat a finishing activity as gone.
        return mActivity == null || mActivity.isDestroyed();
    }

    /**
     * 弹出错误信息toast
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    private void onError(int errorCode, String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    private void onError(final Throwable e, ErrorStatus errorStatus) {
        if (e != null) {
            e.printStackTrace();
        }
        // The toast shows the fixed text of the ErrorStatus, not the exception's own message.
        String errorMessage = errorStatus.getErrorMessage();
        ToastUtils.showShort(errorMessage);
    }


    protected void setShowProgress(boolean showProgress) {
        mShowProgress = showProgress;
    }
}
