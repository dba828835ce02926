/*
 * Settings screen with two switches, one for face verification and one for SMS. Toggling either
 * switch only shows a short toast with the new state. The listeners are attached in initData, and
 * the back icon closes the screen.
 */
package com.sellevo.signedblock.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

/**
 * 设置签署认证
 *
 */
public class SignCertificationActivity extends BaseActivity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, SignCertificationActivity.class));
    }

    /**
     * Bound to R.id.sb_face; its listener shows the face on/off toasts.
     */
    @BindView(R.id.sb_face)
    SwitchButton mFceToggle;
    @BindView(R.id.sb_message)
    SwitchButton mMessage;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("设置签署认证");
    }

    @Override
    protected void initData() {
        // Nothing is saved or sent when the switch changes; the toast is its only effect.
        mFceToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Toast.makeText(SignCertificationActivity.this,"开启刷脸", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(SignCertificationActivity.this, "关闭刷脸", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Works like the face switch, but for SMS, with its own pair of messages.
        mMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Toast.makeText(SignCertificationActivity.this, "开启短信", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(SignCertificationActivity.this, "关闭短信", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        mBaseIvBack.setOnClickListener((view) -> finish());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_certification;
    }


}
