/*
 * Static helpers shared by the app's screens. They build fixed option lists as bean lists for
 * pickers, tabs and filters, and convert numeric codes to display labels and back. They also set
 * up badges and wheel pickers, and run a few flows that start activities or network checks.
 * Several list builders and lookups share the same numeric codes, for example the leave types 0 to
 * 9, so a code change must be made in both places. The password checks read the user id on a
 * single background thread and start the request on the UI thread only while the host screen is
 * alive; their results go into shared preferences under fixed keys.
 */
package com.sellevo.signedblock.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.allenliu.badgeview.BadgeFactory;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.bean.approval.ApprovalFilterTypeBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.FilePathBean;
import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.bean.common.PhotoShowListBean;
import com.sellevo.signedblock.bean.common.SelApprovalTemplateTypeBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.NewFolderInputDialog;
import com.sellevo.signedblock.dialog.RenameOrOperateFolderDialog;
import com.sellevo.signedblock.fragment.ContractListFragment;
import com.sellevo.signedblock.mine.certificate.IdScanActivity;
import com.sellevo.signedblock.mine.certificate.PersonManagerActivity;
import com.sellevo.signedblock.mine.manualcheck.AuthInfoUploadSuccessActivity;
import com.sellevo.signedblock.mine.manualcheck.ManualCheckStatusActivity;
import com.sellevo.signedblock.model.SortTypeModel;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.QBadgeView;

public class DataUtil {

    public static final String TAG = "DataUtil";
    /**
     * Turns a scanned 12-character string into a colon-separated address: it swaps letter case,
     * cuts the first 12 characters into six pairs and joins the pairs in reverse order. Null input
     * is returned unchanged. Input shorter than 12 shows a toast and returns an empty string.
     * Characters past the twelfth are dropped. Example: "a1b2c3d4e5f6" becomes "A1B2C3D4E5F6",
     * then the pairs A1 B2 C3 D4 E5 F6, giving "F6:E5:D4:C3:B2:A1".
     */
    public static String judgeMacAddress(String MAC_ADDRESS) {
        System.out.println("DataUtil转换为16进制 MAC_ADDRESS: "+MAC_ADDRESS);
        StringBuffer strBuf = new StringBuffer(); // 线程安全的可变字符序列
        String s1 = null , s2 = null ,s3 = null ,s4 = null ,s5 = null ,s6 = null;
        if (MAC_ADDRESS != null) {
            char[] c1 = MAC_ADDRESS.toCharArray();
            System.out.println("DataUtillength: "+MAC_ADDRESS.length());
            // The length check has to run before the substring calls below, which read up to index
            // 12 and would throw StringIndexOutOfBoundsException on a shorter string.
            if (MAC_ADDRESS.length() < 12) {
                ToastUtils.showShort("您扫描的设备二维码不合法,请重新扫描");
                return "";
            }
            for (int i = 0; i < MAC_ADDRESS.length(); i++) {
                // Code 97 is 'a', so lowercase letters become uppercase. Uppercase letters, which
                // sit below 97, become lowercase, and digits pass through toLowerCase unchanged.
                if (c1[i]>= 97) {
                    strBuf.append(("" + c1[i]).toUpperCase());
                } else {
                    strBuf.append(("" + c1[i]).toLowerCase());
                }
            }
            String macAddress = String.valueOf(strBuf);
            System.out.println("DataUtilStringBuffer 值: "+strBuf);
            // Only indexes 0 to 11 are read, so a longer scan such as 14 characters silently loses
            // its last two.
            s1 = macAddress.substring(0,2);
            s2 = macAddress.substring(2,4);
            s3 = macAddress.substring(4,6);
            s4 = macAddress.substring(6,8);
            s5 = macAddress.substring(8,10);
            s6 = macAddress.substring(10,12);
            System.out.println("DataUtil取值 text1: "+s1);
            System.out.println("DataUtil取值 text2: "+s2);
            System.out.println("DataUtil取值 text3: "+s3);
            System.out.println("DataUtil取值 text4: "+s4);
            System.out.println("DataUtil取值 text5: "+s5);
            System.out.println("DataUtil取值 text6: "+s6);
            // The pair order is reversed here, so the last two characters of the scan become the
            // first group of the result.
            MAC_ADDRESS =""+ s6+":"+s5+":"+s4+":"+s3+":"+s2+":"+s1;
            System.out.println("DataUtil取反后的: "+s6+":"+s5+":"+s4+":"+s3+":"+s2+":"+s1);
        }
        return MAC_ADDRESS;
    }

