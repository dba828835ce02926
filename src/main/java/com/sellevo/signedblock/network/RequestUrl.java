/*
 * Collects, as constants of a single interface, the server origins, endpoint path fragments,
 * numeric result codes and version strings that requests refer to by name. Interface fields are
 * implicitly public, static and final, so code reads them as RequestUrl.LOGIN, or uses the bare
 * names inside any class that implements the interface. The path strings are not complete
 * addresses: some begin with a slash, some do not, and a few carry a leading /zuul segment, so the
 * final address is whatever the calling code builds from an origin plus one of these fragments.
 * Several differently named constants hold the same path, and since each is its own field, editing
 * one never changes its twins.
 */
package com.sellevo.signedblock.network;

/**
 * Declares no methods and is never instantiated; every member is a compile-time constant, so any
 * String or int here can be used as a switch case label or an annotation value, where Java only
 * accepts constant expressions.
 */
public interface RequestUrl {


    /**
     * A header name, not a path: it has neither a scheme nor an api segment, so it must not be
     * joined to an origin the way the path constants below are.
     */
    String HEADER_KEY = "url_type";
    String BASE_URL = "https://api.backend.example/";
    String BASEURL_PHP_CHAT = "https://chat.backend.example/";
    /**
     * A third origin on its own host. Nothing in this interface ties any path to a particular
     * origin, so the code that sends the request decides which of the three a fragment is appended
     * to.
     */
    String BASEURL_SHANGTANG = "https://v2-auth-api.visioncloudapi.com/";
    String CLOSE_BUY_BUTTON = "/api/usercenter/closeBuyButton"; //查询是否关闭购买按钮


    /**
     * Constant names are kept exactly as spelled here. Renaming one breaks every reference to it,
     * while editing its value only changes the endpoint the request goes to.
     */
    String USER_PREFORMANCE_DETAIL = "/api/attence/userPerformanceDetail";
    String LEAVE_REQUEST = "/api/attence/leave/submitLeave";
    /**
     * Ends in getApprovalProcess like APPROVAL_PROCESS_PROGRESS further down, but sits under
     * attence/leave rather than certificate/approval, so the two are different endpoints despite
     * the similar tail.
     */
    String LEAVE_APPROVAL_PROCESS_PROGRESS = "/api/attence/leave/getApprovalProcess";//请假调休审批流程
    String APPROVAL_AGREE = "/api/attence/leave/approvalSubmission";//请假调休通过不通过审批
    String ATTEND_MEETING = "/api/certificate/agreeConference";//参会操作

    /**
     * This fragment and the next have no leading slash, unlike their neighbours. Appended to
     * BASE_URL by concatenation, they leave exactly one slash after the host.
     */
    String SPECIFIC_TASK_PERFORMANCE_RANKING_DETAIL = "api/attence/userFeedPerformanceDetail";//指定任务人员绩效详情
    String SPECIFIC_TASK_PERFORMANCE_RANKING_LIST = "api/attence/feedPerformanceSort";//指定任务绩效排名


    String APPROVAL_PROOF_REPORT = "/api/certificate/approval/exReport";//审批证明报告;
    String APPROVAL_DETAIL = "/api/certificate/approval/approvalDetail";//查询审批详情
    String APPROVAL_PROCESS = "/api/certificate/approval/approvalProcess";//查看审批流程
    /**
     * Distinct from APPROVAL_PROCESS just above: getApprovalProcess and approvalProcess are
     * separate paths under the same certificate/approval parent.
     */
    String APPROVAL_PROCESS_PROGRESS = "/api/certificate/approval/getApprovalProcess";//审批流程进度

    /**
     * Start of the clouddisk group. Its paths begin with a slash, while the usercenter group
     * further down mostly does not, so the two groups join to an origin differently.
     */
    String COPY_TO_MY_FOLDER = "/api/clouddisk/copyFolderFile";//复制到我的云盘接口
    String DELETE_PHOTO = "/api/clouddisk/deletePhotoFile";//删除相片
    String MOVE_PHOTO = "/api/clouddisk/movePhotoAlbum";//相册移动
    String GET_TOTAL_SIZE = "/api/clouddisk/getTotalSize";//获取当前云盘大小
    String PERSONAL_PHOTO_ALBUM_LIST = "/api/clouddisk/getPhotoAlbums";//个人相册接口
    /**
     * Holds exactly the same path as SELECT_ISSUE_APPROVAL_PROCESS_LIST, so both constants target
     * one endpoint even though their names point at different features.
     */
    String PHOTO_ALBUM_DETAIL_PHOTO_LIST = "/api/clouddisk/getPhotoFiles";//相册相片列表
    /**
     * Same value as DOCUMENT_CENTER_CREATE_FOLDER. Renaming and creating a folder hit one
     * endpoint, and the path alone does not tell the two uses apart.
     */
    String RENAME_FOLDER_NAME = "/api/clouddisk/operatingFolder";//重命名文件夹名称
    String DELETE_FOLDER = "/api/clouddisk/deleteFolder";//删除文件夹

    /**
     * File-level delete and rename use deleteWordFile and modifyWordFile, separate from the folder
     * paths DELETE_FOLDER and operatingFolder, even though all sit under clouddisk.
     */
    String DELETE_FILE = "/api/clouddisk/deleteWordFile";//单独文件删除
    String RENAME_FILE_NAME = "/api/clouddisk/modifyWordFile";//单独文件重命名

