/*
 * Lets the user pick staff of one company, either from an organization tree (TreeListView) or from
 * a flat RecyclerView of search results. initView reads the certificate and user id from the
 * launching Intent, builds OrganizationViewModel for that company and binds SelectStaffAdapter to
 * mViewData.mDatas; initData then starts both view models. SelectAdminViewData is the state shared
 * with the view models and SelectOrgAdminEventProcessor, all three built around this activity. Its
 * type picks the button, title and right-hand labels, and mSearchText with isShowDepartOrStaffList
 * decides which list is visible. Clicks, list item taps and activity results are all handed to the
 * processor.
 */
package com.sellevo.signedblock.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.setting.SelectStaffAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.event_processor.approval.SelectOrgAdminEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view.treeview.Node;
import com.sellevo.signedblock.view.treeview.TreeListView;
import com.sellevo.signedblock.view_data.setting.SelectAdminViewData;
import com.sellevo.signedblock.view_model.OrganizationViewModel;
import com.sellevo.signedblock.view_model.approval.SelectOrgAdminViewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectOrgAdminActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.select_staff_tl)
    Toolbar mToolbar;
    @BindView(R.id.select_staff_btn_affirm)
    Button mBtnAffirm;
    @BindView(R.id.treeListView)
    TreeListView treeListView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    private SelectStaffAdapter mAdapter;
    /**
     * Built at field initialisation with a reference to this activity, before any view exists, so
     * it must not touch views until initData runs.
     */
    private SelectOrgAdminViewModel mViewModel= new SelectOrgAdminViewModel(this);
    private OrganizationViewModel organizationViewModel;
    /**
     * Shared state: the adapter shows mDatas, and the view models and processor read and write the
     * same instance through getViewData.
     */
    private SelectAdminViewData mViewData = new SelectAdminViewData();
    private SelectOrgAdminEventProcessor mProcessor = new SelectOrgAdminEventProcessor(this);
    List<Node> list = new ArrayList<>();
    List<Node> member_list = new ArrayList<>();

    private boolean searchAction = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_org;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(true).init();
        // The extra keys must match the ones the launching screen puts into the Intent; a missing
        // certificate ends the screen just below.
        CertificateBean certificateBean = getIntent().getParcelableExtra("CertificateBean");
        String userId = getIntent().getStringExtra("userId");
        // Without a company nothing can be queried, so the screen closes after the toast.
        if (CommonUtils.isEmpty(certificateBean)) {
            toast("公司id为空,查询失败");
            finish();
            return;
        }
        // Created only after the company check, so it stays null when the screen closes early;
        // initData uses that null to skip loading.
        organizationViewModel = new OrganizationViewModel(this, 1, certificateBean.getCompanyId(), userId);
        // The adapter is given the mDatas list itself, so later changes to that list appear after
        // notifyDataSetChanged.
        mAdapter = new SelectStaffAdapter(mViewData.mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Attaching the adapter here also sets it on the RecyclerView, so no separate setAdapter
        // call is made.
        mAdapter.bindToRecyclerView(recyclerView);
        mBtnAffirm.setEnabled(true);
        setRvItemAnimator(recyclerView);
    }


    /**
     * 初始化树形图
     */
    public void initTreeView(List<Node> list, String tvRight) {
        // Every type except 72 opens the tree with check-all enabled; type 72 opens it with
        // check-all off.
        boolean checkAll;
        if (mViewData.type != 72){
            checkAll = true;
        }else {
            checkAll = false;
        }
        treeListView.initTreeView(this, list, tvRight,checkAll);
    }

    @Override
    protected void initData() {
        // Also guards the case where initView finished the activity, so no request is started for
        // a closing screen.
        if (organizationViewModel == null) return;
        mViewModel.init();
        organizationViewModel.init();
    }

    public void refreshAllView() {
        // Copies the single-selection flag into the tree so it follows the same mode as the view
        // data.
        treeListView.mIsSingle = mViewData.mCheckSingle;
        // Reads mViewData.mCertificateBean, so it must already be filled before this is called; an
        // empty company name hides the label.
        tvCompany.setText(mViewData.mCertificateBean.getCompanyName());
        tvCompany.setVisibility(CommonUtils.isEmpty(mViewData.mCertificateBean.getCompanyName())?View.GONE:View.VISIBLE);
        // Types 4, 5 and 6 put the same string on the button and in the title (type 5 gives both
        // the issue-admin text); type 67 only relabels the right text as check-all and leaves the
        // button as it is; any other type gets a plain confirm button.
        if (mViewData.type == 4) {
            mBtnAffirm.setText(mActivity.getString(R.string.setting_approval_admin));
            mViewData.title=mActivity.getString(R.string.setting_approval_admin);
        }else if (mViewData.type == 5) {
            mBtnAffirm.setText(mActivity.getString(R.string.setting_issue_admin));
            mViewData.title=mActivity.getString(R.string.setting_issue_admin);
        }else if (mViewData.type == 6) {
            mBtnAffirm.setText(mActivity.getString(R.string.setting_specific_task_admin));
            mViewData.title=mActivity.getString(R.string.setting_specific_task_admin);
        } else if (mViewData.type == 67){
            mTvRight.setText("全选");
            mTvRight.setTextColor(mActivity.getColor(R.color.color_0B3082));
        }else{
            mBtnAffirm.setText(mActivity.getString(R.string.confirm));
        }
        // For types other than 4 to 6, the title is whatever mViewData.title already holds,
        // falling back to the invite-people string when it is empty.
        if (CommonUtils.isEmpty(mViewData.title)){
            mTvTitle.setText(R.string.sel_invite_people);
        }else {
            mTvTitle.setText(mViewData.title);
        }
    }

    /**
     * Switches to the flat list only when it has items; with no data the current visibility is
     * left unchanged.
     */
    public void showStaffList() {
        if (!CommonUtils.isEmpty(mViewData.mDatas)) {
            treeListView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The tree is shown only in tree mode with an empty search box; text such as "Li" shows the
     * flat list even in tree mode.
     */
    public void showDepartOrStaffList() {
        if (mViewData.isShowDepartOrStaffList && CommonUtils.isEmpty(mViewData.mSearchText)) {
            treeListView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Logger.d("showDepartOrStaffList", "1" );
        } else {
            treeListView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            Logger.d("showDepartOrStaffList", "2" );
        }

        // Runs in both branches, so the button becomes visible and the list redraws whichever view
        // is showing.
        mBtnAffirm.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        // mAdapter is null when initView closed the screen early, so no listeners are attached
        // then.
        if (mAdapter == null) return;
        mAdapter.setOnItemClickListener(mProcessor);
        // Keyboard search action: stores the trimmed text, switches to the flat list and sets the
        // search-specific empty message; a query is sent only when the trimmed text is non-empty,
        // so searching on spaces shows the list without a request.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                YqlUtils.hideInputMethod(mActivity);
                mViewData.mSearchText = mEtSearch.getText().toString().trim();
                recyclerView.setVisibility(View.VISIBLE);
                treeListView.setVisibility(View.GONE);
                searchAction = true;
                mViewData.searchAction = true;
                if (searchAction) {
                    mViewData.emptyText = R.string.search_employee_empty;
                } else {
                    mViewData.emptyText = R.string.no_employee;
                }
                if (!CommonUtils.isEmpty(mViewData.mSearchText)) {
                    mViewModel.getSearChStaffList();
                }
                return true;
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored untrimmed, unlike the keyboard action, so "  " counts as non-empty here
                // and starts a search.
                mViewData.mSearchText = s.toString();
                // Empty text always returns to the tree; the second branch also switches tree mode
                // back on. Non-empty text leaves tree mode and sends a query on every edit.
                if (mViewData.isShowDepartOrStaffList && CommonUtils.isEmpty(mViewData.mSearchText)) {
                    treeListView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    Logger.d(TAG, "initEvent afterTextChanged 1" );
                } else if (CommonUtils.isEmpty(mViewData.mSearchText)) {
                    mViewData.isShowDepartOrStaffList = true;
                    treeListView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    Logger.d(TAG, "initEvent afterTextChanged 2" );
                } else {
                    mViewData.isShowDepartOrStaffList = false;
                    if (!CommonUtils.isEmpty(mViewData.mSearchText)) {
                        mViewModel.getSearChStaffList();
                        Logger.d(TAG, "initEvent afterTextChanged 3" );
                    }
                }
            }
        });
    }

    /**
     * The back icon, the right-hand label and the confirm button all go to the processor, which
     * tells them apart by the view.
     */
    @OnClick({R.id.tv_right, R.id.select_staff_btn_affirm, R.id.iv_back})
    public void onClick(View view) {
        mProcessor.onClick(view);
    }

    public SelectStaffAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(SelectStaffAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * Returns the tree view, the same object as getTreeListView, not the flat RecyclerView.
     */
    public TreeListView getRecyclerView() {
        return treeListView;
    }

    public void setRecyclerView(TreeListView recyclerView) {
        this.treeListView = recyclerView;
    }

    public SelectOrgAdminViewModel getViewModel() {
        return mViewModel;
    }

    public OrganizationViewModel getOrganizationViewModel() {
        return organizationViewModel;
    }

    public SelectOrgAdminEventProcessor getProcessor() {
        return mProcessor;
    }

    public SelectAdminViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the processor only after the base class has handled them.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public String getRightText() {
        return mTvRight.getText().toString();
    }

    public void setRightText(String rightText) {
        mTvRight.setText(rightText);
    }

    public TreeListView getTreeListView() {
        return treeListView;
    }

    public void setTreeListView(TreeListView treeListView) {
        this.treeListView = treeListView;
    }

    /**
     * Select-all is true only when the list is non-empty and every item is selected: with three
     * items and one unselected it is false, and an empty list also gives false. The result goes to
     * the tree adapter's select-all state.
     */
    public void notifySelectChange(){
        boolean isSelectAll = false;

        int size = mViewData.mDatas.size();
        if(size>0) {
            isSelectAll = true;
            for (int i = 0; i < mViewData.mDatas.size(); i++) {
                if (!mViewData.mDatas.get(i).isSelected)
                    isSelectAll = false;
            }
        }

        getTreeListView().getTa().setTreeListAllSelect(isSelectAll);
    }

    /**
     * Toggles the right-hand label as a side effect: "全选" becomes "取消" and returns true, "取消"
     * becomes "全选" and returns false, and any other label is left as it is and returns false.
     * Calling it twice brings the label back to where it started.
     */
    public boolean isCheckAll() {
        boolean isCheckAll = "全选".equals(getRightText());
        if (isCheckAll) {
            setRightText("取消");
        } else if ("取消".equals(getRightText())) {
            setRightText("全选");
        }
        return isCheckAll;
    }
}
