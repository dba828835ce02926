/*
 * Sends signing-related requests to the server, each in three hops. First, on the pool from
 * ThreadPoolManager.getSingleThreadPool, the request body is encrypted into a GlobalBody by
 * CustomEncryptUtil.customEncrypt. Then ThreadUtils.runOnUiThread moves to the main thread, where
 * the call is dropped if the Activity is null or destroyed. Finally, the RxManager method is
 * composed with RxUtil.schedulers(context) and subscribed with an RxCallback. Callers get results
 * through ResultCallback, SuccessCallback and ErrorCallback adapters around onSuccess and
 * onFinish(hasError), or, for approvals, through their own RxCallback. When the Activity is gone,
 * no request is sent and no callback runs at all.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.SignStatusBean;
import com.sellevo.signedblock.bean.result.ContractTypeEmptyResult;
import com.sellevo.signedblock.bean.result.OtherPartResult;
import com.sellevo.signedblock.body.ApprovalContractBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.HaveBalanceBody;
import com.sellevo.signedblock.body.OtherPartBody;
import com.sellevo.signedblock.body.SetMsgStatusBody;
import com.sellevo.signedblock.body.contract.ContractEmptyBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.body.sign.SignStatusBody;
import com.sellevo.signedblock.callback.ErrorCallback;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.callback.SuccessCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;

import java.util.List;

public class ProtocolUtils {


    /**
     * Updates one message's status. On success, resultCallback, if given, receives null rather
     * than response data. The dialog is dismissed in both onSuccess and onFinish, so it also
     * closes after a failure.
     */
    public static void setMessageStatus(BaseDialog progressDialog, Activity context, int messageStatus, int messageType, String messageId, ResultCallback resultCallback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SetMsgStatusBody(messageStatus, messageType, messageId));

            ThreadUtils.runOnUiThread(() -> {

                // This check runs only after encryption has finished on the pool, so a destroyed
                // Activity still costs that work but nothing is sent.
                if (context == null || context.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().setMessageStatus(globalBody).compose(RxUtil.schedulers(context)).subscribe(new RxCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o, String message) {

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (resultCallback != null){
                            resultCallback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            });
        });
    }

    /**
     * Requests the sign status for companyId. resultCallback is called without a null check, so it
     * must be non-null. A null bean is dropped with no callback.
     */
    public static void getEnterpriseBalance(Activity context,String companyId,ResultCallback<SignStatusBean> resultCallback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SignStatusBody("1.0", "2", companyId));

            ThreadUtils.runOnUiThread(() -> {

                if (context == null || context.isDestroyed()) {
                    return;
                }

                // No onFinish override is given, so failures get only RxCallback's own handling
                // and the caller hears nothing.
                RxManager.getMethod().signStatus(globalBody).compose(RxUtil.schedulers(context)).subscribe(new RxCallback<SignStatusBean>(context) {
                    @Override
                    public void onSuccess(SignStatusBean bean, String message) {
                        if (bean==null)return;
                        resultCallback.onSuccess(bean);
                    }
                });
            });
        });
    }

    /*审批结果提交*/
    private static void sendApprovalResult(Activity context,ContractListBean contractListBean, int approvalState, String reason,
                                           List<SealInfoBean> sealInfoBean, String transactionId, String transactionDate,
                                           String companyArea, String companyBuildingName, String companyHouseNumber,
                                           String lleagalName, String companyLocation, RxCallback<Object> rxCallback){

        // contractListBean is read on the pool thread, so it must be non-null and its id, e-seal
        // id, level, roleId and companyId must already hold the values to send.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new ApprovalContractBody(contractListBean.getId(), approvalState, contractListBean.getEsealId(),
                    sealInfoBean, reason,contractListBean.level,contractListBean.roleId,contractListBean.companyId,transactionId,
                    transactionDate,companyArea,companyBuildingName,companyHouseNumber,lleagalName,companyLocation));

            ThreadUtils.runOnUiThread(() -> {
                if (context == null || context.isDestroyed()) {
                    return;
                }
                // The caller's rxCallback is subscribed as it is, so all success, error and
                // progress handling belongs to the caller.
                RxManager.getMethod().approvalContract(globalBody).compose(RxUtil.schedulers(context)).subscribe(rxCallback);
            });
        });

    }

    /*合同审批通过*/
    public static void consentApproval(Activity context, ContractListBean contractListBean, List<SealInfoBean> sealInfoBean,
                                       String transactionId,String transactionDate,String companyArea,String companyBuildingName,
                                       String companyHouseNumber,String lleagalName,String companyLocation, RxCallback<Object> rxCallback){

        // Sends approval state 1 together with the chosen seals and the transaction and company
        // details.
        sendApprovalResult(context,contractListBean,1,null,sealInfoBean,transactionId,
                transactionDate,companyArea,companyBuildingName,companyHouseNumber,lleagalName,companyLocation,rxCallback);

    }

    /*合同审批拒绝*/
    public static void refuseApproval(Activity context, ContractListBean contractListBean, String reason, RxCallback<Object> rxCallback){
        // Sends approval state 2 with the reason. Seals, transaction and company fields all go out
        // as null.
        sendApprovalResult(context,contractListBean,2,reason,null,null,
                null,null,null,null,null,null,rxCallback);
    }

    /**
     * Sends the caller-built haveBalanceBody and passes the resulting Integer to resultCallback,
     * which is called without a null check.
     */
    public static void haveBalance(Activity context, BaseDialog progressDialog,HaveBalanceBody haveBalanceBody, ResultCallback<Integer> resultCallback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(haveBalanceBody);

            ThreadUtils.runOnUiThread(() -> {
                if (context == null || context.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().haveBalance(globalBody).compose(RxUtil.schedulers(context)).subscribe(new RxCallback<Integer>(context) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Turns on RxCallback's own progress display only when no caller dialog
                        // was given, so passing null for progressDialog switches it on and passing
                        // a dialog switches it off.
                        setShowProgress(progressDialog == null);
                    }

                    @Override
                    public void onFinish(boolean hasError) {
                        super.onFinish(hasError);
                        // The caller's dialog is dismissed whatever onFinish reports.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Integer number, String message) {
                        resultCallback.onSuccess(number);
                    }
                });
            });
        });
    }

    /**
     * Loads the sign main list. successCallback may be null, and the list from onSuccess is passed
     * on unchanged, even if it is null.
     */
    public static void getSignMainList(Activity context, SuccessCallback<List<SignMainBean>> successCallback, ErrorCallback errorCallback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SignMainBody("1.0"));

            ThreadUtils.runOnUiThread(() -> {
                if (context == null || context.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().signMain(globalBody).compose(RxUtil.schedulers(context)).subscribe(
                        new RxCallback<List<SignMainBean>>(context) {
                            @Override
                            public void onSuccess(List<SignMainBean> list, String message) {
                                if (successCallback != null) {
                                    successCallback.onSuccess(list);
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // errorCallback fires whenever the request failed.
                                if (hasError && errorCallback != null) {
                                    // Passes null, so the callback learns only that the request
                                    // failed, with no detail.
                                    errorCallback.onError(null);
                                }
                            }
                        }
                );
            });
        });
    }

    /**
     * Follows the same flow and callback rules as getSignMainList, for the list requested with a
     * no-argument OtherPartBody.
     */
    public static void getOtherPartList(Activity context, SuccessCallback<List<OtherPartResult>> successCallback, ErrorCallback errorCallback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new OtherPartBody());

            ThreadUtils.runOnUiThread(() -> {
                if (context == null || context.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getOtherPartList(globalBody).compose(RxUtil.schedulers(context)).subscribe(
                        new RxCallback<List<OtherPartResult>>(context) {
                            @Override
                            public void onSuccess(List<OtherPartResult> list, String message) {
                                if (successCallback != null) {
                                    successCallback.onSuccess(list);
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                if (hasError && errorCallback != null) {
                                    errorCallback.onError(null);
                                }
                            }
                        }
                );
            });
        });
    }

    /**
     * 获取合同类型
     */
    public static void getTypeEmpty(Activity context, SuccessCallback<ContractTypeEmptyResult> successCallback, ErrorCallback errorCallback) {
        // Loads the contract types. A null body counts as an error and goes to errorCallback. A
        // non-null body goes to successCallback first and is then cached.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new ContractEmptyBody());

            ThreadUtils.runOnUiThread(() -> {
                if (context == null || context.isDestroyed()) {
                    return;
                }
                RxManager.getMethod().getContractTypeEmpty(globalBody).compose(RxUtil.schedulers(context)).subscribe(
                        new RxCallback<ContractTypeEmptyResult>(context) {
                            @Override
                            public void onSuccess(ContractTypeEmptyResult body, String message) {
                                if (body == null) {
                                    if (errorCallback != null) {
                                        errorCallback.onError(null);
                                    }
                                } else {
                                    if (successCallback != null) {
                                        successCallback.onSuccess(body);
                                    }
                                    // Gson serialisation and the UserSPUtils write are queued back
                                    // onto the pool, off the main thread. The caller already holds
                                    // the body by then, so a cache read right after onSuccess may
                                    // still see the previous JSON.
                                    ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                                        UserSPUtils.getInstance().setContractEmptyJson(new Gson().toJson(body));
                                    });
                                }
                            }

                            @Override
                            public void onFinish(boolean hasError) {
                                super.onFinish(hasError);
                                // When hasError is true this may run in addition to the onError call made
                                // for a null body.
                                if (hasError && errorCallback != null) {
                                    errorCallback.onError(null);
                                }
                            }
                        }
                );
            });
        });
    }


}