    String APPROVAL_GET_SEAL_PDF_REPORT = "/api/certificate/approval/getSealPdfReport";//获取电子印章PDF报告
    String CHANGE_SEAL_DATA = "/api/certificate/modifySeal";//电子印章修改;
    String DELATE_SEAL = "/api/certificate/delSeal";//电子印章删除;
    String APPROVAL_CHECK_SIGN = "/api/certificate/approval/checkSign";//审批验签
    String AUTH_NOT_LEGAL_PERSON = "/api/certificate/authNotLegalPerson";//非法人授权界面;
    String COMPANY_AUTH = "/api/certificate/companyAuth";//企业认证;
    String QUERY_PAPERLESS_PHOTO_DETAIL = "/api/paperless/getImage";//电子签章图片解析验证;
    String TAKE_FILE_COMPARE_IMAGE = "/api/paperless/compareImage";//文档签章对比;
    String QUERY_PAPERLESS_CONTRACT_DETAIL_FILE_VERIFICATION = "/api/paperless/verifyFile";//文档验证
    String QUERY_PAPERLESS_CONTRACT_DETAIL = "/api/paperless/retrieveFile";//文件检索;
    /**
     * Identical to TAKE_CONTRACT_LIST on the next line. Both point to /api/paperless/listFile, so
     * changing one without the other splits what are now the same request.
     */
    String ATTENDANCE_APPROVE_LIST = "/api/paperless/listFile";//文件拥有列表;
    String TAKE_CONTRACT_LIST = "/api/paperless/listFile";//文件参与列表;
    String SUBMIT_DEFINITION_PHOTO_DATA = "/api/paperless/addImage";//电子签章图片解析
    String SUBMIT_DEFINITION_FILE_DATA = "/api/paperless/defineFile";//定义文件
    String GET_SCROLLING_MESSAGE_LIST = "/api/payment/getNewAgent";//获取滚动人员列表接口;
    /**
     * No leading slash, while SEARCH_VISIT and the other clock paths nearby have one. Keep the
     * form as it is when joining it to an origin.
     */
    String QUERY_VISIT_REGISTRATION_HISTORY_LIST = "api/clock/listVisitRegister";//访客登记查询历史列表;
    String SEARCH_VISIT = "/api/clock/searchVisit";//搜索访客
    /**
     * Carries a v3 segment. Within attence, only some task paths use v3, for example
     * LOOK_OVER_REPORT, SPECIFIC_TASK_LIST, OVER_SON_TASK_FEED and TASK_FEED_DETAIL, while others
     * such as SPECIFIC_TASK_DETAIL have none, so the version is fixed per constant, not per group.
     */
    String LOOK_OVER_REPORT_DETAIL = "/api/attence/v3/resultDetail";//查看反馈详情;
    String LOOK_OVER_REPORT = "/api/attence/v3/viewReport";//查看反馈列表;
    String SPECIFIC_TASK_FEED_PROCESS = "/api/attence/v3/taskFeedProcess";//查看流程
    String TASK_GO_TO_APPROVAL = "/api/certificate/task/taskSign";//去审批
    String TASK_USER_INDENTITY = "/api/attence/v3/getTaskUserCard";//指定人员任务详情
    /**
     * The task detail and commit fragments have no v3 segment and no leading slash, even though
     * SPECIFIC_TASK_LIST two lines below has both.
     */
    String SPECIFIC_TASK_DETAIL = "api/attence/feedBackDetail";//指定任务详情;
    String SPECIFIC_TASK_COMMIT = "api/attence/commitFeedback";//提交指定任务反馈;
    String SPECIFIC_TASK_LIST = "/api/attence/v3/getTaskFeedList";//指定任务列表
    /**
     * Sits under certificate, not attence, although its name groups it with the task constants
     * around it.
     */
    String SPECIFIC_TASK_NOT_READ_COUNT = "/api/certificate/getNotReadCount";//消息总数;
    String EXPORT_SIGN_IN = "/api/paperless/exportSignIn";//导出签到列表
    String EXPORT_SIGN_UP_DATA = "api/paperless/exportEnroll";//导出报名数据
    String SIGNIN_PEOPLE_LIST_IMAGE_SEAL = "/api/paperless/signActivity";//上传电子印章图片
    String SEL_SIGNIN_HISTORY_LIST = "/api/paperless/selectSignInRecord";//查询签到记录列表
    String EXPORT_REGISTER_RECORDS = "/api/certificate/exportRegisterRecords";//导出会议签到列表
    String SEL_TAKE_PART_IN_ACTIVITY_INFO = "/api/paperless/particiPants";//查询是否可参与该活动
    String SIGN_IN_SUBMIT = "/api/paperless/signIn";//会议签到提交
    String EXPORT_VISITOR_REGISTRATION_RECORD = "/api/clock/exportRegisterRecord";//导出访客记录
    String VISITOR_REGISTRATION = "/api/clock/visitRegister";//登记
    String QUERY_VISIT_REGISTRATION = "/api/clock/queryVisitConfig";//查询访客登记配置接口
    String ACTIVITY_LIST = "/api/paperless/activityList";//签到列表
    /**
     * Going by its value, this path adds a user address under certificate. It has no leading
     * slash, unlike VISIT_REGISTRATION on the next line.
     */
    String LOCATION = "api/certificate/addUserAddress";//获取当前填写的位置;登记
    String VISIT_REGISTRATION = "/api/clock/setVisitConfig";//访客登记配置
    String ADD_COMMENT = "/api/clouddisk/sendFamilyComment";//添加评论
    String FAMILY_CIRCLE_COMMENT_LIST = "/api/clouddisk/getDynamics";//朋友圈列表评论
    String ADD_LIKE = "/api/clouddisk/like";//点赞
    String DELETE_DYMAIC = "/api/clouddisk/deleteDynamic";//删除动态
    String SIGN_UP_PARTICIPANT_LIST = "api/paperless/listEnrolled";//签到人员列表
    String SIGN_UP_LIST = "api/paperless/checkEnrollable";//查询是否可报名活动列表接口
    String DELETE_PHOTO_ALBUM = "/api/clouddisk/deletePhotoAlbum";//删除相册
    String MODIFY_PHOTO_ALBUM = "/api/clouddisk/modifyPhotoAlbum";//修改相册
    String ALREADLY_SIGN_UP_LIST = "api/paperless/checkEnroll";//已报名活动列表
    /**
     * The same enrollActivity fragment is also held by AUTH_NOW_BACK and AUTH_SETTING, so three
     * names send requests to one endpoint.
     */
    String CLICK_SIGN_UP_ACTION = "api/paperless/enrollActivity";//点击报名
    String ADD_PHOTO_ALBUM_FILE = "/api/clouddisk/addPhotoFile";//相册添加相片
    String ADD_PHOTO_ALBUM = "/api/clouddisk/addPhotoAlbum";//相册添加
    String PERSONAL_ALBUM_SETTING = "/api/clouddisk/photoAlbumsInfo";//个人相册设置
    String SEND_DYNAMIC = "/api/clouddisk/sendDynamic";//发表动态
    String FAMILY_LIST_DETAIL = "/api/clouddisk/getFamilyInfo";//family detail
    String DELETE_FAMILY_USER = "/api/clouddisk/deleteFamilyUser";//delete family user
    String DROP_OUT_FAMILY = "/api/clouddisk/dropOutFamily";//退出当前家庭
    String MODIFY_FAMILY_INFO = "/api/clouddisk/modifyFamilyInfo";//modify family info
    String SET_FAMILY_MANAGER = "/api/clouddisk/setFamilyManager";//set family manager
    String FAMILY_LIST = "/api/clouddisk/getFamilyInfos";//家庭列表
    String SEL_FAMILY_LIST = "/api/clouddisk/familys";//查询家庭列表
    String ADD_FAMILY_USER = "/api/clouddisk/addFamilyUser";//添加家庭成员
    String ADD_FAMILY = "/api/clouddisk/addFamily";//新建家庭
    /**
     * One of five paths here that start with /zuul. The others are START_INITIATE_MEETING,
     * ADD_SEAL_FILES, ADD_CONFERENCES_FILES and WRITE_WORK_REPORTS. That prefix adds a segment
     * ahead of /api once the fragment is joined to an origin. This constant differs by one letter
     * from DOCUMENT_CENTER_UPLOAD_FILE further down, which holds an unrelated attence path.
     */
    String DOCUMENT_CENTER_UOLOAD_FILE = "/zuul/api/clouddisk/addWordFile";//文档中心上传文件
    String DOCUMENT_CENTER_MOVE_FILES = "/api/clouddisk/moveFiles";//document center move files
    String DOCUMENT_CENTER_CREATE_FOLDER = "/api/clouddisk/operatingFolder";//document center create folder
    String ADD_OR_DELETE_USER_FUNCTIONS = "/api/certificate/funcToUser/saveOrUpdateList";// user function edit
    String AUTH_USER_FUNCTIONS_LIST = "/api/certificate/funcToUser/list";// user function list
    String ADD_OR_UPDATE_ROLE_FUNC_PERMISSION = "/api/certificate/func/permission/addOrUpdateRoleFuncPermission";//change role permission
    String GET_ROLE_PERMISSION_BY_ROLE_ID = "/api/certificate/func/permission/getRolePermissionByRoleId";//get role permission  by role id
    String GET_FUNC_PERMISS_BY_USER_ID = "/api/certificate/func/permission/getFuncPermissByUserId";//get user func permission


