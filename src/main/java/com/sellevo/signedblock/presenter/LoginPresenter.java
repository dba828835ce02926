/*
 * Drives the phone login screen: it validates the typed phone, password and optional SMS code,
 * hashes and encrypts the credentials on a background thread, then sends the request on the UI
 * thread and stores the returned user. A separate path requests an SMS code and runs a per-second
 * countdown that the activity displays. Both network paths run the encryption on a single-thread
 * pool first and check that the activity still exists before subscribing. The presenter also fills
 * the fields from a list of phone and password pairs in a popup and colours each field's underline
 * by focus.
 */
package com.sellevo.signedblock.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.base.BaseRecyclerAdapter;
import com.sellevo.signedblock.base.BaseRecyclerHolder;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.body.AuthCodeBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.LoginBody;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.model.SortTypeModel;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.bouncycastle.util.encoders.Hex;

public class LoginPresenter {
    /**
     * Length of the SMS resend countdown in seconds; startCountDown ticks it down once per second.
     */
    private final int SEND_CODE_COUNT_DOWN_SECOND = 60;
    LoginActivity mActivity;
    /**
     * Remaining seconds, shared between startCountDown and its background loop, which decrements
     * it on each tick.
     */
    private int mSecond;
    /**
     * Set once the code request succeeds; nothing in this class clears it.
     */
    boolean isSendedVfCode;
    /**
     * The countdown loop checks this before every tick and stops when it is true.
     */
    private boolean isDestroy;
    private String TAG = "VfCodeViewModel";

    public LoginPresenter(LoginActivity activity){
        mActivity = activity;
    }

    public void checkSmsCodeViewVisibility() {
        // The version data decides whether the SMS code field shows; a null result leaves the view
        // unchanged.
        new VersionPresenter(mActivity).checkVersion(new RxCallback<VersionBean>(mActivity) {
            @Override
            public void onSuccess(VersionBean res, String msg) {
                if (res == null) return;
                mActivity.setSmsCodeViewVisibility(res);
            }
        });
    }

