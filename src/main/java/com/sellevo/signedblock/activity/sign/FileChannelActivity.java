/*
 * Lets the user choose where a document comes from (file, camera or album, plus a template entry
 * for approvals) and, for some signing orders, which signing party it belongs to. Every click,
 * party-list row tap and activity result is handed to FileChannelEventProcessor, which is built
 * around the same view model. The screen keeps its state in mViewData. The public refresh and
 * show/hide methods redraw the title, entries, party name and party-list overlay from that state.
 */
package com.sellevo.signedblock.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.event_processor.sign.FileChannelEventProcessor;
import com.sellevo.signedblock.sign.SignMainAdapter;
import com.sellevo.signedblock.view_data.FileChannelViewData;
import com.sellevo.signedblock.view_model.sign.FileChannelViewModel;

import java.util.List;

/**
 * Where the file to sign, issue or approve comes from: a file, the camera or the album, for the
 * chosen signing party. Extras "signingOrder" (0 sign, 3 issue, 4 approval), "signMainBean",
 * "mainId", "jumpPage", "folderId", "type", "upload_type".
 */
public class FileChannelActivity extends BaseActivity {
    /**
     * Entry rows, always wired to the processor; the template row is visible only for approvals
     * (order 4), as set in refreshSignOrder.
     */
    private static final int[] CLICKS = {R.id.file_channel_sc_file, R.id.file_channel_sc_camera,
            R.id.file_channel_sc_album, R.id.file_channel_approval_template};
    /**
     * The party row, its name and the list overlay get listeners only when the order lets the
     * party be switched, so for orders 0 and 3 tapping them does nothing.
     */
    private static final int[] PART_CLICKS = {R.id.file_channel_cl_part, R.id.file_channel_tv_part_name,
            R.id.file_channel_cl_mainpart_list};
    private TextView mTvPartName;
    private View mPartList;
    private SignMainAdapter mPartAdapter;

    /**
     * Field initialisers run in order before onCreate, so mViewModel exists when the processor
     * receives it; whatever their constructors do runs before the layout is set.
     */
    private FileChannelViewData mViewData = new FileChannelViewData();
    private FileChannelViewModel mViewModel = new FileChannelViewModel(this);
    private FileChannelEventProcessor mProcessor = new FileChannelEventProcessor(this, mViewModel);

    @Override
    protected int getLayout() {
        return R.layout.activity_file_channel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvPartName = findViewById(R.id.file_channel_tv_part_name);
        mPartList = findViewById(R.id.file_channel_cl_mainpart_list);
        RecyclerView rv = findViewById(R.id.file_channel_rv_mainpart);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; showSignMainList supplies them later through
        // setNewData.
        mPartAdapter = new SignMainAdapter(R.layout.item_sign_main, null);
        mPartAdapter.bindToRecyclerView(rv);
    }

    @Override
    protected void initData() {
        mViewModel.initData();
    }

    @Override
    protected void initEvent() {
        for (int id : CLICKS) {
            // The processor's onClick receives the tapped view for each of the four entries.
            findViewById(id).setOnClickListener(mProcessor::onClick);
        }
        // Orders 0 and 3 bring their party from the caller and load no list to switch to.
        if (mViewData.signingOrder != 0 && mViewData.signingOrder != 3) {
            for (int id : PART_CLICKS) {
                findViewById(id).setOnClickListener(mProcessor::onClick);
            }
        }
        // The processor is also the row click listener, so choosing a party from the list is
        // handled there.
        mPartAdapter.setOnItemClickListener(mProcessor);
    }

    /** Title and entries by signing order; approvals may also start from a template. */
    public void refreshSignOrder() {
        int order = mViewData.signingOrder;
        // Order 4 gives the approval title, 3 the issue title, and any other value, 0 included,
        // the default channel title.
        mBaseTvTitle.setText(order == 4 ? R.string.launch_approval : order == 3 ? R.string.file_sign_issue
                : R.string.file_channel_title);
        // The template entry was wired in initEvent for every order, but it is reachable only when
        // this makes it visible.
        findViewById(R.id.file_channel_approval_template).setVisibility(order == 4 ? View.VISIBLE : View.GONE);
        refreshPart();
    }

    /** Shows the current signing party. */
    public void refreshPart() {
        // With no party chosen, the row shows a prompt string instead of a name.
        mTvPartName.setText(mViewData.mSignMainBean == null ? getString(R.string.file_channel_select_part)
                : mViewData.mSignMainBean.getName());
    }

    public boolean partListShowing() {
        return mPartList.getVisibility() == View.VISIBLE;
    }

    public void showSignMainList(List<SignMainBean> list) {
        // The rows are replaced before the overlay is revealed, so the overlay shows the new rows
        // when it opens.
        mPartAdapter.setNewData(list);
        mPartList.setVisibility(View.VISIBLE);
    }

    public void hideSignMainList() {
        mPartList.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from here reach the processor after the base class has
        // seen them.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public FileChannelViewModel getViewModel() {
        return mViewModel;
    }

    public FileChannelViewData getViewData() {
        return mViewData;
    }
}
