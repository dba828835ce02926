/*
 * Checks that the feedback text is not blank, encrypts it on a background thread and sends it from
 * the main thread. On success it shows a toast and closes; a failure is left to RxCallback's own
 * handling, and the text stays in place for another try.
 */
package com.sellevo.signedblock.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.body.FeedbackBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

/**
 * Sends the user's feedback text to the server and closes once it is accepted.
 */
public class FeedbackActivity extends BaseActivity {
    private EditText mEtContent;

    public static void open(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.feedback_title);
        mEtContent = findViewById(R.id.feedback_et_content);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.feedback_btn_commit).setOnClickListener(v -> commit());
    }

    private void commit() {
        // Trims the text first, so input of only spaces counts as empty.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.feedback_hint);
            return;
        }
        // customEncrypt runs on the shared single-thread pool and does not block the UI.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // the API documents subVersion "2.0.0" for this call
            GlobalBody body = CustomEncryptUtil.customEncrypt(new FeedbackBody("2.0.0", content));
            // The request is built and subscribed on the UI thread, where the Rx chain and the
            // callback expect to start.
            ThreadUtils.runOnUiThread(() -> {
                // The user may have left while the text was being encrypted; a destroyed activity
                // sends nothing.
                if (isDestroyed()) {
                    return;
                }
                // RxUtil.schedulers(this) takes the activity, so the call is tied to this screen.
                RxManager.getMethod().feedback(body).compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<Object>(this) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // Shows the progress indicator for the duration of the request.
                                setShowProgress(true);
                            }

                            @Override
                            public void onSuccess(Object o, String msg) {
                                ToastUtils.showShort(R.string.feedback_success);
                                // Closes only after the server accepts the feedback.
                                finish();
                            }
                        });
            });
        });
    }
}
