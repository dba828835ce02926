/*
 * Runs a seal application form: it binds the form's views, shows picked photos in a four-column
 * grid and fills the form and a signatory list from a view data object. The event processor, view
 * model and view data are shared with other code through public getters. initData only calls the
 * view model's init, while refreshAllView and updateTime copy values from mViewData into the
 * views. Clicks on submit and on the two time rows go to the processor. Photos returned from the
 * picker are appended to lists kept in step and handed to the view model for upload.
 */
package com.sellevo.signedblock.activity.seal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.seal.IssueTheDynamicListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.PhotoShowListBean;
import com.sellevo.signedblock.event_processor.seal.SealApplyForEventProcessor;
import com.sellevo.signedblock.sign.SignSettingSignatoryAdapter;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view.ContainsEmojiEditText;
import com.sellevo.signedblock.view_data.seal.SealApplyForViewData;
import com.sellevo.signedblock.view_model.seal.SealApplyForViewModel;

import java.util.ArrayList;
import java.util.List;

public class SealApplyForActivity extends BaseActivity {
    private static final String TAG = "InputCauseActivity";
    @BindView(R.id.et_seal_code)
    EditText etSealCode;
    @BindView(R.id.tv_seal_name)
    TextView tvSealName;
    @BindView(R.id.tv_seal_way)
    TextView tvSealWay;
    @BindView(R.id.et_contract_name)
    EditText etContractName;
    @BindView(R.id.tv_sign_order)
    TextView tvSignOrder;
    @BindView(R.id.tv_signtory_name)
    TextView tvSigntoryName;
    @BindView(R.id.tv_document_archive)
    TextView tvDocumentArchive;
    @BindView(R.id.et_input_reason)
    ContainsEmojiEditText etInputReason;
    @BindView(R.id.mRecyclerViewPhoto)
    RecyclerView recyclerView;
    @BindView(R.id.switch_button_is_takeout)
    SwitchButton switchButtonIsTakeout;
    @BindView(R.id.cl_takeout_start_time)
    ConstraintLayout clTakeoutStartTime;
    @BindView(R.id.cl_takeout_back_time)
    ConstraintLayout clTakeoutBackTime;
    @BindView(R.id.et_takeout_address)
    EditText etTakeoutAddress;
    @BindView(R.id.tv_takeout_back_time)
    TextView tvTakeoutBackTime;
    @BindView(R.id.tv_takeout_start_time)
    TextView tvTakeoutStartTime;
    @BindView(R.id.ll_takeout_parent)
    LinearLayout llTakeoutParent;
    @BindView(R.id.rl_takeout_parent)
    RelativeLayout rlTakeoutParent;
    @BindView(R.id.rv_sign_setting_signatory)
    RecyclerView mRecyclerView;

    /**
     * The processor, view model and view data are created with the activity and live as long as it
     * does. The processor and view model receive this activity, and the getters below hand all
     * three to any code holding the activity.
     */
    private SealApplyForEventProcessor mProcessor = new SealApplyForEventProcessor(this);
    private SealApplyForViewModel mViewModel = new SealApplyForViewModel(this);
    private SealApplyForViewData mViewData = new SealApplyForViewData();

