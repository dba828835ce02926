/*
 * Shows a bottom sheet that lists a signed contract's details so its signature can be checked. The
 * constructor turns ApprovalCheckSignBean into a flat list of CheckSignItemBean rows: contract
 * fields first, then one block for each person seal entry. CheckSignAdapter shows these rows in a
 * vertical RecyclerView, with a header that holds the close button and a fixed footer. A row whose
 * value is empty is left out.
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
import com.sellevo.signedblock.bean.common.ApprovalCheckSignBean;
import com.sellevo.signedblock.bean.common.SealingListBean2;
import com.sellevo.signedblock.bean.sign.CheckSignItemBean;
import com.sellevo.signedblock.sign.CheckSignAdapter;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 去验签弹窗
 */
public class ApprovalCheckSignDialog extends BaseDialog implements View.OnClickListener {
    private ApprovalCheckSignBean mCheckSignBean;
    private Context mContext;

    private BottomSheetDialog mDialog;

    public ApprovalCheckSignDialog(Context context, ApprovalCheckSignBean checkSignBean) {
        mContext = context;
        mCheckSignBean = checkSignBean;
        // A null bean leaves mDialog null, so showDialog and dismiss then do nothing.
        if (null == mCheckSignBean) {
            return;
        }
        init();
    }

    private void init() {
        List<CheckSignItemBean> itemDatas = initDatas();
        View view = View.inflate(mContext, R.layout.dialog_check_sign, null);
        RecyclerView rvItem = view.findViewById(R.id.dialog_check_sign_rv);
        CheckSignAdapter adapter = new CheckSignAdapter(itemDatas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvItem.setLayoutManager(linearLayoutManager);
        rvItem.setAdapter(adapter);
        // The header carries the close button wired to this dialog's onClick; the footer is a
        // plain layout with no listener.
        adapter.addHeaderView(intHeadView());
        adapter.addFooterView(View.inflate(mContext, R.layout.footer_check_sign, null));

        initDialog(view);
    }

    private View intHeadView() {
        View headerView = View.inflate(mContext, R.layout.head_check_sign, null);
        headerView.findViewById(R.id.check_sign_iv_close).setOnClickListener(this);
        return headerView;
    }


    private List<CheckSignItemBean> initDatas() {
        List<CheckSignItemBean> mDatas = new ArrayList<>();
        // The usual gap above each row is 8dp converted to pixels. The first row instead gets 13
        // passed as-is, and the hash row also gets the 8dp gap below it.
        int normalTopMargin = DensityUtils.dip2px(8);
        //合同名称
        addNormalItem(mDatas, R.string.contract_name, mCheckSignBean.getContractName(), 13);
        //编号
        addNormalItem(mDatas, R.string.contract_encoding, mCheckSignBean.getApprovalCode(), normalTopMargin);
        //发起人时间
        addNormalItem(mDatas, R.string.sponsor_time, mCheckSignBean.getCreateTime(), normalTopMargin);
        //hash
        addNormalItem(mDatas, R.string.file_hash, mCheckSignBean.getFileHashes(), normalTopMargin, normalTopMargin);

        List<SealingListBean2> detailInfos = mCheckSignBean.getDetails();
        // Each detail entry goes to initSealInfo in list order. A null or empty list adds no seal
        // rows, leaving only the contract rows.
        if (null != detailInfos && detailInfos.size() > 0) {
            for (int i = 0; i < detailInfos.size(); i++) {
                initSealInfo(mDatas, detailInfos.get(i), normalTopMargin);
            }
        }
        return mDatas;
    }

    private void initSealInfo(List<CheckSignItemBean> mDatas, SealingListBean2 signInfo, int normalTopMargin) {
        // Only entries of type 1 add rows. With details of types 1, 2 and 1, two seal blocks are
        // shown.
        if (signInfo.getType() == 1) {
            initPersonSealInfo(mDatas, signInfo, normalTopMargin);
        }
    }

    /**
     * Appends a seal image row built with 2 as its first argument, 50dp and 24dp sizes and the
     * address from YqlUtils.getRealUrl. Text rows for the signature, signer and certificate
     * follow, with 16dp gaps opening the signer and certificate groups. The subject type is always
     * the personage string, and both dates are reformatted to yyyy-MM-dd.
     */
    private void initPersonSealInfo(List<CheckSignItemBean> mDatas, SealingListBean2 signInfo, int normalTopMargin) {
        //体印
        mDatas.add(new CheckSignItemBean(2
                , DensityUtils.dip2px(50)
                , DensityUtils.dip2px(24)
                , 0
                , YqlUtils.getRealUrl(signInfo.getEsealUrl())));
        //编号
        addNormalItem(mDatas, R.string.sign_encode, signInfo.getSignCode(), normalTopMargin);
        //印章签署位置
        addNormalItem(mDatas, R.string.electronic_sign_location, signInfo.getSignPosition(), normalTopMargin);
        //时间
        addNormalItem(mDatas, R.string.electronic_sign_time, signInfo.getSignDate(), normalTopMargin);
        //地址
        addNormalItem(mDatas, R.string.electronic_sign_address, signInfo.getStgAddress(), normalTopMargin);
        //姓名
        addNormalItem(mDatas, R.string.name, signInfo.getRealName(), DensityUtils.dip2px(16));
        //身份证号
        addNormalItem(mDatas, R.string.id_number_check_sign, signInfo.getCardNumber(), normalTopMargin);
        //主体类型
        addNormalItem(mDatas, R.string.main_part_type, mContext.getString(R.string.personage), normalTopMargin);
        //证书编号
        addNormalItem(mDatas, R.string.certificate_encode, signInfo.getCertNumber(), DensityUtils.dip2px(16));
        //发证机构
        addNormalItem(mDatas, R.string.issue_organ, signInfo.getIssuingAgency(), normalTopMargin);
        //发证时间
        addNormalItem(mDatas, R.string.issue_time, DateUtils.stringDate2String(signInfo.getIssuingTime(), "yyyy-MM-dd"), normalTopMargin);
        //有效期至
        addNormalItem(mDatas, R.string.validity_to, DateUtils.stringDate2String(signInfo.getValidPeriod(), "yyyy-MM-dd"), normalTopMargin);
        //标记算法
        addNormalItem(mDatas, R.string.marking_algorithm, signInfo.getAlgorithm(), normalTopMargin);

    }

    /**
     * Skips null or empty values so a missing field leaves no blank row. Kept rows are built with
     * 1 as the first argument, the localized title, the value and both margins.
     */
    private void addNormalItem(List<CheckSignItemBean> list, @StringRes int titleId, String info, int topMargin, int bottomMargin) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        list.add(new CheckSignItemBean(1, mContext.getString(titleId), info, topMargin, bottomMargin));
    }

    /**
     * Same as the five-argument form, with a bottom margin of 0.
     */
    private void addNormalItem(List<CheckSignItemBean> list, @StringRes int titleId, String info, int topMargin) {
        addNormalItem(list, titleId, info, topMargin, 0);
    }


    private void initDialog(View view) {
        // BottomSheetDialog puts the view inside its own container; making that parent transparent
        // lets the layout's own background show.
        mDialog = new BottomSheetDialog(mContext);
        mDialog.setContentView(view);
        // The cast or a null parent would throw here; the error is only printed, so the sheet is
        // still created.
        try {
            ViewGroup view1 = (ViewGroup) view.getParent();
            view1.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showDialog() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
