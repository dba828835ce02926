/*
 * Loads a company's staff list for the certificate passed in the launching intent, lets the user
 * pick one member as administrator, and submits that choice after identity confirmation. Each
 * request body is built and encrypted on a single pooled background thread, then the Rx network
 * call is subscribed on the UI thread, but only while the activity is still alive. Confirmation
 * uses face capture and upload when the stored auditing type is 0, and otherwise a password popup
 * that the server checks; both success paths end in setAdmin. The chosen ids live in the
 * activity's view data and are filled only by selectAdminStaff. Staff returned from the add-staff
 * screen are registered first, and then the list reloads.
 */
package com.sellevo.signedblock.view_model.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.setting.SelectAdminActivity;
import com.sellevo.signedblock.activity.sign.AddPersonalSignActivity;
import com.sellevo.signedblock.adapter.setting.SelectStaffAdapter;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GetStaffListBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.PwdBody;
import com.sellevo.signedblock.body.SetAdminBody;
import com.sellevo.signedblock.body.SetStaffBody;
import com.sellevo.signedblock.callback.ResultFaceCallback;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.manager.FaceManagere;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DataUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.sm2util.SM3Digest;
import com.sellevo.signedblock.view_data.setting.SelectAdminViewData;
import com.sellevo.signedblock.widget.OnPasswordInputFinishText;
import com.sellevo.signedblock.widget.PopEnterPassword;

import java.util.ArrayList;
import java.util.List;

import org.bouncycastle.util.encoders.Hex;

public class SelectAdminViewModel {
    private final String TAG = SelectAdminViewModel.class.getSimpleName();
    /**
     * All view data, the adapter and the intent are reached through this activity, so every call
     * below needs it.
     */
    SelectAdminActivity mActivity;
    private FaceManagere mFaceManagere;
    /**
     * Set only in init and used as the anchor view for the password popup, so init must run before
     * showSignPwdBoard.
     */
    private TextView mTvTitle;

    public SelectAdminViewModel(SelectAdminActivity activity) {
        mActivity = activity;
        mFaceManagere = new FaceManagere(activity);
    }

    /**
     * 初始化
     */
    public void init(TextView tv_title) {
        Intent intent = mActivity.getIntent();
        this.mTvTitle = tv_title;
        // Without a certificate there is no company id for any request, so the screen closes and
        // no load starts.
        mActivity.getViewData().mCertificateBean = intent.getParcelableExtra("CertificateBean");
        if (mActivity.getViewData().mCertificateBean == null) {
            mActivity.finish();
            return;
        }
        getNetworkData();
    }

