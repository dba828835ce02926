/*
 * Runs one Robolectric test per activity declared in the merged manifest, named by its
 * android:name. For each one, setUp logs the user in through RxManager's login call, except for
 * ".login." screens. startsWithItsLayout then builds the activity with the extras from extras()
 * and idles the main looper until server calls go quiet, the activity finishes or five seconds
 * pass. It checks that only the screens in CLOSING finished and that every other screen put views
 * into its body. SERVER and its call log come from the superclass StandInServerTest.
 */
package com.sellevo.signedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.sellevo.signedblock.bean.common.ApprovalCheckSignBean;
import com.sellevo.signedblock.bean.common.BuyOrderBean;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.bean.setting.FlowLevelBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.mine.my_package.MyPackageActivity;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.body.LoginBody;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Every registered screen is created with its layout from the extras its callers pass.
 * The PDF screens get a missing file and close with a toast, as they do for any PDF they cannot
 * open (a readable one is drawn by the PdfRenderer stand-in and keeps them open).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest extends StandInServerTest {
    /**
     * Passed as the PDF path in each case that needs one, and the screens in CLOSING are expected
     * to finish with it.
     */
    private static final String PDF = "/missing/contract.pdf";
    /**
     * Screens that close by design in this setting: PDF screens given an unreadable file and the
     * SDK stand-ins that have no engine and return cancelled at once.
     */
    private static final List<String> CLOSING = Arrays.asList(".activity.approval.ApprovalSignActivity",
            ".activity.contract.BrowsePdfActivity", ".activity.contract.CompletedContractActivity",
            ".activity.contract.FinishedContractActivity", ".activity.contract.InSignActivity",
            ".activity.contract.ProofReportActivity", ".activity.contract.WaitMeSignActivity",
            ".activity.seal.SealApplyForActivity2", ".activity.sign.ApprovalActivity", ".activity.sign.SealActivity",
            ".activity.sign.WaitProcessActivity",
            "com.sensetime.sample.common.idcard.IdCardActivity", "com.sensetime.liveness.motion.MotionLivenessActivity");

    /**
     * The manifest android:name, either relative with a leading dot or fully qualified.
     */
    private final String name;

    public ScreensTest(String name) {
        this.name = name;
    }

    /** android:name of every activity in the manifest Robolectric loads (its path is in test_config.properties). */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> activities() throws Exception {
        // The properties file is read from the classpath, and its android_merged_manifest entry
        // gives the manifest path.
        Properties config = new Properties();
        try (InputStream in = ScreensTest.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // Covers every activity element in the merged manifest, including those contributed by
        // libraries.
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(config.getProperty("android_merged_manifest"))).getElementsByTagName("activity");
        List<Object[]> names = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            // The qualified attribute name "android:name" is used because a default
            // DocumentBuilderFactory is not namespace-aware.
            names.add(new Object[]{((Element) nodes.item(i)).getAttribute("android:name")});
        }
        return names;
    }

    /** A logged-in user on a phone with BLE; the login screens are seen logged out. */
    @Before
    public void setUp() {
        // BLE is reported as available before any screen is built.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Screens under ".login." are left logged out. All others get a session from a blocking
        // login call made before the activity exists.
        if (!name.startsWith(".login.")) {
            // logged in through the stand-in, so the screens' requests carry its session
            UserManager.getInstance().login(RxManager.getMethod()
                    .login(CustomEncryptUtil.customEncrypt(new LoginBody("1.0", "13800000000", "pw", 1, ""))).blockingFirst().getData());
        }
    }

    @Test
    public void startsWithItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A relative name gets the package prefixed, e.g. ".activity.PreviewFileActivity" becomes
        // the package name followed by ".activity.PreviewFileActivity". Full names are used as
        // they are.
        ComponentName component = new ComponentName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        // The class comes from the manifest entry's resolved ActivityInfo, and asSubclass throws
        // if it is not an Activity.
        Class<? extends Activity> type = Class.forName(app.getPackageManager().getActivityInfo(component, 0).name).asSubclass(Activity.class);
        Intent intent = new Intent().setComponent(component);
        // extras() supplies alternating keys and values for the intent.
        ActivityStartManager.putExtra(intent, extras());
        // setup() takes the activity through create, start and resume to a visible state.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        boolean closing = CLOSING.contains(name);
        // let the stand-in answer the screen's requests (no new call for 300 ms) or the screen close, bounded
        for (long end = System.currentTimeMillis() + 5000, quiet = 0, seen = -1; ; Thread.sleep(20)) {
            // Each 20 ms round runs the tasks posted to the main looper, including responses
            // delivered to it.
            shadowOf(Looper.getMainLooper()).idle();
            long now = System.currentTimeMillis(), calls = SERVER.calls().size();
            // Each new call pushes the quiet deadline 300 ms ahead. Example: calls seen at 0 ms
            // and 120 ms set it to 420 ms, and the first round after that with no new call ends
            // the wait.
            if (calls != seen) {
                seen = calls;
                quiet = now + 300;
            }
            // Closing screens ignore the quiet deadline and wait until they finish or until the
            // five-second end. Other screens stop at quiet, at finishing or at the end.
            if (activity.isFinishing() || (!closing && now > quiet) || now > end) break;
        }
        // Fails both for a closing screen that did not finish in time and for any other screen
        // that finished.
        assertEquals(name + " finishing", closing, activity.isFinishing());
        // The app's content_container is checked when the screen has one, and otherwise the
        // window's android.R.id.content.
        ViewGroup body = activity.findViewById(R.id.content_container);
        // Closing screens skip the body check.
        assertTrue(name + " has no body", closing || (body != null ? body : (ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
    }

    /** Key, value pairs as the screen's callers put them (grouped where callers pass the same). */
    private Object[] extras() {
        // Shared by several cases. Gson parses these strings leniently, which accepts the unquoted
        // keys and single quotes.
        ContractListBean contract = json(ContractListBean.class, "{id:'c1',contractName:'合同',signingOrder:1,sealingBodyId:'u1',sealingType:1,companyId:'co1'}");
        CheckSignBean check = new CheckSignBean();
        // The base extras for company settings screens, used as they are or extended with cat.
        Object[] company = {"CertificateBean", json(CertificateBean.class, "{companyId:'co1'}"), "companyId", "co1", "type", 1, "jumpPage", 0};
        Object[] order = {"BuyOrderBean", json(BuyOrderBean.class, "{orderNo:'o1',goodsName:'套餐',orderType:1,paymentPrice:10}")};
        // Screens without a case get no extras.
        switch (name) {
            case ".activity.approval.ApprovalSignActivity":
                // Here ApprovalCheckSignBean goes in as a JSON string, not as an object.
                return new Object[]{"savePath", PDF, "approvalId", "a1", "ApprovalCheckSignBean", new Gson().toJson(new ApprovalCheckSignBean()), "approvalMode", 0, "type", 0};
            case ".activity.contract.FinishedContractActivity":
            case ".activity.contract.InSignActivity":
            case ".activity.contract.WaitMeSignActivity":
                return new Object[]{"url", PDF, "contractName", "合同", "fileName", "合同.pdf", "mainId", "u1", "mType", "1", "id", "c1",
                        "checkSignBean", check, "ContractListBean", contract};
            case ".activity.contract.BrowsePdfActivity":
            case ".activity.seal.SealApplyForActivity2":
                return new Object[]{"file_path", PDF, "fileName", "合同.pdf", "approvalTypeId", "1", "approvalType", "用印", "isShowBottomLayout", true};
            case ".activity.contract.CompletedContractActivity":
                return new Object[]{"filePath", PDF, "ContractListBean", contract, "CheckSignBean", check, "companyId", "co1"};
            case ".activity.contract.ProofReportActivity":
                return new Object[]{"filePath", PDF, "fileUrl", "f/c1.pdf", "contractReportFileUrl", "f/r1.pdf", "ContractListBean", contract};
            case ".activity.sign.ApprovalActivity":
            case ".activity.sign.WaitProcessActivity":
                return new Object[]{"savePath", PDF, "ContractListBean", contract, "CheckSignBean", check};
            case ".activity.sign.SealActivity":
                return new Object[]{"SignMainBean", json(SignMainBean.class, "{id:'u1',type:1}"), "contractPath", PDF, "contractName", "合同",
                        "fileName", "合同.pdf", "mOrder", 1, "serverPdfFileId", "f1", "signList", new ArrayList<MainPartViewBean>()};
            case ".sign.SignSettingActivity":
                return new Object[]{"SignMainBean", json(SignMainBean.class, "{id:'u1',type:1}"), "contractPath", PDF, "finalDocName", "合同.pdf",
                        "contractName", "合同", "serverPdfFileId", "f1", "signingOrder", 1};
            case ".activity.PreviewFileActivity":
                return new Object[]{"url", "http://127.0.0.1:9/files/seal.pdf"};
            case ".activity.seal.InChapterApplyActivity":
                return new Object[]{"takePicturePath", "/missing/seal.jpg"};
            case ".activity.FunctionalAuthorityActivity":
                return new Object[]{"RoleBean", json(RoleBean.class, "{id:'r1',companyId:'co1',roleName:'法务'}")};
            case ".activity.seal.SealSelectTypeActivity":
                return new Object[]{"companyId", "co1"};
            case ".activity.approval.ApprovalAdminSettingListActivityNew":
            case ".activity.setting.AdminManagementListActivity":
            case ".activity.setting.ApprovalFlowActivity":
            case ".activity.setting.ApprovalFlowActivityNew":
            case ".activity.setting.EnterpriseSettingActivity":
            case ".activity.setting.SelectAdminActivity":
            case ".activity.setting.SelectAdminActivity2":
            case ".activity.setting.StaffManagerActivity":
            case ".mine.certificate.OtherSelectionProcessActivity":
                return company;
            case ".activity.setting.ApprovalLevelActivity":
            case ".activity.setting.ApprovalLevelActivityNew":
                return cat(company, "ApprovalFlowBean", json(ApprovalFlowBean.class, "{id:'fl1',flowName:'用印',flowLevel:[{level:1}]}"), "flowId", "fl1");
            case ".activity.setting.FlowRoleActivity":
                return cat(company, "FlowLevelBean", json(FlowLevelBean.class, "{level:1}"), "position", 0, "actionType", 1);
            case ".activity.setting.RoleManagerActivity":
                return cat(company, "actionType", 1);
            case ".activity.setting.RoleMemberActivity":
            case ".activity.setting.SelectStaffActivity":
                return cat(company, "RoleBean", json(RoleBean.class, "{id:'r1',companyId:'co1',roleName:'法务'}"), "select_type", 1, "actionType", 1);
            case ".activity.setting.SelectOrgAdminActivity":
                return new Object[]{"type", 86, "CertificateBean", json(CertificateBean.class, "{companyId:'co1'}")};
            case ".activity.setting.StaffInfoSettingActivity":
                return new Object[]{"staffBean", json(StaffBean.class, "{userId:'u2',companyId:'co1'}")};
            case ".activity.sign.AssignFlowActivity":
                return new Object[]{"request_type", 1, "enterprise_id", "co1", "enterprise_name", "公司", "fileName", "合同.pdf", "order", 1, "companyId", "co1"};
            case ".mine.my_package.OrderConfirmActivity":
                return cat(order, "info", "¥10.00", "successOpenActivity", MyPackageActivity.class);
            case ".mine.my_package.UnlimitedSignPackageActivity":
                return cat(order, "companyId", "co1");
            case ".activity.sign.EditStaffActivity":
                // Besides returning its extras, this case stores a main-part list in
                // YqlMemoryUtils. This happens before the activity is built, since extras() runs
                // first in startsWithItsLayout.
                YqlMemoryUtils.getInstance().setData(YqlMemoryUtils.KEY_MAIN_PART_LIST,
                        new ArrayList<>(Arrays.asList(json(SignMainBean.class, "{id:'co1',type:2}"))));
                return new Object[]{"custom_title", "经办人", "type", 2};
            case ".mine.set_pwd.ModifySignPasswordActivityNext":
                return new Object[]{"type", "sign", "check_pwd_code", 0, "backCode", 1};
            case ".mine.set_pwd.ModifySignPasswordActivityNext2":
                return new Object[]{"type", "sign", "set_pwd", "123456", "authCode", "1234", "check_pwd_code", 0};
            case ".mine.set_pwd.ModifySignPasswordActivityNext3":
                return new Object[]{"type", "sign", "authCode", "1234", "old_pwd", "123456", "set_pwd", "123456", "check_pwd_code", 0};
            default:
                // Any name not matched above starts with an empty extras array.
                return new Object[0];
        }
    }

    /**
     * Builds a new array and leaves a unchanged, so company can be extended differently per case.
     * Example: the eight items of company plus "actionType", 1 give ten.
     */
    private static Object[] cat(Object[] a, Object... b) {
        List<Object> all = new ArrayList<>(Arrays.asList(a));
        all.addAll(Arrays.asList(b));
        return all.toArray();
    }

    /**
     * Each call uses a new Gson with default settings.
     */
    private static <T> T json(Class<T> type, String json) {
        return new Gson().fromJson(json, type);
    }
}