    /**
     * photoList, selLocalPathList and mViewData.photoFileIdsList are kept index-aligned: entry i
     * in each describes the same picked photo, and the remove and preview handlers depend on that.
     */
    private List<PhotoShowListBean> photoList = new ArrayList<>();
    private List<String> selLocalPathList = new ArrayList<>();
    /**
     * mAdapter drives the photo grid; mAdapter2 drives the signatory list and is rebuilt on each
     * refreshAllView.
     */
    private IssueTheDynamicListAdapter mAdapter;
    private SignSettingSignatoryAdapter mAdapter2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.seal_apply));
        mAdapter();
    }

    /**
     * The photo grid is backed directly by photoList, so changing that list and notifying the
     * adapter is enough to redraw it.
     */
    private void mAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new IssueTheDynamicListAdapter(photoList);
        recyclerView.setAdapter(mAdapter);
        // The tapped index is ignored; the picker limit is read from an integer resource.
        mAdapter.setAddDataListener(index -> YqlIntentUtils.startPhotoSelectorCompress(mActivity, mActivity.getResources().getInteger(R.integer.select_photo_album_max_video_count)));
        mAdapter.setOnClickListenerRemove(view -> {
            // The position comes from the tag stored on the tapped view under R.id.position.
            // Removing that index from all three lists keeps them aligned: tapping the third photo
            // removes element 2 from each. A position past the end of any list throws
            // IndexOutOfBoundsException.
            int position = (int) view.getTag(R.id.position);
            photoList.remove(position);
            selLocalPathList.remove(position);
            mViewData.photoFileIdsList.remove(position);
            // Keeps the view data pointing at this activity's own path list, the same list that
            // preview and onActivityResult use.
            mViewData.selLocalPathList = selLocalPathList;
            mAdapter.notifyDataSetChanged();
        });
        mAdapter.setOnItemClickListener(view -> {
            // The preview opens at the tapped index over selLocalPathList, so that list must stay
            // in the same order as photoList.
            int position = (int) view.getTag(R.id.position);
            ImagePreview.getInstance().setContext(mActivity).setIndex(position).setImageList(selLocalPathList).setShowBottomLayout(false).start();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_apply_for;
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    public void refreshAllView() {
        // The takeout section is shown only when sealType is 2; any other value sets it to GONE
        // and frees its space.
        rlTakeoutParent.setVisibility(mViewData.sealType == 2 ? View.VISIBLE : View.GONE);
        tvSealName.setText(mViewData.sealName);
        etSealCode.setText(mViewData.esealId);
        etContractName.setText(mViewData.contractName);
        // Order codes 0 to 3 each pick a label; any other value leaves the previous text in place.
        switch (mViewData.signOrder) {
            case 0:
                tvSignOrder.setText(R.string.unordered_sign_group);
                break;
            case 1:
                tvSignOrder.setText(R.string.order_sign_group);
                break;
            case 2:
                tvSignOrder.setText(R.string.alone_sign_group);
                break;
            case 3:
                tvSignOrder.setText(R.string.file_sign_issue);
                break;
        }
        // A new signatory adapter is built from the current signList on every call, so calling
        // again after signList is replaced shows the new list.
        mAdapter2 = new SignSettingSignatoryAdapter(R.layout.item_sign_setting_signatory, mViewData.signList, 1);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager2);
        mRecyclerView.setAdapter(mAdapter2);
        mAdapter2.notifyDataSetChanged();
    }

    /**
     * Shows both takeout times from view data and switches both labels to the regular text colour.
     */
    public void updateTime() {
        tvTakeoutStartTime.setText(mViewData.takeoutStartTime);
        tvTakeoutStartTime.setTextColor(getColor(R.color.c_333333));
        tvTakeoutBackTime.setText(mViewData.takeoutBackTime);
        tvTakeoutBackTime.setTextColor(getColor(R.color.c_333333));
    }

    @Override
    protected void initEvent() {
        // Toggling the takeout switch shows or hides the detail block; GONE also removes its space
        // from the layout.
        switchButtonIsTakeout.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                llTakeoutParent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Submit and both time rows share one handler, which passes the clicked view to the processor
     * unchanged.
     */
    @OnClick({R.id.tv_submit, R.id.cl_takeout_start_time, R.id.cl_takeout_back_time})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    public SealApplyForEventProcessor getProcessor() {
        return mProcessor;
    }

    public SealApplyForViewModel getViewModel() {
        return mViewModel;
    }

    public SealApplyForViewData getViewData() {
        return mViewData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: photo selector result
        if (requestCode == 188) {
            // The picker result is converted to display beans. A null or empty result returns
            // here, so nothing is appended or uploaded.
            ArrayList<PhotoShowListBean> previewPhotoList = YqlIntentUtils.convertPhotoSelectorResult2(data);
            if (previewPhotoList == null || previewPhotoList.size() == 0) {
                return;
            }
            Logger.d("onActivityResult CHOOSE_REQUEST", "list size" + previewPhotoList.size());
            // paths collects only this batch's local paths. For example, picking 2 photos while 3
            // are shown gives paths a size of 2, while the lists grow to 5.
            List<String> paths = new ArrayList<>();
            for (PhotoShowListBean item : previewPhotoList) {
                paths.add(item.getLocalPath());
                mViewData.selLocalPathList = selLocalPathList;
            }
            // Because mViewData.selLocalPathList now refers to selLocalPathList, this appends to
            // the activity's own list and keeps it in step with photoList.
            mViewData.selLocalPathList.addAll(paths);
            photoList.addAll(previewPhotoList);
            mAdapter.notifyDataSetChanged();
            Logger.d(TAG, "selLocalPathList=====" + selLocalPathList.size());
            for (String strPath : mViewData.selLocalPathList) {
                Logger.d(TAG, "strPath=====" + strPath);
            }

            // Only the new batch is passed to the view model for upload, not the photos already
            // shown.
            getViewModel().uploadMultiFile(paths, false);
        }
    }

    public static String getTAG() {
        return TAG;
    }
}
