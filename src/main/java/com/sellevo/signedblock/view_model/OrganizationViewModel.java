/*
 * Loads a company's department tree and flattens it into member_list, the Node list for either the
 * admin-selection or the invite-people screen. The constructor used sets mType and fills one
 * activity field. getDepartList uses mType to pick the activity and callback, and each callback
 * clears member_list and calls addDepartList. For the admin screen, addDepartList also sets which
 * list is shown, and the callback then builds the tree.
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.bean.organization.DepartBean;
import com.sellevo.signedblock.bean.organization.DepartUser;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view.treeview.Node;
import com.sellevo.signedblock.view_data.OrganizationViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加成员的model层
 */
public class OrganizationViewModel {
    /**
     * Flat pre-order list: each department node is followed by its sub-departments' nodes, then by
     * its own users.
     */
    public List<Node> member_list = new ArrayList<>();

    /**
     * Stays empty unless a four-argument constructor sets it; sent as the company id in the
     * department query.
     */
    private String mCompanyId = "";
    /**
     * Package-visible so SelectAdminDepartCallback can pass it to initTreeView.
     */
    String mUserId = "";
    private int mType = 0; //1,fromSelectAdminActivity; 2,fromInvitePeopleActivity;
    private Activity mActivity;
    private Activity mInvitePeopleActivity;
    SelectOrgAdminActivity mSelectAdminActivity;
    private OrganizationViewData viewData;


    /**
     * Sets only mActivity and leaves mType at 0, so getDepartList sends no request for a model
     * built this way.
     */
    public OrganizationViewModel(Activity activity) {
        mActivity = activity;
    }

    //邀请人员入口
    public OrganizationViewModel(Activity activity, int type, String companyId, String userId) {
        mInvitePeopleActivity = activity;
        mType = type;
        mCompanyId = companyId;
        mUserId = userId;
    }

    //从选择管理员界面入口
    public OrganizationViewModel(SelectOrgAdminActivity activity, int type, String companyId, String userId) {
        mSelectAdminActivity = activity;
        mType = type;
        mCompanyId = companyId;
        mUserId = userId;
    }

    public void init() {
        Logger.d("OrganizationViewModel", "companyId" + mCompanyId);
        getDepartList();
    }


    /**
     * 查询部门列表
     */
    public void getDepartList() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Only the company id is filled; the second field is null.
            GetStaffListBody getDepartListBody = new GetStaffListBody(mCompanyId,null);
            GlobalBody body = CustomEncryptUtil.customEncrypt(getDepartListBody);
            ThreadUtils.runOnUiThread(() -> {
                if (mType == 1) {
                    RxManager.getMethod().getDepartList(body)
                            .compose(RxUtil.schedulers(mSelectAdminActivity))
                            .subscribe(new SelectAdminDepartCallback(this, mSelectAdminActivity));
                } else if (mType == 2) {
                    RxManager.getMethod().getDepartList(body)
                            .compose(RxUtil.schedulers(mInvitePeopleActivity))
                            .subscribe(new InvitePeopleDepartCallback(this, mInvitePeopleActivity));
                }
            });
        });
    }

    /**
     * Recursive: appends to member_list, which the callbacks clear before the top-level call, so
     * a sub-department list adds to its parent's nodes. A null or empty list adds nothing.
     */
    final void addDepartList(List<DepartBean> listDate) {
        if (!CommonUtils.isEmpty(listDate)) {
            for (int i = 0; i < listDate.size(); i++) {
                DepartBean departBean = listDate.get(i);
                // A department whose name contains this marker text becomes a root node with
                // parent "0" and an empty id, whatever ids the server sent.
                if (departBean.getDepartName().contains("未分组")) {
                    member_list.add(new Node("0", "", departBean.getDepartName(), true));
                } else {
                    // The fourth argument is true for department nodes here and false for the user
                    // nodes below.
                    member_list.add(new Node(departBean.getParentId(), departBean.getId(), departBean.getDepartName(), true));
                }
                // Sub-departments are added before this department's users, so the users follow
                // their sub-departments in the list.
                if ((departBean.getDeparts() != null) && (departBean.getDeparts().size() > 0)) {
                    addDepartList(departBean.getDeparts());
                }
                if ((departBean.getUsers() != null) && (departBean.getUsers().size() > 0)) {
                    List<DepartUser> userList = departBean.getUsers();
                    for (int j = 0; j < userList.size(); j++) {
                        DepartUser departUser = userList.get(j);
                        member_list.add(new Node(departUser.getDepartId(), departUser.getUserId(), departUser.getUserName(), false));
                    }
                }
            }
            // Also runs at the end of every recursive call, inner calls first, so the outermost
            // call decides last. For example, a top-level list whose first entry has an empty id
            // ends with isShowDepartOrStaffList false, even if a nested list set it true.
            if (mSelectAdminActivity != null) {
                // justShowStaffList forces the flag to false whatever the first entry holds.
                if (mSelectAdminActivity.getViewData().justShowStaffList) {
                    mSelectAdminActivity.getViewData().isShowDepartOrStaffList = false;
                    mSelectAdminActivity.showDepartOrStaffList();
                } else {
                    // Only the first entry's id is checked, and showDepartOrStaffList is called on
                    // both branches.
                    if (CommonUtils.isEmpty(listDate.get(0).getId())) {//企业
                        mSelectAdminActivity.getViewData().isShowDepartOrStaffList = false;
                        mSelectAdminActivity.showDepartOrStaffList();
                    } else {//部门
                        mSelectAdminActivity.getViewData().isShowDepartOrStaffList = true;
                        mSelectAdminActivity.showDepartOrStaffList();
                    }
                }
            }
        }
    }
}
