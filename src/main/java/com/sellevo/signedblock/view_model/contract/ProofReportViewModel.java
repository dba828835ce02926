/*
 * Reads a local PDF path, two remote file URLs and a contract bean from the launching intent into
 * the activity's view data. It then opens the local PDF in a page renderer and hands the renderer
 * to the activity. If the path or the bean is missing, it closes the screen instead. The email
 * action pairs the two URLs with two display names by list position and passes both lists to a
 * dialog.
 */
package com.sellevo.signedblock.view_model.contract;

import android.content.Intent;
import android.text.TextUtils;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.FilePathBean;
import com.sellevo.signedblock.dialog.DumpEmailDialog;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YQLPdfRenderer;
import com.sellevo.signedblock.view_data.contract.ProofReportViewData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProofReportViewModel {
    private ProofReportActivity mActivity;
    /**
     * Created only when init finds both a path and a bean, and stays null otherwise.
     */
    private YQLPdfRenderer mYqlPdfRenderer;


    public ProofReportViewModel(ProofReportActivity activity) {
        this.mActivity = activity;
    }

    public void init() {
        ProofReportViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();
        viewData.mFilePath = intent.getStringExtra("filePath");
        viewData.mContractFileUrl = intent.getStringExtra("fileUrl");
        viewData.mCntractReportFileUrl = intent.getStringExtra("contractReportFileUrl");
        viewData.mContractListBean = intent.getParcelableExtra("ContractListBean");


        // Both values are required: the path opens the PDF, and clickDumpEmail later reads the
        // contract name from the bean.
        if (!TextUtils.isEmpty(viewData.mFilePath) && viewData.mContractListBean != null) {
            mYqlPdfRenderer = new YQLPdfRenderer(mActivity);
            mYqlPdfRenderer.setItemResId(R.layout.item_pdf_fill);
            mYqlPdfRenderer.open(new File(viewData.mFilePath));
            mActivity.initCompleted(mYqlPdfRenderer);
        } else {
            finish();
        }
    }

    public void finish() {
        mActivity.finish();
        // The renderer is null when init took the else branch, and this guard lets finish run from
        // there.
        if (mYqlPdfRenderer != null) mYqlPdfRenderer.closeRenderer();
    }

    public void clickDumpEmail() {
        ProofReportViewData viewData = mActivity.getViewData();
        //合同网络文件
        List<FilePathBean> filePathBeanList = new ArrayList<>();
        FilePathBean contractFilePath = new FilePathBean();
        contractFilePath.setUrl(viewData.mContractFileUrl);
        FilePathBean proofReportFilePath = new FilePathBean();
        proofReportFilePath.setUrl(viewData.mCntractReportFileUrl);
        // Entry 0 is the contract and entry 1 the report. The file-name list below uses the same
        // order, so each URL lines up with its name.
        filePathBeanList.add(contractFilePath);
        filePathBeanList.add(proofReportFilePath);
        //合同文件名
        List<FilePathBean> fileNameList = new ArrayList<>();
        FilePathBean contractName = new FilePathBean();
        String name = mActivity.getViewData().mContractListBean.getContractName();
        // Empty names and names without ".pdf" pass through unchanged. Otherwise every ".pdf" is
        // removed, so "Lease.pdf" becomes "Lease" and ends up as "Lease.pdf" again rather than
        // "Lease.pdf.pdf".
        if (CommonUtils.isEmpty(name) || !name.contains(".pdf")) {
        } else {
            name = name.replace(".pdf", "");
        }
        Logger.d("contractNameBean ", "contractName:" + name);
        contractName.setFileName(name + ".pdf");
        FilePathBean proofReportName = new FilePathBean();
        proofReportName.setFileName(mActivity.getResources().getString(R.string.block_proof_report) + ".pdf");
        fileNameList.add(contractName);
        fileNameList.add(proofReportName);

        new DumpEmailDialog(mActivity, filePathBeanList, fileNameList).showDialog();


    }
}