    String CRIM_CONFERENCES_USERS = "/api/certificate/crimConferencesUsers";//get meeting people list
    String MEETING_MAIN_LIST = "/api/certificate/getConferencesList";//会议列表
    /**
     * Same endpoint name as UPDATE_INVITE_PEOPLE and UPDATE_CONFERENCES, but with the /zuul
     * prefix, so starting a meeting and updating one resolve to different full paths.
     */
    String START_INITIATE_MEETING = "/zuul/api/certificate/addConferences";//发起会议
    String UPDATE_CONTRACT_FOLDER = "api/certificate/updateFolder";//文件夹更新

    String IV_PARAMETER = "1571925183403747";

    String COMMIT_ENTERPRISE = "api/certificate/saveOrUpdateCompanyInfo";//提交企业信息;
    String COMMIT_ID_CARD = "api/certificate/saveOrUpdateIdCard";//保存身份证;
    String COMMIT_MANUAL_CHECK = "api/certificate/auditingAdd";//提交人工审核;
    String CERTIFICATE_INFO = "api/certificate/getAuthenticationInfo";//获取认证信息;
    String NOT_LEGAL_COMMIT_COMPANY_INFO = "/api/certificate/submitLegalPersonData";//非法人提交认证信息;
    String PUBLIC_KEY = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";

    String SEAL_LIST = "api/certificate/getUserESeal";//电子印鉴列表;
    String ADD_SEAL = "/api/certificate/addSeal";//添加电子印章;
    String ADD_SEAL_FILES = "/zuul/api/certificate/approval/addSealFileArchive";//添加电子印章相关附件文件;
    String SEAL_DETAIL = "/api/certificate/sealDetail";//电子印章详情;
    String ADD_IN_KIND_LOG = "/api/certificate/addInKindLog";//添加实物印章日志;
    String GET_IN_KIND_LOG = "/api/certificate/getInKindLog";//获取实物印章日志;
    String TASK_PROOF_REPORT = "/api/certificate/task/taskExReport";//查看反馈详情时的证明;
    String ADD_CONFERENCES_SUGGEST = "/api/certificate/addConferencesSuggest";//add meeting suggest
    String DEL_CONFERENCES_FILES = "/api/certificate/delConferencesFiles";//delete single files
    String ADD_CONFERENCES_FILES = "/zuul/api/certificate/addConferencesFiles";//add meeting files
    String VIEW_CONFERENCES_SUGGEST = "/api/certificate/viewConferencesSuggest";//view change meeting record
    String DEL_CONFERENCES = "/api/certificate/delConferences";//delete conferences


    String DELETE_MEETING_PEOPLE = "/api/certificate/delConferencesUser";//delete meeting people

