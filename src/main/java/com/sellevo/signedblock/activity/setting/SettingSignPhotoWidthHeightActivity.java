/*
 * Edits the width and height used for signature images and keeps them through SPUtils under
 * sign_photo_width and sign_photo_height. initData fills the two fields from the stored values.
 * The reset button refills the fields with the defaults 72 and 36. The title bar's setting text
 * validates both fields and writes both values.
 */
package com.sellevo.signedblock.activity.setting;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;

public class SettingSignPhotoWidthHeightActivity extends BaseActivity {
    @BindView(R.id.et_width_value)
    EditText etWidthValue;

    @BindView(R.id.et_height_value)
    EditText etHeightValue;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("设置签名图片宽高");
        mBaseTvMore.setText(getString(R.string.setting));
        mBaseTvMore.setTextColor(getColor(R.color.theme_color));
    }

    @Override
    protected void initData() {
        int mySetWith = SPUtils.getInstance().getInt("sign_photo_width");
        int mySetHeight = SPUtils.getInstance().getInt("sign_photo_height");
        Logger.d("initData","mySetWith:"+mySetWith);
        Logger.d("initData","mySetHeight:"+mySetHeight);
        // A stored value of zero or less shows the default instead; for example, a stored width of
        // 0 displays 72.
        if(mySetWith <= 0){
            etWidthValue.setText("72");
        }else {
            etWidthValue.setText(""+mySetWith);
        }
        if(mySetHeight<=0){
            etHeightValue.setText("36");
        }else {
            etHeightValue.setText(""+mySetHeight);
        }
    }

    @Override
    protected void initEvent() {
        // Reset changes only the text fields; nothing is stored until the setting text is tapped.
        findViewById(R.id.btn_reset).setOnClickListener(view -> {
            etWidthValue.setText("72");
            etHeightValue.setText("36");
        });
        mBaseTvMore.setOnClickListener(view -> {
            // Checks run in order, and the first failure shows a toast and returns without saving:
            // empty width, empty height, zero width, then zero height. For example, 80 and 0
            // passes both emptiness checks, parses, and stops at the zero-height toast.
            if(CommonUtils.isEmpty(etWidthValue.getText().toString())){
                toast("签名图片宽度不能为空");
                return;
            }
            if(CommonUtils.isEmpty(etHeightValue.getText().toString())){
                toast("签名图片高度不能为空");
                return;
            }
            int width = Integer.valueOf(etWidthValue.getText().toString());
            int height = Integer.valueOf(etHeightValue.getText().toString());
            if(width == 0){
                toast("签名图片宽度不能为0");
                return;
            }
            if(height == 0){
                toast("签名图片高度不能为0");
                return;
            }
            SPUtils.getInstance().put("sign_photo_width",width);
            SPUtils.getInstance().put("sign_photo_height",height);
            toast("设置成功");

        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_sign_photo_width_height;
    }

}
