/*
 * Declares, as Retrofit annotations, the HTTP endpoints the app calls on its backend: user
 * accounts, contract signing and folders, seals and certificates, payments and packages, company
 * staff and roles, approval flows and a few image uploads for recognition. Retrofit builds an
 * implementation of the interface at runtime, and each method returns an RxJava Observable, so a
 * request is only sent once something subscribes to it. Most calls send one GlobalBody, serialized
 * by the converter set on the Retrofit instance, and decode a BaseResponse whose type argument is
 * the payload. Uploads build multipart bodies and carry longer per-call timeout headers. The last
 * three methods send a url_type header, upload one file part and return a bare Observable<Object>
 * with no BaseResponse envelope. The interface keeps no state and imposes no order of calls.
 */
package com.sellevo.signedblock.network;

import com.sellevo.signedblock.base.BaseResponse;
import com.sellevo.signedblock.bean.SelectUserDepartResult;
import com.sellevo.signedblock.bean.approval.ApprovalFilterTypeBean;
import com.sellevo.signedblock.bean.approval.ApprovalParent;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.bean.common.AlipayBean;
import com.sellevo.signedblock.bean.common.AllContractCountBean;
import com.sellevo.signedblock.bean.common.ApprovalCheckSignBean;
import com.sellevo.signedblock.bean.common.ApprovalProcessBean;
import com.sellevo.signedblock.bean.common.BalancePayBean;
import com.sellevo.signedblock.bean.common.BuyOrderBean;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.CompanyBean;
import com.sellevo.signedblock.bean.common.ContractCountBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.ContractListBean2;
import com.sellevo.signedblock.bean.common.KeyWordBean;
import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.bean.common.LaunchSignSuccessBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.bean.common.MyOrderBean;
import com.sellevo.signedblock.bean.common.MyPackageBean;
import com.sellevo.signedblock.bean.common.PackageListBean;
import com.sellevo.signedblock.bean.common.ReturnUserBean;
import com.sellevo.signedblock.bean.common.SealListBean;
import com.sellevo.signedblock.bean.common.SearchCompanyActivitysBean;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;
import com.sellevo.signedblock.bean.common.SetUserBean;
import com.sellevo.signedblock.bean.common.SignListBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.bean.common.SignProcessBean;
import com.sellevo.signedblock.bean.common.SignStatusBean;
import com.sellevo.signedblock.bean.common.TakeFilePhotoDetailBean;
import com.sellevo.signedblock.bean.common.UploadFamilyFileBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.bean.common.WechatPayBean;
import com.sellevo.signedblock.bean.organization.DepartBean;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListDetailResult;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListResult;
import com.sellevo.signedblock.bean.result.ApprovalDetailResult;
import com.sellevo.signedblock.bean.result.ApprovalMainListResult;
import com.sellevo.signedblock.bean.result.ApprovalProcessProgressList;
import com.sellevo.signedblock.bean.result.BlockProofResult;
import com.sellevo.signedblock.bean.result.ContractFolderList;
import com.sellevo.signedblock.bean.result.ContractTypeEmptyResult;
import com.sellevo.signedblock.bean.result.HomeSystemMessageBean;
import com.sellevo.signedblock.bean.result.OtherPartResult;
import com.sellevo.signedblock.bean.result.UnviewedListResult;
import com.sellevo.signedblock.bean.seal.SealDetailsBean;
import com.sellevo.signedblock.bean.seal.SealTypesBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.bean.setting.PermissionSettingBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.bean.setting.RoleMemberBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GlobalBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths without a leading slash, such as "api/usercenter/login", resolve relative to the base URL,
 * while paths starting with "/", such as "/api/certificate/addSeal", replace the whole path of the
 * base URL; with a base URL ending in /app/, the first becomes /app/api/usercenter/login and the
 * second /api/certificate/addSeal, so the two forms only agree while the base URL has no path.
 * Some paths back two methods with different result types: approvalFlows, initiateApproval and
 * checkPayPwdConsistent each appear twice, so a change to one server response affects both
 * decoders.
 */
public interface RequestMethod {

    /**
     *
     * API
     */

    @Headers({"CONNECT_TIMEOUT:8", "READ_TIMEOUT:8", "WRITE_TIMEOUT:8"})
    @POST("api/usercenter/login")
    Observable<BaseResponse<UserBean>> login(@Body GlobalBody body);

    /**
     * Unlike login and versionUpdate, register sends none of the CONNECT_TIMEOUT, READ_TIMEOUT or
     * WRITE_TIMEOUT headers, so it runs under whatever timeouts the HTTP client uses by default;
     * its payload is declared as Object, so no typed result is decoded from it and callers see
     * only the envelope.
     */
    @POST("api/usercenter/register")
    Observable<BaseResponse<Object>> register(@Body GlobalBody body);

