/*
 * Lets the user pick male, female or unknown with three radio buttons and returns the choice to
 * the caller. initData reads the starting code from the "sexStatus" extra and checks the matching
 * button. Taps on the three row layouts update both the buttons and sexStatus. The Save text in
 * the title bar puts that code in a "sex" result extra and closes the screen.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;

public class SettingSexActivity extends BaseActivity {
    private static final String TAG = "SettingSexActivity";
    @BindView(R.id.rb_male)
    RadioButton rbMale;

    @BindView(R.id.rb_female)
    RadioButton rbFemale;

    @BindView(R.id.rb_unknown)
    RadioButton rbUnknown;
    /**
     * 1-男生
     * 2-女生
     * 3-未知
     */
    private int sexStatus = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.setting_sex));
        mBaseTvMore.setText(getString(R.string.save));
        mBaseTvMore.setTextColor(getColor(R.color.theme_color));
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which is treated like 3 (unknown); SettingActivity starts this
        // screen without extras, so from there the unknown button starts checked. Any code other
        // than 0, 1 or 3 falls to the else branch and checks female.
        sexStatus = getIntent().getIntExtra("sexStatus",0);
        if(sexStatus == 0 || sexStatus == 3){
            rbUnknown.setChecked(true);
            rbMale.setChecked(false);
            rbFemale.setChecked(false);
        }else if(sexStatus == 1){
            //男
            rbUnknown.setChecked(false);
            rbMale.setChecked(true);
            rbFemale.setChecked(false);
        }else {
            //女
            rbUnknown.setChecked(false);
            rbMale.setChecked(false);
            rbFemale.setChecked(true);
        }
    }

    @Override
    protected void initEvent() {
        mBaseTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A result is set only when sexStatus is non-zero; if it is still 0 (opened
                // without a code and no row tapped), the screen closes without calling setResult.
                // For example, opening with 2 and saving untouched returns sex 2.
                if (sexStatus != 0){
                    Intent intent = new Intent();
                    intent.putExtra("sex",sexStatus);
                    setResult(RESULT_OK,intent);
                }
                mActivity.finish();
            }
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_setting_sex;
    }

    @OnClick({R.id.cl_layout_male, R.id.cl_layout_female, R.id.cl_layout_unknown})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_layout_male:
                setRadioButton(true, false, false);
                sexStatus = 0x1;
                break;
            case R.id.cl_layout_female:
                setRadioButton(false, true, false);
                sexStatus = 0x2;
                break;
            case R.id.cl_layout_unknown:
                setRadioButton(false, false, true);
                sexStatus = 0x3;
                break;
        }
    }

    /**
     * Sets all three buttons at once, so the chosen one is checked and the other two are cleared.
     */
    private void setRadioButton(boolean rbMaleCheck, boolean rbFemaleCheck, boolean rbUnknownCheck) {
        rbMale.setChecked(rbMaleCheck);
        rbFemale.setChecked(rbFemaleCheck);
        rbUnknown.setChecked(rbUnknownCheck);
    }


}