    /**
     * UPDATE_INVITE_PEOPLE and UPDATE_CONFERENCES hold identical values, so changing invitees and
     * changing meeting info both go to /api/certificate/addConferences.
     */
    String UPDATE_INVITE_PEOPLE = "/api/certificate/addConferences";//update meeting change invite people
    String MEETING_MAKE_READ = "/api/certificate/noticeUserConferences";//make meeting read
    String UPDATE_CONFERENCES = "/api/certificate/addConferences";//update meeting info
    String VIEW_CONFERENCES = "/api/certificate/viewConferences";//view meeting info
    String MEETING_PEOPLE_LIST = "/api/certificate/viewConferencesInfo";//view meeting people list
    String SUBMIT_INVITE_FRIENT = "/api/certificate/updateConferencesUser";//update meeting people
    /**
     * Same value as CREATE_APPROVAL. Both names resolve to initiateApproval.
     */
    String SEAL_APPLY_FOR = "/api/certificate/approval/initiateApproval";//发起电子印章申请
    String GENERATE_APPROVAL_PDF = "/api/certificate/approval/generateApprovalPDF";//预览审批单
    /**
     * Despite the name, the value is the searchUser endpoint under certificate, which sits beside
     * ADD_CERTIFICATE_SIGN's searchCompany.
     */
    String ADD_PERSON_SIGN = "api/certificate/searchUser";//add person sign contact

    String FILTER_APPROVAL_TYPE = "/api/certificate/approval/approvalTypeAll";//筛选审批类型

    String SELECT_USER_DEPART = "/api/compysys/selectUserGroupDepart";//查询员工部门
    String GET_DEPART_LIST = "api/compysys/groupDepartList";//获取部门列表

    /**
     * Holds the clouddisk getPhotoFiles path, the same as PHOTO_ALBUM_DETAIL_PHOTO_LIST. The
     * approval flow list with a similar comment is SELECT_FILE_APPROVAL_PROCESS_LIST on the
     * following constant.
     */
    String SELECT_ISSUE_APPROVAL_PROCESS_LIST = "/api/clouddisk/getPhotoFiles";//查询发起审批流程列表

    String SELECT_FILE_APPROVAL_PROCESS_LIST = "/api/certificate/approval/approvalFlows";//查询发起审批流程列表

    String PHYSICAL_SEAL_MAIN_LIST = "/api/certificate/approval/sealApprovals";//审批列表
    String PHYSICAL_SEAL_MAIN_LIST_DETAIL = "/api/certificate/approval/sealApprovalDetail";//审批详情
    String SUBMIT_ENTERPRISE_ACTIVITYS_CREATE = "/api/paperless/createActivity";//open activity
    String SUBMIT_ENTERPRISE_ACTIVITYS_INFO_UPDATE = "/api/paperless/updateActivity";//update activity

    String APPROVAL_REJECT = "/api/certificate/approval/reject";//审批流程退回

    String APPROVAL_MAIN_LIST = "/api/certificate/approval/approvals";//主审批列表

    String APPROVAL_TYPE_LIST = "/api/certificate/approval/approvalTypes";//审批类型列表

    String HANDLE_APPROVAL = "/api/certificate/approval/handleApproval";//审批同意不同意
    String ADD_EXECUTOR = "/api/certificate/approval/addExecutor";//添加执行人
    String REVOKE_APPROVAL = "/api/certificate/approval/withdrawApproval";//撤销审批
    String CREATE_APPROVAL = "/api/certificate/approval/initiateApproval";//创建审批
    String GO_TO_APPROVAL = "/api/certificate/approval/approval";//前往审批页面
    /**
     * Approval flows exist in two forms. GET, ADD, EDIT and DEL_APPROVAL_FLOW use api/company
     * without a leading slash, while the _NEW variants use /api/certificate/approval, so picking a
     * constant also picks which backend path family is used.
     */
    String GET_APPROVAL_FLOW_LIST = "api/company/getApprovalFlowList";//获取所有审批流
    String ADD_APPROVAL_FLOW_NEW = "/api/certificate/approval/operatingApprovalFlow";//新增审批流
    String ADD_APPROVAL_FLOW = "api/company/addApprovalFlow";//新增审批流
    String EDIT_APPROVAL_FLOW_NEW = "/api/certificate/approval/operating";//操作指定审批流
    String GET_APPROVAL_FLOW_ROLE = "/api/certificate/approval/getFlowRole";//根据审批查询审批人;
    String MODIFY_APPROVAL_FOLW = "/api/certificate/approval/modifyApprovalFlow";//修改审批流;
    String EDIT_APPROVAL_FLOW = "api/company/addFlowRole";//操作指定审批流
    String DEL_APPROVAL_FLOW = "api/company/delApprovalFlow";//删除指定审批流
    String DELETE_EXECUTOR = "/api/certificate/approval/delExecutor";//删除执行人
    String DEL_APPROVAL_FLOW_NEW = "/api/certificate/approval/delApprovalFlow";//删除指定审批流


