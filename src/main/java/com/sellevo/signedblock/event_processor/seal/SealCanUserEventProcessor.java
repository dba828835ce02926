/*
 * Manages who may use a seal. Users and departments are picked in separate pickers under request
 * codes 71 and 72, and each result is joined with DataUtil.listToString into name and id strings
 * on the view data. A user result replaces selList with the returned users, each typed 0, while a
 * department result is appended to it. setSealUser rebuilds all four strings from selList by item
 * type. Choosing the all-usable option clears selList when mType is 1.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.content.Intent;
import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SealCanUserActivity;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.seal.ChoosePeople;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.util.ArrayList;
import java.util.List;

public class SealCanUserEventProcessor {

    private SealCanUserActivity mActivity;

    public SealCanUserEventProcessor(SealCanUserActivity activity) {
        mActivity = activity;
    }

    public void onClick(View v) {
        // The bean carries only the company id and is passed to both pickers.
        CertificateBean bean = new CertificateBean();
        bean.setCompanyId(mActivity.getViewData().mCompanyId);
        switch (v.getId()) {
            case R.id.cl_seal_assign_usable:
                // 指定可使用人
                mActivity.setSelectedView(false);
                break;
            case R.id.cl_seal_all_usable:
                // 所有可使用人
                mActivity.setSelectedView(true);
                // selList is cleared only when mType is 1; for other types the earlier selection
                // stays in the view data after switching to all.
                if (mActivity.getViewData().mType == 1) {
                    // 清空原有数据
                    mActivity.getViewData().selList.clear();
                }
                break;
            case R.id.cl_layout_personnel:
                // 选择人
                YqlIntentUtils.startSelectPeopleCallBackIntent(mActivity, bean, 71, true, false, 71);
                break;
            case R.id.cl_layout_department:
                // 选择部门
                YqlIntentUtils.startSelectPeopleCallBackIntent(mActivity, bean, 72, true, false, 72);
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 71:
                List<ChoosePeople> userList = (List<ChoosePeople>) data.getSerializableExtra("userList");
                Logger.d("aaaaaaa", "dadadadada1111111111");
                // Each returned person is tagged type 0, so setSealUser sorts it as a user rather
                // than a department.
                for (ChoosePeople item : userList) {
                    item.setType(0);
                }
                // Replaces selList outright, which drops any departments appended earlier through
                // request 72.
                mActivity.getViewData().selList = (userList);
                List<String> dealList = new ArrayList<>();
                List<String> userIds = new ArrayList<>();
                for (ChoosePeople deal : userList) {
                    dealList.add(deal.getName());
                    userIds.add(deal.getId());
                    Logger.d("dealList", "====== name" + deal.getName());
                }
                // Names and ids are collected in the same loop, so the n-th name in sealUser lines
                // up with the n-th id in sealUserId.
                String userListString = DataUtil.listToString(dealList);
                mActivity.getViewData().sealUser = (userListString);
                // 人员拼接成的id串
                String sealUserIds = DataUtil.listToString(userIds);
                mActivity.getViewData().sealUserId = (sealUserIds);
                mActivity.refreshAllView();

                break;
            case 72:
                List<ChoosePeople> departList = (List<ChoosePeople>) data.getSerializableExtra("departList");
                // Departments are appended rather than replacing the list. Their type is not set
                // here, so setSealUser counts them as departments only if the picker returns a
                // non-zero type.
                mActivity.getViewData().selList.addAll(departList);
                List<String> ids = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (ChoosePeople dep : departList) {
                    ids.add(dep.getId());
                    names.add(dep.getName());
                    Logger.d("departList", "====== id" + dep.getId());
                }
                // departsId and departsName come from this result alone, not from every department
                // already in selList.
                String depIdsString = DataUtil.listToString(ids);
                String depNamesString = DataUtil.listToString(names);
                mActivity.getViewData().departsId = (depIdsString);
                mActivity.getViewData().departsName = (depNamesString);
                mActivity.refreshAllView();
                break;
        }
    }

    /**
     * 选中项操作
     */
    public void setSealUser() {

        List<String> users = new ArrayList<>();
        List<String> userNames = new ArrayList<>();
        List<String> depIds = new ArrayList<>();
        List<String> depNames = new ArrayList<>();
        // Items of type 0 go to the user lists and every other type to the department lists. For
        // example, two users and one department give two names in sealUser and one in departsName.
        for (ChoosePeople item : mActivity.getViewData().selList) {
            if (item.getType() == 0) {// 如果是用户
                userNames.add(item.getName());
                users.add(item.getId());
            } else { //如果是部门
                depIds.add(item.getId());
                depNames.add(item.getName());
            }

        }
        String userIds = DataUtil.listToString(users);
        String userNameString = DataUtil.listToString(userNames);
        mActivity.getViewData().sealUser = (userNameString);
        // 人员拼接成的id串
        mActivity.getViewData().sealUserId = (userIds);

        String departIds = DataUtil.listToString(depIds);
        String departNames = DataUtil.listToString(depNames);
        mActivity.getViewData().departsId = (departIds);
        mActivity.getViewData().departsName = (departNames);
        mActivity.refreshAllView();

    }
}
