/*
 * Shows contract signature verification details in a bottom sheet. The constructor turns a
 * CheckSignBean into a flat list of CheckSignItemBean rows and puts them in a CheckSignAdapter,
 * with a header that holds a close button and a fixed footer; the result is wrapped in a
 * BottomSheetDialog. The contract fields give the first rows. Then each sealing entry adds rows:
 * type 1 entries add personal signature details, and type 2 entries add enterprise seal details,
 * including physical-seal and approval data. An empty value drops its row, so the list length
 * follows the data. All building happens in the constructor; showDialog and dismiss act only on
 * the prepared dialog.
 */
package com.sellevo.signedblock.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.SealingInfoListBean;
import com.sellevo.signedblock.bean.common.SealingListBean;
import com.sellevo.signedblock.bean.sign.CheckSignItemBean;
import com.sellevo.signedblock.bean.sign.SealingApprovalBean;
import com.sellevo.signedblock.sign.CheckSignAdapter;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 签署校验(底部弹窗)
 */
public class CheckSignDialog extends BaseDialog implements View.OnClickListener{
    private Context mContext;
    private BottomSheetDialog mDialog;
    private CheckSignBean mCheckSignBean;

    public CheckSignDialog(Context context, CheckSignBean checkSignBean) {
        mContext = context;
        mCheckSignBean = checkSignBean;
        // With a null bean nothing is built and mDialog stays null, so later showDialog and
        // dismiss calls do nothing.
        if (mCheckSignBean == null) {
            return;
        }
        init();
    }

    private void init() {
        // The rows are computed before inflation and become the adapter's initial data.
        List<CheckSignItemBean> data = initDatas();
        View view = View.inflate(mContext, R.layout.dialog_check_sign, null);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_check_sign_rv);

        CheckSignAdapter adapter = new CheckSignAdapter(data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The header and footer wrap the data rows, so the close icon sits above them and the
        // footer below.
        adapter.addHeaderView(intHeadView());
        adapter.addFooterView(View.inflate(mContext, R.layout.footer_check_sign, null));

        initDialog(view);
    }

    private View intHeadView() {
        View view = View.inflate(mContext, R.layout.head_check_sign, null);
        // The close icon uses this class as its listener, and onClick dismisses for any view.
        view.findViewById(R.id.check_sign_iv_close).setOnClickListener(this);
        return view;
    }

    private List<CheckSignItemBean> initDatas() {
        List<CheckSignItemBean> items = new ArrayList<>();
        // One pixel value, reused as the top spacing of most rows; 16dp is used instead to open
        // the subject and certificate groups.
        int padding8 = DensityUtils.dip2px(8);

        //合同信息
        addNormalItem(items, R.string.contract_name, mCheckSignBean.getContractName(), 13);
        addNormalItem(items, R.string.contract_encoding, mCheckSignBean.getContractCode(), padding8);
        addNormalItem(items, R.string.sponsor_time, mCheckSignBean.getCreateTime(), padding8);
        // Only the file hash row gets bottom padding, which separates the contract rows from the
        // seal rows that follow.
        addNormalItem(items, R.string.file_hash, mCheckSignBean.getFileHashes(), padding8, padding8);

        List<SealingListBean> sealingList = mCheckSignBean.getSealingList();
        int size;
        // A null or empty sealing list leaves only the contract rows. size is assigned inside the
        // condition so the loop can reuse it.
        if (sealingList != null && (size = sealingList.size()) > 0) {
            for (int i = 0; i < size; i++) {
                initSealInfo(items, sealingList.get(i), padding8);
            }
        }
        return items;
    }

    /**
     * 签章信息
     */
    private void initSealInfo(List<CheckSignItemBean> items, SealingListBean sealingListBean, int padding8) {
        // Entries whose type is neither 1 nor 2 add no rows.
        if (sealingListBean.getType() == 1) { //个人签章信息
            initPersonSealInfo(items, sealingListBean, padding8);
        } else if (sealingListBean.getType() == 2) { //机构签章信息
            initEnterpriseSealInfo(items, sealingListBean, padding8);
        }
    }