    /**
     * The usercenter block from here to AUTH_ONLINE_CODE uses fragments without a leading slash,
     * unlike UPLOAD_HEAD_PORTRAIT_AND_SEX, which also sits under usercenter but starts with one.
     */
    String AUTH_CODE = "api/usercenter/getVerificationCode";//获得验证码;
    String REGISTER = "api/usercenter/register";//注册;
    String VERSION_UPDATE = "api/usercenter/getAppUpgrade";//版本更新;
    String SET_NOTIFY = "api/usercenter/messageSet";//消息设置;
    String FEEDBACK = "api/usercenter/opinions";//反馈与投诉;
    String LOGIN = "api/usercenter/login";//登录;
    String NEW_PASSWORD = "api/usercenter/updatePassword";//设置新的登录密码;
    String LOGOUT = "api/usercenter/logout";//登出;
    String BIND_THIRD_ACCOUNT = "api/usercenter/bindThirdAccount";//绑定第三方账户;
    String UNBIND_THIRD_ACCOUNT = "api/usercenter/unBindThirdAccount";//解绑第三方账户;
    String USER_INFO = "api/usercenter/getUserInfo";//获取用户信息;
    String AUTH_ONLINE_CODE = "api/usercenter/getOnlineVerificationCode";//获得篡改验证码;
    String FILE_AUTH = "api/certificate/fileToAuth";//文件授权;
    String AUTH_ON_OR_AUTH_BACK = "api/certificate/getAuthFile";//授权撤回;
    String GET_USER = "api/certificate/getSealUser";//获取用户;
    String UPDATE_FILE_AUTH = "api/certificate/updatefileToAuth";//修改授权同意;
    String GO_OUT_CLOCK_RECORDS_LIST = "api/certificate/workClocks";//外出打卡记录列表;
    String AUTH_HISTORY = "api/certificate/getfileToAuth";//授权历史信息;
    /**
     * Has a leading slash, while GO_OUT_CLOCK_RECORDS_LIST and AUTH_HISTORY around it do not. The
     * next two clock-related paths share that slashed form.
     */
    String ADD_WORK_CLOCK = "/api/certificate/addWorkClock";    //添加工作外出打卡
    String GET_LOOK_GO_OUT_CLOCK_DETAIL = "/api/certificate/getWorkClock";//判断是否可以提交打卡;
    String ENTER_GO_OUT_CLOCK_PAGER_DETAIL = "/api/certificate/getTimestamp";//点击外出打卡;
    String AUTH_NOW_BACK = "api/paperless/enrollActivity";//活动立即授权;
    String AUTH_SETTING = "api/paperless/enrollActivity";//设置授权还是屏蔽;


    String CHANGE_CONTRACT_LIST_NAME = "api/certificate/updateSealing";//修改合同名称
    String CONTRACT_COUNT = "api/certificate/querySealingCount";//获得合同数量
    /**
     * Counts across all contract types, while CONTRACT_COUNT and CONTRACT_TYPE_EMPTY use the
     * separate querySealingCount and queryThreeCategoriesSealingCount paths.
     */
    String ALL_CONTRACT_COUNT = "api/certificate/queryAllSealingCount";//获得望所有合同文件类型下合同统计信息(包括用印文件)
    String CONTRACT_TYPE_EMPTY = "api/certificate/queryThreeCategoriesSealingCount";//获得合同数量
    String CONTRACT_LIST = "api/certificate/querySealingList";//合同列表 无目录
    String SIGN_STATUS = "api/certificate/getMyPackageCount";// 获得我的签字套餐数量
    String QUERY_CONTRACT_LIST = "api/certificate/listFolderSealing";//某个合同列表;
    String QUERY_CONTRACT_DETAIL = "api/certificate/getSealingDetail";//获得单个的合同的详情;
    String QUERY_AUDIT_STATUS = "api/certificate/auRecord";//获得认证情况;
    String SIGN_MAIN = "api/certificate/getSealingBody";//签字窗主体;
    String SIGN_PROCESS = "api/certificate/getSealingProcess";//获得签字过程;
    String SIGN_LIST = "api/certificate/getSignature";//获得签名的签字列表;
    String COMMIT_WAIT_PROCESS = "api/certificate/doHandle";//待处理的提交;
    String COMMIT_WAIT_ME_SIGN = "api/certificate/doSealing";//等待我签字的提交;
    String REFUSE_SIGN = "api/certificate/withRejectSealing";//拒绝签字;
    String ADD_SIGN = "api/certificate/addSignature";//创建签字
    String ADD_CERTIFICATE_SIGN = "api/certificate/searchCompany";//查询公司,
    String CONTRACT_LIST_FOLDER = "api/certificate/listFolder";//获得电子合同目录列表;
    String CONTRACT_ADD_FOLDER = "api/certificate/addFolder";//添加文件夹
    String CONTRACT_DELETE_FOLDER = "api/certificate/deleteFolder";//删除文件夹
    String SEARCH_CONTRACT = "api/certificate/querySearchSealingList";//电子合同搜索;
    String SET_MESSAGE_STATUS = "api/certificate/setMessage";//设置消息状态;
    String SET_CONTRACT_HAVE_READ = "api/certificate/contractIsRead";//设置合同阅读状态;
    String QUERY_MSG_LIST = "api/certificate/queryMessageList";//获取消息列表;
    /**
     * Single-file and multi-file uploads use separate fragments under api/file, and neither
     * carries the /zuul prefix that the document, seal and meeting file uploads use.
     */
    String UPLOAD_FILE = "api/file/upload";//上传文件
    String MULTIPART_UPLOAD_FILE = "api/file/bacthFileUpload";//上传多文件
    String UPLOAD_HEAD_PORTRAIT_AND_SEX = "/api/usercenter/modifyUserInfo";//修改用户资料;
    String COMMIT_ALL_SEAL_DATA = "api/certificate/setSealing";//提交签章数据;
    String MOVE_CONTRACT_FOLDER = "api/certificate/moveFolder";//移动合同文件夹;
    String SIGN_FACE_RESULT = "api/certificate/faceAuth";//签字人脸认证;
    String FACE_RESULT = "api/certificate/saveOrUpdateViVo";//人脸认证结果;
    String SAVE_DRAFT = "api/certificate/saveDraft";//保存草稿;
    String RUSH_SIGN = "api/certificate/rushSealing";//催签;
    String RUSH_SIGN_NEW = " /api/certificate/v2/rushSealing";//催签;

