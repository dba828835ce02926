/*
 * Handles the party-list reply requested by FileChannelViewModel.getSignMainList. It caches the
 * list under key_main_part_list, the key EditStaffViewModel.init reads, stores it in the view
 * data, and picks the current party by signing order before refreshing the activity.
 */
package com.sellevo.signedblock.view_model.sign;

import android.app.Activity;
import android.text.TextUtils;

import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.view_data.FileChannelViewData;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;

import java.util.Iterator;
import java.util.List;

class SignMainCallback extends RxCallback<List<SignMainBean>> {

    final FileChannelViewModel viewModel;

    SignMainCallback(FileChannelViewModel viewModel, Activity activity) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(List<SignMainBean> signMainBeans, String msg) {
        FileChannelViewData viewData = viewModel.mActivity.getViewData();
        // Cached and stored before the empty check, so a null or empty reply still replaces the
        // earlier list.
        YqlMemoryUtils.getInstance().setData("key_main_part_list", signMainBeans);
        viewData.setSignMainList(signMainBeans);
        if (signMainBeans == null || signMainBeans.size() == 0) {
            return;
        }
        // Order 4 takes the first type 1 party; if none exists, mSignMainBean keeps its previous
        // value.
        if (viewData.signingOrder == 4) {
            // 审批模式下选中第一个 type 为 1 的主体
            for (int i = 0; i < signMainBeans.size(); i++) {
                SignMainBean bean = signMainBeans.get(i);
                if (bean.getType() == 1) {
                    viewData.mSignMainBean = bean;
                    break;
                }
            }
        } else if (viewData.signingOrder == 3) {
            // 发行模式,过滤掉 type 为 1 的主体
            for (int i = 0; i < signMainBeans.size(); i++) {
                SignMainBean bean = signMainBeans.get(i);
                // Removes in place from signMainBeans, the list object just handed to the cache
                // and the view data. Only the first pass of the outer loop finds anything to
                // remove.
                Iterator<SignMainBean> iterator = signMainBeans.iterator();
                while (iterator.hasNext()) {
                    SignMainBean next = iterator.next();
                    if (next.type == 1) {
                        iterator.remove();
                    }
                }
            }
            // If the filter removed every entry, the list is empty and no first party is taken.
            if (!signMainBeans.isEmpty() && !signMainBeans.contains(viewData.mSignMainBean)) {
                viewData.mSignMainBean = signMainBeans.get(0);
            }
        } else {
            // The id saved by clickItemSignMain wins when it matches a party in the reply.
            String mainPartId = UserSPUtils.getInstance().getMainPartId();
            if (!TextUtils.isEmpty(mainPartId)) {
                for (int i = 0; i < signMainBeans.size(); i++) {
                    SignMainBean bean = signMainBeans.get(i);
                    if (mainPartId.equals(bean.id)) {
                        viewData.mSignMainBean = bean;
                        break;
                    }
                }
            }
            // contains uses equals. If the saved id is absent and the previous party is not in the
            // reply, for example still null, the first entry is taken.
            if (!signMainBeans.contains(viewData.mSignMainBean)) {
                viewData.mSignMainBean = signMainBeans.get(0);
            }
        }
        // Refreshes the activity only when the reply is non-empty; an empty reply returns before
        // this point.
        viewModel.mActivity.refreshPart();
    }

}
