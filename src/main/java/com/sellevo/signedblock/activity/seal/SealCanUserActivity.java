/*
 * Lets the user choose whether a seal is usable by everyone or only by assigned people and
 * departments, then hands that choice back to the screen that opened it. The layout's views are
 * bound to the annotated fields, and clicks on the four rows go to SealCanUserEventProcessor. That
 * processor and SealCanUserViewModel are both built with this activity and reach the shared
 * SealCanUserViewData through its getters. The "Done" action returns the view data's selList and
 * mType as the result.
 */
package com.sellevo.signedblock.activity.seal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.event_processor.seal.SealCanUserEventProcessor;
import com.sellevo.signedblock.view_data.seal.SealCanUserViewData;
import com.sellevo.signedblock.view_model.seal.SealCanUserViewModel;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 印章可使用人
 * </pre>
 */

public class SealCanUserActivity extends BaseActivity {

    @BindView(R.id.tv_seal_all_usable)
    TextView tvSealAllUsable;
    @BindView(R.id.iv_seal_all_usable_selected)
    ImageView ivSealAllUsableSelected;
    @BindView(R.id.tv_seal_assign_usable)
    TextView tvSealAssignUsable;
    @BindView(R.id.iv_seal_assign_usable_selected)
    ImageView ivSealAssignUsableSelected;
    @BindView(R.id.tv_personnel_title)
    TextView tvPersonnelTitle;
    @BindView(R.id.tv_personnel_name)
    TextView tvPersonnelName;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.ll_layout_select)
    LinearLayout llLayoutSelect;
    /**
     * All three collaborators are created during field initialization, before any lifecycle
     * callback runs, and they call back into this activity through the getters below.
     */
    private SealCanUserViewModel mViewModel = new SealCanUserViewModel(this);
    private SealCanUserEventProcessor mProcessor = new SealCanUserEventProcessor(this);
    private SealCanUserViewData mViewData = new SealCanUserViewData();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title means "usable by", and the base toolbar's right-hand action is relabeled
        // "Done" so it can serve as the confirm button.
        mBaseTvTitle.setText("可使用人");
        mBaseTvMore.setText("完成");
        mBaseTvMore.setTextColor(getColor(R.color.c_0B3082));
    }

    @Override
    protected void initData() {
        getViewModel().init();
    }

    @Override
    protected void initEvent() {
        mBaseIvBack.setOnClickListener(v -> finish());
        // selList is cast to Serializable to fit putExtra; a list type that is not serializable
        // would throw ClassCastException here. selType carries mType as set by setSelectedView: 1
        // for everyone, 2 for assigned.
        mBaseTvMore.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("selList", (Serializable) getViewData().selList);
            intent.putExtra("selType", getViewData().mType);
            mActivity.setResult(RESULT_OK, intent);
            mActivity.finish();
        });
    }

    /**
     * All four rows go to one handler, and the processor tells them apart by view id.
     */
    @OnClick({R.id.cl_seal_all_usable, R.id.cl_seal_assign_usable, R.id.cl_layout_personnel, R.id.cl_layout_department})
    public void onClick(View view) {
        getProcessor().onClick(view);
    }

    public SealCanUserViewModel getViewModel() {
        return mViewModel;
    }

    public SealCanUserEventProcessor getProcessor() {
        return mProcessor;
    }

    public SealCanUserViewData getViewData() {
        return mViewData;
    }

    /**
     * Both check marks are hidden first, so exactly one ends up visible. For example,
     * setSelectedView(false) sets mType to 2, shows the assign check and reveals llLayoutSelect so
     * the personnel and department rows can be picked.
     */
    public void setSelectedView(boolean onlySelected) {
        ivSealAllUsableSelected.setVisibility(View.GONE);
        ivSealAssignUsableSelected.setVisibility(View.GONE);
        if (onlySelected) {
            getViewData().mType = 1;
            ivSealAllUsableSelected.setVisibility(View.VISIBLE);
            llLayoutSelect.setVisibility(View.GONE);
        } else {
            getViewData().mType = 2;
            ivSealAssignUsableSelected.setVisibility(View.VISIBLE);
            llLayoutSelect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base handling runs first, then the result is forwarded to the processor, which
        // receives every request code unfiltered.
        getProcessor().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the two name labels are refreshed from the view data; the check marks and mType change
     * only through setSelectedView.
     */
    public void refreshAllView() {
        tvPersonnelName.setText(mViewData.sealUser);
        tvDepartmentName.setText(mViewData.departsName);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_can_user;
    }
}