    String ADD_MGR_APPLY = "/api/certificate/addMgrApply";//管理员申请;
    String GET_SEAL_TYPES = "/api/certificate/getSealTypes";//获取印章类型;
    /**
     * The same overSonTask path is also held by DOCUMENT_CENTER_UPLOAD_FILE and
     * ADD_PHOTO_ALBUM_FILE2, despite their document and album names, and it differs from the v3
     * OVER_SON_TASK_FEED.
     */
    String OVER_SON_TASK = "/api/attence/overSonTask";//完成子任务;
    String GET_SEAL_LIST = "/api/certificate/listSeal";//获得指定用户的印;
    String ADD_TASK_EXE_USER = "/api/attence/addTaskExeUser";//添加任务执行人;
    String GET_MESSAGE_COUNT = "/api/certificate/getMessageCount";//获取消息数量;
    /**
     * Role and company user endpoints come in pairs. The _OLD constants hold the plain path, and
     * the unsuffixed ones hold a newAdd or newGet variant. The same pattern repeats for
     * GET_COMPANY_USER_LIST, SET_ROLE_USER, GET_ROLE_LIST, DELETE_ROLE and GET_ROLE_USER_LIST.
     */
    String ADD_ROLE_OLD = "api/company/addRole";//添加角色
    String ADD_ROLE = "api/company/newAddRole";//添加角色
    String DELETE_USER = "api/certificate/delSealUser";//删除获得指定的授权用户;
    String APPROVAL_CONTRACT = "api/certificate/approveSealing";//审批合同;
    String CHOOSE_SEAL_LIST = "/api/certificate/chooseSeals";//选择印章列表;
    /**
     * Email sending exists under two parents: this one under certificate, and PAGERLESS_SEND_EMAIL
     * under api/file. They are different endpoints.
     */
    String DUMP_EMAIL = "api/certificate/sendEmail";//发送邮件;

    String OTHER_PART_LIST = "api/certificate/getAuthUserList";//获取授权用户列表;

    String ADD_USER = "api/certificate/addSealUser";//添加授权用户;
    String SET_SIGN_AND_SEAL = "api/certificate/setSeal";//设置印和签
    String DELETE_CONTRACT = "api/certificate/delContract";//删除合同;
    /**
     * SEAL_AUTH_ROLE_LIST holds this exact value too, including the Searl spelling inside the
     * path, which must match the server exactly.
     */
    String PERMISSION_SETTING_LIST = "api/company/getCompanySearlUserList";//获取权限列表;
    String SET_ADMIN = "api/company/addCompanyManages";//设置管理员
    String SEAL_AUTH_ROLE_LIST = "api/company/getCompanySearlUserList";//电子印章授权角色列表
    String SEAL_AUTH_TO_ROLE = "/api/company/addSealUserList";//电子印章授权角色
    String SET_ADMIN_APPROVAL = "/api/company/operationMgr";//审批管理员设置
    String ADD_COMPANY_STAFF = "api/company/addCompanyUser";//添加公司员工
    String DELETE_STAFF = "api/company/delCompanyUser";//删除公司员工
    String STAFF_INFO_SETTING = "/api/certificate/companySet";//员工信息设置


