/*
 * Drives a staff picker in which users of the parties held in the shared memory store are chosen
 * as signers. init reads the main id, title and type from the intent. It takes the party list and
 * any earlier selection from YqlMemoryUtils, then getNetworkData builds an encrypted request on a
 * worker thread and subscribes it on the UI thread, and StaffListCallback groups the reply.
 * clickItem keeps each StaffBean's isSelected flag in step with mSelectedList. confirm posts the
 * selection in an event with code 14 and closes the screen.
 */
package com.sellevo.signedblock.view_model.sign;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SearchPersonActivity;
import com.sellevo.signedblock.activity.sign.EditStaffActivity;
import com.sellevo.signedblock.adapter.sign.EditStaffAdapter;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.sign.EditStaffViewData;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditStaffViewModel {

    /**
     * Also used by StaffListCallback as the tag for its debug log.
     */
    String TAG = EditStaffViewModel.class.getSimpleName();
    EditStaffActivity mActivity;

    public EditStaffViewModel(EditStaffActivity activity) {
        mActivity = activity;
    }

    public void init() {
        Intent intent = mActivity.getIntent();
        EditStaffViewData viewData = mActivity.getViewData();
        viewData.mMainId = intent.getStringExtra("main_id");
        viewData.mCustomTitle = intent.getStringExtra("custom_title");
        viewData.mType = intent.getIntExtra("type", 0);
        // Unchecked cast of whatever an earlier screen stored under this key; SignMainCallback
        // writes a List<SignMainBean> there.
        viewData.mSignMainList = (List<SignMainBean>) YqlMemoryUtils.getInstance().getData("key_main_part_list");
        // Staff are grouped by matching company ids against these parties, so with no parties the
        // screen closes before any request is made.
        if (viewData.mSignMainList == null || viewData.mSignMainList.size() == 0) {
            mActivity.finish();
            return;
        }
        try {
            // If the stored value is not a list, the cast throws and the exception is swallowed,
            // leaving the null check below to supply an empty list.
            viewData.mSelectedList = (List<MainPartViewBean>) YqlMemoryUtils.getInstance().getData("key_sign_part_list");
        } catch (Exception e) {

        }
        if (viewData.mSelectedList == null) {
            viewData.mSelectedList = new ArrayList<>();
        }
        // The request is asynchronous, so refreshView runs at once on the view data as it stands
        // and the groups arrive later through StaffListCallback.
        getNetworkData();
        mActivity.refreshView();
    }

    public void enterSearch() {
        EditStaffViewData viewData = mActivity.getViewData();
        // Writes both lists back under the same keys init reads, so a screen that reads them sees
        // the current selection.
        YqlMemoryUtils.getInstance().setData("key_sign_part_list", viewData.mSelectedList);
        YqlMemoryUtils.getInstance().setData("key_main_part_list", viewData.mSignMainList);
        SearchPersonActivity.open(mActivity, mActivity.getString(R.string.search),
            0, true, viewData.mMainId, null);
    }

    /**
     * Linear scan comparing signer ids. clickItem uses it to avoid adding a duplicate, and
     * StaffListCallback uses it to restore the checked state on every reload.
     */
    final boolean isSelected(String signerId) {
        List<MainPartViewBean> selectedList = mActivity.getViewData().mSelectedList;
        for (int i = 0; i < selectedList.size(); i++) {
            MainPartViewBean bean = selectedList.get(i);
            if (bean.getSignerId().equals(signerId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts in place by companyId so each company's staff sit next to each other;
     * StaffListCallback opens a new group only when the company id changes, so company ids B, A, B
     * become A, B, B and give two groups, not three.
     */
    final void sortList(final List<StaffBean> list) {
        if (list != null) {
            Collections.sort(list, new Comparator<StaffBean>() {
                @Override
                public int compare(StaffBean bean1, StaffBean bean2) {
                    return bean1.companyId.compareTo(bean2.companyId);
                }
            });
        }
    }

    /**
     * The view data is captured before the pool task runs. Encryption happens on the single-thread
     * pool, and the Rx call is subscribed on the UI thread only while the activity is alive.
     */
    public void getNetworkData() {
        EditStaffViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(
            () -> {
                GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new GetStaffListBody(null, null));
                ThreadUtils.runOnUiThread(
                    () -> {
                        if (mActivity != null && !mActivity.isDestroyed()) {
                            RxManager.getMethod().getCompanyUserList(globalBody).compose(RxUtil.schedulers(mActivity))
                                .subscribe(new StaffListCallback(this, mActivity, viewData));
                        }
                    });
            }
        );
    }

    /**
     * Posts the live mSelectedList object itself, not a copy made here, and then closes the
     * screen.
     */
    public void confirm() {
        EditStaffViewData viewData = mActivity.getViewData();
        EventBus.getDefault().post(new MsgEventBean(14, viewData.mSelectedList));
        mActivity.finish();
    }

    /**
     * groupPosition and childPosition index mChildList as built by StaffListCallback.
     */
    public void clickItem(int groupPosition, int childPosition) {
        EditStaffAdapter adapter = mActivity.getAdapter();
        EditStaffViewData viewData = mActivity.getViewData();
        StaffBean bean = viewData.mChildList.get(groupPosition).get(childPosition);
        // The entry whose userId equals mMainId is marked disabled by StaffListCallback, so
        // clicking it changes nothing.
        if (bean.isDisable) {
            return;
        }
        // Deselect removes only the first selected bean with this signer id, then stops scanning.
        if (bean.isSelected) {
            Iterator<MainPartViewBean> iterator = viewData.mSelectedList.iterator();
            while (iterator.hasNext()) {
                MainPartViewBean signerBean = iterator.next();
                if (signerBean.getSignerId().equals(bean.userId)) {
                    iterator.remove();
                    break;
                }
            }
        } else {
            // Select adds a bean only if the id is absent, so a user cannot appear twice in
            // mSelectedList. The new bean takes its type from mMainType.
            if (!isSelected(bean.userId)) {
                MainPartViewBean mainPartBean = new MainPartViewBean();
                mainPartBean.setSignerId(bean.userId);
                mainPartBean.setType(viewData.mMainType);
                mainPartBean.setName(bean.realName);
                viewData.mSelectedList.add(mainPartBean);
            }
        }
        // The flag is flipped only after mSelectedList is updated, because the branch above is
        // chosen by the old value.
        bean.isSelected = !bean.isSelected;
        // The same userId can appear under several company groups, so every copy gets the new flag
        // and all rows show the same state.
        for (int i = 0; i < viewData.mChildList.size(); i++) {
            List<StaffBean> items = viewData.mChildList.get(i);
            for (int j = 0; j < items.size(); j++) {
                StaffBean staffBean = items.get(j);
                if (staffBean.userId.equals(bean.userId)) {
                    staffBean.isSelected = bean.isSelected;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the staff list. The selection survives because it lives in mSelectedList and is
     * reapplied through isSelected.
     */
    public void refresh() {
        getNetworkData();
    }

}