    /**
     * The three headers carry the value 8 as plain strings named CONNECT_TIMEOUT, READ_TIMEOUT and
     * WRITE_TIMEOUT; Retrofit only forwards them, so they change how long the call waits only if
     * an interceptor in the HTTP client reads them and applies them. Upload methods in this
     * interface send 120 instead, giving a file body fifteen times the allowance of this small
     * request.
     */
    @Headers({"CONNECT_TIMEOUT:8", "READ_TIMEOUT:8", "WRITE_TIMEOUT:8"})
    @POST("api/usercenter/getAppUpgrade")
    Observable<BaseResponse<VersionBean>> versionUpdate(@Body GlobalBody body);


    /**
     * Posts to api/file/sendEmail, which is a separate endpoint from dumpEmail at
     * api/certificate/sendEmail even though both send mail; when server routes change, match
     * methods by path rather than by name.
     */
    @POST("api/file/sendEmail")
    Observable<BaseResponse<Object>> pagerlessSendEmail(@Body GlobalBody body);



    /**
     * Takes no parameters, so Retrofit sends this POST with an empty request body and no query
     * string; nothing in the call itself names the user. sealList, signList, getHomeSystemMessage
     * and getApprovalFilterType follow the same empty-body pattern.
     */
    @POST("api/usercenter/getUserInfo")
    Observable<BaseResponse<UserBean>> userInfo();


    @POST("api/certificate/getSealingBody")
    Observable<BaseResponse<List<SignMainBean>>> signMain(@Body GlobalBody body);

    //添加合同夹
    @POST("api/certificate/addFolder")
    Observable<BaseResponse<Object>> contractAddFolder(@Query("userId") String userId, @Query("folderName") String folderName, @Query("folderType") int folderType,
                                                       @Query("type") int type, @Query("companyId") String companyId);

    //编辑合同夹
    @POST("api/certificate/updateFolder")
    Observable<BaseResponse<Object>> updateContractFolder(@Query("id") String id, @Query("userId") String userId, @Query("folderName") String folderName,
                                                          @Query("folderType") int folderType);

    //删除合同夹
    @POST("api/certificate/deleteFolder")
    Observable<BaseResponse<Object>> contractDeleteFolder(@Query("userId") String userId, @Query("folderName") String folderName, @Query("id") String id,
                                                          @Query("folderType") int folderType);

    //移动合同夹内的合同
    @POST("api/certificate/moveFolder")
    Observable<BaseResponse<Object>> moveContractFolder(@Query("userId") String userId, @Query("folderId") int folderId,
                                                        @Query("contractId") String contractId
    );

