/*
 * Shows the same bottom-sheet signature verification list as CheckSignDialog, built from a
 * CheckSignBean2 whose details list supplies the seal entries. Only type 1 entries add rows. The
 * signing position arrives as one ready-made string instead of being composed from page and
 * coordinates. The contract code row reads the approval code. Layouts, adapter, header close
 * button, footer and row padding rules match CheckSignDialog.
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
import com.sellevo.signedblock.bean.common.CheckSignBean2;
import com.sellevo.signedblock.bean.common.SealingListBean2;
import com.sellevo.signedblock.bean.sign.CheckSignItemBean;
import com.sellevo.signedblock.sign.CheckSignAdapter;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 签署校验(底部弹窗)
 */
public class CheckSignDialog2 extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private BottomSheetDialog mDialog;
    private CheckSignBean2 mCheckSignBean;

    public CheckSignDialog2(Context context, CheckSignBean2 checkSignBean) {
        mContext = context;
        mCheckSignBean = checkSignBean;
        // A null bean leaves mDialog null, which makes showDialog and dismiss do nothing.
        if (mCheckSignBean == null) {
            return;
        }
        init();
    }

    private void init() {
        List<CheckSignItemBean> data = initDatas();
        View view = View.inflate(mContext, R.layout.dialog_check_sign, null);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_check_sign_rv);

        CheckSignAdapter adapter = new CheckSignAdapter(data);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The header with the close icon goes above the rows and the fixed footer below.
        adapter.addHeaderView(intHeadView());
        adapter.addFooterView(View.inflate(mContext, R.layout.footer_check_sign, null));

        initDialog(view);
    }

    private View intHeadView() {
        View view = View.inflate(mContext, R.layout.head_check_sign, null);
        view.findViewById(R.id.check_sign_iv_close).setOnClickListener(this);
        return view;
    }

    private List<CheckSignItemBean> initDatas() {
        List<CheckSignItemBean> items = new ArrayList<>();
        int padding8 = DensityUtils.dip2px(8);

        //合同信息
        addNormalItem(items, R.string.contract_name, mCheckSignBean.getContractName(), 13);
        // In this bean, the contract encoding label is filled from getApprovalCode.
        addNormalItem(items, R.string.contract_encoding, mCheckSignBean.getApprovalCode(), padding8);
        addNormalItem(items, R.string.sponsor_time, mCheckSignBean.getCreateTime(), padding8);
        // The bottom padding here separates the contract rows from the seal rows.
        addNormalItem(items, R.string.file_hash, mCheckSignBean.getFileHashes(), padding8, padding8);

        // Seal entries come from getDetails; a null or empty list leaves only the contract rows.
        List<SealingListBean2> sealingList = mCheckSignBean.getDetails();
        int size;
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
    private void initSealInfo(List<CheckSignItemBean> items, SealingListBean2 sealingListBean, int padding8) {
        // Any type other than 1 adds nothing, so only personal entries produce rows here.
        if (sealingListBean.getType() == 1) { //个人签章信息
            initPersonSealInfo(items, sealingListBean, padding8);
        }
    }

    private void initPersonSealInfo(List<CheckSignItemBean> items, SealingListBean2 sealingListBean, int padding8) {
        //个人显示签名
        items.add(new CheckSignItemBean(2, DensityUtils.dip2px(50), DensityUtils.dip2px(24), 0, YqlUtils.getRealUrl(sealingListBean.getEsealUrl())));
        addNormalItem(items, R.string.sign_encode, sealingListBean.getSignCode(), padding8);
        // The whole position string forms one row, which is dropped when the string is empty.
        addNormalItem(items, R.string.electronic_sign_location, sealingListBean.getSignPosition(), padding8);
        addNormalItem(items, R.string.electronic_sign_time, sealingListBean.getSignDate(), padding8);
        addNormalItem(items, R.string.electronic_sign_address, sealingListBean.getStgAddress(), padding8);
        // A 16dp top spacing opens the subject group, and again at the certificate row.
        addNormalItem(items, R.string.name, sealingListBean.getRealName(), DensityUtils.dip2px(16));
        addNormalItem(items, R.string.id_number_check_sign, sealingListBean.getCardNumber(), padding8);
        addNormalItem(items, R.string.main_part_type, mContext.getString(R.string.personage), padding8);
        addNormalItem(items, R.string.certificate_encode, sealingListBean.getCertNumber(), DensityUtils.dip2px(16));
        addNormalItem(items, R.string.issue_organ, sealingListBean.getIssuingAgency(), padding8);
        // DateUtils reformats the issuing time and validity period to yyyy-MM-dd before the
        // emptiness check.
        addNormalItem(items, R.string.issue_time, DateUtils.stringDate2String(sealingListBean.getIssuingTime(), "yyyy-MM-dd"), padding8);
        addNormalItem(items, R.string.validity_to, DateUtils.stringDate2String(sealingListBean.getValidPeriod(), "yyyy-MM-dd"), padding8);
        addNormalItem(items, R.string.marking_algorithm, sealingListBean.getAlgorithm(), padding8);
    }

    private void addSignLocations(List<CheckSignItemBean> items, SealingListBean2 sealingListBean,
                                  int padding8) {
        if (sealingListBean.getSignPosition() == null) {
            return;
        }
    }

    private void addNormalItem(List<CheckSignItemBean> items, @StringRes int prefixRes,
                               String content, int paddingTop, int paddingBottom) {
        // Null or empty content drops the row, so absent fields leave no blank lines.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // A type 1 row with the resolved label text and both paddings.
        items.add(new CheckSignItemBean(1, mContext.getString(prefixRes), content, paddingTop, paddingBottom));
    }

    private void addNormalItem(List<CheckSignItemBean> items, @StringRes int prefixRes, String content, int paddingTop) {
        addNormalItem(items, prefixRes, content, paddingTop, 0);
    }

    private void initDialog(View view) {
        mDialog = new BottomSheetDialog(mContext);
        mDialog.setContentView(view);
        // Clears the background of the container that BottomSheetDialog puts the view in; any
        // failure is only logged.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDialog() {
        // mDialog is null only after the constructor received a null bean.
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
        // Only the header close icon uses this listener, so any click dismisses.
        switch (v.getId()) {
            default:
                dismiss();
                break;
        }
    }
}
