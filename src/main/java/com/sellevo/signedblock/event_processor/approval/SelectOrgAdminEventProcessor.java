/*
 * Handles clicks, item taps and returned results for SelectOrgAdminActivity, reading and writing
 * all selection state on the activity's view data. The confirm button has two paths. When view
 * data's isShowDepartOrStaffList is set, getSelectDepartList first rebuilds every selection list
 * from the recycler's node list. Otherwise selectPeopleList may finish the screen itself for some
 * types. The view-data type then picks the outcome in selectDepart: set a result list and finish,
 * post an EventBus message, or hand off to the view model's confirm. In the first path,
 * getSelectDepartList must run before selectDepart, because selectDepart only reads the lists it
 * leaves behind.
 */
package com.sellevo.signedblock.event_processor.approval;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.SetApprovalProcessActivity;
import com.sellevo.signedblock.activity.setting.SelectOrgAdminActivity;
import com.sellevo.signedblock.bean.SelectPeopleBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.UserImgNameBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.view.treeview.Node;
import com.sellevo.signedblock.view_data.setting.SelectAdminViewData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no selection state of its own; each list it returns or posts is a field of the activity's
 * view data.
 */
public class SelectOrgAdminEventProcessor implements BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "SelectOrgAdminEventProcessor";

    private SelectOrgAdminActivity mActivity;

    public SelectOrgAdminEventProcessor(SelectOrgAdminActivity activity) {
        mActivity = activity;
    }

    /**
     * Dispatches on the clicked view id; any id other than back, the right-hand text and the
     * confirm button is ignored.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            mActivity.finish();
        } else if (viewId == R.id.tv_right) {
            mActivity.getViewModel().clickCheckAll();
        } else if (viewId == R.id.select_staff_btn_affirm) {
            Logger.d(TAG, "affirm type" + mActivity.getViewData().type);
            // In this branch the lists are rebuilt from the recycler before the emptiness check,
            // so the check sees the nodes shown now, not a list left from an earlier tap.
            if (mActivity.getViewData().isShowDepartOrStaffList) {
                getSelectDepartList();
                if (CommonUtils.isEmpty(mActivity.getViewData().mSelectedList)) {
                    ToastUtils.showShort("请先选择部门人员");
                    return;
                }
            } else {
                // In list mode, selectPeopleList either finishes the screen itself and returns
                // true, or returns false. On false, selectDepart runs next and calls confirm()
                // for types it does not handle.
                if (selectPeopleList()) return;
            }
            // Both paths reach this line only when CommonUtils.isEmpty judged mSelectedList
            // non-empty, since each checks it first.
            Logger.d(TAG, "mSelectedList" + mActivity.getViewData().mSelectedList.size());
            selectDepart();
            return;
        }
    }

    /**
     * Chooses the outcome by view-data type. 67 posts issueSelectedList over EventBus. 71 and 73
     * return addSealUsePeopleSelectedList. 72 returns departList. 79 and 80 return
     * chooseApproverSelectedList. 86 returns selectUserList. Every other type goes to the view
     * model's confirm. All branches except the last finish the activity.
     */
    private void selectDepart() {
        if (mActivity.getViewData().type == 67) {
            SelectAdminViewData viewData = mActivity.getViewData();
            // Type 67 is the only branch that sends its list as an event with code 14 instead of
            // calling setResult.
            EventBus.getDefault().post(new MsgEventBean(14, viewData.issueSelectedList));
            mActivity.finish();
            Logger.d(TAG, "selectDepart 3");
        }  else if (mActivity.getViewData().type == 71) {
            Intent intent = new Intent();
            // The extra is put as Serializable, so the list object must be serializable; the
            // ArrayLists built in getSelectDepartList are.
            intent.putExtra("userList", (Serializable) mActivity.getViewData().addSealUsePeopleSelectedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectDepart 5");
        } else if (mActivity.getViewData().type == 72) {
            Intent intent = new Intent();
            intent.putExtra("departList", (Serializable) mActivity.getViewData().departList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectDepart 7");
        } else if (mActivity.getViewData().type == 73) {
            Intent intent = new Intent();
            intent.putExtra("userList", (Serializable) mActivity.getViewData().addSealUsePeopleSelectedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectDepart 8");
        } else if (mActivity.getViewData().type == 79) {
            Logger.d(TAG, "REQUEST_CODE_CHOOSE_APPROVER 111111111");
            Intent intent = new Intent();
            intent.putExtra("userList", (Serializable) mActivity.getViewData().chooseApproverSelectedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectDepart 9");
        } else if (mActivity.getViewData().type == 80) {
            Logger.d(TAG, "REQUEST_CODE_CHOOSE_CSS 2222");
            Intent intent = new Intent();
            intent.putExtra("userList", (Serializable) mActivity.getViewData().chooseApproverSelectedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectDepart 10");
        } else if (mActivity.getViewData().type == 86) {
            // The target class on this intent plays no part in delivering a result. The userList
            // extra is what SetApprovalProcessEventProcessor.onActivityResult reads back under
            // request code 112, as a list of UserImgNameBean.
            Intent intent = new Intent(mActivity, SetApprovalProcessActivity.class);
            intent.putExtra("userList", (Serializable) mActivity.getViewData().selectUserList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectDepart 12");
        } else if (mActivity.getViewData().type != 67) {
            mActivity.getViewModel().confirm();
            Logger.d(TAG, "selectDepart confirm()");
        }
    }

    /**
     * Returns true when the caller must stop, either because nothing is selected or because the
     * screen has already been finished with a result. Returns false otherwise so the caller
     * goes on to selectDepart.
     */
    private boolean selectPeopleList() {
        // An empty selection shows a short toast and returns true, so onClick stops without
        // finishing the screen.
        if (CommonUtils.isEmpty(mActivity.getViewData().mSelectedList)) {
            ToastUtils.showShort("请先选择人员");
            return true;
        }
        // Types 79 and 80 share one branch and both return chooseApproverSelectedList under
        // userList.
        if (mActivity.getViewData().type == 79
                || mActivity.getViewData().type == 80) {
            Intent intent = new Intent();
            intent.putExtra("userList", (Serializable) mActivity.getViewData().chooseApproverSelectedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectPeopleList 2");
            return true;
        }  else if (mActivity.getViewData().type == 71) {
            Intent intent = new Intent();
            intent.putExtra("userList", (Serializable) mActivity.getViewData().addSealUsePeopleSelectedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectPeopleList 3");
            return true;
        } else if (mActivity.getViewData().type == 73) {
            Intent intent = new Intent();
            intent.putExtra("userList", (Serializable) mActivity.getViewData().addSealUsePeopleSelectedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectPeopleList 4");
            return true;
        } else if (mActivity.getViewData().type == 73) {
            Intent intent = new Intent();
            intent.putExtra("userList", (Serializable) mActivity.getViewData().addSealUsePeopleSelectedList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectPeopleList 5");
            return true;
        } else if (mActivity.getViewData().type == 86) {
            // Same result as the type-86 branch in selectDepart: selectUserList under userList.
            Intent intent = new Intent(mActivity, SetApprovalProcessActivity.class);
            intent.putExtra("userList", (Serializable) mActivity.getViewData().selectUserList);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
            Logger.d(TAG, "selectDepart 7");
            return true;
        } else {
            // Only type 72 runs confirm() here. The caller's selectDepart then posts the EventBus
            // message for type 67, returns the department list for 72 and confirms other types.
            if (mActivity.getViewData().type == 72) {
                mActivity.getViewModel().confirm();
            }
            Logger.d(TAG, "selectPeopleList confirm()");
            // Returning false lets onClick log the selection size and call selectDepart, so type
            // 72 gets confirm() here and its departList result there.
            return false;
        }
    }

    /**
     * Walks every node from the recycler. Each non-department node adds one entry to each of the
     * eight person lists, and each department node adds one entry to departList only. For example,
     * nodes [staff A, department D, staff B] give mSelectedList [A, B] and departList [D]. The
     * return value equals the new mSelectedList, but onClick ignores it and reads the view data
     * again.
     */
    private List<String> getSelectDepartList() {
        List<Node> list = mActivity.getRecyclerView().get();
        List<String> mSelectedList = new ArrayList<>();
        List<ChoosePeople> departList = new ArrayList<>();
        List<MainPartViewBean> issueSelectedList = new ArrayList<>();
        List<UserImgNameBean> specificTaskSelectedList = new ArrayList<>();
        List<UserImgNameBean> selectUserList = new ArrayList<>();

        List<ChoosePeople> addSealUsePeopleSelectedList = new ArrayList<>();
        List<SelectPeopleBean> chooseApproverSelectedList = new ArrayList<>();
        List<String> userFuncSelectedList = new ArrayList<>();

        List<SelectPeopleBean> forwardToPeopleSelectedList = new ArrayList<>();

        // 人员节点写入各选择列表，部门节点写入部门列表
        for (int i = 0; i < list.size(); i++) {
            Node node = list.get(i);
            if (!node.isDepart()) {
                mSelectedList.add(node.getCurId());
                MainPartViewBean mainPartViewBean = new MainPartViewBean();
                mainPartViewBean.setSignerId(node.getCurId());
                mainPartViewBean.setType(1);
                // An empty node value is shown as a fixed placeholder name here and in the other
                // beans that use CommonUtils.isEmpty. The ChoosePeople entries keep the raw value,
                // so they may hold an empty name where the others show the placeholder.
                mainPartViewBean.setName(CommonUtils.isEmpty(node.getValue()) ? "未实名" : node.getValue());
                issueSelectedList.add(mainPartViewBean);

                UserImgNameBean userImgNameBean = new UserImgNameBean();
                userImgNameBean.setUserId(node.getCurId());
                userImgNameBean.setUserName(CommonUtils.isEmpty(node.getValue()) ? "未实名" : node.getValue());
                specificTaskSelectedList.add(userImgNameBean);

                SelectPeopleBean selectPeopleBean = new SelectPeopleBean();
                selectPeopleBean.setUserId(node.getCurId());
                selectPeopleBean.setType(0);
                selectPeopleBean.setName(CommonUtils.isEmpty(node.getValue()) ? "未实名" : node.getValue());
                chooseApproverSelectedList.add(selectPeopleBean);

                ChoosePeople choosePeople = new ChoosePeople();
                choosePeople.setId(node.getCurId());
                choosePeople.setName(node.getValue());
                choosePeople.setType(1);
                // The same node id and name are also used for department entries below, with the
                // same type value, so a ChoosePeople alone does not tell a person from a
                // department.
                addSealUsePeopleSelectedList.add(choosePeople);

                UserImgNameBean selectUserBean = new UserImgNameBean();
                selectUserBean.setUserId(node.getCurId());
                selectUserBean.setUserName(CommonUtils.isEmpty(node.getValue()) ? "未实名" : node.getValue());
                selectUserList.add(selectUserBean);

                SelectPeopleBean selectFriendBean = new SelectPeopleBean();
                selectFriendBean.setUserId(node.getCurId());
                selectFriendBean.setType(0);
                selectFriendBean.setName(CommonUtils.isEmpty(node.getValue()) ? "未实名" : node.getValue());
                forwardToPeopleSelectedList.add(selectFriendBean);

                // Holds only the bare id, the same values as mSelectedList but in a separate list
                // object.
                userFuncSelectedList.add(node.getCurId());
            } else {
                ChoosePeople choosePeople = new ChoosePeople();
                choosePeople.setId(node.getCurId());
                choosePeople.setName(node.getValue());
                choosePeople.setType(1);
                departList.add(choosePeople);
            }
        }
        // Each list is replaced rather than appended to, so nodes dropped since an earlier confirm
        // do not linger in the view data.
        mActivity.getViewData().mSelectedList = mSelectedList;
        mActivity.getViewData().issueSelectedList = issueSelectedList;
        mActivity.getViewData().specificTaskSelectedList = specificTaskSelectedList;
        mActivity.getViewData().chooseApproverSelectedList = chooseApproverSelectedList;
        mActivity.getViewData().addSealUsePeopleSelectedList = addSealUsePeopleSelectedList;
        mActivity.getViewData().departList = departList;
        mActivity.getViewData().selectUserList = selectUserList;
        mActivity.getViewData().userFuncSelectedList = userFuncSelectedList;
        mActivity.getViewData().forwardToPeopleSelectedList = forwardToPeopleSelectedList;
        return mSelectedList;
    }

    /**
     * Only request code 0x0D is handled and resultCode is not consulted. Any non-null intent
     * passes its signerId and hireDate extras to addNewStaff, even when either extra is absent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x0D) {
            if (data == null) return;
            String staffId = data.getStringExtra("signerId");
            String entryTimeStr = data.getStringExtra("hireDate");
            mActivity.getViewModel().addNewStaff(staffId, entryTimeStr);
        }
    }

    /**
     * Reads the StaffBean at the tapped position from the activity's adapter and passes both the
     * position and the bean to the view model's selectStaffBean.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StaffBean bean = mActivity.getAdapter().getItem(position);
        mActivity.getViewModel().selectStaffBean(position, bean);
    }

}
