package com.sellevo.signedblock.activity.contract;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.utils.YQLPdfRenderer;

import java.io.File;

/**
 * Read-only PDF of a contract that can no longer be signed (rejected, expired, terminated,
 * invalid, withdrawn, released, merged). It is InSignActivity without the recall / rush bar: the
 * same toolbar, page counter and verify-signature / sign-process menu (click).
 */
public class FinishedContractActivity extends InSignActivity {

    /**
     * The leading flag is false at every call site and changes nothing here. The contract fields
     * travel in the extras InSignActivity reads ("url", "id", "ContractListBean", ...).
     */
    public static void open(Activity activity, boolean flag, String contractId, String contractName, String filePath,
                            int contractType, String fileName, CheckSignBean checkSignBean, int signingOrder, String companyId) {
        ContractListBean bean = new ContractListBean();
        bean.setId(contractId);
        bean.setContractName(contractName);
        bean.setContractFileName(fileName);
        bean.setContractType(contractType);
        bean.setSigningOrder(signingOrder);
        bean.setCompanyId(companyId);
        Intent intent = new Intent(activity, FinishedContractActivity.class);
        intent.putExtra("url", filePath);
        intent.putExtra("contractName", contractName);
        intent.putExtra("fileName", fileName);
        intent.putExtra("id", contractId);
        // The contract type travels as a string under "mType", while the bean keeps the int.
        intent.putExtra("mType", String.valueOf(contractType));
        // This key is "checkSignBean" with a lowercase c. CompletedContractActivity uses
        // "CheckSignBean", and initData reads this lowercase key.
        intent.putExtra("checkSignBean", checkSignBean);
        intent.putExtra("ContractListBean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_finished_contract_pdf;
    }

    /**
     * This replaces InSignActivity's initData without calling it. Name, title, renderer and check
     * bean are all taken from the extras written by open.
     */
    @Override
    protected void initData() {
        mTvFileName.setText(getIntent().getStringExtra("fileName"));
        mTitle.setText(getIntent().getStringExtra("contractName"));
        YQLPdfRenderer renderer = new YQLPdfRenderer(mContext);
        // "url" must be present: new File(null) throws NullPointerException.
        renderer.open(new File(getIntent().getStringExtra("url")));
        mYViewPager.setAdapter(new PdfViewPagerAdapter(this, renderer));
        int pageCount = renderer.getPageCount();
        mTotalPage.setText(String.valueOf(pageCount));
        mCurrentPage.setText(String.valueOf(pageCount > 0 ? 1 : 0));
        mCheckSignBean = getIntent().getParcelableExtra("checkSignBean");
        // Zero pages means the file could not be read. The toast is shown, then the screen closes.
        if (pageCount == 0) {
            ToastUtils.showShort(R.string.cannot_open_pdf_file);
            finish();
        }
    }
}
