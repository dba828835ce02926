/*
 * Collects approvers and copied people for one approval request, in two lists held by the view
 * data. Each list is shown in a horizontal RecyclerView whose adapter is built over that same
 * list. The staff picker is opened with request code 79 or 80, and onActivityResult merges the
 * returned users into the matching list. It skips user ids already listed and stops at five per
 * list. ccIds mirrors the copied list's user ids and is rebuilt after every add, remove or
 * enterprise change, and choosing a different enterprise empties both lists.
 */
package com.sellevo.signedblock.activity.approval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.approval.ApprovalApplyToApproverListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.SelectPeopleBean;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.event_processor.approval.ApprovalApplyToApproverEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.approval.ApprovalApplyToApproverViewData;
import com.sellevo.signedblock.view_model.approval.ApprovalApplyToApproverViewModel;

import java.util.List;

/**
 * Sends a file for approval to approvers picked by hand (up to five) plus optional copied people,
 * within one of the user's enterprises. Extras: "fileName", "fileId", "approvalTypeId",
 * "approvalType".
 */
public class ApprovalApplyToApproverActivity extends BaseActivity {
    /**
     * The request codes tell picker results apart. MAX_PEOPLE is checked against each list's own
     * size, so approvers and copied people can hold five each.
     */
    private static final int REQUEST_APPROVER = 79, REQUEST_CC = 80, MAX_PEOPLE = 5;
    private TextView mTvEnterpriseName;
    private ApprovalApplyToApproverListAdapter mApproverAdapter;
    private ApprovalApplyToApproverListAdapter mCcAdapter;

    private ApprovalApplyToApproverViewModel mViewModel = new ApprovalApplyToApproverViewModel(this);
    private ApprovalApplyToApproverEventProcessor mProcessor = new ApprovalApplyToApproverEventProcessor(this);
    private ApprovalApplyToApproverViewData mViewData = new ApprovalApplyToApproverViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_apply_to_approver_form;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvEnterpriseName = findViewById(R.id.tv_enterprise_name);
        mApproverAdapter = initPeopleList(R.id.apply_approver_rv_approver, mViewData.selectTheApproverList, 1, REQUEST_APPROVER);
        mCcAdapter = initPeopleList(R.id.apply_approver_rv_cc, mViewData.selectPeopleWhoCopiedList, 2, REQUEST_CC);
    }

    /** A row list with a trailing "add" cell that opens the staff picker; rows can be removed. */
    private ApprovalApplyToApproverListAdapter initPeopleList(int rvId, List<SelectPeopleBean> list, int type, int requestCode) {
        RecyclerView rv = findViewById(rvId);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ApprovalApplyToApproverListAdapter adapter = new ApprovalApplyToApproverListAdapter(list, type);
        // The add cell's position is ignored. The request code alone decides which list the
        // picker's result fills.
        adapter.setAddDataListener(position -> pickPeople(requestCode));
        adapter.setOnClickListenerRemove(view -> {
            // The row index comes from the view's tag. The int cast selects List.remove(int index)
            // rather than remove(Object), which would look for an Integer element and remove
            // nothing.
            list.remove((int) view.getTag(R.id.position));
            // This runs on removal from either list. For an approver it simply rebuilds the same
            // ids.
            updateCcIds();
            adapter.notifyDataSetChanged();
        });
        rv.setAdapter(adapter);
        return adapter;
    }

    private void pickPeople(int requestCode) {
        // Until an enterprise is chosen, the add cell does nothing.
        if (CommonUtils.isEmpty(mViewData.companyId)) {
            return;
        }
        // The picker gets a certificate that carries only the chosen company id.
        CertificateBean certificate = new CertificateBean();
        certificate.setCompanyId(mViewData.companyId);
        YqlIntentUtils.startSelectPeopleCallBackIntent(this, certificate, requestCode, true, false, requestCode);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.img_select_enterprise).setOnClickListener(mProcessor);
        mTvEnterpriseName.setOnClickListener(mProcessor);
        findViewById(R.id.btn_apply_for).setOnClickListener(mProcessor);
        mBaseIvBack.setOnClickListener(v -> mProcessor.back());
    }

    @Override
    public void onBackPressed() {
        mProcessor.back();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, missing data or another request code leaves both lists untouched.
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_APPROVER && requestCode != REQUEST_CC)) {
            return;
        }
        // The picker's result is a serializable list stored under "userList". The unchecked cast
        // assumes every element is a SelectPeopleBean.
        List<SelectPeopleBean> picked = (List<SelectPeopleBean>) data.getSerializableExtra("userList");
        List<SelectPeopleBean> list = requestCode == REQUEST_APPROVER ? mViewData.selectTheApproverList : mViewData.selectPeopleWhoCopiedList;
        if (picked != null) {
            for (SelectPeopleBean bean : picked) {
                // Example: 3 approvers are listed and the picker returns A (already listed), B, C
                // and D. A is skipped, B and C bring the size to 5, and D is dropped.
                if (list.size() < MAX_PEOPLE && !containsUser(list, bean.getUserId())) {
                    list.add(bean);
                }
            }
        }
        // Both adapters are notified, whichever list received the users.
        updateCcIds();
        mApproverAdapter.notifyDataSetChanged();
        mCcAdapter.notifyDataSetChanged();
    }

    /**
     * Only non-null ids are compared. An entry without a user id never matches, and a null userId
     * argument matches nothing.
     */
    private static boolean containsUser(List<SelectPeopleBean> list, String userId) {
        for (SelectPeopleBean bean : list) {
            if (bean.getUserId() != null && bean.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private void updateCcIds() {
        List<SelectPeopleBean> cc = mViewData.selectPeopleWhoCopiedList;
        // A new array sized to the copied list is built each time, so ccIds has length 0 when
        // nobody is copied.
        mViewData.ccIds = new String[cc.size()];
        for (int i = 0; i < cc.size(); i++) {
            mViewData.ccIds[i] = cc.get(i).getUserId();
        }
    }

    public void refreshAllView() {
        mBaseTvTitle.setText(CommonUtils.isEmpty(mViewData.approvalType) ? getString(R.string.apply_approver_title) : mViewData.approvalType);
        ((TextView) findViewById(R.id.apply_approver_tv_file_name)).setText(mViewData.approvalName);
        // The no-enterprise message appears only when the user has no enterprises and none has
        // been chosen. Otherwise the name view is left unchanged.
        if (CommonUtils.isEmpty(mViewData.mSignMainList) && CommonUtils.isEmpty(mViewData.companyName)) {
            mTvEnterpriseName.setText(R.string.you_do_not_own_enterprise_and_cannot_do);
        }
    }

    /** Approvers belong to one enterprise, so choosing another one clears the picked people. */
    public void updateTheirEnterprise(SignMainBean bean) {
        // The lists are cleared only when switching from one enterprise to a different one. The
        // first choice, made while companyId is null, keeps them.
        if (mViewData.companyId != null && !mViewData.companyId.equals(bean.getId())) {
            mViewData.selectTheApproverList.clear();
            mViewData.selectPeopleWhoCopiedList.clear();
            updateCcIds();
            mApproverAdapter.notifyDataSetChanged();
            mCcAdapter.notifyDataSetChanged();
        }
        mViewData.companyId = bean.getId();
        mViewData.companyName = bean.getName();
        mTvEnterpriseName.setText(bean.getName());
    }

    public ApprovalApplyToApproverViewModel getViewModel() {
        return mViewModel;
    }

    public ApprovalApplyToApproverEventProcessor getProcessor() {
        return mProcessor;
    }

    public ApprovalApplyToApproverViewData getViewData() {
        return mViewData;
    }
}