    //获取我的签署合同文件夹列表
    @POST("api/certificate/listFolder")
    Observable<BaseResponse<List<ContractFolderList>>> contractListFolder(@Query("userId") String userId, @Query("folderType") int folderType, @Query("type") int type
            , @Query("companyId") String companyId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //获取我发起的签署或我待签署的合同数量
    @POST("api/certificate/querySealingCount")
    Observable<BaseResponse<ContractCountBean>> contractCount(@Body GlobalBody body);

    //获取我发起的签署或我待签署的合同列表
    @POST("api/certificate/querySealingList")
    Observable<BaseResponse<List<ContractListBean>>> contractList(@Body GlobalBody body);


    //获取个人企业证书信息
    @POST("api/certificate/getAuthenticationInfo")
    Observable<BaseResponse<List<CertificateBean>>> certificateInfo(@Body GlobalBody body);

    //企业认证
    @Multipart
    @POST("/api/certificate/companyAuth")
    @Headers({"CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    Observable<BaseResponse<UploadFileBean>> commitEnterprise(@QueryMap Map<String, String> ifAgain, @PartMap Map<String, RequestBody> partMap);

    /**
     * The only path here with the /zuul prefix, and it starts at the host root. Both PartMap
     * arguments go into the same multipart body, pictures first and others after, each key
     * becoming a part name; a key present in both maps produces two parts with that name instead
     * of one replacing the other. Entries of processId go to the query string, and a null map, key
     * or value in any of the three makes Retrofit throw an IllegalArgumentException before a
     * request is sent.
     */
    @Multipart
    @POST("/zuul/api/certificate/approval/addSealFileArchive")
    @Headers({"CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    Observable<BaseResponse<List<UploadFamilyFileBean>>> addSealFiles(@QueryMap Map<String, String> processId, @PartMap Map<String, RequestBody> pictures, @PartMap Map<String, RequestBody> others);

    /**
     * Entries of sealInKindId become query parameters and the picture parts go into the multipart
     * body. Retrofit writes each PartMap key into the part header as form-data; name="key", with
     * no filename attribute unless the key text itself contains one. Like addSealFiles, the
     * payload is decoded as a list of UploadFamilyFileBean, and the 120-second headers apply.
     */
    @Multipart
    @POST("/api/certificate/addInKindLog")
    @Headers({"CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    Observable<BaseResponse<List<UploadFamilyFileBean>>> addSealPhoto(@QueryMap Map<String, String> sealInKindId, @PartMap Map<String, RequestBody> partMap);

    //非法人企业认证
    @Multipart
    @POST("/api/certificate/submitLegalPersonData")
    @Headers({"CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    Observable<BaseResponse<UploadFileBean>> notLegalCommitEnterpriseInfo(@QueryMap Map<String, String> ifAgain, @Part MultipartBody.Part part);

    //非法人认证
    @POST("/api/certificate/authNotLegalPerson")
    Observable<BaseResponse<Object>> authNotLegalPerson(@Body GlobalBody body);

    //实名认证
    @POST("api/certificate/saveOrUpdateIdCard")
    Observable<BaseResponse<Object>> commitIdCard(@Body GlobalBody body);

    //人脸识别认证
    @POST("api/certificate/saveOrUpdateViVo")
    Observable<BaseResponse<CertificateBean>> faceResult(@Body GlobalBody body);

    //签署时人脸认证
    @POST("api/certificate/faceAuth")
    Observable<BaseResponse<Object>> signFaceResult(@Body GlobalBody body);

    //修改印章
    @POST("/api/certificate/modifySeal")
    Observable<BaseResponse<Object>> changeSealData(@Body GlobalBody body);

    //新增印章
    @POST("/api/certificate/addSeal")
    Observable<BaseResponse<Object>> addSeal(@Body GlobalBody body);

    //删除印章
    @POST("/api/certificate/delSeal")
    Observable<BaseResponse<Object>> deleteSeal(@Body GlobalBody body);


    //设置印章样式
    @POST("api/certificate/setSeal")
    Observable<BaseResponse<Object>> setSignAndSeal(@Body GlobalBody body);

    //获取印章样式列表
    @POST("api/certificate/getUserESeal")
    Observable<BaseResponse<List<SealListBean>>> sealList();

    //修改合同名称
    @POST("api/certificate/updateSealing")
    Observable<BaseResponse<Object>> changeContractListName(@Query("id") String id, @Query("contractName") String contractName);

    //获取签名列表
    @POST("api/certificate/getSignature")
    Observable<BaseResponse<List<SignListBean>>> signList();

    //获取套餐和文件类型等
    @POST("api/certificate/getMyPackageCount")
    Observable<BaseResponse<SignStatusBean>> signStatus(@Body GlobalBody body);

    //验证印章 签名是否正确
    @POST("api/certificate/checkSign")
    Observable<BaseResponse<CheckSignBean>> checkSign(@Body GlobalBody body);

    //新发起合同签署/暂存 提交给服务端
    @POST("api/certificate/setSealing")
    Observable<BaseResponse<LaunchSignSuccessBean>> commitAllSealData(@Body GlobalBody body);

    //添加个人签署
    @POST("api/certificate/addSignature")
    Observable<BaseResponse<Object>> addSign(@Body GlobalBody body);

    //搜索单位
    @POST("api/certificate/searchCompany")
    Observable<BaseResponse<List<CompanyBean>>> addCertificateSign(@Body GlobalBody body);

    //搜索个人
    @POST("api/certificate/searchUser")
    Observable<BaseResponse<List<AddPersonSignBean>>> addPersonSign(@Body GlobalBody body);

    //待办件 去签署
    @POST("api/certificate/doSealing")
    Observable<BaseResponse<LaunchSignSuccessBean>> commitWaitMeSign(@Body GlobalBody body);

    //待办件 去处理
    @POST("api/certificate/doHandle")
    Observable<BaseResponse<LaunchSignSuccessBean>> commitWaitProcess(@Body GlobalBody body);

    //待办件 驳回
    @POST("api/certificate/withRejectSealing")
    Observable<BaseResponse<Object>> refuseSign(@Body GlobalBody body);

    //人工审核
    @POST("api/certificate/auditingAdd")
    Observable<BaseResponse<Object>> commitManualCheck(@Body GlobalBody body);

    //加速订单
    @POST("api/certificate/rushSealing")
    Observable<BaseResponse<Object>> rushSign(@Body GlobalBody body);

    //设为已读
    @POST(" /api/certificate/v2/rushSealing")
    Observable<BaseResponse<Object>> makeRead(@Body GlobalBody body);

    /**
     * 审批件 同意/不同意
     * "status": “1同意 2不同意”
     */
    @POST("api/certificate/approveSealing")
    Observable<BaseResponse<Object>> approvalContract(@Body GlobalBody body);

    /**
     * 判断查询印章详情
     * String signId
     * 签署码或者印章码
     */
    @POST("api/certificate/searchEsealInfo")
    Observable<BaseResponse<List<SignOrSealListBean>>> getSignOrSealList(@Body GlobalBody body);

    /**
     * 获取合同详情
     * signId :
     * 合同ID
     */
    @POST("api/certificate/getSealingDetail")
    Observable<BaseResponse<ContractListBean>> queryContractDetail(@Body GlobalBody body);

    //新增收货地址
    @POST("api/certificate/addUserAddress")
    Observable<BaseResponse<Object>> location(@Body GlobalBody body);

    //获取签署流程
    @POST("api/certificate/getSealingProcess")
    Observable<BaseResponse<SignProcessBean>> signProcess(@Body GlobalBody body);

    //合同签署消息提醒
    @POST("api/certificate/setMessage")
    Observable<BaseResponse<Object>> setMessageStatus(@Body GlobalBody body);

    //合同发起页添加单位或个人
    @POST("api/certificate/addSealUser")
    Observable<BaseResponse<ReturnUserBean>> addUser(@Body GlobalBody body);

    //合同发起页删除单位或个人
    @POST("api/certificate/delSealUser")
    Observable<BaseResponse<Object>> deleteUser(@Body GlobalBody body);

    //获取合同数量
    @POST("api/certificate/queryAllSealingCount")
    Observable<BaseResponse<AllContractCountBean>> getAllContractCount(@Body GlobalBody body);

    //获取三类合同数量
    @POST("api/certificate/queryThreeCategoriesSealingCount")
    Observable<BaseResponse<ContractTypeEmptyResult>> getContractTypeEmpty(@Body GlobalBody body);

    //获取搜索合同列表
    @POST("api/certificate/querySearchSealingList")
    Observable<BaseResponse<List<ContractListBean>>> searchContractList(@Body GlobalBody body);

    //获取签署用户
    @POST("api/certificate/getSealUser")
    Observable<BaseResponse<List<SetUserBean>>> getUser(@Body GlobalBody body);


    //发送邮箱
    @POST("api/certificate/sendEmail")
    Observable<BaseResponse<Object>> dumpEmail(@Body GlobalBody body);

    //设置已阅
    @POST("api/certificate/contractIsRead")
    Observable<BaseResponse<Object>> setContractHaveRead(@Body GlobalBody body);

    //发起合同前判断是否有余额
    @POST("api/certificate/isBalance")
    Observable<BaseResponse<Integer>> haveBalance(@Body GlobalBody body);

    //区块链验证
    @POST("api/certificate/blockchainProof")
    Observable<BaseResponse<BlockProofResult>> getBlockProof(@Body GlobalBody body);


    /**
     *
     * 用户模块
     */

    //反馈意见
    @POST("api/usercenter/opinions")
    Observable<BaseResponse<Object>> feedback(@Body GlobalBody body);

    //获取验证码
    @POST("api/usercenter/getVerificationCode")
    Observable<BaseResponse<Object>> authCode(@Body GlobalBody body);

    //修改头像
    @Multipart
    @POST("/api/usercenter/modifyUserInfo")
    @Headers({"CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    Observable<BaseResponse<UploadFileBean>> uploadHeadPortrait(@QueryMap Map<String, String> userId, @Part MultipartBody.Part part);

    @POST("/api/usercenter/modifyUserInfo")
    Observable<BaseResponse<UploadFileBean>> uploadSexStatus(@QueryMap Map<String, String> userInfo);

    /**
     * 上传文件
     */
    @Multipart
    @POST("api/file/upload")
    @Headers({"CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    Observable<BaseResponse<UploadFileBean>> uploadIdFile(@QueryMap Map<String, String> userInfo, @Part MultipartBody.Part part);

    /**
     * 上传多个文件
     */
    @Multipart
    @POST("api/file/bacthFileUpload")
    @Headers({"CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    Observable<BaseResponse<UploadFileBean>> uploadIdMultiPartFile(@QueryMap Map<String, String> userInfo, @PartMap Map<String, RequestBody> partMap);

    //登出
    @POST("api/usercenter/logout")
    Observable<BaseResponse<Object>> logout(@Body GlobalBody body);

    //验证码找回密码
    @POST("api/usercenter/vcodeSelect")
    Observable<BaseResponse<Object>> signPwdSmsCodeSelect(@Query("account") String account, @Query("vcode") String orderType);

    //登录密码修改
    @POST("api/usercenter/updatePassword")
    Observable<BaseResponse<Object>> newPassword(@Body GlobalBody body);

    //个人已认证修改密码
    @POST("api/usercenter/conPwdCheckout")
    Observable<BaseResponse<Object>> checkOutSignPwd(@Body GlobalBody body);

    //设置或修改签署码
    @POST("api/usercenter/conPwdUpdate")
    Observable<BaseResponse<Object>> setOrUpdatePwd(@Body GlobalBody body);

    //获取验证码(线上)
    @POST("api/usercenter/getOnlineVerificationCode")
    Observable<BaseResponse<Object>> authOnlineCode(@Body GlobalBody body);

    //验证邀请码是否合法
    @POST("api/usercenter/validationInvitationCode")
    Observable<BaseResponse<Object>> inviteCode(@Body GlobalBody body);

    //首页获取消息和系统通知
    @POST("/api/usercenter/main")
    Observable<BaseResponse<HomeSystemMessageBean>> getHomeSystemMessage();

    //消息推送设置
    @POST("api/usercenter/messageSet")
    Observable<BaseResponse<Object>> setNotifySetting(@Body GlobalBody body);

    //获取消息列表
    @POST("api/certificate/queryMessageList")
    Observable<BaseResponse<MessageListBean>> queryMsgList(@Body GlobalBody body);

    //上次回显审核记录
    @POST("api/certificate/auRecord")
    Observable<BaseResponse<LastAuditRecordBean>> queryAuditStatus(@Query("user_id") String userId);

    //应用得关键字
    @POST("keyWordSelect")
    Observable<BaseResponse<KeyWordBean>> queryKeyWordList(@Query("user_id") String userId);

    //查询是否已设置签署码
    @POST("api/usercenter/conPwdSelect")
    Observable<BaseResponse<Object>> checkIsSetSignPwd(@Query("user_id") String userId);

    /**
     *
     * 运营中心模块
     */

    @POST("/api/company/addSealUserList")
    Observable<BaseResponse<Object>> cancleAuthOrSureAuth(@Body GlobalBody body);

    //获取套餐列表
    @POST("api/payment/getPackageList")
    Observable<BaseResponse<List<PackageListBean>>> packageList(@Body GlobalBody body);


    //购买套餐
    @POST("api/payment/addOrder")
    Observable<BaseResponse<BuyOrderBean>> buyOrder(@Body GlobalBody body);


    //支付套餐(支付宝)
    @POST("api/payment/alipay")
    Observable<BaseResponse<AlipayBean>> alipayInfo(@Body GlobalBody body);

    //支付套餐(微信)
    @POST("api/payment/weixin")
    Observable<BaseResponse<WechatPayBean>> wechatPayInfo(@Body GlobalBody body);

    //支付套餐(账户余额)
    @POST("api/payment/balancepay")
    Observable<BaseResponse<BalancePayBean>> balancePayInfo(@Body GlobalBody body);

    //我的套餐
    @POST("api/payment/getMyPackage")
    Observable<BaseResponse<List<MyPackageBean>>> myPackage(@Body GlobalBody body);

    //设置支付密码
    @POST("api/payment/setPayPwd")
    Observable<BaseResponse<Object>> payPwd(@Body GlobalBody body);

    //修改支付密码
    @POST("api/payment/updatePayPwd")
    Observable<BaseResponse<Object>> updatePayPwd(@Body GlobalBody body);

    //验证输入密码是否正确
    @POST("api/payment/checkPayPwdConsistent")
    Observable<BaseResponse<Object>> checkOutPayPwd(@Body GlobalBody body);

    //我的订单
    @POST("api/payment/getOrderList")
    Observable<BaseResponse<List<MyOrderBean>>> myOrder(@Body GlobalBody body);

    //获取法人ID
    @POST("api/payment/getCorporationId")
    Observable<BaseResponse<Object>> getLegalPeopleId(@Query("id") String id);

    //生成PDF
    @POST("/api/certificate/approval/exReport")
    Observable<BaseResponse<BlockProofResult>> getProofReport(@Body GlobalBody body);

    /**
     * 支付密码相关接口
     */

    //验证支付密码
    @POST("api/payment/checkPayPwdStatus")
    Observable<BaseResponse<Object>> checkPayPwdStatus(@Query("user_id") String userId);

    //忘记支付密码
    @POST("api/payment/restPayPwd")
    Observable<BaseResponse<Object>> restPayPwd(@Body GlobalBody body);

    //验证支付密码并选择签署方式(旧接口)
    @POST("api/payment/checkPayPwdConsistent")
    Observable<BaseResponse<Object>> checkPayPwd(@Body GlobalBody body);

    /**
     *
     * 企业组织架构的搜索分组部门
     */

    @POST("api/compysys/groupDepartList")
    Observable<BaseResponse<List<DepartBean>>> getDepartList(@Body GlobalBody body);

    //查询用户所在分组部门
    @POST("/api/compysys/selectUserGroupDepart")
    Observable<BaseResponse<List<SelectUserDepartResult>>> selectUserGroupDepart(@Body GlobalBody body);

    /**
     * 删除合同
     */
    @POST("api/certificate/delContract")
    Observable<BaseResponse<Object>> deleteContract(@Body GlobalBody body);

    /***********************证书管理相关**********************************/
    /**
     * 审批流程
     */
    @POST("/api/certificate/approval/approvalProcess")
    Observable<BaseResponse<ApprovalProcessBean>> approvalProcess(@Body GlobalBody body);

    /**
     * 证书签署
     */
    @POST("/api/certificate/approval/checkSign")
    Observable<BaseResponse<ApprovalCheckSignBean>> approvalCheckSign(@Body GlobalBody body);

    /**
     * 新建流程
     */
    @POST("/api/certificate/approval/initiateApproval")
    Observable<BaseResponse<Object>> createApproval(@Body GlobalBody body);

    // 获取审批单列表
    @POST("/api/certificate/approval/approvals")
    Observable<BaseResponse<List<ApprovalMainListResult>>> getApprovalMainList(@Body GlobalBody body);

    // 获取审批单流程详情
    @POST("/api/certificate/approval/approvalDetail")
    Observable<BaseResponse<ApprovalDetailResult>> getApprovalDetail(@Body GlobalBody body);

    // 获取审批流程
    @POST("/api/certificate/approval/approvalFlows")
    Observable<BaseResponse<List<ApprovalFlowBean>>> getApprovalProcessList(@Body GlobalBody body);

    // 去审核
    @POST("/api/certificate/approval/approval")
    Observable<BaseResponse<Object>> goToApproval(@Body GlobalBody body);

    // 审核驳回
    @POST("/api/certificate/approval/reject")
    Observable<BaseResponse<Object>> approvalReject(@Body GlobalBody body);

    // 生成PDF
    @POST("/api/certificate/approval/generateApprovalPDF")
    Observable<BaseResponse<UploadFileBean>> generateApprovalPdf(@Body GlobalBody body);

    // 获取审批单类型
    @POST("/api/certificate/approval/approvalTypeAll")
    Observable<BaseResponse<List<ApprovalFilterTypeBean>>> getApprovalFilterType();

    // 按类别获取审批单类型
    @POST("/api/certificate/approval/approvalTypes")
    Observable<BaseResponse<List<ApprovalParent>>> getApprovalTypeList(@Query("type") int type);

    //获取审批件已审批件已审批节点
    @POST("/api/certificate/approval/getApprovalProcess")
    Observable<BaseResponse<List<ApprovalProcessProgressList>>> getApprovalProcessProgress(@Body GlobalBody body);

    //通过已办件审批或者待办件审批
    @POST("/api/certificate/approval/handleApproval")
    Observable<BaseResponse<Object>> handleApproval(@Body GlobalBody body);

    //选择文件时获取审批流程
    @POST("/api/certificate/approval/approvalFlows")
    Observable<BaseResponse<List<SelectFileApprovalProcessListBean>>> getSelectFileApprovalProcessList(@Body GlobalBody body);

    //获取我提交的审批单
    @POST("/api/certificate/approval/sealApprovals")
    Observable<BaseResponse<List<PhysicalSealMainListResult>>> getPhysicalSealMainList(@Body GlobalBody body);

    //获取审批单详情
    @POST("/api/certificate/approval/sealApprovalDetail")
    Observable<BaseResponse<PhysicalSealMainListDetailResult>> getPhysicalSealMainListDetail(@Body GlobalBody body);

    //根据文件id生成pdf
    @POST("/api/certificate/approval/getSealPdfReport")
    Observable<BaseResponse<BlockProofResult>> getSealPdfReport(@Body GlobalBody body);

    //撤回审批单
    @POST("/api/certificate/approval/withdrawApproval")
    Observable<BaseResponse<Object>> revokeApproval(@Body GlobalBody body);

    //获取待读审批消息
    @POST("/api/certificate/readList")
    Observable<BaseResponse<List<UnviewedListResult>>> getUnviewedList(@Body GlobalBody body);

    //获取底座或者丝印封列表
    @POST("/api/certificate/listSeal")
    Observable<BaseResponse<List<SealListBean>>> getTheSealList(@Body GlobalBody body);

    //选择印章
    @POST("/api/certificate/chooseSeals")
    Observable<BaseResponse<List<SignOrSealListBean>>> selectTheSealList(@Body GlobalBody body);

    //提交印章申请
    @POST("/api/certificate/approval/initiateApproval")
    Observable<BaseResponse<Object>> sealApplyFor(@Body GlobalBody body);

    //获取印章类型
    @POST("/api/certificate/getSealTypes")
    Observable<BaseResponse<List<SealTypesBean>>> getSealTypes(@Body GlobalBody body);

    //获取印章详情
    @POST("/api/certificate/sealDetail")
    Observable<BaseResponse<SealDetailsBean>> sealDetail(@Body GlobalBody body);

    //签字合同绑定实体印章
    @POST("/api/certificate/bindInKind")
    Observable<BaseResponse<Object>> bindInKind(@Body GlobalBody body);

    //签字合同解绑实体印章
    @POST("/api/certificate/untieInKind")
    Observable<BaseResponse<Object>> untieInKind(@Body GlobalBody body);

    //获取合同ID绑定实体印章ＩＤ
    @POST("/api/certificate/getInKindLog")
    Observable<BaseResponse<String[]>> getInKindLog(@Body GlobalBody body);

    //个法人人申请印章
    @POST("/api/certificate/addMgrApply")
    Observable<BaseResponse<Object>> addMgrApply(@Body GlobalBody body);

    //企业审核机构设置审核流程
    @POST("api/company/addApprovalFlow")
    Observable<BaseResponse<ApprovalFlowBean>> addApprovalFlow(@Body GlobalBody body);

    //企业内外审核流程
    @POST("api/company/getApprovalFlowList")
    Observable<BaseResponse<List<ApprovalFlowBean>>> getApprovalFlow(@Body GlobalBody body);

    //企业新增审核流程步骤
    @POST("api/company/addFlowRole")
    Observable<BaseResponse<Object>> editApprovalFlow(@Body GlobalBody body);

    //企业删除审核流程
    @POST("api/company/delApprovalFlow")
    Observable<BaseResponse<Object>> delApproovalFlow(@Body GlobalBody body);

    //企业管理员设置和移交
    @POST("api/company/addCompanyManages")
    Observable<BaseResponse<Object>> setAdmin(@Body GlobalBody body);

    //企业管理员设置和移交新
    @POST("/api/company/operationMgr")
    Observable<BaseResponse<Object>> setAdminApproval(@Body GlobalBody body);

    //添加执行人
    @POST("/api/certificate/approval/addExecutor")
    Observable<BaseResponse<Object>> addExecutor(@Body GlobalBody body);

    //删除执行人
    @POST("/api/certificate/approval/delExecutor")
    Observable<BaseResponse<Object>> deleteExecutor(@Body GlobalBody body);

    //获取码商或者码商下的用户
    @POST("api/payment/searchUser")
    Observable<BaseResponse<List<AddPersonSignBean>>> searchUserAgency(@Body GlobalBody body);

    //发送邀请页面
    @POST("api/payment/launchInvitation")
    Observable<BaseResponse<Object>> sendInviteAgency(@Body GlobalBody body);

    //获取企业认证下的所有员工
    @POST("api/company/newGetCompanyUserList")
    Observable<BaseResponse<List<StaffBean>>> getCompanyUserList(@Body GlobalBody body);

    //获取企业认证下的所有员工
    @POST("api/company/getCompanyUserList")
    Observable<BaseResponse<List<StaffBean>>> getCompanyUserListOld(@Body GlobalBody body);

    //添加员工
    @POST("api/company/addCompanyUser")
    Observable<BaseResponse<Object>> setEnterpriseStaff(@Body GlobalBody body);

    //移除员工
    @POST("api/company/delCompanyUser")
    Observable<BaseResponse<Object>> deleteEnterepriseStaff(@Body GlobalBody body);

    //员工信息设置
    @POST("/api/certificate/companySet")
    Observable<BaseResponse<Object>> staffInfoSetting(@Body GlobalBody body);

    //获取指定角色所有成员
    @POST("api/company/newGetRoleUserList")
    Observable<BaseResponse<List<RoleMemberBean>>> getRoleMemberList(@Body GlobalBody body);

    //获取指定人员拥有哪些角色
    @POST("api/company/newGetRoleList")
    Observable<BaseResponse<List<RoleBean>>> getRoleList(@Body GlobalBody body);

    //企业管理角色新增和编辑
    @POST("api/company/newAddRole")
    Observable<BaseResponse<Object>> addRole(@Body GlobalBody body);

    //企业管理角色移除
    @POST("api/company/newDelRole")
    Observable<BaseResponse<Object>> deleteRole(@Body GlobalBody body);

    //添加角色内的人员
    @POST("api/company/newAddRoleUser")
    Observable<BaseResponse<Object>> setRoleMemberList(@Body GlobalBody body);

    //旧接口

    //获取指定角色所有成员
    @POST("api/company/getRoleUserList")
    Observable<BaseResponse<List<RoleMemberBean>>> getRoleMemberListOld(@Body GlobalBody body);

    //获取指定人员拥有哪些角色
    @POST("api/company/getRoleList")
    Observable<BaseResponse<List<RoleBean>>> getRoleListOld(@Body GlobalBody body);

    //企业管理角色新增和编辑
    @POST("api/company/addRole")
    Observable<BaseResponse<Object>> addRoleOld(@Body GlobalBody body);

    //企业管理角色移除
    @POST("api/company/delRole")
    Observable<BaseResponse<Object>> deleteRoleOld(@Body GlobalBody body);

    //添加角色内的人员
    @POST("api/company/addRoleUser")
    Observable<BaseResponse<Object>> setRoleMemberListOld(@Body GlobalBody body);

    //获取已签字人是签字人的列表
    @POST("/api/paperless/searchActivity")
    Observable<BaseResponse<List<SearchCompanyActivitysBean>>> searchCompanyActivitys(@Body GlobalBody body);

    //发起审核申请
    @POST("/api/paperless/signActivity")
    Observable<BaseResponse<Object>> commitSignInPeopleListImageSeal(@Body GlobalBody body);

    //获取签字流程
    @POST("/api/paperless/retrieveFile")
    Observable<BaseResponse<ContractListBean2>> queryPagerlessContractDetail(@Query("contractId") String contractId);

    //现场用户获取认证结果
    @POST("/api/paperless/getImage")
    Observable<BaseResponse<TakeFilePhotoDetailBean>> queryPagerlessPhotoDetail(@Body GlobalBody body);

    //获取基础的选择要约人
    @POST("api/certificate/getAuthUserList")
    Observable<BaseResponse<List<OtherPartResult>>> getOtherPartList(@Body GlobalBody body);

    //转发好友邀请
    @POST("api/paperless/shareAvtivity")
    Observable<BaseResponse<Object>> sendActivityInvite(@Body GlobalBody body);

    //设置签字后续流程页面的文档份数和所需手印次数
    @POST("api/certificate/saveDraft")
    Observable<BaseResponse<Object>> saveDraft(@Body GlobalBody body);

    /**
     *----------新增审批功能接口------
     */
    @POST("/api/certificate/approval/operatingApprovalFlow")
    Observable<BaseResponse<ApprovalFlowBean>> addApprovalFlowNew(@Body GlobalBody body);
    /**
     * modifyApprovalFlow, like addApprovalFlowNew, decodes the saved ApprovalFlowBean. These
     * approval-flow calls live under /api/certificate/approval/ and start at the host root, while
     * the older addApprovalFlow, editApprovalFlow and delApproovalFlow use relative api/company/
     * paths; both sets stay declared, and which server route runs depends only on the method a
     * caller invokes.
     */
    @POST("/api/certificate/approval/modifyApprovalFlow")
    Observable<BaseResponse<ApprovalFlowBean>> modifyApprovalFlow(@Body GlobalBody body);
    /**
     * Posts to /api/certificate/approval/operating, not to operatingApprovalFlow used by
     * addApprovalFlowNew; the two paths differ only by a suffix, so an edit to either string can
     * send requests to the other route. The payload is Object, so nothing typed comes back.
     */
    @POST("/api/certificate/approval/operating")
    Observable<BaseResponse<Object>> editApprovalFlowNew(@Body GlobalBody body);
    /**
     * The method name keeps the spelling delApproovalFlowNew, matching delApproovalFlow, and
     * callers must use it exactly as declared. The two delete calls differ in path:
     * api/company/delApprovalFlow resolves under the base URL's path, while this one starts at the
     * host root.
     */
    @POST("/api/certificate/approval/delApprovalFlow")
    Observable<BaseResponse<Object>> delApproovalFlowNew(@Body GlobalBody body);

    /**
     * The permission calls come as a lookup by role, a lookup by user and a write. Both lookups
     * decode a list of FuncPermissByUserIdBean, so one bean type serves both. Separate
     * subscriptions run independently, so a caller that saves a role's permissions and then shows
     * them should start the lookup only after the write's Observable completes.
     */
    @POST("/api/certificate/func/permission/getRolePermissionByRoleId")
    Observable<BaseResponse<List<FuncPermissByUserIdBean>>> getRolePermissionByRoleId(@Body GlobalBody body);

    /**
     * Only the path separates this from getRolePermissionByRoleId: both take a GlobalBody and
     * decode the same list type, so swapping the two methods still compiles and fails only at
     * runtime, through the wrong server route.
     */
    @POST("/api/certificate/func/permission/getFuncPermissByUserId")
    Observable<BaseResponse<List<FuncPermissByUserIdBean>>> getFuncPermissByUserId(@Body GlobalBody body);

    /**
     * One endpoint both creates and changes a role's permissions. The payload is Object, so
     * success shows only in the BaseResponse envelope, and the stored result has to be read back
     * with getRolePermissionByRoleId.
     */
    @POST("/api/certificate/func/permission/addOrUpdateRoleFuncPermission")
    Observable<BaseResponse<Object>> addOrUpdateRoleFuncPermission(@Body GlobalBody body);

    /**
     * The path keeps the spelling getCompanySearlUserList, which must match the server route
     * character for character. Being relative, it resolves under the base URL's path, unlike the
     * /api/certificate/func/permission calls above, which start at the host root; with a base URL
     * ending in /app/ it becomes /app/api/company/getCompanySearlUserList.
     */
    @POST("api/company/getCompanySearlUserList")
    Observable<BaseResponse<List<PermissionSettingBean>>> getPermissionSettingList(@Body GlobalBody body);

    //测试上传接口
    @Headers("url_type:shangtang")
    @Multipart
    @POST("httpfiles")
    Observable<Object> testUploadFile(
            @Part MultipartBody.Part part
    );

    //身份证识别
    @Headers("url_type:shangtang")
    @Multipart
    @POST("ocr/idcard/stateless")
    Observable<Object> identIficationPhoto(
            @Part MultipartBody.Part part
    );

    //营业执照识别
    @Headers("url_type:shangtang")
    @Multipart
    @POST("ocr/business_license/stateless")
    Observable<Object> identIficationPhoto2(
            @Part MultipartBody.Part part
    );

}
