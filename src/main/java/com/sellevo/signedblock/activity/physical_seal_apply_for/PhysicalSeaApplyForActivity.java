/*
 * Drives a form for applying to use a physical seal: a seal picker, seal code and file name
 * fields, a takeout switch with start and return times, and a photo grid. Setup runs through the
 * BaseActivity hooks. getLayout supplies the layout, initView sets the title and photo grid,
 * initData calls mViewModel.init, and initEvent wires the takeout switch. The getters expose
 * mProcessor, mViewModel and mViewData, while refreshAllView and updateTime copy values from
 * mViewData onto the screen. onActivityResult takes a chosen seal or newly picked photos back in
 * and starts uploading those photos.
 */
package com.sellevo.signedblock.activity.physical_seal_apply_for;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.suke.widget.SwitchButton;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.seal.IssueTheDynamicListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.PhotoShowListBean;
import com.sellevo.signedblock.event_processor.physical_seal_apply_for.PhysicalSeaApplyForEventProcessor;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.physical_seal_apply_for.PhysicalSeaApplyForViewData;
import com.sellevo.signedblock.view_model.physical_seal_apply_for.PhysicalSeaApplyForViewModel;

import java.util.ArrayList;
import java.util.List;

public class PhysicalSeaApplyForActivity extends BaseActivity {

    private static final String TAG = "PhysicalSeaApplyForActivity";
    @BindView(R.id.mRecyclerViewPhoto)
    RecyclerView recyclerView;
    private IssueTheDynamicListAdapter mAdapter;
    @BindView(R.id.et_seal_code)
    EditText etSealCode;
    @BindView(R.id.et_file_name)
    EditText etFileName;
    @BindView(R.id.tv_takeout_start_time)
    TextView tvTakeoutStartTime;
    @BindView(R.id.tv_takeout_back_time)
    TextView tvTakeoutBackTime;
    @BindView(R.id.switch_button_is_takeout)
    SwitchButton switchButtonIsTakeout;
    @BindView(R.id.ll_takeout_parent)
    LinearLayout llTakeoutParent;
    @BindView(R.id.rl_takeout_parent)
    RelativeLayout rlTakeoutParent;
    @BindView(R.id.tv_seal_type_name)
    TextView tvSealTypeName;

