/*
 * Handles user input on the sign-setting screen of SignSettingActivity: button clicks, edits to
 * the contract name, remark and subject fields, list-row taps, activity results and a message
 * event. Each handler reads or writes the shared SignSettingViewData from mActivity.getViewData(),
 * then calls an activity refresh method or a view-model action. Dialogs built here (ConfirmDialog
 * in back(), SignOrderDialog) get this object as their click listener, so their buttons come back
 * through onClick. Signatories enter signatoryList through onActivityResult (request codes 13 and
 * 14), or through onMessageEvent, which replaces the whole list.
 */
package com.sellevo.signedblock.event_processor;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.sign.AddCertificateSignActivity;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.InfoDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.SignOrderDialog;
import com.sellevo.signedblock.dialog.SignOrderExplainDialog;
import com.sellevo.signedblock.listener.SimpleTextChangedListener;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.sign.SignSettingActivity;
import com.sellevo.signedblock.utils.ButtonUtil;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.StringUtils;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.SignSettingViewData;

import java.util.List;

public class SignSettingEventProcessor implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private SignSettingActivity mActivity;
    private String TAG = "SignSettingEventProcessor";

    public SignSettingEventProcessor(SignSettingActivity activity) {
        mActivity = activity;
    }


    @Override
    public void onClick(View v) {
        // viewData is captured once here, so the date-picker callbacks below write into this same
        // object when they fire later.
        SignSettingViewData viewData = mActivity.getViewData();
        switch (v.getId()) {
            // This case and the next are the two buttons of the ConfirmDialog opened by back(),
            // which passes this processor as its listener: cancel leaves without saving, and
            // confirm asks the view model to save a draft.
            case R.id.dialog_confirm_tv_cancel:
                mActivity.finish();
                break;
            case R.id.dialog_confirm_tv_confirm:
                mActivity.getViewModel().intentSaveDraft();
                break;
            case R.id.iv_back:
                back();
                break;
            case R.id.sign_setting_iv_their_enterprise:
            case R.id.sign_setting_tv_their_enterprise:
                mActivity.getViewModel().showSelectTheirEnterprise();
                break;
            case R.id.sign_setting_iv_question:
                new SignOrderExplainDialog(mActivity).showDialog();
                break;
            case R.id.sign_setting_tv_order:
            case R.id.sign_setting_iv_order_arrow:
                // The order can only be changed while no signatory has signing user type 1;
                // otherwise a toast is shown and the order dialog never opens.
                if (!isWxInvite()) {
                    // The dialog gets the current order and this listener; its confirm button
                    // comes back through the dialog_sign_order_tv_confirm case, with the picked
                    // order in the R.id.position tag.
                    new SignOrderDialog(mActivity, mActivity.getViewData().order, this).showDialog();
                } else {
                    ToastUtils.showShort(mActivity.getString(R.string.sel_wx_way_sign_order_only_supports_unordered_signing));
                }

                break;
            case R.id.sign_setting_cl_overdue_date:
                ViewUtils.showContractDatePickerView(mActivity, 1, (date, v1) -> {
                    viewData.contractOverdueTime = date.getTime();
                    // Adds 86,399,000 ms (one day minus one second), so a picked date at 00:00:00
                    // becomes 23:59:59 of that same day; the expiration case below does the same.
                    viewData.contractOverdueTime += 1000 * 60 * 60 * 24 - 1000;
                    mActivity.updateTime();
                });
                break;
            case R.id.sign_setting_cl_expiration_date:
                ViewUtils.showContractDatePickerView(mActivity, 0, (date, v1) -> {
                    viewData.contractStopTime = date.getTime();
                    viewData.contractStopTime += 1000 * 60 * 60 * 24 - 1000;
                    mActivity.updateTime();
                });
                break;
            case R.id.btn_sign_setting_next:
                //跳转下一步
                RxPermissions rxPermissions = new RxPermissions(mActivity);
                // The next step only runs once ACCESS_FINE_LOCATION is granted; on denial,
                // ConfirmDialog type 18 is shown instead.
                rxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .compose(RxUtil.lifeCycle(mActivity))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                TextView textView = mActivity.findViewById(R.id.sign_setting_tv_all_folder);
                                // The folder name is read from the folder TextView at this moment,
                                // so whatever that view shows is what moves on to the next step.
                                mActivity.getViewData().folderName = textView.getText().toString();
                                mActivity.getViewModel().intentNextStep();
                            } else {
                                new ConfirmDialog(mActivity, 18,
                                        view -> {
                                        }
                                ).showDialog();
                            }
                        });
                break;
            case R.id.sign_setting_cl_all_folder:
                // mSourceType is copied from mType before the double-click guard, so it updates
                // even when a fast second tap skips the folder request.
                viewData.mSourceType = viewData.mType;
                if (!ButtonUtil.isFastDoubleClick()) {
                    LinearLayout ll = mActivity.findViewById(R.id.sign_setting_ll_all_folder);
                    TextView textView = mActivity.findViewById(R.id.sign_setting_tv_all_folder);
                    // The folder TextView is handed to the view model together with folderType,
                    // the source type and the main id.
                    mActivity.getViewModel().getContractFolderList(textView, viewData.folderType, viewData.mSourceType, viewData.mSignMainBean.getId(), 0);
                }

                break;
            case R.id.sign_setting_ll_add_person:
                mActivity.getViewModel().intentAddPerson();
                break;
            case R.id.sign_setting_ll_add_company:
                Intent intent = new Intent(mActivity, AddCertificateSignActivity.class);
                intent.putExtra("mMainId", mActivity.getViewData().mMainId);
                intent.putExtra("custom_title", mActivity.getAddCompanyText());

                // Request code 14 ties this screen to case 14 of onActivityResult, which adds the
                // returned enterprise as a signatory.
                mActivity.startActivityForResult(intent, 14);
                break;
            case R.id.sign_setting_tv_preview:
            case R.id.tv_sign_setting_contract_name:
                YqlIntentUtils.startBrowsePdfActivity(mActivity, mActivity.getViewData().contractPath, viewData.fileName, viewData.inputContractName);
                break;
            case R.id.sign_setting_iv_subject_add:
                mActivity.getViewModel().addSubjectTerm2();
                break;
            case R.id.dialog_sign_order_tv_confirm:
                // The chosen order travels in the clicked view's R.id.position tag and is cast to
                // int before it replaces the stored order.
                int order = (int) v.getTag(R.id.position);
                mActivity.getViewData().order = order;
                mActivity.refreshOrderView();
                break;
            case R.id.item_subject_term_rl_delete:
                // The subject-term row carries its list index in the R.id.position tag; that index
                // goes straight to deleteSubjectTerm.
                int p = (int) v.getTag(R.id.position);
                mActivity.getViewModel().deleteSubjectTerm(p);
                break;
            default:
                break;
        }
    }

    /**
     * 验证 签署对象中 是否有 微信签手账号
     */
    private boolean isWxInvite() {
        boolean b = false;
        // Scans the whole list without stopping early; the result is true when at least one
        // signatory has signing user type 1, and false for an empty list.
        for (int i = 0; i < mActivity.getViewData().signatoryList.size(); i++) {
            if (mActivity.getViewData().signatoryList.get(i).getSigningUserType() == 1) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 返回按钮操作
     */
    public void back() {
        // Passing this as the listener routes the dialog's two buttons back to onClick; cancelling
        // the dialog any other way, such as with the back key, finishes the activity through the
        // cancel listener.
        ConfirmDialog dialog = new ConfirmDialog(mActivity, 0, this);
        dialog.showDialog();
        dialog.setOnCancelListener(dialog1 -> mActivity.finish());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (view.getId() == R.id.iv_setting_signatory_clear) {
            // BaseQuickAdapter.remove drops the row at position from the adapter's data and
            // notifies the list; other child views are ignored.
            adapter.remove(position);
        }
    }

    /**
     * These three getters hand out the single listener instances held in the fields below, so
     * every caller shares the same objects.
     */
    public SimpleTextChangedListener getETSubjectListener() {
        return mETSubjectListener;
    }

    public SimpleTextChangedListener getContractNameListener() {
        return mContractNameListener;
    }
    public SimpleTextChangedListener getRenamrkListener() {
        return mRenamrkListener;
    }

    private SimpleTextChangedListener mContractNameListener = new SimpleTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SignSettingViewData viewData = mActivity.getViewData();
            String name = s.toString().trim();
            // The delete icon shows only when the trimmed name is non-empty, so input made only of
            // spaces hides it.
            if (CommonUtils.isEmpty(name)) {
                mActivity.imgDelete.setVisibility(View.GONE);
            } else {
                mActivity.imgDelete.setVisibility(View.VISIBLE);
            }
            // The name is trimmed before the length check. A 35-character entry keeps its first 30
            // characters and triggers updateInputFileName; shorter names are stored as they are,
            // without that call.
            if (name.length() > 30) {
                name = name.substring(0, 30);
                viewData.inputContractName = name;
                mActivity.updateInputFileName();
            } else {
                viewData.inputContractName = name;
            }
        }
    };
    //备注名
    private SimpleTextChangedListener mRenamrkListener = new SimpleTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SignSettingViewData viewData = mActivity.getViewData();
            // remarkCount follows the trimmed text, so leading and trailing spaces are not
            // counted.
            viewData.remark = s.toString().trim();
            viewData.remarkCount = viewData.remark.length();
            mActivity.updateRemarkCount();
        }
    };

    /**
     * Counts confirmations of the five-signatory tip. It only rises when the positive button is
     * tapped, so the tip can appear again until it has been confirmed once.
     */
    private int dialogTipsCount = 0;

    public void showDialogTips() {
        if (dialogTipsCount >= 1) {
            return;
        }
        // Nothing is shown below five signatories; at five or more the dialog appears, as long as
        // it has not yet been confirmed.
        if (mActivity.getViewData().signatoryList.size() >= 5) {
            new IosStyleDialog(mActivity).builder().setTitle("提示")
                    .setMsg(mActivity.getString(R.string.more_than_five_perple_for_admin_approval))
                    .setPositiveButton(mActivity.getString(R.string.affirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogTipsCount++;
                        }
                    }).show();
        }
    }

    private SimpleTextChangedListener mETSubjectListener = new SimpleTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SignSettingViewData viewData = mActivity.getViewData();
            String subjectTerm = s.toString();


            // Input longer than subjectTermMaxChars, as counted by StringUtils.getCharsCount, or
            // input containing a space is not stored; updateInputSubjectTerm is called instead,
            // and inputSubjectTerm keeps its last accepted value.
            if (StringUtils.getCharsCount(subjectTerm) > viewData.subjectTermMaxChars
                    || subjectTerm.contains(" ")) {
                mActivity.updateInputSubjectTerm();
            } else {
                viewData.inputSubjectTerm = subjectTerm;
            }
            // Runs on every change, accepted or not, so the visibility update follows each edit.
            mActivity.updateAddSubjectTermVisibility();
        }
    };

    /**
     * 判断签署对象是否重复了
     */
    private boolean existsSignEntity(String wxSignerId) {
        for (int i = 0; i < mActivity.getViewData().signatoryList.size(); i++) {
            // Signer ids are compared with equals, so only an exact match counts; callers return
            // early on a match, which drops a duplicate without any message.
            if (mActivity.getViewData().signatoryList.get(i).getSignerId().equals(wxSignerId)) {
                return true;
            }
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A null Intent ends here for every request code, so a screen closed without returning
        // data changes nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 13://选择签署对象
                String addSignerId = data.getStringExtra("signerId");
                // invite_type defaults to 0 when absent, which takes the in-app user branch below.
                int inviteType = data.getIntExtra("invite_type", 0);
                Logger.d(TAG, "邀请类型:" + inviteType);
                String personalType = data.getStringExtra("personalType");
                if (inviteType == 1) {
                    // WeChat invites and enterprise signatories (type 2) are kept apart: if any
                    // type-2 signatory exists, an info dialog is shown and nothing is added.
                    for (MainPartViewBean mainPartViewBean : mActivity.getViewData().signatoryList) {
                        if (mainPartViewBean.getType() == 2) {
                            new InfoDialog(mActivity, mActivity.getString(R.string.have_added_signed_enterprise_cannot_add_another_WeChat_invite)).showDialog();
                            return;
                        }
                    }
                    // The order is reset to 0 before WeChat signers are added, in line with
                    // onClick refusing order changes once such signers are present.
                    mActivity.getViewData().order = 0;
                    mActivity.refreshOrderView();
                    //微信签署人
                    List<MainPartViewBean> signatoryChildList = (List<MainPartViewBean>) data.getSerializableExtra("signatoryList");
                    // The returned list is appended in full, without passing through
                    // existsSignEntity.
                    mActivity.getViewData().signatoryList.addAll(signatoryChildList);
                    Logger.d(TAG, "signatoryList:" + mActivity.getViewData().signatoryList.size());
                    Logger.d(TAG, "signatoryChildList:" + signatoryChildList.size());

                    for (MainPartViewBean mainPartViewBean : mActivity.getViewData().signatoryList) {
                        Logger.d(TAG, "name:" + mainPartViewBean.getName());
                        Logger.d(TAG, "getType:" + mainPartViewBean.getType());
                        Logger.d(TAG, "getSignerId:" + mainPartViewBean.getSignerId());

                    }
                } else {
                    String name = data.getStringExtra("personalName");
                    // A signer id already in the list ends the method here, so updateSignatoryData
                    // is not called for a duplicate.
                    if (existsSignEntity(addSignerId)) {
                        return;
                    }
                    MainPartViewBean mainPartViewBean = new MainPartViewBean();
                    mainPartViewBean.setName(name);
                    // In-app users are added as type 1; enterprises from request 14 are added as
                    // type 2.
                    mainPartViewBean.setType(1);
                    mainPartViewBean.setTypeName(personalType);
                    mainPartViewBean.setSignerId(addSignerId);
                    mActivity.getViewData().signatoryList.add(mainPartViewBean);
                    Logger.d(TAG, "站内用户过来的 签署人id:" + addSignerId);
                }
                mActivity.updateSignatoryData();
                break;
            case 14://添加企业签署对象
                // Enterprises cannot be added once a signatory of signing user type 1 is present;
                // the dialog is shown and nothing is added.
                if (isWxInvite()) {
                    new InfoDialog(mActivity, mActivity.getString(R.string.click_signed_enterprises_back_result_tips)).showDialog();
                    return;
                }

                String certificateType = data.getStringExtra("certificateType");
                String certificateName = data.getStringExtra("certificateName");
                String certifiSignId = data.getStringExtra("certifiSignId");

                if (existsSignEntity(certifiSignId)) {
                    return;
                }
                MainPartViewBean mainPartViewBean = new MainPartViewBean();
                mainPartViewBean.setName(certificateName);
                mainPartViewBean.setTypeName(certificateType);
                mainPartViewBean.setType(2);
                mainPartViewBean.setSignerId(certifiSignId);
                mActivity.getViewData().signatoryList.add(mainPartViewBean);
                mActivity.updateSignatoryData();
                Logger.d(TAG, "机构签署人id:" + certifiSignId);
                break;
            default:
                break;
        }
    }

    /**
     * 处理返回的微信签署人列表
     */
    public void onMessageEvent(MsgEventBean event) {

        // Only event type 14 is handled. Its obj is cast to a list of MainPartViewBean, and that
        // list replaces signatoryList entirely rather than being merged.
        if (event.type == 14) {
            try {
                List<MainPartViewBean> list = (List<MainPartViewBean>) event.obj;
                if (BaseApplication.DEBUG) {
                    Logger.d(TAG, "返回的数量为：" + list.size());
                }
                mActivity.getViewData().signatoryList.clear();
                for (int i = 0; i < list.size(); i++) {
                    mActivity.getViewData().signatoryList.add(list.get(i));
                }
                mActivity.updateSignatoryData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
