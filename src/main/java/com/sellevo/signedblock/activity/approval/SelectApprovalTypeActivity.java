/*
 * Shows the approval types the user can apply for as a list and, when started with a company id,
 * stores the user's department names in that company in shared preferences. initView reads the
 * stored government status and the company id. The department lookup encrypts its request body on
 * a background pool thread and then starts the call on the UI thread. initData fetches the type
 * list for that government status and hands it to initRecyclerView. Both requests are skipped if
 * the activity is gone by the time their UI-thread step runs.
 */
package com.sellevo.signedblock.activity.approval;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.approval.SelectApprovalTypeParentAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.SelectUserDepartResult;
import com.sellevo.signedblock.bean.approval.ApprovalParent;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SelectUserDepartBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 选择申请类型
 */
public class SelectApprovalTypeActivity extends BaseActivity {
    @BindView(R.id.recylcerview)
    RecyclerView recylcerview;
    /**
     * Read from shared preferences under government_status and sent as the filter for the approval
     * type list.
     */
    private int government;
    private String companyId;
    private String userDepart;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_approval_type;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("选择审批类型");
        recylcerview=(RecyclerView)findViewById(R.id.recylcerview);
        government = SPUtils.getInstance().getInt("government_status");
        // open() adds no companyId extra, so a screen started through it gets null here; the
        // department lookup needs a company and runs only when a caller passes a non-empty id.
        companyId = getIntent().getStringExtra("companyId");
        if (!CommonUtils.isEmpty(companyId)) {
            selectUserDepart();
        }
    }

    /**
     * 查询用户在集团里的部门名
     */
    public void selectUserDepart() {
        // Encrypting the body runs off the UI thread; the network call is then started on the UI
        // thread, after the activity state has been checked.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SelectUserDepartBody(companyId, UserManager.getInstance().getUserId()));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the body was being encrypted, and the
                // request must not start with a dead activity as its callback context.
                if (mActivity == null || mActivity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().selectUserGroupDepart(body)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<List<SelectUserDepartResult>>(mActivity) {

                            @Override
                            public void onSuccess(List<SelectUserDepartResult> selectUserGroupBeans, String msg) {
                                // An empty result leaves any earlier user_departName value in
                                // preferences as it was.
                                if (CommonUtils.isEmpty(selectUserGroupBeans)) {
                                    return;
                                }

                                List<String> departNameList = new ArrayList<>();
                                for (SelectUserDepartResult s : selectUserGroupBeans) {
                                    departNameList.add(s.getDepartName());
                                }
                                if (!CommonUtils.isEmpty(departNameList)) {
                                    // Example: departments Sales and Finance are stored as
                                    // "Sales,Finance"; a null name is joined in as an empty
                                    // string.
                                    String departNames = StringUtils.join(departNameList, ",");
                                    Logger.d(SelectApprovalTypeActivity.this.TAG, "departName====" + departNames);
                                    SPUtils.getInstance().put("user_departName", departNames);
                                }
                            }
                        });
            });
        });
    }


    @Override
    protected void initData() {
        // The pool task does nothing but post back to the UI thread, so this request is always
        // started on the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> ThreadUtils.runOnUiThread(() -> {
            if (mActivity == null || mActivity.isDestroyed()) {
                return;
            }
            RxManager.getMethod().getApprovalTypeList(government)
                    .compose(RxUtil.schedulers(mActivity))
                    .subscribe(new RxCallback<List<ApprovalParent>>(mActivity) {
                        @Override
                        public void onSuccess(List<ApprovalParent> list, String msg) {
                            initRecyclerView(list);
                        }
                    });
        }));
    }

    /**
     * Builds a new vertical layout manager and adapter on every call, so each result replaces the
     * whole list instead of adding to it.
     */
    final void initRecyclerView(List<ApprovalParent> list) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recylcerview.setLayoutManager(manager);
        SelectApprovalTypeParentAdapter adapter = new SelectApprovalTypeParentAdapter(this);
        recylcerview.setAdapter(adapter);
        adapter.setData(list);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Starts the screen without extras, so no department lookup happens and the type list uses
     * only the stored government status.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, SelectApprovalTypeActivity.class);
        context.startActivity(intent);
    }
}
