/*
 * Lists selectable files in a vertical RecyclerView, and when a type 35 event carries the value 2
 * it opens a FileSearcher for the keyword ".pdf" and acts on the item the user picks. The host
 * SignSelectFileActivity supplies jumpPage, uploadType and folderId in onAttach. The search
 * callback reads them later, and the base class reads them through the getters. Item clicks and
 * the preview and next buttons are passed to mProcessor, and list contents arrive through
 * refreshData. A picked file is returned to the caller as a result, opened in sign settings or the
 * PDF viewer, or sent to mViewHolder.myUploadMultiFile behind a loading dialog.
 */
package com.sellevo.signedblock.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telmevik.filesearcher.FileSearcher;
import com.telmevik.filesearcher.searchengine.FileItem;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.adapter.SelectFileItemAdapter;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.dialog.ConvertPdfLoadingDialog;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.SignSelectFileViewData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPdfFileFragment extends BaseSelectFileFragment {
    private static final String TAG = SelectPdfFileFragment.class.getSimpleName();

    /**
     * Filled by SelectPdfFileFragment_ViewBinding from the inflated layout and set back to null by
     * its unbind, as are the two buttons below.
     */
    @BindView(R.id.select_file_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_file_tv_preview)
    TextView mTvPreview;

    @BindView(R.id.select_file_tv_next)
    TextView mTvNext;

    /**
     * Starts null, so the adapter built in initView wraps null; each refreshData call replaces
     * this field and pushes the new list.
     */
    private List<SelectFileBean> mDatas;
    private SelectFileItemAdapter mAdapter;
    /**
     * Copied from the host in onAttach: 49 makes a search pick return a result to the caller, and
     * 0 makes a PDF pick open sign settings directly.
     */
    private int jumpPage = 0;
    private String folderId = "";
    /**
     * Holds the int payload of the last type 35 event; only the value 2 starts a search here.
     */
    private int isScanAllFiles = 0;
    private String uploadType = null;

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_all_file;
    }

    @Override
    protected void initView(View inflate, Bundle savedInstanceState) {
        super.initView(inflate, savedInstanceState);
        // Registers this fragment so onMessageEvent receives posted MsgEventBean events on the
        // main thread.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter wraps mDatas as it is at this moment; later lists reach it only through
        // setNewData in refreshData.
        mAdapter = new SelectFileItemAdapter(R.layout.item_select_file, mDatas);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Item clicks go to mProcessor, supplied by the base class, once the base fetchData has
        // run.
        mAdapter.setOnItemClickListener(mProcessor);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes mContext is a SignSelectFileActivity; any other host makes these casts throw
        // ClassCastException.
        jumpPage = ((SignSelectFileActivity) mContext).getJumpPage();
        uploadType = ((SignSelectFileActivity) mContext).getUploadType();
        folderId = ((SignSelectFileActivity) mContext).getFolderId();
        Logger.d("onAttach SelectPdfFileFragment", "jumpPage:" + jumpPage);
        Logger.d("onAttach SelectPdfFileFragment", "folderId:" + folderId);
    }

    @Override
    public int getJumpPage() {
        return jumpPage;
    }

    @Override
    public String getUploadType() {
        return uploadType;
    }

    @Override
    public String getFolderId() {
        return folderId;
    }

    @Override
    public int getIsScanAllFiles() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean event) {
        // The payload is cast to int, so a type 35 event whose obj is not an Integer throws
        // ClassCastException, and a null obj throws NullPointerException on unboxing.
        if (event.type == 35) {
            isScanAllFiles = (int) event.obj;
            if (isScanAllFiles == 2) {
                Log.d("onMessageEvent pdf", "onMessageEvent: "
                        + event.obj);
                gotoSearcheAllFile(".pdf");
            }
        }
    }

    /**
     * Searches with the given keyword and handles the chosen item in the callback, using the
     * searcher's own activity to set results and start screens.
     */
    private void gotoSearcheAllFile(String fileType) {
        FileSearcher fileSearcher = new FileSearcher(mFragment.getContext());
        fileSearcher.withKeyword(fileType)
                .search(new FileSearcher.FileSearcherCallback() {
                    @Override
                    public void onSelect(Activity context, FileItem selectedFileItem) {
                        // Action type 1 takes the select path; every other action type takes the
                        // preview path.
                        if (selectedFileItem.getActionType() == 1) {
                            // isPreview is set before the size check, so it changes even when the
                            // file is then rejected.
                            mViewHolder.isPreview = false;
                            // 20971520 bytes is 20 × 1024 × 1024; a larger file shows a toast and
                            // goes no further.
                            if (selectedFileItem.getSize() > 20971520L) {
                                ToastUtils.showShort(R.string.max_file_size_info);
                                return;
                            }
                            // With jumpPage 49, the path and name go back to the searcher
                            // activity's caller as a RESULT_OK intent, and that activity closes.
                            if (jumpPage == 49) {
                                Intent intent = new Intent();
                                intent.putExtra("filePath", selectedFileItem.getPath());
                                intent.putExtra("fileName", selectedFileItem.getName());
                                context.setResult(Activity.RESULT_OK, intent);
                                context.finish();
                            } else {
                                // Sign settings are reached only for a .pdf path while this
                                // fragment is still attached to a SignSelectFileActivity; anything
                                // else is uploaded by name.
                                if (selectedFileItem.getPath().endsWith(".pdf")
                                        && getActivity() instanceof SignSelectFileActivity) {
                                    SignSelectFileViewData viewData = ((SignSelectFileActivity) getActivity()).getViewData();
                                    File file = new File(selectedFileItem.getPath());
                                    String fileName = file.getName();
                                    // jumpPage 0 opens sign settings with the full path, the file
                                    // name and the name without extension, plus the host's sign
                                    // bean and signing order; any other page uploads the file
                                    // instead.
                                    if (jumpPage == 0) {
                                        YqlIntentUtils.startSignSetting(context, viewData.mSignMainBean,
                                                selectedFileItem.getPath(), fileName,
                                                FileUtils.getFileNameNoExtension(fileName), null, viewData.signingOrder);
                                        return;
                                    } else {
                                        uploadMultiFile(context, selectedFileItem, selectedFileItem.getName());
                                    }
                                } else {
                                    uploadMultiFile(context, selectedFileItem, selectedFileItem.getName());
                                }
                            }
                        } else {
                            mViewHolder.isPreview = true;
                            if (selectedFileItem.getSize() > 20971520L) {
                                ToastUtils.showShort(R.string.max_file_size_info);
                                return;
                            }
                            Logger.d("clickPreview", "mSelectedFileBean.filePath:" + selectedFileItem.getPath());
                            // A .pdf opens the viewer directly. Any other type goes to
                            // uploadMultiFile with the full path, whose File.getName still gives
                            // the bare name, e.g. "/sdcard/a.docx" becomes "a.docx".
                            if (selectedFileItem.getPath().endsWith(".pdf")) {
                                YqlIntentUtils.startBrowsePdfActivity(context, selectedFileItem.getPath(),
                                        selectedFileItem.getName(), FileUtils.getFileNameNoExtension(selectedFileItem.getName()));
                                return;
                            } else {
                                uploadMultiFile(context, selectedFileItem, selectedFileItem.getPath());
                            }
                        }
                        // Reached only after a result was set or an upload started; every other
                        // branch returns early.
                        Logger.d(TAG, "onSelect getSize" + selectedFileItem.getSize());
                        Logger.d(TAG, "onSelect getPath" + selectedFileItem.getPath());
                    }
                });
    }

    /**
     * 上传多个文件
     */
    private void uploadMultiFile(Activity context, FileItem selectedFileItem, String fileName) {
        // Only the last path segment of fileName becomes the upload name, so a name and a full
        // path give the same result; the file sent is always selectedFileItem.getPath().
        File file = new File(fileName);

        ConvertPdfLoadingDialog uploadingDialog = new ConvertPdfLoadingDialog(context);
        // The dialog is shown first and then handed to myUploadMultiFile with a one-element path
        // list.
        uploadingDialog.showDialog();
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(selectedFileItem.getPath());

        mViewHolder.myUploadMultiFile(context, file.getName(), uploadingDialog, filePaths, false, 0);

    }

    @Override
    public int getDataType() {
        // Reports 2 to the base class; the Word fragment reports 1.
        return 2;
    }

    @Override
    public void refreshData(List<SelectFileBean> data) {
        mDatas = data;
        mAdapter.setNewData(mDatas);
        // A null or empty list shows the no_file empty view in place of rows.
        if (CommonUtils.isEmpty(mDatas)) {
            AdapterUtils.setContractEmptyView(mFragment.getContext(), mAdapter, 1, R.string.no_file);
        }
    }

    @Override
    public void setNextEnable(boolean enable) {
        mTvNext.setEnabled(enable);
    }

    @OnClick({R.id.select_file_tv_next, R.id.select_file_tv_preview})
    public void click(View view) {
        // Both the next and preview buttons pass the clicked view to mProcessor.
        mProcessor.onClick(view);
    }

    @Override
    public void showOperateBtn() {
        mTvNext.setVisibility(View.VISIBLE);
        mTvPreview.setVisibility(View.VISIBLE);
    }

}
