/*
 * Lists selectable files in a vertical RecyclerView inside SignSelectFileActivity and exposes the
 * settings that the base class reads: jump page, upload type, folder id, scan flag and data type.
 * onAttach copies the first three from the host activity, so a host of any other type makes the
 * cast throw ClassCastException. initView builds the adapter and registers this fragment on the
 * default EventBus, and onMessageEvent then updates isScanAllFiles. File lists come in through
 * refreshData, while preview, next and item clicks all go to mProcessor.
 */
package com.sellevo.signedblock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SignSelectFileActivity;
import com.sellevo.signedblock.adapter.SelectFileItemAdapter;
import com.sellevo.signedblock.bean.common.SelectFileBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAllFileFragment extends BaseSelectFileFragment {

    @BindView(R.id.select_file_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.select_file_tv_next)
    TextView mTvNext;
    @BindView(R.id.select_file_tv_preview)
    TextView mTvPreview;
    private SelectFileItemAdapter mAdapter;
    private List<SelectFileBean> mDatas;
    /**
     * Defaults until onAttach reads the host activity; isScanAllFiles changes only in
     * onMessageEvent.
     */
    private int jumpPage = 0;
    private int isScanAllFiles = 0;
    private String folderId = "";
    private String uploadType ="";

    @Override
    protected int getLayout() {
        return R.layout.fragment_select_all_file;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with the current mDatas; refreshData later swaps in new lists with
        // setNewData.
        mAdapter = new SelectFileItemAdapter(R.layout.item_select_file, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the host's values through mContext after super.onAttach, and so before initView or
        // fetchData run.
        jumpPage = ((SignSelectFileActivity) mContext).getJumpPage();
        uploadType = ((SignSelectFileActivity) mContext).getUploadType();
        folderId = ((SignSelectFileActivity) mContext).getFolderId();
        Logger.d("onAttach SelectAllFileFragment", "jumpPage:" + jumpPage);
        Logger.d("onAttach folderId", "folderId:" + folderId);
    }

    public static SelectAllFileFragment newInstance(int isScanAllFiles) {
        SelectAllFileFragment selectAllFileFragment = new SelectAllFileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scanAllFiles", isScanAllFiles);
        selectAllFileFragment.setArguments(bundle);
        return selectAllFileFragment;
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Item taps go to the same processor that handles the preview and next buttons.
        mAdapter.setOnItemClickListener(mProcessor);
    }

    @Override
    public int getDataType() {
        // Example: uploadType "photo" gives 2, and an empty value or any other text gives 0; the
        // emptiness check runs before equals.
        if (!CommonUtils.isEmpty(uploadType) && uploadType.equals("photo")){
            return 2;
        }else {
            return 0;
        }
    }

    @Override
    public int getJumpPage() {
        return jumpPage;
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
    public void refreshData(List<SelectFileBean> datas) {
        mDatas = datas;
        mAdapter.setNewData(mDatas);
        if (CommonUtils.isEmpty(datas)) {
            // An empty list is still handed to the adapter first, and then an empty view with the
            // no_file text is attached.
            AdapterUtils.setContractEmptyView(mFragment.getContext(), mAdapter, 1, R.string.no_file);
        }
    }

    @Override
    public void setNextEnable(boolean enable) {
        mTvNext.setEnabled(enable);
    }

    /**
     * Delivered on the main thread for as long as the fragment stays registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean msgEventBean) {
        // Any MsgEventBean posted overwrites the flag; obj is cast and unboxed to Integer, so an
        // obj of another type throws ClassCastException.
        isScanAllFiles = (Integer) msgEventBean.obj;
        Log.d("onMessageEvent all", "onMessageEvent: " + msgEventBean.obj);
    }

    @Override
    public void showOperateBtn() {
        mTvNext.setVisibility(View.VISIBLE);
        mTvPreview.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.select_file_tv_preview, R.id.select_file_tv_next})
    public void click(View v) {
        // Both buttons share this one handler, and the processor receives the clicked view.
        mProcessor.onClick(v);
    }
}