    private void initPersonSealInfo(List<CheckSignItemBean> items, SealingListBean sealingListBean, int padding8) {
        //个人显示签名
        items.add(new CheckSignItemBean(2, DensityUtils.dip2px(50), DensityUtils.dip2px(24), 0, YqlUtils.getRealUrl(sealingListBean.getEsealUrl())));
        addNormalItem(items, R.string.sign_encode, sealingListBean.getSealCode(), padding8);
        addElectronicSignLocations(items, sealingListBean, padding8);
        addNormalItem(items, R.string.electronic_sign_time, sealingListBean.getSigningTime(), padding8);
        addNormalItem(items, R.string.electronic_sign_address, sealingListBean.getAddress(), padding8);
        // A 16dp top spacing opens the signer subject group; the certificate row below opens its
        // group the same way.
        addNormalItem(items, R.string.name, sealingListBean.getName(), DensityUtils.dip2px(16));
        addNormalItem(items, R.string.id_number_check_sign, sealingListBean.getCardNo(), padding8);
        // The subject type comes from a string resource, not a bean field, so this row is always
        // present.
        addNormalItem(items, R.string.main_part_type, mContext.getString(R.string.personage), padding8);
        addNormalItem(items, R.string.certificate_encode, sealingListBean.getCertificateNumber(), DensityUtils.dip2px(16));
        addNormalItem(items, R.string.issue_organ, sealingListBean.getCertificationAuthority(), padding8);
        // DateUtils reformats the start and end validity to yyyy-MM-dd before addNormalItem checks
        // whether the text is empty.
        addNormalItem(items, R.string.issue_time, DateUtils.stringDate2String(sealingListBean.getStartValid(), "yyyy-MM-dd"), padding8);
        addNormalItem(items, R.string.validity_to, DateUtils.stringDate2String(sealingListBean.getEndValid(), "yyyy-MM-dd"), padding8);
        addNormalItem(items, R.string.marking_algorithm, sealingListBean.getIdentificationAlgorithm(), padding8);
    }

    private void addElectronicSignLocations(List<CheckSignItemBean> items, SealingListBean sealingListBean,
                                            int padding8) {
        // Each location entry becomes its own row under the same label.
        List<SealingInfoListBean> electronicSignLocationList = sealingListBean.getSealingInfoList();
        int size;
        if (electronicSignLocationList != null && (size = electronicSignLocationList.size()) != 0) {
            for (int i = 0; i < size; i++) {
                StringBuffer sb = new StringBuffer();
                SealingInfoListBean sealingInfoListBean = electronicSignLocationList.get(i);
                // The row text joins the page, X and Y strings from resources, separated by three
                // spaces. Each coordinate is converted with String.valueOf before it fills its
                // format argument.
                addNormalItem(items, R.string.electronic_sign_location, sb
                        .append(mContext.getString(R.string.sign_page_number, sealingInfoListBean.getPagesNum()))
                        .append("   ")
                        .append(mContext.getString(R.string.sign_x_location, String.valueOf(sealingInfoListBean.getLocationX())))
                        .append("   ")
                        .append(mContext.getString(R.string.sign_y_location, String.valueOf(sealingInfoListBean.getLocationY())))
                        .toString(), padding8);
            }
        }
    }

    private void addMaterialSignLocations(List<CheckSignItemBean> items, SealingListBean sealingListBean,
                                          int padding8) {
        // Reads the same sealing info list as the electronic locations, but shows it under the
        // material location label.
        List<SealingInfoListBean> materialSignLocationList = sealingListBean.getSealingInfoList();
        int size;
        if (materialSignLocationList != null && (size = materialSignLocationList.size()) != 0) {
            for (int i = 0; i < size; i++) {
                StringBuffer sb = new StringBuffer();
                SealingInfoListBean sealingInfoListBean = materialSignLocationList.get(i);
                addNormalItem(items, R.string.material_sign_location, sb
                        .append(mContext.getString(R.string.sign_page_number, sealingInfoListBean.getPagesNum()))
                        .append("   ")
                        .append(mContext.getString(R.string.sign_x_location, String.valueOf(sealingInfoListBean.getLocationX())))
                        .append("   ")
                        .append(mContext.getString(R.string.sign_y_location, String.valueOf(sealingInfoListBean.getLocationY())))
                        .toString(), padding8);
            }
        }
    }

    private void addNormalItem(List<CheckSignItemBean> items, @StringRes int prefixRes,
                               String content, int paddingTop, int paddingBottom) {
        // TextUtils.isEmpty covers both null and empty, so a missing bean field drops the row
        // instead of showing a blank value.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Type 1 is the label-and-content row; the label text is resolved from its string resource
        // here.
        items.add(new CheckSignItemBean(1, mContext.getString(prefixRes), content, paddingTop, paddingBottom));
    }