    public void getNetworkData(){
        SelectAdminViewData viewData = mActivity.getViewData();
        CertificateBean mCertificateBean = viewData.mCertificateBean;
        // The body uses the certificate's company id, a null second argument and the current
        // searchName from the view data; encryption runs off the UI thread and the subscription
        // runs back on it.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GetStaffListBody getStaffListBody = new GetStaffListBody(mCertificateBean.getCompanyId(), null, viewData.searchName);
            GlobalBody reqBody = CustomEncryptUtil.customEncrypt(getStaffListBody);
            ThreadUtils.runOnUiThread(() -> {
                // The thread hop can finish after the user has left the screen, so a destroyed
                // activity skips the request entirely.
                if(mActivity != null && !mActivity.isDestroyed()){
                    RxManager.getMethod().getCompanyUserList(reqBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<List<StaffBean>>(mActivity) {
                                @Override
                                public void onSuccess(List<StaffBean> staffBeanList, String msg) {
                                    // An empty or null result clears mDatas and sets the empty
                                    // view.
                                    if(staffBeanList != null && staffBeanList.size() != 0){
                                        // The list is replaced rather than appended, so repeated
                                        // calls, such as the reload after adding staff, do not
                                        // duplicate rows.
                                        viewData.mDatas.clear();
                                        for (int i = 0; i < staffBeanList.size(); i++) {
                                            // Members whose server type is 1 are shown as selected
                                            // and all others are cleared; this affects display
                                            // only, because mSelectedList is set only in
                                            // selectAdminStaff.
                                            if(staffBeanList.get(i).getType() == 1){
                                                staffBeanList.get(i).setSelected(true);
                                            } else {
                                                staffBeanList.get(i).setSelected(false);
                                            }
                                        }
                                        viewData.mDatas.addAll(staffBeanList);
                                        mActivity.getAdapter().notifyDataSetChanged();
                                    } else {
                                        viewData.mDatas.clear();
                                        mActivity.getAdapter().notifyDataSetChanged();
                                        // When the result is null or empty, the rows are cleared
                                        // first so old entries disappear, and then the empty
                                        // layout is attached to the adapter.
                                        AdapterUtils.setEmptyView(mActivity, mActivity.getAdapter(),1, R.layout.empty_clock_record_list);
                                    }
                                }
                            });
                }
            });
        });
    }

    public void confirm() {
        // Submission is never direct; it always passes through the identity check chosen in
        // showFaceActionOrSignPwdDialog.
        face();
    }

    public void faceResult(String faceFilePath) {
        // A successful upload of the captured face file triggers the administrator submission; a
        // failure does nothing here, so the user stays on the screen.
        mFaceManagere.upLoadFaceFile(faceFilePath, new ResultFaceCallback() {
            @Override
            public void onSuccess(Object data) {
                setAdmin();
            }

            @Override
            public void onFailure(Object data) {
            }
        });
    }

    public void selectStaffBean(int position, StaffBean staffBean) {
        selectAdminStaff(position, staffBean);
    }

    private void face(){
        if (BaseApplication.DEBUG){
            showFaceActionOrSignPwdDialog();
        }else {
            showFaceActionOrSignPwdDialog();
        }
    }

    /**
     * 审核类型为 0 时调人脸识别，否则调起输入密码
     */

    private void showFaceActionOrSignPwdDialog() {
        if (UserSPUtils.getInstance().getUserAuditingType() == 0) {//人脸识别
            // The manager is recreated if it is missing, so the face flow always has an instance
            // bound to this activity.
            if(mFaceManagere == null) mFaceManagere = new FaceManagere(mActivity);
            mFaceManagere.face();
        } else {
            showSignPwdBoard();
        }
    }

    public void showSignPwdBoard() {
        PopEnterPassword mPopupWindow = new PopEnterPassword(mActivity);
        // Showing is posted to the title view's message queue, so it runs after the current UI
        // pass, once the anchor can host a popup window.
        mTvTitle.post(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.showAtLocation(mTvTitle, Gravity.CENTER,0,0);
            }
        });
        //监听密码输入完成
        mPopupWindow.initPasswordInput(mActivity, new OnPasswordInputFinishText() {
            @Override
            public void inputFinishText(String psdText) {
                checkOutSignPwd(psdText);
            }
        });
    }

    public void checkOutSignPwd(String psdText) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            // The work goes straight back to the UI thread, so the hashing below runs there; the
            // destroyed check guards against a popup finishing after the screen closed.
            ThreadUtils.runOnUiThread(()->{
                if(mActivity != null && !mActivity.isDestroyed()){
                    // The SM3 digest is 32 bytes, and the buffer is sized to match for doFinal.
                    byte[] md = new byte[32];
                    String phoneStr = UserManager.getInstance().getUser().getUserMobile();
                    // The password is salted with the user's mobile number by plain concatenation;
                    // for example, mobile "13800000000" and input "123456" hash the 17-character
                    // string "13800000000123456".
                    String z = phoneStr + psdText;
                    byte[] msg1 = z.getBytes();
                    SM3Digest sm3 = new SM3Digest();
                    sm3.update(msg1, 0, msg1.length);
                    sm3.doFinal(md, 0);
                    // Hex encoding turns the 32 digest bytes into a 64-character string, which is
                    // sent together with the user id.
                    String sm3New = new String(Hex.encode(md));
                    PwdBody body = new PwdBody(UserManager.getInstance().getUserId(), sm3New);
                    GlobalBody reqBody = CustomEncryptUtil.customEncrypt(body);
                    RxManager.getMethod().checkOutSignPwd(reqBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object bean, String msg) {
                                    // Only a server-confirmed password leads to submission; a
                                    // rejected password reaches only RxCallback's own handling.
                                    setAdmin();
                                }
                            });
                }
            });
        });

    }

    final void setAdmin() {
        // Type 1 marks this as the final administrator assignment, so a successful request closes
        // the screen with result 14.
        setAdminSubmit(1, mActivity.getViewData().mSelectedList);
    }

    /**
     * 跳转添加新人员页面
     */
    public void intentAddNewStaff(){
        // The main id received by this screen is forwarded unchanged, and request code 13
        // identifies the reply in the activity's result handling.
        String mainId = mActivity.getIntent().getStringExtra("mMainId");
        Intent intent = new Intent(mActivity, AddPersonalSignActivity.class);
        intent.putExtra("mMainId", mainId);
        intent.putExtra("custom_title", mActivity.getString(R.string.add_new_staff));
        mActivity.startActivityForResult(intent, 13);
    }

    /**
     * 新增人员
     * @param userId
     */
    public void addNewStaff(String userId, String mobile) {
        // An empty id is ignored, and an id already present in the loaded list is skipped, so no
        // duplicate registration request is sent.
        if(TextUtils.isEmpty(userId)) return;
        //判断当前列表中 有没有新增的该人员
        SelectAdminViewData viewData = mActivity.getViewData();
        for (int i = 0; i < viewData.mDatas.size(); i++) {
            if(userId.equals(viewData.mDatas.get(i).userId)){
                return;
            }
        }
        // Type 0 registers the person as ordinary staff; on success the list reloads to show them
        // instead of closing the screen.
        setStaff(0,userId, mobile);
    }

    /**
     * 设置企业人员
     * @param userId
     */
    private void setStaff(int type, String userId, String mobile) {
        SelectAdminViewData viewData = mActivity.getViewData();
        // The dialog is dismissed in onFinish, which runs after both success and error.
        WaitDialog waitDialog = new WaitDialog(mActivity, mActivity.getString(R.string.is_set));
        waitDialog.showDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            SetStaffBody setStaffBody = new SetStaffBody(
                    type,viewData.mCertificateBean.getCompanyId(),userId,mobile);
            GlobalBody reqBody = CustomEncryptUtil.customEncrypt(setStaffBody);
            ThreadUtils.runOnUiThread(()->{
                if(mActivity != null && !mActivity.isDestroyed()){
                    RxManager.getMethod().setEnterpriseStaff(reqBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object bean, String msg) {
                                    // Type 1 gives the same outcome as setAdminSubmit (toast,
                                    // result 14, finish); type 0, the value used by addNewStaff,
                                    // just reloads the list.
                                    if(type == 1){
                                        ToastUtils.showShort(R.string.admin_set_success);
                                        mActivity.setResult(14);
                                        mActivity.finish();
                                    } else {
                                        getNetworkData();
                                    }
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    waitDialog.dismiss();
                                }
                            });
                }
            });
        });
    }

    /**
     * 设置 管理员
     */
    private void setAdminSubmit(int type, List<String> userIdlist){
        // A null or empty selection shows a prompt asking the user to choose an administrator
        // first, and sends nothing.
        if(CommonUtils.isEmpty(userIdlist)){
            ToastUtils.showShort("请先选择机构管理员");
            return;
        }
        SelectAdminViewData viewData = mActivity.getViewData();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            // The id list is merged into one string by DataUtil before it goes into the request
            // body, so the server receives a single field, not an array.
            String strUserIds = DataUtil.listToString(userIdlist);
            Logger.d("setAdminSubmit","userIdlist"+userIdlist.size());
            Logger.d("setAdminSubmit","strUserIds"+strUserIds);
            SetAdminBody setAdminBody = new SetAdminBody(
                    type,viewData.mCertificateBean.getCompanyId(),strUserIds);
            GlobalBody reqBody = CustomEncryptUtil.customEncrypt(setAdminBody);
            ThreadUtils.runOnUiThread(()->{
                if(mActivity != null && !mActivity.isDestroyed()){
                    RxManager.getMethod().setAdmin(reqBody)
                            .compose(RxUtil.schedulers(mActivity))
                            .subscribe(new RxCallback<Object>(mActivity) {
                                @Override
                                public void onSuccess(Object bean, String msg) {
                                    // Type 1 ends the flow with result 14 for the caller; any
                                    // other type refreshes the staff list instead.
                                    if(type == 1){
                                        ToastUtils.showShort(R.string.admin_set_success);
                                        mActivity.setResult(14);
                                        mActivity.finish();
                                    } else {
                                        getNetworkData();
                                    }
                                }
                            });
                }
            });
        });
    }

    /**
     * This enforces a single selection: every other selected row is cleared, with only the changed
     * rows refreshed, then the tapped row is selected.
     */
    private void selectAdminStaff(int position, StaffBean staffBean) {
        SelectStaffAdapter adapter = mActivity.getAdapter();
        List<StaffBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            StaffBean bean = data.get(i);
            // The match is by reference, so only the tapped instance is skipped; position must be
            // that instance's index in the adapter data, or the wrong row is refreshed.
            if(bean == staffBean) continue;
            if (bean.isSelected()){
                bean.setSelected(false);
                adapter.notifyItemChanged(i);
            }
        }
        staffBean.setSelected(true);
        adapter.notifyItemChanged(position);
        // The selection is replaced with a new one-element list rather than added to, so tapping
        // another member swaps the choice; for example, tapping row 2 and then row 5 leaves only
        // row 5's id.
        List<String> selectedList = new ArrayList<>();
        selectedList.add(staffBean.getId());
        mActivity.getViewData().mSelectedList = selectedList;
    }
}
