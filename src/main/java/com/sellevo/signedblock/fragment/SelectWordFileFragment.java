/*
 * Lists selectable files in a vertical RecyclerView, and when a type 35 event carries the value 1
 * it opens a FileSearcher for the keyword ".doc" and acts on the item the user picks. onAttach
 * copies jumpPage, uploadType and folderId from the host SignSelectFileActivity. The search
 * callback and the base class read them, the latter through the getters. Item clicks and the
 * preview and next buttons go to mProcessor, and refreshData pushes new lists into the adapter. A
 * picked file is returned to the caller, opened in sign settings or the PDF viewer, or passed to
 * mViewHolder.myUploadMultiFile behind a loading dialog.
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

public class SelectWordFileFragment extends BaseSelectFileFragment {
    private static final String TAG = SelectWordFileFragment.class.getSimpleName();

    /**
     * Assigned by SelectWordFileFragment_ViewBinding and set back to null on unbind, like the two
     * buttons below.
     */
    @BindView(R.id.select_file_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_file_tv_preview)
    TextView mTvPreview;

    @BindView(R.id.select_file_tv_next)
    TextView mTvNext;

    /**
     * Null until the first refreshData, so the adapter starts out wrapping null.
     */
    private List<SelectFileBean> mDatas;
    private SelectFileItemAdapter mAdapter;
    /**
     * Filled in onAttach; 49 returns a pick to the caller and 0 sends a PDF pick straight to sign
     * settings.
     */
    private int jumpPage = 0;
    private String folderId = "";
    /**
     * Last int payload of a type 35 event, reported to the base class by getIsScanAllFiles.
     */
    private int isScanAllFiles = 0;
    private String uploadType = null;

    @Override
    protected void initView(View inflate, Bundle savedInstanceState) {
        super.initView(inflate, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SelectFileItemAdapter(R.layout.item_select_file, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // Registered only after the adapter exists, so an event arriving now finds the list set
        // up.
        EventBus.getDefault().register(this);
    }

    /**
     * Puts scanAllFiles into the arguments bundle under the key "scanAllFiles".
     */
    public static SelectWordFileFragment newInstance(int scanAllFiles) {
        SelectWordFileFragment fragment = new SelectWordFileFragment();
        Bundle args = new Bundle();
        args.putInt("scanAllFiles", scanAllFiles);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean event) {
        if (event.type == 35) {
            // Unboxing the payload throws ClassCastException for a non-Integer obj and
            // NullPointerException for null.
            isScanAllFiles = (int) event.obj;
            Log.d("onMessageEvent Word", "onMessageEvent: "
                    + event.obj);
            // Only the value 1 starts a search; other values are stored and logged only.
            if (isScanAllFiles == 1) {
                gotoSearcheAllFile(".doc");
            }
        }
    }

    /**
     * Runs a keyword search and handles the chosen item in the callback, using the searcher's
     * activity for results and new screens.
     */
    private void gotoSearcheAllFile(String fileType) {
        FileSearcher fileSearcher = new FileSearcher(mFragment.getContext());
        fileSearcher.withKeyword(fileType)
                .search(new FileSearcher.FileSearcherCallback() {
                    @Override
                    public void onSelect(Activity activity, FileItem selectedFileItem) {
                        // Action type 1 means select; any other action type is handled as a
                        // preview.
                        if (selectedFileItem.getActionType() == 1) {
                            // Set before the size check, so the flag changes even for a rejected
                            // file.
                            mViewHolder.isPreview = false;
                            // The limit is 20 × 1024 × 1024 = 20971520 bytes; anything larger
                            // shows a toast and stops.
                            if (selectedFileItem.getSize() > 20971520L) {
                                ToastUtils.showShort(R.string.max_file_size_info);
                                Logger.d("SelectWordFileFragment", "onSelect 1111");
                                return;
                            }
                            // jumpPage 49 sends the path and name back as a RESULT_OK intent and
                            // closes the searcher activity.
                            if (jumpPage == 49) {
                                Intent intent = new Intent();
                                intent.putExtra("filePath", selectedFileItem.getPath());
                                intent.putExtra("fileName", selectedFileItem.getName());
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            } else {
                                // Only a path ending in .pdf, with a SignSelectFileActivity host,
                                // can reach sign settings; every other pick is uploaded by name.
                                if (selectedFileItem.getPath().endsWith(".pdf")
                                        && getActivity() instanceof SignSelectFileActivity) {
                                    SignSelectFileViewData viewData = ((SignSelectFileActivity) getActivity()).getViewData();
                                    File file = new File(selectedFileItem.getPath());
                                    String fileName = file.getName();
                                    // On page 0 sign settings open with the path, the file name,
                                    // the name without extension, the host's sign bean and its
                                    // signing order; other pages upload.
                                    if (jumpPage == 0) {
                                        YqlIntentUtils.startSignSetting(activity, viewData.mSignMainBean, selectedFileItem.getPath(),
                                                fileName, FileUtils.getFileNameNoExtension(fileName), null, viewData.signingOrder);
                                        return;
                                    } else {
                                        uploadMultiFile(activity, selectedFileItem, selectedFileItem.getName());
                                    }
                                } else {
                                    uploadMultiFile(activity, selectedFileItem, selectedFileItem.getName());
                                }
                            }
                        } else {
                            mViewHolder.isPreview = true;
                            if (selectedFileItem.getSize() > 20971520L) {
                                ToastUtils.showShort(R.string.max_file_size_info);
                                return;
                            }
                            Logger.d("clickPreview", "mSelectedFileBean.filePath:" + selectedFileItem.getPath());
                            // A .pdf path opens the viewer and returns. Other files are uploaded
                            // with the full path as the name argument, which still reduces to the
                            // bare name, e.g. "/docs/b.doc" gives "b.doc".
                            if (selectedFileItem.getPath().endsWith(".pdf")) {
                                YqlIntentUtils.startBrowsePdfActivity(activity, selectedFileItem.getPath(),
                                        selectedFileItem.getName(), FileUtils.getFileNameNoExtension(selectedFileItem.getName()));
                                return;
                            } else {
                                uploadMultiFile(activity, selectedFileItem, selectedFileItem.getPath());
                            }
                        }
                        // Logged only after a result or upload; the other branches have already
                        // returned.
                        Logger.d(TAG, "onSelect getSize" + selectedFileItem.getSize());
                        Logger.d(TAG, "onSelect getPath" + selectedFileItem.getPath());
                    }
                });
    }

    /**
     * 上传多个文件
     */
    private void uploadMultiFile(Activity activity, FileItem selectedFileItem, String fileName) {
        // File.getName keeps just the last segment, so callers may pass a name or a full path; the
        // uploaded file itself is always selectedFileItem.getPath().
        File file = new File(fileName);

        ConvertPdfLoadingDialog uploadingDialog = new ConvertPdfLoadingDialog(activity);
        // Shown before the upload begins and then passed along with the single-path list.
        uploadingDialog.showDialog();
        ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(selectedFileItem.getPath());

        mViewHolder.myUploadMultiFile(activity, file.getName(), uploadingDialog, filePaths, false, 0);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_all_file;
    }



    @Override
    public void fetchData() {
        super.fetchData();
        mAdapter.setOnItemClickListener(mProcessor);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Each cast requires mContext to be a SignSelectFileActivity, or ClassCastException is
        // thrown.
        jumpPage = ((SignSelectFileActivity) mContext).getJumpPage();
        uploadType = ((SignSelectFileActivity) mContext).getUploadType();
        folderId = ((SignSelectFileActivity) mContext).getFolderId();

    }

    @Override
    public int getJumpPage() {
        return jumpPage;
    }

    @Override
    public int getDataType() {
        // Reports 1 to the base class; the PDF fragment reports 2.
        return 1;
    }

    @Override
    public int getIsScanAllFiles() {
        return isScanAllFiles;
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
    public void refreshData(List<SelectFileBean> data) {
        mDatas = data;
        mAdapter.setNewData(mDatas);
        // A null or empty list shows the no_file empty view.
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
        // Both buttons hand the clicked view to mProcessor.
        mProcessor.onClick(view);
    }

    @Override
    public void showOperateBtn() {
        mTvNext.setVisibility(View.VISIBLE);
        mTvPreview.setVisibility(View.VISIBLE);
    }

}