    /**
     * Builds the three home-screen entries, each a label plus a mipmap icon id. The loop body runs
     * exactly once, so the list always holds three items in this order.
     */
    public static List<SortTypeModel> getHomeData() {
        List<SortTypeModel> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SortTypeModel typeModel = new SortTypeModel();
            typeModel.setTypename("电子合同");
            typeModel.setImgId(R.mipmap.home_elec_contract);
            datas.add(typeModel);

            SortTypeModel typeModel1 = new SortTypeModel();
            typeModel1.setTypename("行政审批");
            typeModel1.setImgId(R.mipmap.home_approval);
            datas.add(typeModel1);

            SortTypeModel typeModel2 = new SortTypeModel();
            typeModel2.setTypename("用印申请");
            typeModel2.setImgId(R.mipmap.seal_manage);
            datas.add(typeModel2);
        }
        return datas;
    }

    /**
     * Returns twelve entries that carry only a phone and a password value, in the order they are
     * added. No type name or code is set on them.
     */
    public static List<SortTypeModel> getUserInfoData() {
        List<SortTypeModel> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SortTypeModel typeModel = new SortTypeModel();
            typeModel.setPhone("13800000001");
            typeModel.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel);

            SortTypeModel typeModel12 = new SortTypeModel();
            typeModel12.setPhone("13800000002");
            typeModel12.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel12);

            SortTypeModel typeModel1 = new SortTypeModel();
            typeModel1.setPhone("13800000003");
            typeModel1.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel1);

            SortTypeModel typeModel11 = new SortTypeModel();
            typeModel11.setPhone("13800000004");
            typeModel11.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel11);

            SortTypeModel typeModel10 = new SortTypeModel();
            typeModel10.setPhone("13800000005");
            typeModel10.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel10);

            SortTypeModel typeModel9 = new SortTypeModel();
            typeModel9.setPhone("13800000006");
            typeModel9.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel9);

            SortTypeModel typeModel8 = new SortTypeModel();
            typeModel8.setPhone("13800000007");
            typeModel8.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel8);

            SortTypeModel typeModel7 = new SortTypeModel();
            typeModel7.setPhone("13800000008");
            typeModel7.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel7);

            SortTypeModel typeModel5 = new SortTypeModel();
            typeModel5.setPhone("13800000009");
            typeModel5.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel5);

            SortTypeModel typeModel6 = new SortTypeModel();
            typeModel6.setPhone("13800000010");
            typeModel6.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel6);

            SortTypeModel typeModel13 = new SortTypeModel();
            typeModel13.setPhone("13800000011");
            typeModel13.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel13);

            SortTypeModel typeModel14 = new SortTypeModel();
            typeModel14.setPhone("13800000012");
            typeModel14.setUserPwd("PASSWORD_PLACEHOLDER");
            datas.add(typeModel14);
        }
        return datas;
    }

    /**
     * These filter entries carry only a name, so list position is the only thing that tells them
     * apart. The order is all, not approved, in approval, finished, other.
     */
    public static List<ApprovalFilterTypeBean> getApprovalFilterStatus() {
        List<ApprovalFilterTypeBean> datas = new ArrayList<>();
        ApprovalFilterTypeBean bean = new ApprovalFilterTypeBean();
        bean.setName("全部");
        datas.add(bean);

        ApprovalFilterTypeBean bean4 = new ApprovalFilterTypeBean();
        bean4.setName("未审批");
        datas.add(bean4);

        ApprovalFilterTypeBean bean2 = new ApprovalFilterTypeBean();
        bean2.setName("审批中");
        datas.add(bean2);

        ApprovalFilterTypeBean bean3 = new ApprovalFilterTypeBean();
        bean3.setName("已完成");
        datas.add(bean3);

        ApprovalFilterTypeBean bean5 = new ApprovalFilterTypeBean();
        bean5.setName("其他");
        datas.add(bean5);

        return datas;
    }

    /**
     * Appends seven remote image URLs to the caller's list and returns that same list instance, so
     * calling it twice on one list adds fourteen items. A null list throws NullPointerException on
     * the first add.
     */
    public static List<PhotoShowListBean> getPhotoList(List<PhotoShowListBean> datas) {
        PhotoShowListBean bean1 = new PhotoShowListBean();
        bean1.setPhotoUrl("https://img31.photophoto.cn/20140417/0014027296563411_s.jpg");
        datas.add(bean1);
        PhotoShowListBean bean2 = new PhotoShowListBean();
        bean2.setPhotoUrl("https://img40.photophoto.cn/20160708/1155116429056173_s.jpg");
        datas.add(bean2);
        PhotoShowListBean bean3 = new PhotoShowListBean();
        bean3.setPhotoUrl("https://img42.photophoto.cn/20170121/1155116495644616_s.jpg");
        datas.add(bean3);
        PhotoShowListBean bean4 = new PhotoShowListBean();
        bean4.setPhotoUrl("https://img40.photophoto.cn/20160709/1155116491519584_s.jpg");
        datas.add(bean4);
        PhotoShowListBean bean5 = new PhotoShowListBean();
        bean5.setPhotoUrl("https://img30.photophoto.cn/20140115/0020033098189259_s.jpg");
        datas.add(bean5);
        PhotoShowListBean bean6 = new PhotoShowListBean();
        bean6.setPhotoUrl("https://img42.photophoto.cn/20170122/1155116410699868_s.jpg");
        datas.add(bean6);
        PhotoShowListBean bean7 = new PhotoShowListBean();
        bean7.setPhotoUrl("https://img41.photophoto.cn/20161201/1155116470135625_s.jpg");
        datas.add(bean7);
        return datas;
    }

    /**
     * 初始化红点
     *
     * @param count
     * @param textView
     */
    public static void getRedDot(Activity activity, int count, TextView textView) {
        // A zero count still binds a badge, but with the c_F7F8FA background instead of red. Any
        // nonzero count, negatives included, gets the red background.
        int color;
        if (count == 0) {
            color = activity.getColor(R.color.c_F7F8FA);
        } else {
            color = activity.getColor(R.color.red);
        }
        // Builds a 10 by 10 badge with white text of size 6, anchored at the top right of the
        // TextView and offset by setSpace(10, 0).
        BadgeFactory
                .create(activity).setTextColor(activity.getColor(R.color.white)) //设置文字颜色
                .setWidthAndHeight(10, 10)
                .setBadgeBackground(color)
                .setTextSize(6)
                .setBadgeGravity(Gravity.RIGHT | Gravity.TOP)
                .setBadgeCount(count)
                .setShape(1)
                .setSpace(10, 0)
                .bind(textView);
    }

    /**
     * Maps a contract tab label to its numeric sign type. Labels must match exactly. Any unmatched
     * label falls back to 10, the same code as "全部". A null label throws NullPointerException at
     * the first equals call. Example: "草稿" returns 6 and "待处理" returns 12.
     */
    public static int getContractSignType(String type) {
        int signType = 10;
        if (type.equals("待我阅")) {
            signType = 11;
        } else if (type.equals("我已阅")) {
            signType = 15;
        } else if (type.equals("草稿")) {
            signType = 6;
        } else if (type.equals("已完成")) {
            signType = 5;
        } else if (type.equals("全部")) {
            signType = 10;
        } else if (type.equals("待处理")) {
            signType = 12;
        } else if (type.equals("已处理")) {
            signType = 13;
        }
        return signType;
    }

    /**
     * Contract type options with codes 1 to 16 in display order. When type is 1, an extra "全部"
     * entry with code 0 goes first, giving 17 items; any other type gives 16. The loop body runs
     * once.
     */
    public static List<SortTypeModel> getContractTypeData(int type) {
        List<SortTypeModel> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            // Only the value 1 adds the catch-all entry, so a caller passing 0 gets no "全部" option
            // at all.
            if (type == 1) {
                SortTypeModel typeModel4 = new SortTypeModel();
                typeModel4.setTypename("全部");
                typeModel4.setContractType(0);
                datas.add(typeModel4);
            }
            SortTypeModel typeModel = new SortTypeModel();
            typeModel.setTypename("买卖合同");
            typeModel.setContractType(1);
            datas.add(typeModel);

            SortTypeModel typeModel2 = new SortTypeModel();
            typeModel2.setTypename("供用电、水、气、热力合同");
            typeModel2.setContractType(2);
            datas.add(typeModel2);

            SortTypeModel typeModel3 = new SortTypeModel();
            typeModel3.setTypename("赠与合同");
            typeModel3.setContractType(3);
            datas.add(typeModel3);

            SortTypeModel typeModel5 = new SortTypeModel();
            typeModel5.setTypename("借款合同");
            typeModel5.setContractType(4);
            datas.add(typeModel5);

            SortTypeModel typeModel6 = new SortTypeModel();
            typeModel6.setTypename("租赁合同");
            typeModel6.setContractType(5);
            datas.add(typeModel6);

            SortTypeModel typeModel7 = new SortTypeModel();
            typeModel7.setTypename("融资租赁合同");
            typeModel7.setContractType(6);
            datas.add(typeModel7);

            SortTypeModel typeModel8 = new SortTypeModel();
            typeModel8.setTypename("承揽合同");
            typeModel8.setContractType(7);
            datas.add(typeModel8);

            SortTypeModel typeModel9 = new SortTypeModel();
            typeModel9.setTypename("建设工程合同");
            typeModel9.setContractType(8);
            datas.add(typeModel9);

            SortTypeModel typeModel10 = new SortTypeModel();
            typeModel10.setTypename("运输合同");
            typeModel10.setContractType(9);
            datas.add(typeModel10);

            SortTypeModel typeModel11 = new SortTypeModel();
            typeModel11.setTypename("技术合同");
            typeModel11.setContractType(10);
            datas.add(typeModel11);


            SortTypeModel typeModel12 = new SortTypeModel();
            typeModel12.setTypename("保管合同");
            typeModel12.setContractType(11);
            datas.add(typeModel12);

            SortTypeModel typeModel13 = new SortTypeModel();
            typeModel13.setTypename("仓储合同");
            typeModel13.setContractType(12);
            datas.add(typeModel13);

            SortTypeModel typeModel14 = new SortTypeModel();
            typeModel14.setTypename("行纪合同");
            typeModel14.setContractType(13);
            datas.add(typeModel14);

            SortTypeModel typeModel15 = new SortTypeModel();
            typeModel15.setTypename("委托合同");
            typeModel15.setContractType(14);
            datas.add(typeModel15);

            SortTypeModel typeModel16 = new SortTypeModel();
            typeModel16.setTypename("居间合同");
            typeModel16.setContractType(15);
            datas.add(typeModel16);

            SortTypeModel typeModel17 = new SortTypeModel();
            typeModel17.setTypename("其他合同");
            typeModel17.setContractType(16);
            datas.add(typeModel17);
        }
        return datas;
    }

    /**
     * Two document-center scopes, stored with codes 0 and 1 in the contractType field rather than
     * sortType.
     */
    public static List<SortTypeModel> getDocumentCenterData() {
        List<SortTypeModel> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SortTypeModel typeModel4 = new SortTypeModel();
            typeModel4.setTypename("我的");
            typeModel4.setContractType(0);
            datas.add(typeModel4);

            SortTypeModel typeModel = new SortTypeModel();
            typeModel.setTypename("机构");
            typeModel.setContractType(1);
            datas.add(typeModel);
        }
        return datas;
    }

    /**
     * Two direction tabs, sent and received, coded 0 and 1 in the contractType field.
     */
    public static List<SortTypeModel> getTopDialogData() {
        List<SortTypeModel> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SortTypeModel typeModel4 = new SortTypeModel();
            typeModel4.setTypename("我发出的");
            typeModel4.setContractType(0);
            datas.add(typeModel4);

            SortTypeModel typeModel = new SortTypeModel();
            typeModel.setTypename("我收到的");
            typeModel.setContractType(1);
            datas.add(typeModel);
        }
        return datas;
    }

    /**
     * Industry options with codes 1 to 11. Type 1 puts a "全部" entry with code 0 first, giving 12
     * items instead of 11.
     */
    public static List<SortTypeModel> getImageIndustryTypeData(int type) {
        List<SortTypeModel> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            if (type == 1) {
                SortTypeModel typeModel04 = new SortTypeModel();
                typeModel04.setTypename("全部");
                typeModel04.setContractType(0);
                datas.add(typeModel04);
            }
            SortTypeModel typeModel = new SortTypeModel();
            typeModel.setTypename("制造业");
            typeModel.setContractType(1);
            datas.add(typeModel);

            SortTypeModel typeModel2 = new SortTypeModel();
            typeModel2.setTypename("建造业");
            typeModel2.setContractType(2);
            datas.add(typeModel2);

            SortTypeModel typeModel3 = new SortTypeModel();
            typeModel3.setTypename("批发和零售业");
            typeModel3.setContractType(3);
            datas.add(typeModel3);

            SortTypeModel typeModel5 = new SortTypeModel();
            typeModel5.setTypename("专业、科学和技术");
            typeModel5.setContractType(4);
            datas.add(typeModel5);

            SortTypeModel typeModel6 = new SortTypeModel();
            typeModel6.setTypename("艺术、娱乐和文娱");
            typeModel6.setContractType(5);
            datas.add(typeModel6);

            SortTypeModel typeModel7 = new SortTypeModel();
            typeModel7.setTypename("教育");
            typeModel7.setContractType(6);
            datas.add(typeModel7);

            SortTypeModel typeModel8 = new SortTypeModel();
            typeModel8.setTypename("房地产");
            typeModel8.setContractType(7);
            datas.add(typeModel8);

            SortTypeModel typeModel9 = new SortTypeModel();
            typeModel9.setTypename("信息和通信");
            typeModel9.setContractType(8);
            datas.add(typeModel9);

            SortTypeModel typeModel10 = new SortTypeModel();
            typeModel10.setTypename("金融和保险");
            typeModel10.setContractType(9);
            datas.add(typeModel10);

            SortTypeModel typeModel11 = new SortTypeModel();
            typeModel11.setTypename("食宿服务");
            typeModel11.setContractType(10);
            datas.add(typeModel11);


            SortTypeModel typeModel12 = new SortTypeModel();
            typeModel12.setTypename("其他行业");
            typeModel12.setContractType(11);
            datas.add(typeModel12);
        }
        return datas;
    }

    /**
     * The newest-first option carries sortType 2 and is listed first; the oldest-first option
     * carries 1. A caller that reads position instead of sortType gets 0 for newest, the reverse
     * of the numeric order.
     */
    public static List<SortTypeModel> getOrderTimeData() {
        List<SortTypeModel> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SortTypeModel typeModel4 = new SortTypeModel();
            typeModel4.setTypename("按最近时间筛选");
            typeModel4.setSortType(2);
            datas.add(typeModel4);

            SortTypeModel typeModel = new SortTypeModel();
            typeModel.setTypename("按最远时间筛选");
            typeModel.setSortType(1);
            datas.add(typeModel);
        }
        return datas;
    }

    /**
     * Visit purposes with sortType codes 1 to 6, in display order, with "其他" last.
     */
    public static List<SortTypeModel> getVisitPurposeData() {
        List<SortTypeModel> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SortTypeModel typeModel4 = new SortTypeModel();
            typeModel4.setTypename("合作洽谈");
            typeModel4.setSortType(1);
            datas.add(typeModel4);

            SortTypeModel typeModel = new SortTypeModel();
            typeModel.setTypename("探亲访友");
            typeModel.setSortType(2);
            datas.add(typeModel);

            SortTypeModel typeModel2 = new SortTypeModel();
            typeModel2.setTypename("面试报到");
            typeModel2.setSortType(3);
            datas.add(typeModel2);

            SortTypeModel typeModel3 = new SortTypeModel();
            typeModel3.setTypename("工作调研");
            typeModel3.setSortType(4);
            datas.add(typeModel3);

            SortTypeModel typeModel5 = new SortTypeModel();
            typeModel5.setTypename("取件送物");
            typeModel5.setSortType(5);
            datas.add(typeModel5);

            SortTypeModel typeModel07 = new SortTypeModel();
            typeModel07.setTypename("其他");
            typeModel07.setSortType(6);
            datas.add(typeModel07);
        }
        return datas;
    }

    /**
     * Leave types with sortType 0 to 9. These codes and labels match getLeaveType one for one, so
     * a change here must be mirrored there.
     */
    public static List<SortTypeModel> getshowPopLeaveTypeData() {
        List<SortTypeModel> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SortTypeModel typeModel4 = new SortTypeModel();
            typeModel4.setTypename("事假");
            typeModel4.setSortType(0);
            datas.add(typeModel4);

            SortTypeModel typeModel = new SortTypeModel();
            typeModel.setTypename("调休");
            typeModel.setSortType(1);
            datas.add(typeModel);

            SortTypeModel typeModel2 = new SortTypeModel();
            typeModel2.setTypename("病假");
            typeModel2.setSortType(2);
            datas.add(typeModel2);

            SortTypeModel typeModel3 = new SortTypeModel();
            typeModel3.setTypename("年假");
            typeModel3.setSortType(3);
            datas.add(typeModel3);

            SortTypeModel typeModel5 = new SortTypeModel();
            typeModel5.setTypename("产假");
            typeModel5.setSortType(4);
            datas.add(typeModel5);

            SortTypeModel typeModel6 = new SortTypeModel();
            typeModel6.setTypename("陪产假");
            typeModel6.setSortType(5);
            datas.add(typeModel6);

            SortTypeModel typeModel7 = new SortTypeModel();
            typeModel7.setTypename("婚假");
            typeModel7.setSortType(6);
            datas.add(typeModel7);

            SortTypeModel typeModel8 = new SortTypeModel();
            typeModel8.setTypename("例假");
            typeModel8.setSortType(7);
            datas.add(typeModel8);

            SortTypeModel typeModel9 = new SortTypeModel();
            typeModel9.setTypename("丧假");
            typeModel9.setSortType(8);
            datas.add(typeModel9);

            SortTypeModel typeModel07 = new SortTypeModel();
            typeModel07.setTypename("哺乳假");
            typeModel07.setSortType(9);
            datas.add(typeModel07);
        }
        return datas;
    }

    /**
     * Picks a text color for a task status. Statuses 2 and 8 use c_FD524B, 4 uses c_35BF80 and 5
     * uses color_red. Every other value, including 1, 3, 6, 7, 9 and unknown codes, uses
     * theme_color.
     */
    public static int getUserTaskExeStatusColor(Activity activity, int status) {
        int color;
        if (status == 1) {
            color = activity.getColor(R.color.theme_color);
        } else if (status == 2 || status == 8) {
            color = activity.getColor(R.color.c_FD524B);
        } else if (status == 3 || status == 9) {
            color = activity.getColor(R.color.theme_color);
        } else if (status == 4) {
            color = activity.getColor(R.color.c_35BF80);
        } else if (status == 5) {
            color = activity.getColor(R.color.color_red);
        } else if (status == 6) {
            color = activity.getColor(R.color.theme_color);
        } else if (status == 7) {
            color = activity.getColor(R.color.theme_color);
        } else {
            color = activity.getColor(R.color.theme_color);
        }
        return color;
    }

    /**
     * Six approval template names read from string resources, so they follow the device language.
     * Only the name is set on each bean, so callers match on position or text.
     */
    public static List<SelApprovalTemplateTypeBean> getSelApprovalTemplateType(Activity activity) {
        List<SelApprovalTemplateTypeBean> datas = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            SelApprovalTemplateTypeBean typeModel = new SelApprovalTemplateTypeBean();
            typeModel.setName(activity.getResources().getString(R.string.purchasing_approval));
            datas.add(typeModel);

            SelApprovalTemplateTypeBean typeModel02 = new SelApprovalTemplateTypeBean();
            typeModel02.setName(activity.getResources().getString(R.string.reimburse_approval));
            datas.add(typeModel02);

            SelApprovalTemplateTypeBean typeModel03 = new SelApprovalTemplateTypeBean();
            typeModel03.setName(activity.getResources().getString(R.string.personnel_approval));
            datas.add(typeModel03);

            SelApprovalTemplateTypeBean typeModel04 = new SelApprovalTemplateTypeBean();
            typeModel04.setName(activity.getResources().getString(R.string.checking_in_approval));
            datas.add(typeModel04);

            SelApprovalTemplateTypeBean typeModel05 = new SelApprovalTemplateTypeBean();
            typeModel05.setName(activity.getResources().getString(R.string.planning_and_project_approval));
            datas.add(typeModel05);

            SelApprovalTemplateTypeBean typeModel07 = new SelApprovalTemplateTypeBean();
            typeModel07.setName(activity.getResources().getString(R.string.other));
            datas.add(typeModel07);
        }
        return datas;
    }

    /**
     * Joins the strings with commas and no trailing separator. Null or empty input gives an empty
     * string, and null elements appear as "null". Example: ["a","b","c"] gives "a,b,c", because
     * only indexes below size minus one get a trailing comma. Each element is also logged.
     */
    public static String listToString(List<String> list) {
        StringBuilder result = new StringBuilder();
        if (list != null && list.size() > 0) {
            Logger.d("btnConfirm", "listToString aaaa" + list.size());
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    result.append(list.get(i) + ",");
                    Logger.d("btnConfirm", "listToString1111" + list.get(i));
                } else {
                    result.append(list.get(i));
                    Logger.d("btnConfirm", "listToString2222" + list.get(i));
                }
            }
        }
        return result.toString();
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss in the default locale and time zone. A new
     * formatter is made on each call, so no formatter instance is shared between threads.
     */
    public static String getNowDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * 拿到是否设置了签署密码，做一次保存，后面根据获取判断
     */
    public static void checkIsSetSignPwd(Fragment fragment) {
        // The user id is read on the single-thread pool; the request is then started from the UI
        // thread, after the fragment's host is checked.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String userId = UserManager.getInstance().getUserId();
            ThreadUtils.runOnUiThread(() -> {
                // Stops if the fragment is detached or its activity is destroyed, because the
                // scheduler and the callback are both bound to that activity.
                if (fragment.getActivity() == null) {
                    return;
                }

                if (fragment.getActivity().isDestroyed()) {
                    return;
                }

                RxManager.getMethod().checkIsSetSignPwd(userId)
                        .compose(RxUtil.schedulers(fragment.getActivity()))
                        .subscribe(new RxCallback<Object>(fragment.getActivity()) {
                            @Override
                            public void onSuccess(Object tData, String msg) {
                                Logger.d("checkIsSetSignPwd", "msg：" + msg);
                                // Only success writes the flag, storing 1 under
                                // check_sign_pwd_code. A failure leaves any earlier stored value
                                // as it was.
                                MainSPUtils.getSPInstance().put("check_sign_pwd_code", 1);
                            }
                        });
            });
        });
    }

    /**
     * 拿到是否设置了支付密码，做一次保存，后面根据获取判断
     */
    public static void checkIsSetPayPwd(Activity activity) {
        // Same flow as checkIsSetSignPwd, but with an Activity host and the pay-password endpoint.
        // Here both outcomes are written under check_pay_pwd_code: 1 on success and 0 on failure.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String userId = UserManager.getInstance().getUserId();
            ThreadUtils.runOnUiThread(() -> {
                if (activity == null) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().checkPayPwdStatus(userId)
                        .compose(RxUtil.schedulers(activity))
                        .subscribe(new RxCallback<Object>(activity) {
                            @Override
                            public void onSuccess(Object tData, String msg) {
                                Logger.d("checkPayPwdStatus", "msg：" + msg);
                                MainSPUtils.getSPInstance()
                                        .put("check_pay_pwd_code", 1);
                            }

                            @Override
                            public void onFailure(String msg) {
                                // The base failure handling runs first, then the flag is reset to
                                // 0 so a later read does not see a stale 1 from an earlier
                                // success.
                                super.onFailure(msg);
                                MainSPUtils.getSPInstance().put("check_pay_pwd_code", 0);
                            }
                        });
            });
        });
    }

    /**
     * Sign-password check used after ID scanning. On success it shows the authentication-success
     * toast, opens MainActivity and then stores 1 under check_sign_pwd_code. On failure only the
     * base callback runs, so the user stays on the current screen.
     */
    @SuppressLint("CheckResult")
    public static void checIdScanPageIsSetSignPwd(Activity mActivity) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            String userId = UserManager.getInstance().getUserId();
            ThreadUtils.runOnUiThread(() -> {
                if (mActivity == null) {
                    return;
                }
                if (mActivity.isDestroyed()) {
                    return;
                }

                RxManager.getMethod().checkIsSetSignPwd(userId)
                        .compose(RxUtil.schedulers(mActivity))
                        .subscribe(new RxCallback<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object tData, String msg) {
                                Logger.d("checkIsSetSignPwd", "msg：" + msg);
                                ToastUtils.showShort(mActivity.getString(R.string.authentication_is_successful));
                                // Navigation happens before the flag is written, so the flag is
                                // stored even though mActivity may be going away by then.
                                MainActivity.open(mActivity);
                                MainSPUtils.getSPInstance().put("check_sign_pwd_code", 1);

                            }
                        });

            });
        });
    }

    /**
     * Chooses a verification screen from the last audit record and the identityCheck code. With no
     * record, codes 1 or 3 open PersonManagerActivity and anything else opens IdScanActivity. With
     * a record, audit status 2 opens the failure screen and 0 opens the pending screen. Any other
     * status opens PersonManagerActivity only when the user is verified and the status is 1. A
     * verified user with some other status gets only a log line.
     */
    public static void queryMyAuditStatus(Activity activity, LastAuditRecordBean mLastAuditRecordBean, int identityCheck) {
        if (mLastAuditRecordBean == null) {
            Logger.d("queryAuditStatus onSuccess", "111111");
            if (isPersonAuthed(identityCheck)) {
                //通用人个中心
                activity.startActivity(new Intent(activity, PersonManagerActivity.class));
            } else {
                //未实名
                IdScanActivity.open(activity, 1, "");
                Logger.d("queryAuditStatus 未实名", "1");
            }
        } else {
            // Audit status is checked before identityCheck, so a rejected or pending audit wins
            // even for a verified user. Example: status 0 with identityCheck 3 opens
            // AuthInfoUploadSuccessActivity.
            if (mLastAuditRecordBean.getAudit_status() == 2) {
                //审核失败
                Intent intent = new Intent(activity, ManualCheckStatusActivity.class);
                // The failure screen gets the status, the rejection cause and the paper type from
                // the record as extras.
                intent.putExtra("status", mLastAuditRecordBean.getAudit_status());
                intent.putExtra("refuse_reason", mLastAuditRecordBean.getCause());
                intent.putExtra("paper_type", mLastAuditRecordBean.getPaper_type());
                activity.startActivity(intent);
                Logger.d("queryAuditStatus 审核失败", "2");
            } else if (mLastAuditRecordBean.getAudit_status() == 0) {
                //人工审核中
                Intent intent = new Intent(activity, AuthInfoUploadSuccessActivity.class);
                intent.putExtra("status", 0);
                activity.startActivity(intent);
                Logger.d("queryAuditStatus 审核中", "3");
            } else if (isPersonAuthed(identityCheck)) {
                if (mLastAuditRecordBean.getAudit_status() == 1) {
                    //审核通过了，已实名
                    Intent intent = new Intent(activity, PersonManagerActivity.class);
                    // The audit-passed path also passes identity_check as 1, unlike the no-record
                    // path above, which starts the same activity without extras.
                    intent.putExtra("identity_check", 1);
                    activity.startActivity(intent);
                    Logger.d("queryAuditStatus 通过", "4");
                }
                Logger.d("queryAuditStatus isPersonAuthed", "5");
            } else {
                //如果都未认证
                IdScanActivity.open(activity, 1, "");
                Logger.d("queryAuditStatus 如果都未认证", "6");
            }
        }
    }

    /**
     * Fragment twin of the Activity overload, with the same branches and log tags. Most branches
     * go through getActivity(), so the fragment must be attached when this is called. The first
     * branch starts the activity through the fragment itself.
     */
    public static void queryMyAuditStatus(Fragment fragment, LastAuditRecordBean mLastAuditRecordBean, int identityCheck) {
        if (mLastAuditRecordBean == null) {
            Logger.d("queryAuditStatus onSuccess", "111111");
            if (isPersonAuthed(identityCheck)) {
                //通用人个中心
                fragment.startActivity(new Intent(fragment.getActivity(), PersonManagerActivity.class));
            } else {
                //未实名
                IdScanActivity.open(fragment.getActivity(), 1, "");
                Logger.d("queryAuditStatus 未实名", "1");
            }
        } else {
            if (mLastAuditRecordBean.getAudit_status() == 2) {
                //审核失败
                Intent intent = new Intent(fragment.getActivity(), ManualCheckStatusActivity.class);
                intent.putExtra("status", mLastAuditRecordBean.getAudit_status());
                intent.putExtra("refuse_reason", mLastAuditRecordBean.getCause());
                intent.putExtra("paper_type", mLastAuditRecordBean.getPaper_type());
                fragment.getActivity().startActivity(intent);
                Logger.d("queryAuditStatus 审核失败", "2");
            } else if (mLastAuditRecordBean.getAudit_status() == 0) {
                //人工审核中
                Intent intent = new Intent(fragment.getActivity(), AuthInfoUploadSuccessActivity.class);
                intent.putExtra("status", 0);
                fragment.getActivity().startActivity(intent);
                Logger.d("queryAuditStatus 审核中", "3");
            } else if (isPersonAuthed(identityCheck)) {
                if (mLastAuditRecordBean.getAudit_status() == 1) {
                    //审核通过了，已实名
                    Intent intent = new Intent(fragment.getActivity(), PersonManagerActivity.class);
                    intent.putExtra("identity_check", 1);
                    fragment.getActivity().startActivity(intent);
                    Logger.d("queryAuditStatus 通过", "4");
                }
                Logger.d("queryAuditStatus isPersonAuthed", "5");
            } else {
                //如果都未认证
                IdScanActivity.open(fragment.getActivity(), 1, "");
                Logger.d("queryAuditStatus 如果都未认证", "6");
            }
        }
    }


    /**
     * Shows a two-option wheel at the bottom of the screen with the given labels and hands each
     * pick to onItemPickListener. The title is in English unless the default locale's display
     * language name contains "中文". For example, a Chinese default locale gives "请选择".
     */
    public static void showMyPickerDialog(Activity mActivity, String sex1, String sex2, OnItemPickListener<String> onItemPickListener) {
        String language = Locale.getDefault().getDisplayLanguage();
        boolean isChinese = language.contains("中文");
        SinglePicker picker = new SinglePicker(mActivity, new String[]{sex1, sex2});
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTitleText(isChinese ? "请选择" : "Please pick");
        picker.setTitleTextColor(0xFF4D4D4D);
        picker.setTitleTextSize(13);
        picker.setCancelTextColor(0xFF0B3082);
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(0xFF0B3082);
        picker.setSubmitTextSize(14);
        // The leading 0xFF byte is the alpha channel, so every color passed to the picker is fully
        // opaque.
        picker.setSelectedTextColor(0xFF000000);//前四位0xFF颜色是固定的
        picker.setUnSelectedTextColor(0xFF999999);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setSelectedIndex(7);
        picker.setGravity(Gravity.BOTTOM);
        picker.setOnItemPickListener(onItemPickListener);
        if (onItemPickListener != null) {
            picker.dismiss();
        }
        picker.show();
    }


    /**
     * Same picker style with five labels. A pick writes the label into serviceAddress when one is
     * given, stores one of five fixed base URLs as the default server and schedules the process to
     * exit.
     */
    public static void showPickerDialog(Activity mActivity, String Cs1, String Cs2, String v1, String y1, String ys1, TextView serviceAddress) {
        String language = Locale.getDefault().getDisplayLanguage();
        boolean isChinese = language.contains("中文");
        SinglePicker picker = new SinglePicker(mActivity, new String[]{Cs1, Cs2, v1, y1, ys1});
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTitleText(isChinese ? "请选择" : "Please pick");
        picker.setTitleTextColor(0xFF4D4D4D);
        picker.setTitleTextSize(13);
        picker.setCancelTextColor(0xFF0B3082);
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(0xFF0B3082);
        picker.setSubmitTextSize(14);
        picker.setSelectedTextColor(0xFF000000);//前四位0xFF颜色是固定的
        picker.setUnSelectedTextColor(0xFF999999);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setSelectedIndex(7);
        picker.setGravity(Gravity.BOTTOM);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (serviceAddress != null) {
                    serviceAddress.setText(item);
                }
                // Indexes 0 to 3 each choose their own URL. Every other index, 4 and above, falls
                // through to the last URL.
                if (index == 0) {
                    Logger.d("onItemPicked", "1");
                    UserSPUtils.getInstance().setDefaultServerUrl("http://192.168.101.202:10001/");
                    DataUtil.delayExit(mActivity);
                } else if (index == 1) {
                    Logger.d("onItemPicked", "2");
                    UserSPUtils.getInstance().setDefaultServerUrl("http://service2.contract-host.example/");
                    DataUtil.delayExit(mActivity);
                } else if (index == 2) {
                    Logger.d("onItemPicked", "3");
                    UserSPUtils.getInstance().setDefaultServerUrl("http://203.0.113.10:10001");
                    DataUtil.delayExit(mActivity);
                } else if (index == 3) {
                    Logger.d("onItemPicked", "4");
                    UserSPUtils.getInstance().setDefaultServerUrl("http://192.168.101.200:10001/");
                    DataUtil.delayExit(mActivity);
                } else {
                    Logger.d("onItemPicked", "5");
                    UserSPUtils.getInstance().setDefaultServerUrl("http://192.168.101.204:10001/");
                    DataUtil.delayExit(mActivity);
                }
                // The picker is dismissed at once, while the exit waits a second, so the new label
                // is briefly visible.
                picker.dismiss();
            }
        });
        picker.show();
    }

    /**
     * Posts System.exit(0) to run 1000 ms later on a Handler bound to the calling thread's Looper.
     * It therefore has to be called from a thread with a Looper, as the UI-thread picker callback
     * is.
     */
    private static void delayExit(Activity mActivity) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 1000);
    }

    /**
     * identityCheck codes 1 and 3 count as verified. Every other value, including 0, does not.
     */
    public static boolean isPersonAuthed(int type) {
        return type == 1 || type == 3;
    }


    /**
     * The reverse of the sortType codes in getshowPopLeaveTypeData: 0 to 9 give the same labels,
     * and any other code gives an empty string.
     */
    public static String getLeaveType(int type) {
        if (type == 0) {
            return "事假";
        } else if (type == 1) {
            return "调休";
        } else if (type == 2) {
            return "病假";
        } else if (type == 3) {
            return "年假";
        } else if (type == 4) {
            return "产假";
        } else if (type == 5) {
            return "陪产假";
        } else if (type == 6) {
            return "婚假";
        } else if (type == 7) {
            return "例假";
        } else if (type == 8) {
            return "丧假";
        } else if (type == 9) {
            return "哺乳假";
        }
        return "";
    }

    /**
     * 0 is pending, 1 approved and 2 rejected. Other codes give an empty string.
     */
    public static String getLeaveApplyStatus(int type) {
        if (type == 0) {
            return "待处理";
        } else if (type == 1) {
            return "已批准";
        } else if (type == 2) {
            return "已拒绝";
        }
        return "";
    }

    /**
     * Codes 0 to 2 have their own labels. Unknown codes fall back to the same label as 0, so an
     * out-of-range seal type displays like code 0.
     */
    public static String getSealType(int type) {
        if (type == 0) {
            return "电子章";
        } else if (type == 1) {
            return "实物章";
        } else if (type == 2) {
            return "物电";
        }
        return "电子章";
    }

    /**
     * Codes 1 to 4 have their own labels. 0 and any other value give "其他".
     */
    public static String getFeedbackType(int type) {
        if (type == 1) {
            return "投诉";
        } else if (type == 2) {
            return "咨询";
        } else if (type == 3) {
            return "建议";
        } else if (type == 4) {
            return "求助";
        }
        return "其他";
    }

    /**
     * Levels 1 to 3 rise in urgency. Other codes give an empty string, so no level label is shown.
     */
    public static String getEventLevelStatus(int type) {
        if (type == 1) {
            return "一般";
        } else if (type == 2) {
            return "紧急";
        } else if (type == 3) {
            return "非常紧急";
        }
        return "";
    }

    /**
     * 0 and unknown codes both give the placeholder "选填", so an unset sex and a bad code look the
     * same on screen.
     */
    public static String getSexType(int type) {
        if (type == 0) {
            return "选填";
        } else if (type == 1) {
            return "男";
        } else if (type == 2) {
            return "女";
        }
        return "选填";
    }

    /**
     * Only 0 maps to "停用". 1 and every other value read as "正常".
     */
    public static String getSealStatusName(int type) {
        if (type == 1) {
            return "正常";
        } else if (type == 0) {
            return "停用" ;
        } else {
            return "正常";
        }
    }

    /**
     * 1 is online and 2 is offline. Any other code gives an empty string.
     */
    public static String meetingWay(int type) {
        if (type == 1) {
            return "线上";
        } else if (type == 2) {
            return "线下" ;
        } else {
            return "";
        }
    }


    /**
     * Maps a command type to a fixed command string. Types 0 to 7 each have their own string, and
     * any other type falls back to type 0's string.
     */
    public static String getDeviceCommandKey(int type) {
        if (type == 0) {
            return "fa02a201";
        } else if (type == 1) {
            return "fa02a101" ;
        } else if (type == 2) {
            return "fa02a100" ;
        } else if (type == 3) {
            return "fa02a301" ;
        } else if (type == 4) {
            return "fa02a401" ;
        } else if (type == 5) {
            return "fa02a501" ;
        } else if (type == 6) {
            return "fa02a600" ;
        } else if (type == 7) {
            return "fa02a601" ;
        } else {
            return "fa02a201";
        }
    }

    /**
     * The reply string that pairs with each command type of getDeviceCommandKey. Types 4 to 7
     * return an empty string, and unknown types fall back to type 0's value, matching the fallback
     * of the command lookup.
     */
    public static String getDeviceCommandBackValue(int type) {
        if (type == 0) {
            return "[fb, 02, a2, 01]";
        } else if (type == 1) {
            return "[fb, 02, a1, 01]" ;
        } else if (type == 2) {
            return "[fb, 02, a1, 00]" ;
        } else if (type == 3) {
            return "[fb, 03, a3, 01]" ;
        } else if (type == 4) {
            return "" ;
        } else if (type == 5) {
            return "" ;
        } else if (type == 6) {
            return "" ;
        } else if (type == 7) {
            return "" ;
        } else {
            return "[fb, 02, a2, 01]";
        }
    }

    /**
     * Opens the operation menu for one contract and acts on the chosen label, compared with
     * localized string resources. Rename opens an input dialog prefilled with the contract name.
     * Add opens the add-to-folder screen. Move calls the view model with the folderId given here.
     * A label matching none of the three does nothing.
     */
    public static void showRenameOrOperateFolderDialog(ContractListFragment mContractListFragment, List<String> datas, ContractListBean bean, int folderType, int contractSourceType, String companyId, int folderId) {
        RenameOrOperateFolderDialog dialog = new RenameOrOperateFolderDialog(mContractListFragment.getActivity(), datas, new ResultCallback<String>() {
            @Override
            public void onSuccess(String str) {
                Logger.d("RenameOrOperateFolderDialog ", str);
                // The comparison uses the fragment's resources, so the menu labels in datas must
                // come from the same string resources to match.
                if (str.equals(mContractListFragment.getString(R.string.rename))) {
                    NewFolderInputDialog newFolderInputDialog = new NewFolderInputDialog(mContractListFragment.getActivity(),
                            mContractListFragment.getString(R.string.input_new_contract_name),
                            bean.getContractName(), new View.OnClickListener() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onClick(View v) {
                            // Only confirm renames; the dialog itself clears or cancels.
                            if (v.getId() != R.id.input_name_tv_confirm) {
                                return;
                            }
                            // The typed name is read from the clicked view's tag under R.id.obj.
                            // If no tag is set, null is passed on to changeContractListName.
                            String str = (String) v.getTag(R.id.obj);
                            mContractListFragment.getViewModel().changeContractListName(bean, str);
                        }
                    });
                    // The input dialog is shown only for the rename choice; the add and move
                    // choices act at once without a second prompt.
                    newFolderInputDialog.showDialog();
                } else if (str.equals(mContractListFragment.getString(R.string.add_my_folder))) {
                    //加入文件夹
                    YqlIntentUtils.startAddFolderList(mContractListFragment.getActivity(),
                            bean.getId(), folderType, contractSourceType, companyId);
                } else if (str.equals(mContractListFragment.getString(R.string.move_to_my_folder))) {
                    // The move uses the folderId captured when this dialog was opened, not a value
                    // chosen by the user here.
                    mContractListFragment.getViewModel().moveContractFolder(bean.getId(), folderId);
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Picks the prompt title for a naming dialog. "contract", null, empty and unknown types all
     * get the contract-file prompt. "file" and "emptyName" share the file prompt, and "photo" has
     * its own.
     */
    public static String dialogTitleName(Context context, String type) {
        String title = "";
        if (!CommonUtils.isEmpty(type) && type.equals("contract")) {
            title = context.getResources().getString(R.string.please_input_contract_file_name);
        } else if (!CommonUtils.isEmpty(type) && type.equals("file")) {
            title = context.getResources().getString(R.string.please_input_file_name);
        } else if (!CommonUtils.isEmpty(type) && type.equals("photo")) {
            title = context.getResources().getString(R.string.please_input_photo_file_name);
        } else if (!CommonUtils.isEmpty(type) && type.equals("emptyName")) {
            title = context.getResources().getString(R.string.please_input_file_name);
        } else {
            title = context.getResources().getString(R.string.please_input_contract_file_name);
        }
        return title;
    }

    /**
     * Builds a default name as a prefix followed by the current time in yyyy-MM-dd HH:mm:ss, with
     * no separator between them. contractSourceType is consulted only when type matches none of
     * the four keys; then 3 or 4 give the file prefix and any other value the contract prefix.
     */
    public static String dialogInputFileName(Activity activity, String type, int contractSourceType) {
        String replyTitle = "";
        if (!CommonUtils.isEmpty(type) && type.equals("contract")) {
            replyTitle = String.format("%s%s", activity.getResources().getString(R.string.contract),
                    DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        } else if (!CommonUtils.isEmpty(type) && type.equals("file")) {
            replyTitle = String.format("%s%s", activity.getResources().getString(R.string.file),
                    DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        } else if (!CommonUtils.isEmpty(type) && type.equals("photo")) {
            replyTitle = String.format("%s%s", activity.getResources().getString(R.string.photo),
                    DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        } else if (!CommonUtils.isEmpty(type) && type.equals("emptyName")) {
            // "emptyName" uses a fixed "审批" prefix instead of a string resource, so it does not
            // follow the device language.
            replyTitle = String.format("%s%s", "审批",
                    DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        } else if (contractSourceType == 3 || contractSourceType == 4) {
            replyTitle = String.format("%s%s", activity.getResources().getString(R.string.file),
                    DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        } else {
            replyTitle = String.format("%s%s", activity.getResources().getString(R.string.contract),
                    DateUtils.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        }

        return replyTitle;
    }

    /**
     * Wraps one URL in a one-element list. Only the url field is set; the file name stays unset.
     */
    public static List<FilePathBean> getFilePathBeanList(String url) {
        List<FilePathBean> filePathBeans = new ArrayList<>();
        FilePathBean filePathBean = new FilePathBean();
        filePathBean.setUrl(url);
        filePathBeans.add(filePathBean);
        return filePathBeans;
    }


    /**
     * One-element list whose file name is str plus ".pdf". For example, "report" becomes
     * "report.pdf", and a null str becomes "null.pdf".
     */
    public static List<FilePathBean> getContractNameList(String str) {
        List<FilePathBean> filePathBeans = new ArrayList<>();
        FilePathBean filePathBean = new FilePathBean();
        filePathBean.setFileName(str + ".pdf");
        filePathBeans.add(filePathBean);
        return filePathBeans;
    }

    /**
     * Same as getContractNameList with a ".csv" suffix.
     */
    public static List<FilePathBean> getCsvNameList(String str) {
        List<FilePathBean> filePathBeans = new ArrayList<>();
        FilePathBean filePathBean = new FilePathBean();
        filePathBean.setFileName(str + ".csv");
        filePathBeans.add(filePathBean);
        return filePathBeans;
    }

    /**
     * Same as getContractNameList with a ".xls" suffix.
     */
    public static List<FilePathBean> getXlsNameList(String str) {
        List<FilePathBean> filePathBeans = new ArrayList<>();
        FilePathBean filePathBean = new FilePathBean();
        filePathBean.setFileName(str + ".xls");
        filePathBeans.add(filePathBean);
        return filePathBeans;
    }

    /**
     * General form of the suffix helpers. The suffix is appended as given, so it must carry its
     * own dot; for example, "a" and ".docx" give "a.docx".
     */
    public static List<FilePathBean> getFileNameAndSuffixList(String str, String suffix) {
        List<FilePathBean> filePathBeans = new ArrayList<>();
        FilePathBean filePathBean = new FilePathBean();
        filePathBean.setFileName(str + suffix);
        filePathBeans.add(filePathBean);
        return filePathBeans;
    }

    /**
     * Each call binds a new badge to the view showing the given number. When the number is 0 and
     * the view is a ViewGroup, the loop below hides the badge children.
     */
    public static void addBadgeAt(Context context, View view, int number) {
        new QBadgeView(context)
                .setBadgeNumber(number)
                .setBadgeTextSize(10, true)
                .setGravityOffset(10, 2, true)
                .bindTarget(view);

        // Every direct child that is a badge view is hidden, including badges bound by earlier
        // calls, so a zero clears all of them, not just the newest.
        if (number == 0 && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child_view = ((ViewGroup) view).getChildAt(i);
                if (child_view instanceof QBadgeView) {
                    child_view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The label depends on status: 3 and 11 both read "进行中", 4 to 7 have their own labels, and any
     * other status gives an empty string.
     */
    public static String getAdminTaskExeStatus(int type, int status) {
        if (status == 3) {
            return "进行中";
        } else if (status == 4) {
            return "已完结";
        } else if (status == 5) {
            return "已拒绝";
        } else if (status == 6) {
            return "已逾期";
        } else if (status == 7) {
            return "已关闭";
        } else if (status == 11) {
            return "进行中";
        }
        return "";
    }

}