    public void showUserInfoDataPopView(Activity activity, EditText etPhoneNumber, EditText etPwd){
        // The keyboard is hidden first so the popup below the phone field is not covered.
        YqlUtils.hideInputMethod(activity);
        //设置contentView
        View contentViewRecyler = LayoutInflater.from(activity).inflate(R.layout.item_recyclerview, null);
        RecyclerView recyclerView =  contentViewRecyler.findViewById(R.id.recyclerView);

        // The popup is anchored to the phone field and dismissed from a row's click handler.
        CustomPopWindow mCustomPopWindow = ViewUtils.setPopWindow(activity, contentViewRecyler, etPhoneNumber);

        BaseRecyclerAdapter<SortTypeModel> baseRecyclerAdapter = new BaseRecyclerAdapter<SortTypeModel>(activity, DataUtil.getUserInfoData(), R.layout.item_contract_category_sel2) {
            @Override
            public void convert(BaseRecyclerHolder holder, SortTypeModel item, int position, boolean isScrolling) {
                // Each row shows one entry's phone and password.
                holder.setText(R.id.tv_item_contract_name, "手机号:" + item.getPhone() + "    密码:" + item.getUserPwd());

                holder.getView(R.id.tv_item_contract_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String phone = item.getPhone();
                        String pwd = item.getUserPwd();

                        // Picking a row overwrites both fields, then closes the popup.
                        etPhoneNumber.setText(phone);
                        etPwd.setText(pwd);

                        mCustomPopWindow.dissmiss();
                    }
                });
            }
        };
        // A grid with a single span behaves as a one-column vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.notifyDataSetChanged();
    }

    public void sendAuthCode(String phone){
        // Encryption runs on the single-thread pool to keep it off the main thread; the request
        // itself is built back on the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody yqlBody = CustomEncryptUtil.customEncrypt(new AuthCodeBody("1.0", phone, 3));

            ThreadUtils.runOnUiThread(() -> {
                // The activity may have closed while encrypting, so the request is skipped rather
                // than tied to a destroyed activity.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().authCode(yqlBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity){

                            @Override
                            public void onStart() {
                                super.onStart();
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object res, String msg) {
                                isSendedVfCode = true;
                                // The countdown only starts after the server accepts the request,
                                // so a failed send leaves the button usable.
                                startCountDown(SEND_CODE_COUNT_DOWN_SECOND);
                            }
                        });
            });
        });
    }

    final void startCountDown(int second) {
        // Zero or negative counts start nothing and leave the display unchanged.
        if (second       <= 0) {
            return;
        }

        mSecond = second;
        // The full count is shown at once because the loop's first emission is already one lower.
        mActivity.setCountDownSecond(second);
        // With 60 the loop emits 59, 58, down to 0, sleeping one second after each, on an IO
        // thread; values are delivered on the main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            while (mSecond > 0 && !isDestroy) {
                --mSecond;
                emitter.onNext(mSecond);
                SystemClock.sleep(1000);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            if (mActivity == null || mActivity.isDestroyed()) {
                return;
            }
            mActivity.setCountDownSecond(integer);
            // The final value 0 both updates the display and hides the countdown.
            if (integer <=0 ){
                mActivity.hideCountDownSecond();
            }
        });
    }

    public void login(EditText etPhoneNumber, EditText etPwd, EditText etSmsCode, TextView mNotice, int mLoginType, String mOtherAppIntoTag){
        String phone = etPhoneNumber.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        String smsCode = etSmsCode.getText().toString().trim();

        // Each login call registers another watcher; any edit to the password hides the error
        // notice.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mNotice.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Type 1 needs phone, password and SMS code; any other type needs only phone and password.
        // Missing input returns without a message.
        if (mLoginType == 1){
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(smsCode)){
                return;
            }
        }else {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)){
                return;
            }
        }
        if(!RegexUtils.isMobileExact(phone)){
            mNotice.setVisibility(View.VISIBLE);
            mNotice.setText(mActivity.getString(R.string.phone_no_specification));
            return;
        }

        // Only type 0 enforces the length, so a seven-character password is rejected there but
        // accepted for type 1.
        if(mLoginType == 0 && password.length() < 8){
            mNotice.setVisibility(View.VISIBLE);
            mNotice.setText(mActivity.getString(R.string.password_minimum_eight_digits_letter));
            return;
        }

        //dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The dialog cannot be cancelled, so it stays until onFinish dismisses it.
        builder.setCancelable(false);
        builder.setView(View.inflate(mActivity, R.layout.dialog_login, null));
        AlertDialog dialog = builder.show();

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {

            byte[] md = new byte[32];
            // Phone and password are hashed as one string, so "13800000000" with "abc" hashes
            // "13800000000abc".
            byte[] msg1 = (phone + password).getBytes();

            SM3Digest digest = new SM3Digest();
            digest.update(msg1, 0, msg1.length);
            digest.doFinal(md, 0);

            // SM3 yields 32 bytes, which hex-encode to a 64-character lowercase string.
            String newpassword = new String(Hex.encode(md));

            // The hex digest, not the typed password, goes into the body; the fourth argument is a
            // fixed 1 whatever mLoginType is.
            GlobalBody yqlBody = CustomEncryptUtil.customEncrypt(new LoginBody("1.0", phone, newpassword, 1, smsCode));

            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().login(yqlBody)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<UserBean>(mActivity){
                            @Override
                            public void onSuccess(UserBean res, String msg) {
                                // The returned user is stored before any navigation.
                                UserManager.getInstance().login(res);

                                // The main screen opens only when the tag is empty; the login
                                // screen finishes either way.
                                if (CommonUtils.isEmpty(mOtherAppIntoTag)){
                                    MainActivity.open(mActivity,mOtherAppIntoTag);
                                }

                                mActivity.finish();
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // Dismissal sits in onFinish after the superclass handling, not in
                                // onSuccess.
                                dialog.dismiss();
                            }
                        });
            });
        });
    }

    /**
     * Each field gets its own listener that recolours only its matching underline view.
     */
    public void focusLine(EditText etPhoneNumber, EditText etPwd, EditText etSmsCode, View mViewPhoneNumber, View mViewPassword, View mViewSmsCode){
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                setViewLineColor(isFocused,mViewPhoneNumber);
            }
        });

        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                setViewLineColor(isFocused,mViewPassword);
            }
        });

        etSmsCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                setViewLineColor(isFocused,mViewSmsCode);
            }
        });
    }

    private void setViewLineColor(boolean isFocused,View view){
        // Focused lines use the opaque six-digit colour; unfocused ones use the eight-digit form
        // whose first two digits are alpha.
        view.setBackgroundColor(Color.parseColor(isFocused?"#0B3082":"#FFEBECED"));
    }
}
