/*
 * Drives the in-chapter approval flow screen: the next-step button acts on the loaded detail
 * result according to approvalStatus, and attachments picked from the camera, gallery or file
 * chooser are confirmed and uploaded. Status 6 launches SmartSealsActivity with fields of the
 * detail; status 7 clears the two pending lists in the view data and offers a bottom menu of three
 * sources. Picks come back through onActivityResult, where request code 49 carries a file path and
 * 188 a camera result. Each pick is added to mSelectPdfDocStringList or mSelectPhotoStringList
 * only after the user confirms, and both lists then go to the view model's uploadMultiFile.
 * downloadFileAndOpenProof separately fetches a proof PDF and opens it.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.activity.contract.ProofReportActivity;
import com.sellevo.signedblock.activity.physical_seal_apply_for.InChapterApplyFlowPathActivity;
import com.sellevo.signedblock.activity.seal.SmartSealsActivity;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListDetailResult;
import com.sellevo.signedblock.bean.result.BlockProofResult;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.YqlUtils;

import java.util.ArrayList;

public class InChapterApplyFlowPathEventProcessor {
    private static final String TAG = "InChapterApplyFlowPathEventProcessor";
    private InChapterApplyFlowPathActivity mActivity;

    public InChapterApplyFlowPathEventProcessor(InChapterApplyFlowPathActivity mactivity) {
        mActivity = mactivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // Nothing happens until the detail result has loaded; statuses other than 6 and 7
                // and other view ids are ignored.
                if (CommonUtils.isEmpty(mActivity.getViewData().result)) {
                    return;
                }
                switch (mActivity.getViewData().approvalStatus) {
                    case 6://已通过
                        startSmartSealsActivity(mActivity.getViewData().result);
                        break;
                    case 7:
                        // Both lists are cleared each time the menu opens, so an upload from this
                        // session carries only what is picked after this point.
                        mActivity.getViewData().mSelectPhotoStringList.clear();
                        mActivity.getViewData().mSelectPdfDocStringList.clear();
                        String buttons[] = new String[]{"拍照照片", "相册图片", "本地文件"};
                        new XPopup.Builder(mActivity)
                                .isDarkTheme(false)
                                .hasShadowBg(true)
                                .asBottomList("", buttons, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Menu positions follow the buttons array: 0 is the
                                        // camera, 1 the gallery selector called with 5, and any
                                        // other position the local file chooser.
                                        if (position == 0) {
                                            takePicture();
                                        } else if (position == 1) {
                                            YqlIntentUtils.startPhotoSelectorCompress(mActivity, 5);
                                        } else {
                                            selectFileVideo();
                                        }
                                    }
                                })
                                .show();
                        break;
                }
                break;
        }
    }

    private void startSmartSealsActivity(PhysicalSealMainListDetailResult detailResult) {
        // Passes the detail's MAC, seal id and license, the view data's approvalId as contractId
        // and its companyId, and showTipsDialog false.
        ActivityStartManager.startActivity(mActivity, SmartSealsActivity.class, "mac", detailResult.getInKindMac(), "esealId", detailResult.getSealId(), "contractId", mActivity.getViewData().approvalId, "companyId", mActivity.getViewData().companyId, "inKindLisense", detailResult.getLisense(), "showTipsDialog", false);

    }

    public void selectFileVideo() {
        startFileSelect(49);
    }

    private void startFileSelect(int jumpPage) {
        Intent intent = new Intent(mActivity, SignSelectFileActivity.class);
        // The jumpPage goes to the file screen as an extra, but the request code is always 49,
        // which is the code onActivityResult treats as a returned file path.
        intent.putExtra("jumpPage", jumpPage);
        intent.putExtra("upload_type", "");
        mActivity.startActivityForResult(intent, 49);
    }

    public void takePicture() {
        // Camera capture waits for the storage permission; a denial or an error in the permission
        // stream only shows a toast.
        new RxPermissions(mActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtils.showShort(R.string.please_open_permission);
                        return;
                    }
                    //申请权限成功
                    PictureSelector.create(mActivity)
                            .openCamera(PictureMimeType.ofImage())
                            .compressQuality(60)
                            .compress(true)
                            .forResult(188);
                }, throwable -> {
                    ToastUtils.showShort(R.string.please_open_permission);
                });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing Intent, as when a picker is left without choosing, ends handling here;
        // resultCode is not checked.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 49:
                String filePath = data.getStringExtra("filePath");
                new IosStyleDialog(mActivity).builder().setTitle("")
                        .setMsg(mActivity.getString(R.string.sure_upload_file))
                        .setPositiveButton(mActivity.getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The path is added only when the user confirms, and the upload
                                // receives both lists, so any photos already in
                                // mSelectPhotoStringList go up in the same call.
                                mActivity.getViewData().mSelectPdfDocStringList.add(filePath);
                                mActivity.getViewModel().uploadMultiFile(mActivity, true, mActivity.getViewData().mSelectPhotoStringList, mActivity.getViewData().mSelectPdfDocStringList);
                            }
                        })
                        .setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                break;
            case 188:
                takePictureOrChoosePhotoResult(data);
                break;
        }
    }

    private void takePictureOrChoosePhotoResult(Intent data) {
        ArrayList<String> list = YqlIntentUtils.convertOpenCompressPhotoSelectorResult(data);
        // A null or empty selection returns without showing the confirmation dialog.
        if (list == null || list.size() == 0) {
            return;
        }
        new IosStyleDialog(mActivity).builder().setTitle("")
                .setMsg(mActivity.getString(R.string.sure_upload_file))
                .setPositiveButton(mActivity.getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every returned path is appended before the single upload call, which
                        // also receives the file list.
                        for (String string : list) {
                            mActivity.getViewData().mSelectPhotoStringList.add(string);
                            LogUtils.d("takePictureOrChoosePhotoResult" + string);
                        }
                        LogUtils.d("mSelectPhotoStringList" + mActivity.getViewData().mSelectPhotoStringList.size());
                        mActivity.getViewModel().uploadMultiFile(mActivity, true, mActivity.getViewData().mSelectPhotoStringList, mActivity.getViewData().mSelectPdfDocStringList);
                    }
                })
                .setNegativeButton(mActivity.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    public void downloadFileAndOpenProof(WaitDialog waitDialog, BlockProofResult blockProofResult, String contractName) {

        final String pdfDownloadPath = YqlUtils.getRealUrl(blockProofResult.getUrl());
        // The cache file name is fixed as block_proof.pdf, so every proof download targets the
        // same path.
        final String pdfCacheFilePath = DiskUtils.getDiskCacheFile(mActivity, "block_proof.pdf");

        FileDownloadUtil.getInstance().startDownLoadFileSingle(pdfDownloadPath, pdfCacheFilePath, new FileDownloadUtil.SimpleDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception e) {
                super.taskEnd(task, cause, e);
                // Only COMPLETED opens the report, titled through a ContractListBean carrying
                // contractName; any other end cause shows the download error toast.
                switch (cause) {
                    case COMPLETED:
                        ContractListBean contractListBean = new ContractListBean();
                        contractListBean.setContractName(contractName);
                        ProofReportActivity.open(mActivity, pdfCacheFilePath, pdfDownloadPath, pdfDownloadPath, contractListBean);
                        break;
                    default:
                        ToastUtils.showShort(R.string.download_pdf_file_error);
                        break;
                }
                // The wait dialog is dismissed for every end cause, so the caller shows it before
                // calling and leaves closing it to this callback.
                waitDialog.dismiss();
            }
        });
    }
}
