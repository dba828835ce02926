package com.sellevo.signedblock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * Reads a seal device's code for the seal screens (request code 11002, extra "mClassType") and
 * returns it as "result_string". No QR decoder is available in this build, so the code printed
 * under the device's QR code is typed in.
 */
public class CaptureActivity extends BaseActivity {
    @BindView(R.id.tv_text)
    TextView tvText;
    private EditText mEtCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_capture_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.capture_title);
        mEtCode = findViewById(R.id.capture_et_code);
        tvText.setText(R.string.capture_tips);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.capture_btn_confirm).setOnClickListener(v -> {
            // Trimmed, so a code made only of spaces counts as empty.
            String code = mEtCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                // The tip text doubles as the reminder when nothing was typed.
                ToastUtils.showShort(R.string.capture_tips);
                return;
            }
            Intent data = new Intent();
            // The seal screens read the typed code from this extra when the result for request
            // code 11002 arrives.
            data.putExtra("result_string", code);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