    private void addNormalItem(List<CheckSignItemBean> items, @StringRes int prefixRes, String content, int paddingTop) {
        // Shorthand for a row with no bottom padding.
        addNormalItem(items, prefixRes, content, paddingTop, 0);
    }

    private void initEnterpriseSealInfo(List<CheckSignItemBean> items, SealingListBean sealingListBean, int padding8) {
        //企业显示签章
        items.add(new CheckSignItemBean(2, DensityUtils.dip2px(59), DensityUtils.dip2px(24), 0, YqlUtils.getRealUrl(sealingListBean.getEsealUrl())));
        addNormalItem(items, R.string.seal_encode, sealingListBean.getSealCode(), padding8);
        addElectronicSignLocations(items, sealingListBean, padding8);
        addNormalItem(items, R.string.electronic_sign_time, sealingListBean.getSigningTime(), padding8);
        addNormalItem(items, R.string.electronic_sign_address, sealingListBean.getAddress(), padding8);

        // Material-seal rows appear only when CommonUtils.isEmpty finds an in-kind date.
        if (!CommonUtils.isEmpty(sealingListBean.getInKindDate())) {
            addMaterialSignLocations(items, sealingListBean, padding8);
            addNormalItem(items, R.string.material_sign_time, sealingListBean.getInKindDate(), padding8);
            addNormalItem(items, R.string.material_sign_address, sealingListBean.getInKindAddress(), padding8);
        }

        addNormalItem(items, R.string.user_person, sealingListBean.getUserName(), padding8);
        // The approver rows sit between the user row and the subject group.
        addApprovalList(items, sealingListBean, padding8);
        addNormalItem(items, R.string.main_part_name, sealingListBean.getName(), DensityUtils.dip2px(16));
        addNormalItem(items, R.string.credit_code, sealingListBean.getSocialCreditCode(), padding8);
        addNormalItem(items, R.string.main_part_type, mContext.getString(R.string.enterprise), padding8);
        addNormalItem(items, R.string.legal_representative, sealingListBean.getLegalRepresentativeName(), padding8);
        addNormalItem(items, R.string.certificate_encode, sealingListBean.getCertificateNumber(), DensityUtils.dip2px(16));
        addNormalItem(items, R.string.issue_organ, sealingListBean.getCertificationAuthority(), padding8);
        addNormalItem(items, R.string.issue_time, DateUtils.stringDate2String(sealingListBean.getStartValid(), "yyyy-MM-dd"), padding8);
        addNormalItem(items, R.string.validity_to, DateUtils.stringDate2String(sealingListBean.getEndValid(), "yyyy-MM-dd"), padding8);
        addNormalItem(items, R.string.marking_algorithm, sealingListBean.getIdentificationAlgorithm(), padding8);
    }

    private void addApprovalList(List<CheckSignItemBean> items, SealingListBean sealingListBean, int padding8) {
        List<SealingApprovalBean> signApprovalList = sealingListBean.getApproverList();
        int size;
        if (signApprovalList != null && (size = signApprovalList.size()) != 0) {
            for (int i = 0; i < size; i++) {
                //审批人之间来条线
                if (i > 0) {
                    // A type 3 item goes before each approver except the first, so n approvers
                    // give n-1 separators, each with 8dp top padding.
                    CheckSignItemBean approvalLineBean = new CheckSignItemBean(3);
                    approvalLineBean.setPaddingTop(padding8);
                    items.add(approvalLineBean);
                }

                SealingApprovalBean approvalBean = signApprovalList.get(i);
                addNormalItem(items, R.string.approval_person, approvalBean.getApprover(), padding8);
                addNormalItem(items, R.string.approval_time, approvalBean.getApproverTime(), padding8);
                // Only the last approver's site row gets bottom padding. If that site is empty,
                // the row and its padding are both dropped.
                addNormalItem(items, R.string.approval_site, approvalBean.getApproverAddress(), padding8, i == size - 1 ? padding8 : 0);
            }
        }
    }

    private void initDialog(View view) {
        mDialog = new BottomSheetDialog(mContext);
        mDialog.setContentView(view);
        // BottomSheetDialog puts the view inside its own container, and making that parent
        // transparent leaves only the inflated layout's background drawn. If the parent is missing
        // or is not a ViewGroup, the error is only logged and the default background stays.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDialog() {
        // mDialog is null only when the constructor received a null bean.
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header close icon registers this listener, so every click dismisses.
        switch (v.getId()) {
            default:
                dismiss();
                break;
        }
    }
}
