/*
 * Backs the home fragment: it loads the company list, contract counts, user info and the last
 * audit record from the network, writes the results into the fragment's HomeFgViewData, and opens
 * the screens behind the home entries. Most network methods follow one pattern. The request body
 * is encrypted on the single-thread pool, the work then moves to the UI thread, it stops if the
 * activity is gone, and it subscribes through RxUtil.schedulers with an RxCallback. The view data
 * object owned by the fragment is the shared state, written by callbacks and by the company
 * picker. The chosen company is also stored in SPUtils before the list is reloaded through init().
 */
package com.sellevo.signedblock.view_model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.ContractSignOrIssuingEntranceActivity;
import com.sellevo.signedblock.activity.approval.ApprovalMainListActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.PhysicalSealMainListActivity;
import com.sellevo.signedblock.bean.common.ContractCountBean;
import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.contract.ContractCountBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.TheirEnterpriseDialog;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckStatusActivity;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.MainSPUtils;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.HomeFgViewData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeFgViewModel {

    private String TAG = "HomeFgViewModel";

    /**
     * Owning fragment; every method reaches the activity, context and view data through it, so all
     * of them assume it is still attached or check getActivity() first.
     */
    HomeFragment mFragment;

    public HomeFgViewModel(HomeFragment mFragment) {
        this.mFragment = mFragment;
    }
    /**
     * Only the company list is loaded here; contract counts are fetched by refreshDatas.
     */
    public void init() {
        getNetSignMainList();
    }
    /**
     * The position argument is not read; both requests start in parallel, and only the contract
     * count request clears the refresh indicator when it finishes.
     */
    public void refreshDatas(int position) {
        getNetSignMainList();
        getContractCount();
    }
    private void getContractCount() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Encryption runs on the pool thread, so the UI thread only builds and subscribes the
            // request.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new ContractCountBody());
            ThreadUtils.runOnUiThread(() -> {
                Activity activity = mFragment.getActivity();
                // The fragment may have been detached while the pool task ran; without this check
                // getActivity() below could be null.
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().contractCount(body)
                        .compose(RxUtil.schedulers(mFragment.getActivity()))
                        .subscribe(new RxCallback<ContractCountBean>(mFragment.getActivity()) {
                            @Override
                            public void onSuccess(ContractCountBean bean, String msg) {
                                // A null bean leaves the previous counts in the view data
                                // untouched.
                                if (bean == null) return;
                                HomeFgViewData vd = mFragment.getViewData();
                                vd.mWaitMeSignCount = bean.unSignCount;
                                Logger.d("mViewData.mWaitMeSignCount onSuccess", "数量：" + bean.unSignCount);
                                Logger.d("mViewData.mWaitMeApproveCount onSuccess", "数量：" + bean.upApproveCount);
                                vd.mWaitMeApproveCount = bean.upApproveCount ;
                                vd.mCompletedCount = bean.signedCount;
                                vd.daiqian = bean.daiqian;
                                vd.daishen = bean.daishen;
                                vd.daiyue = bean.daiyue;
                                vd.wancheng = bean.wancheng;
                                // Called after all seven count fields are written, so the fragment
                                // redraws with a consistent set.
                                mFragment.setContractCount();
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                Activity activity = mFragment.getActivity();
                                if (activity == null || activity.isDestroyed()) {
                                    return;
                                }
                                mFragment.setRefreshing(false);
                            }
                        });
            });
        });
    }

    /**
     * Unlike the other loaders there is no request body, so it goes straight to the UI thread to
     * subscribe.
     */
    public void getStatus() {
        ThreadUtils.runOnUiThread(() -> {
            Activity activity = mFragment.getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            RxManager.getMethod().userInfo()
                    .compose(RxUtil.schedulers(mFragment.getActivity()))
                    .subscribe(new RxCallback<UserBean>(mFragment.getActivity()) {
                        @Override
                        public void onSuccess(UserBean userBean, String msg) {
                            if (userBean == null) return;
                            // The result handling moves back onto the pool thread. The view
                            // refresh is posted to the UI thread, while the SharedPreferences
                            // writes and the sign password check run on the pool thread.
                            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                                Logger.d("getBuyAgentStatus", "值：" + userBean.getBuyAgentStatus());
                                userBean.getBuyAgentStatus();

                                ThreadUtils.runOnUiThread(() -> mFragment.refreshAllView(userBean));
                                // The auth status is stored before it is read back on the next
                                // line, so the check below sees the fresh value from this
                                // response.
                                UserSPUtils.getInstance().setAuthStatus((int) userBean.getAuthenticationStatus());
                                UserSPUtils.getInstance().setUserAuditingType((int) userBean.getAuditingType());
                                if (DataUtil.isPersonAuthed(UserSPUtils.getInstance().getAuthStatus())) {
                                    //已认证才需要弹窗要设置支付密码
                                    DataUtil.checkIsSetSignPwd(mFragment);
                                }
                            });
                        }
                    });

        });
    }
    public void queryKeyWordLastRecord() {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The user id is read on the pool thread and captured by value for the UI-thread
            // lambda.
            String userId = UserManager.getInstance().getUserId();
            ThreadUtils.runOnUiThread(() -> {
                Activity activity = mFragment.getActivity();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().queryAuditStatus(userId)
                            .compose(RxUtil.schedulers(activity))
                            .subscribe(new RxCallback<LastAuditRecordBean>(activity) {
                                @Override
                                public  void onSuccess(LastAuditRecordBean result, String msg) {
                                    if (result == null) {
                                        Logger.d("queryAuditStatus  result", "result == null");
                                        return;
                                    }
                                    // Only status 2 opens ManualCheckStatusActivity; any other
                                    // status, or a null result, does nothing beyond logging.
                                    if (result.getAudit_status() == 2) {
                                        Intent intent = new Intent(mFragment.getActivity(), ManualCheckStatusActivity.class);
                                        intent.putExtra("status", result.getAudit_status());
                                        intent.putExtra("refuse_reason", result.getCause());
                                        intent.putExtra("paper_type", result.getPaper_type());
                                        mFragment.getActivity().startActivity(intent);
                                        // Stored only on the status 2 path; the value is set to 1
                                        // each time, not incremented.
                                        MainSPUtils.getSPInstance().put("audit_failure_count", 1);
                                    }
                                }

                            });

            });
        });
    }
    public void startFileSendReceiveActivity() {

    }


    public void startFileChannel(int signingOrder) {
        // Order 3 also passes the currently selected company name. Every order passes its id, ""
        // for none (ActivityStartManager calls toString on each value).
        if (3 == signingOrder) {
            // This branch puts companyId into the extras with putExtra directly, so a null id is
            // passed through as null rather than replaced.
            Intent intent = new Intent(mFragment.getActivity(), ContractSignOrIssuingEntranceActivity.class);
            intent.putExtra("signingOrder", signingOrder);
            intent.putExtra("companyName", mFragment.getViewData().companyName);
            intent.putExtra("companyId", mFragment.getViewData().companyId);
            mFragment.getActivity().startActivity(intent);
        } else {

            ActivityStartManager.startActivity(mFragment.getContext(), ContractSignOrIssuingEntranceActivity.class,
                    "signingOrder", signingOrder, "companyId",
                    mFragment.getViewData().companyId == null ? "" : mFragment.getViewData().companyId);
        }
    }

    public void startBlockchainPaperlessSel() {
    }

    public void startApprovalMainList() {
        // Status 0 shows the person auth dialog and blocks the approval list; any other stored
        // value lets it open.
        if (UserSPUtils.getInstance().getAuthStatus() == 0) {
            //还未认证,去认证
            YqlIntentUtils.showPersonAuthDialog(mFragment.getActivity());
            return;
        }

        Intent intent = new Intent(mFragment.getContext(), ApprovalMainListActivity.class);
        intent.putExtra("companyId", mFragment.getViewData().companyId);
        // Opens the approval list on tab 1, scoped to the currently selected company id.
        intent.putExtra("tab", 1);
        mFragment.getActivity().startActivity(intent);


    }

    public void startSealManagementActivity() {
        Intent intent = new Intent(mFragment.getActivity(), PhysicalSealMainListActivity.class);
        mFragment.getActivity().startActivity(intent);
    }

    private void showPersonAuthDialog() {
        // Dialog type 13; only the confirm button starts the audit status query, and any other
        // click only closes the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(mFragment.getActivity(), 13, v -> {
            if (v.getId() == R.id.dialog_confirm_tv_confirm) {
                YqlIntentUtils.queryAuditStatus(mFragment.getActivity());
            }
        });
        confirmDialog.showDialog();
    }

    private void getNetSignMainList() {
        // The view data reference is taken on the calling thread and captured, so the callback
        // writes into this same object.
        HomeFgViewData vd = mFragment.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new SignMainBody("1.0"));
            ThreadUtils.runOnUiThread(() -> {
                Activity activity = mFragment.getActivity();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().signMain(body)
                        .compose(RxUtil.schedulers(mFragment.getActivity()))
                        .subscribe(new RxCallback<List<SignMainBean>>(mFragment.getActivity()) {
                            @Override
                            public void onSuccess(List<SignMainBean> result, String message) {
                                // The list is stored even when null, and refreshView runs before
                                // processSignMainList removes the type 1 entries from this same
                                // list.
                                vd.mSignMainList = result;
                                mFragment.refreshView();
                                processSignMainList();
                            }
                        });

            });
        });
    }


    /**
     * Works in place on the list held by the view data, so the removals are seen by every later
     * reader, including showSelectTheirEnterprise.
     */
    final void processSignMainList() {

        HomeFgViewData vd = mFragment.getViewData();
        if (vd.mSignMainList == null || vd.mSignMainList.isEmpty()) return;
        List<SignMainBean> mSignMainList = vd.mSignMainList;

        if (mSignMainList != null && mSignMainList.size() > 0) {
            for (int i = 0; i < mSignMainList.size(); i++) {
                // For example, with types [2, 1, 2] the first outer pass removes the middle entry
                // and leaves [2, 2]. The inner iterator ends on the last element of the list, so
                // data is that element, even when it was type 1 and has just been removed.
                SignMainBean data = mSignMainList.get(i);
                Iterator<SignMainBean> iterator = mSignMainList.iterator();
                while (iterator.hasNext()) {
                    data = iterator.next();
                    if (data.type == 1) {
                        iterator.remove();
                    }
                }
                // The outer loop bound is re-read each pass, so after removal it runs once per
                // remaining entry; later passes find no type 1 items and only repeat the update
                // call.
                setTheirEnterprise(data);
            }
        }
    }

    /**
     * The argument is only null-checked; the fragment reads the selected company from its own view
     * data.
     */
    public void setTheirEnterprise(SignMainBean data) {
        if (data == null)
            return;
        mFragment.updateTheirEnterprise();
    }

    public void showSelectTheirEnterprise() {
        HomeFgViewData vd = mFragment.getViewData();
        if (vd.mSignMainList == null || vd.mSignMainList.size() == 0) return;

        // An empty id here marks every entry as unselected in the loop below.
        String currentComId = "";

        if (vd.mSignMainList.size() > 0) {
            currentComId = vd.companyId;
        }
        List<SignMainBean> list = null;
        for (int i = 0; i < vd.mSignMainList.size(); i++) {
            SignMainBean dataBean = vd.mSignMainList.get(i);
            // Only type 2 entries are offered in the picker. For example, with companyId "B" and
            // entries [2/A, 1, 2/B], the list becomes [A unselected, B selected].
            if (dataBean.type == 2) {
                if (list == null) list = new ArrayList<>();

                if(TextUtils.isEmpty(currentComId)) {
                    dataBean.isSelected = false;
                } else {
                    dataBean.isSelected = currentComId.equals(dataBean.getId());
                }

                list.add(dataBean);
            }
        }

        // Covers both cases: there are no entries at all, or none of them is type 2.
        if (list == null || list.size() == 0) {
            ToastUtils.showShort(R.string.error_not_their_enterprise);
            return;
        }
        TheirEnterpriseDialog dialog = new TheirEnterpriseDialog(mFragment.getActivity(),
                list, data -> {
            // The choice is written to SharedPreferences first and then read back into the view
            // data, so memory matches what was stored; a null name, id or logo comes back as the
            // SPUtils default.
            SPUtils.getInstance().put("home_communicate_company_name", data.name);
            SPUtils.getInstance().put("home_communicate_company_id", data.id);
            SPUtils.getInstance().put("home_communicate_company_logo", data.logoUrl);

            vd.companyName = SPUtils.getInstance().getString("home_communicate_company_name");
            vd.companyId = SPUtils.getInstance().getString("home_communicate_company_id");
            vd.companyLogo = SPUtils.getInstance().getString("home_communicate_company_logo");
            setTheirEnterprise(data);
            // init() reloads the company list with the new selection in place, and then the arrow
            // state is reset to 0 so the fragment redraws it collapsed.
            init();
            vd.arrowDownOrUp = 0;
            mFragment.updateArrowShow();
        });
        dialog.showDialog();
    }
}
