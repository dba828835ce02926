/*
 * Collects the other person's mobile and real name, checks both and hands them to
 * AddMgrApplyPresenter with the enterprise's company id. The enterprise comes from the launching
 * intent; without it the screen closes.
 */
package com.sellevo.signedblock.mine.certificate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.presenter.AddMgrApplyPresenter;
import com.sellevo.signedblock.utils.CommonUtils;

/**
 * Applies for another person (mobile and real name) to become the enterprise's top administrator.
 * Extras "type" ("other") and "CertificateBean" (the enterprise).
 */
public class OtherSelectionProcessActivity extends BaseActivity {
    /** applyType sent for an application on behalf of another person. */
    private static final int APPLY_TYPE_OTHER = 1;
    /**
     * Read only when commit is tapped, so the latest edits are what get sent.
     */
    private EditText mEtMobile, mEtName;
    private CertificateBean mCertificateBean;
    /**
     * Built with this activity at field initialisation, before onCreate.
     */
    private AddMgrApplyPresenter mPresenter = new AddMgrApplyPresenter(this);

    /**
     * Packs the extras this screen reads; the bean must be Parcelable to travel in the intent.
     */
    public static void open(Activity activity, String type, CertificateBean bean) {
        activity.startActivity(new Intent(activity, OtherSelectionProcessActivity.class)
                .putExtra("type", type).putExtra("CertificateBean", bean));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_other_selection_process;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.other_selection_title);
        mEtMobile = findViewById(R.id.other_selection_et_mobile);
        mEtName = findViewById(R.id.other_selection_et_name);
    }

    @Override
    protected void initData() {
        // getParcelableExtra returns null when the extra is missing or was put under a different
        // key.
        mCertificateBean = getIntent().getParcelableExtra("CertificateBean");
        if (mCertificateBean == null) {
            // The screen cannot apply without a company id, so it closes.
            finish();
        }
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.other_selection_btn_commit).setOnClickListener(v -> {
            String mobile = mEtMobile.getText().toString().trim();
            String name = mEtName.getText().toString().trim();
            // The mobile is checked first, so when both fields are wrong only the mobile hint
            // appears; isMobileExact demands the whole string match the library's mobile-number
            // pattern.
            if (!RegexUtils.isMobileExact(mobile)) {
                ToastUtils.showShort(R.string.other_selection_mobile_hint);
            } else if (CommonUtils.isEmpty(name)) {
                ToastUtils.showShort(R.string.other_selection_name_hint);
            } else {
                // AddMgrApplyBody(companyId, applyType, userMobile, realName)
                mPresenter.commit(mCertificateBean.getCompanyId(), APPLY_TYPE_OTHER, mobile, name);
            }
        });
    }
}