    private PhysicalSeaApplyForEventProcessor mProcessor = new PhysicalSeaApplyForEventProcessor(this);
    private PhysicalSeaApplyForViewModel mViewModel = new PhysicalSeaApplyForViewModel(this);
    private PhysicalSeaApplyForViewData mViewData = new PhysicalSeaApplyForViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_physical_seal_apply_for;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(getString(R.string.seal_apply));
        mAdapter();
    }

    /**
     * photoList, selLocalPathList and mViewData.photoFileIdsList are kept index aligned: entry i
     * in each describes the same photo. The remove and preview handlers depend on this.
     */
    private List<PhotoShowListBean> photoList = new ArrayList<>();//图片
    private List<String> selLocalPathList = new ArrayList<>();//本地图片集合

    private void mAdapter() {
        GridLayoutManager mLayoutManage = new GridLayoutManager(this, 4);
        mLayoutManage.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManage);

        // The adapter is given photoList, and each change to that list below is followed by
        // notifyDataSetChanged.
        mAdapter = new IssueTheDynamicListAdapter(photoList);
        recyclerView.setAdapter(mAdapter);

        //图片添加点击事件
        mAdapter.setAddDataListener(data -> YqlIntentUtils.startPhotoSelectorCompress(mActivity, mActivity.getResources().getInteger(R.integer.select_photo_album_max_video_count)));

        //点击移除图片事件
        mAdapter.setOnClickListenerRemove(view -> {
            // Reads the item index stored in the view tag under R.id.position at tap time, after
            // any earlier removals have shifted entries.
            int position = (int) view.getTag(R.id.position);
            // The same index is removed from all three lists. If photoFileIdsList is shorter, for
            // example while an upload is still running, it is only changed when it holds that index.
            photoList.remove(position);
            selLocalPathList.remove(position);
            if (position < mViewData.photoFileIdsList.size()) {
                mViewData.photoFileIdsList.remove(position);
            }
            // Keeps mViewData.selLocalPathList the same list object as selLocalPathList, so both
            // names see the removal.
            mViewData.selLocalPathList = selLocalPathList;
            mAdapter.notifyDataSetChanged();
        });

        //查看图片
        mAdapter.setOnItemClickListener(view -> {
            int position = (int) view.getTag(R.id.position);
            // The preview opens at the tapped index within selLocalPathList. It shows the right
            // image only while that list matches photoList order.
            ImagePreview.getInstance().setContext(mActivity).setIndex(position).setImageList(selLocalPathList).setShowBottomLayout(false)
                    .start();
        });
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    /**
     * @description: 刷新页面
     *
     */
    public void refreshAllView() {
        // Copies the seal id and file name from mViewData into the two edit fields. This does not
        // read back what the user typed.
        etSealCode.setText(mViewData.esealId);
        etFileName.setText(mViewData.fileName);
    }

    /**
     * Shows both takeout times from mViewData and sets their text to c_333333, the same colour set
     * on the seal name once a seal is chosen.
     */
    public void updateTime() {
        tvTakeoutStartTime.setText(mViewData.takeoutStartTime);
        tvTakeoutStartTime.setTextColor(getColor(R.color.c_333333));

        tvTakeoutBackTime.setText(mViewData.takeoutBackTime);
        tvTakeoutBackTime.setTextColor(getColor(R.color.c_333333));
    }

    @Override
    protected void initEvent() {
        switchButtonIsTakeout.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Hides llTakeoutParent with GONE when the switch is off, so it takes no layout
                // space, and shows it again when the switch is on.
                llTakeoutParent.setVisibility(isChecked?View.VISIBLE:View.GONE);
            }
        });
    }

    /**
     * All four ids share one handler, and mProcessor.onClick receives the tapped view to decide
     * the action.
     */
    @OnClick({R.id.tv_submit, R.id.cl_takeout_start_time, R.id.cl_takeout_back_time,  R.id.cl_sel_seal})
    public void click(View view) {
        mProcessor.onClick(view);
    }

    public PhysicalSeaApplyForEventProcessor getProcessor() {
        return mProcessor;
    }

    public PhysicalSeaApplyForViewModel getViewModel() {
        return mViewModel;
    }

    public PhysicalSeaApplyForViewData getViewData() {
        return mViewData;
    }

    public static String getTAG() {
        return TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns at once when no data Intent comes back, so no field or list changes.
        if (data == null) return;
        switch (requestCode){
            case 74://选择印章
                mViewData.esealId = data.getStringExtra("esealId");
                mViewData.sealName =  data.getStringExtra("sealName");
                // sealType falls back to 0 when the extra is absent, and the string extras come
                // back null in that case.
                mViewData.sealType = data.getIntExtra("sealType",0);
                mViewData.sealCode = data.getStringExtra("sealCode");

                tvSealTypeName.setText(mViewData.sealName);
                tvSealTypeName.setTextColor(getColor(R.color.c_333333));
                break;
            case 188://选择图片
                ArrayList<PhotoShowListBean> list = YqlIntentUtils.convertPhotoSelectorResult2(data);
                // A null or empty pick returns before any list changes, so the lists stay aligned
                // and no upload starts.
                if (list == null || list.size() == 0) {
                    return;
                }
                Logger.d("onActivityResult CHOOSE_REQUEST", "list size" + list.size());
                // strImg holds only the newly picked paths, in pick order, and these are what get
                // uploaded.
                List<String> strImg = new ArrayList<>();//获取照片的本地路径 ,最终用于ImagePreview显示
                for (PhotoShowListBean bean : list) {
                    strImg.add(bean.getLocalPath());
                    mViewData.selLocalPathList = selLocalPathList;
                }
                // After the loop, mViewData.selLocalPathList is the same object as
                // selLocalPathList, so this call grows both, and photoList grows by the same
                // count. Example: with 2 photos shown and 3 picked, both lists reach 5 and the new
                // photos take indexes 2 to 4.
                mViewData.selLocalPathList.addAll(strImg);//放入本地图片集合
                photoList.addAll(list);//把照片添加到集合里面
                mAdapter.notifyDataSetChanged();//刷新adapter

                Logger.d(TAG,"selLocalPathList====="+selLocalPathList.size());
                for (String strPath:mViewData.selLocalPathList) {
                    Logger.d(TAG,"strPath====="+strPath);
                }
                //把图片在本地路径通过接口的形式传回去做文件上传
                getViewModel().uploadMultiFile(strImg, false);
                break;
        }
    }
}