    String PREFORMANCE_SORT = "/api/attence/performanceSort";//个人日志日志排名;
    String GENERATE_CSV = "api/attence/exportAttendaceXls";//获取csv文件地址;
    String GET_DRAW_CONFIG = "api/payment/getDrawConfig";//获取提现配置
    String ASK_OFF_LIST = "api/attence/leave/listSubmission";//请假调休列表
    String ASK_OFF_LIST_DETAIL = "api/attence/leave/checkSubmission"; //请假调休请假信息
    String CHECK_IS_SET_SIGN_PWD = "api/usercenter/conPwdSelect";//获取是否设置签字密码
    String OVER_SON_TASK_FEED = "/api/attence/v3/overSonTaskFeed";//完成子任务
    String SET_OR_UPDATE_SIGN_PWD = "api/usercenter/conPwdUpdate";//设置或修改签字密码
    String DEL_BANK_CARD = "/api/payment/delBankCard";//删除银行卡
    String DEL_TASK_LABEL = "/api/attence/delTaskLabel"; //删除任务标签
    String DELETE_TASK_EXE_USER = "/api/attence/delTaskExeUser"; //删除任务执行人
    String SIGN_PWD_SMS_CODE_SELECT = "api/usercenter/vcodeSelect";//获取短信验证码
    String CHECK_OUT_SIGN_PWD = "api/usercenter/conPwdCheckout";//核查签字密码
    String APPLY_FOR_LIST = "/api/attence/instructions";//任务指令列表
    String APPLY_FOR_LIST_DETAIL = "/api/attence/replys";//任务指令回复列表
    String ADD_BANK_CARD = "api/payment/addBankCard";//绑定银行卡
    String APPLY_FOR_LIST_DETAIL_LEAVE_MESSAGE = "/api/attence/sendCollectionReply";//任务指令回复
    String ADD_TASK_LABEL = "/api/attence/addTaskLabel"; //添加任务标签
    String GET_TASK_LABEL_LIST = "/api/attence/getTaskLabelList"; //获取任务标签列表
    String AGREE_INVITE_AGENCY = "api/payment/agreeInvitation"; //同意邀请成为合伙人
    String BANK_CARD_LIST = "api/payment/getUserBankCardList"; //银行卡列表
    String SEND_INVITE_AGENCY = "api/payment/launchInvitation"; //邀请成为合伙人
    String SEARCH_USER_AGENCY = "api/payment/searchUser"; //搜索用户
    String PARTNER_DETAIL = "/api/payment/partnerDetails"; //合伙人信息
    String MY_ORDER = "api/payment/getOrderList";//获得订单列表接口
    String PACKAGE_LIST = "api/payment/getPackageList";//获得个人包列表
    String BUY_ORDER = "api/payment/addOrder";//创建订单
    /**
     * The three payment-method paths differ only in their last segment: weixin, alipay or
     * balancepay.
     */
    String WECHAT_PAY_IOFO = "api/payment/weixin";//微信支付信息
    String ALIPAY_IOFO = "api/payment/alipay";//支付宝支付信息
    String BALANCE_PAY_IOFO = "api/payment/balancepay";//余额支付信息
    String HAVE_BALANCE = "api/certificate/isBalance";//是否有余额
    String WITHDRAWAL = "api/payment/withdrawal";//提现
    String MY_PACKAGE = "api/payment/getMyPackage";//我的套餐列表
    String VIP_LIST = "api/payment/getMemberList";//vip列表
    String CHECK_PAY_PWD_STATUS = "api/payment/checkPayPwdStatus";//检查支付密码状态
    String CHECK_PAY_PWD = "api/payment/checkPayPwdConsistent";//检查支付密码
    String PAY_PWD = "api/payment/setPayPwd";//设置支付密码
    String REST_PAY_PWD = "api/payment/restPayPwd";//重置支付密码
    String RECHARGE_HIS = "api/payment/getRechargeRecordList";//充值记录
    /**
     * The withdrawal record list includes a v2 segment, while the recharge record list just above
     * has none.
     */
    String EXTRACT_HIS = "api/payment/v2/getWithdrawalRecordList";//提现记录
    String USER_ASSET = "api/usercenter/getUserFundAccount";//用户的账户信息
    String INVITE_CODE = "api/usercenter/validationInvitationCode";//检验邀请码
    String COMMISSION_LIST = "api/payment/getMyAgentRecordList";//获取个人分佣信息
    String SUB_AGENCY_LIST = "api/payment/getMyAgentList";//下级合伙人列表
    String SUPPORT_BANK = "api/payment/getSupportBankList";//支持的银行
    String AGENCY_LIST = "api/payment/getAgentList";//获取推送合伙人
    String LEGAL_PEOPLE_ID = "api/payment/getCorporationId";//获取法人ID
    /**
     * Shares its value with GENERATE_AUTH_CODE on the next line, so both names resolve to
     * createAuthCode.
     */
    String DELETE_CIRCLE = "/api/payment/createAuthCode";//生成授权码
    String GENERATE_AUTH_CODE = "/api/payment/createAuthCode";//生成授权码
    String BIND_IN_KIND = "/api/certificate/bindInKind";//实名认证之前,绑定实物印章
    String UNTIE_IN_KIND = "/api/certificate/untieInKind";//再次认证之前,解绑实物印章
    String SEARCH_COMPANY_ACTIVITYS = "/api/paperless/searchActivity";//查询活动数据接口;
    String GET_INVITE_DATA = "/api/usercenter/getShareData";//获取邀请分享图片
    String QUERY_ACTIVITY_DETAIL = "/api/paperless/selectActivity";//查询活动详情接口;
    String GET_BIND_SIGN = "api/usercenter/getBindSign";//获取绑定用户信息
    String PAGERLESS_SEND_EMAIL = "api/file/sendEmail";//发送邮件;(apk包,合同等)
    String GET_COMPANY_USER_LIST = "api/company/newGetCompanyUserList";//获取公司所有用户
    String GET_COMPANY_USER_LIST_OLD = "api/company/getCompanyUserList";//获取公司所有用户
    String SET_ROLE_USER = "api/company/newAddRoleUser";//设置角色下的用户
    String SET_ROLE_USER_OLD = "api/company/addRoleUser";//设置角色下的用户
    String GET_ROLE_LIST = "api/company/newGetRoleList";//角色列表
    String GET_ROLE_LIST_OLD = "api/company/getRoleList";//角色列表
    String DELETE_ROLE = "api/company/newDelRole";//删除根据角色id 数组删除
    String DELETE_ROLE_OLD = "api/company/delRole";//删除根据角色id 数组删除
    String GET_ROLE_USER_LIST = "api/company/newGetRoleUserList";//获取角色下的用户
    String GET_ROLE_USER_LIST_OLD = "api/company/getRoleUserList";//获取角色下的用户
    String BLOCK_PROOF = "api/certificate/blockchainProof";//区块链锁存
    String CHECK_USER_TALK_TOKEN = "api/usercenter/checkUserTalkToken";//检验用户托克恩
    String ADD_POST_FEED_BACK = "/api/certificate/addPostFeedBack";//管理反馈;
    String GET_MEETING_MESSAGE_LIST = "/api/certificate/getMeetingMessageList";//获取多个会议列表;
    String GET_SIGN_OR_SEAL = "api/certificate/searchEsealInfo";//查询印章
    /**
     * This checkSign lives directly under certificate, while APPROVAL_CHECK_SIGN uses
     * certificate/approval/checkSign, so the two are separate endpoints.
     */
    String CHECK_SIGN = "api/certificate/checkSign";//验签
    String UPLATE_CLOCK_MATTER = "api/attence/updateClock";//修改事务详情

    /**
     * All eleven int codes in this block hold distinct values, so they can share one switch. Both
     * -1 here and 1000005 below are commented as a lapsed login, so a check against only one of
     * them misses the other.
     */
    int CODE_TOKEN_EXPIRED = -1; //登录过期,需要返回登录界面
    int NOT_IN_TIME_WITHDRAWAL = 90012; //非可提现时间
    int CODE_SUCCESS = 200;// :成功
    int EXPIRATION_LOGIN_STATUS = 1000005;// :登录过期，需要判断返回登录界面(成功)
    /**
     * Parameter and operation errors are the small values 1 and 2, while success is 200. A caller
     * that treats every code other than 200 as failure also catches these.
     */
    int CODE_PARAMETOR_ERROR = 1;// :参数错误。
    int CODE_SYSTEM_ERROR = 2;// :操作错误。
    int CODE_SYSTEM_BUSY = 9999;// : 系统繁忙。
    /**
     * The two ID card codes 1200004 and 1200003 carry the same comment, so a check for that case
     * has to test both values.
     */
    int USER_IDCARD_EMPTY = 1200004;// 查询的用户ID逆全为0
    int USER_IDCARD_EMPTY2 = 1200003;// 查询的用户ID逆全为0
    int NOT_SET_CLOCK = 1800030;//没有权限设置考勤
    int NOT_SET_SIGN_PWD = 1800009;//没有设置密码

    String CREATE_CLOCK_MATTER = "api/attence/createClock";//创建事务
    /**
     * Identical to CHILD_TASK_COMPLETE further down. Passing or rejecting a task and completing a
     * child task both target /api/attence/taskComplete.
     */
    String REPORT_REFUSE_OR_AGREE = "/api/attence/taskComplete";//通过或者拒绝任务
    String ASSIGN_TASK = "/api/attence/acceptComplete";//指派任务

    String GET_TASK_LIST = "/api/attence/getTaskList";//任务列表
    String ADD_TASK = "/api/attence/addTask";//新增任务
    String SEND_ACTIVITY_INVITE = "api/paperless/shareAvtivity";//邀请函;
    String UNVIEWED_LIST = "/api/certificate/readList";//未读列表
    String GET_SYSTEM_MESSAGE = "/api/usercenter/main";//获取系统信息
    String READ_POST = "/api/certificate/readPost";//阅读消息
    String POST_DETAIL = "/api/certificate/postDetail";//消息详情
    String POST_REMINDER = "/api/certificate/postReminder";//提醒签字
    String POST_SIGN = "/api/certificate/postForward";//提交签字密码;
    String DEL_TASK = "/api/attence/delTask"; //删除任务
    String CLOSE_TASK = "/api/attence/closeTask"; //关闭任务
    String SEARCH_ENTERPRISE_CLOCK_INFO_RECORDS_LIST = "api/attence/searchClockInRecords";//企业搜索打卡记录列表;
    String SEARCH_PERSONAL_CLOCK_INFO_RECORDS_LIST = "api/attence/searchPersonalClockInRecords";//个人搜索打卡记录列表;
    String FILL_CLOCK_DETAIL_AGREE = "/api/attence/replaceCardApprove";//补签审批
    String FILL_CLOCK_DETAIL_DATA = "/api/attence/getReplaceCardInfo";//工作补签详情
    String FILL_CLOCK_APPLY_RECORDS_LIST = "/api/attence/missingCardList";//补签记录
    String FILL_CLOCK_COUNT = "/api/attence/getReplaceCardCount";//补签次数
    String FILL_CLOCK_APPLY = "/api/attence/replaceCardApply";//提交补签信息

    String FILL_CLOCK_LIST = "/api/attence/replaceCardList";//补签列表
    String APPRAISE_TASK = "/api/attence/appraiseTask";//任务评价
    String DEL_APPRAISE_TASK = "/api/attence/delAppraiseTask";//删除任务评价
    String SEARCH_CLOCK_INFO = "api/attence/searchClockIn";//搜索打卡信息
    String CLICK_CLOCK_ACTION = "api/attence/createClockRecord";//点击打卡;
    String ENTER_CLOCK_PAGER_DETAIL = "api/attence/clockStatus";//进入考勤打卡页面详情;
    String ADD_MEETING_MESSAGE = "/api/certificate/addMeetingMessage";
    String LIST_POST = "/api/certificate/listPost";//文档列表接口
    String LIST_POST_USER = "/api/certificate/listPostUser";// 文档实例接口
    String ADD_INVITATION_RECORD = "/api/usercenter/addInvitationRecord";//添加邀请记录接口
    String TASK_FEED_DETAIL = "/api/attence/v3/taskFeedDetail";
    String ADD_FEED_TASK_MESSAGE = "/api/attence/addFeedTaskMessage";//添加任务反馈消息
    String GET_FEED_TASK_MESSAGE = "/api/attence/getFeedTaskMessage";//获取任务反馈消息

    String WORK_REPORTS_LIST = "/api/certificate/workReports";//工作汇报列表
    String WORK_REPORTS_DETAIL = "/api/certificate/workReportDetail";//工作汇报详情
    String WRITE_WORK_REPORTS = "/zuul/api/certificate/writeWorkReport";//写工作汇报
    String QUERY_KEYWORD_SELECT = "keyWordSelect";


    /**
     * Son task and child task details are different endpoints, sonTaskDetail and
     * sonTaskFeedDetail, even though the names suggest the same thing.
     */
    String SON_TASK_DETAIL = "/api/attence/sonTaskDetail";
    String CHILD_TASK_DETAIL = "/api/attence/sonTaskFeedDetail";
    String CHILD_TASK_COMPLETE = "/api/attence/taskComplete";
    String UPDATE_SON_TASK = "/api/attence/updateSonTask";   // 修改子任务详情
    String DEL_SON_TASK = "/api/attence/delSonTask";   // 删除子任务

    String UPDATE_PAY_PWD = "api/payment/updatePayPwd";//修改密码;
    String FAMILY_INVITATION = "/api/clouddisk/familyInvitation";//家庭成员邀请
    String MONEY_CONVERT = "api/payment/moneyConvert";//金额转换
    String DOCUMENT_CENTER_MAIN = "/api/clouddisk/words";//文档中心主页
    /**
     * Not a clouddisk path, despite the name: it holds the attence overSonTask fragment. The
     * clouddisk upload path is in DOCUMENT_CENTER_UOLOAD_FILE.
     */
    String DOCUMENT_CENTER_UPLOAD_FILE = "/api/attence/overSonTask";
    String ADD_PHOTO_ALBUM_FILE2 = "/api/attence/overSonTask";//相册添加图片接口

    /**
     * Version labels are Strings, so they must be compared with equals, not ==. Ordering them as
     * text is not numeric: "1.0" sorts before "2.0.0", but "10.0" would also sort before "2.0.0".
     */
    String OLD_SUBVERSION = "1.0";
    String SUBVERSION_2_0_0 = "2.0.0";



}
