/*
 * Shows a read-only summary of a contract that is about to be sealed, and sends the screen's three
 * buttons to an event processor. Callers start it through open, which puts every argument into an
 * Intent extra. initData hands control to the view model's init. refreshAllView reads only from
 * the shared view data object, so whatever fills that object has to finish before refreshAllView
 * is called. The processor, view model and view data are exposed through getters, so each can
 * reach the others through this activity.
 */
package com.sellevo.signedblock.activity.sign_contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign_contract.SignatoryListAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.event_processor.SealConfirmDetailEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view_data.SealConfirmDetailViewData;
import com.sellevo.signedblock.view_model.SealConfirmDetailViewModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SealConfirmDetailActivity extends BaseActivity {
    private static final String TAG = "SealConfirmDetailActivity";

    @BindView(R.id.tv_circle_1)
    TextView tvCircle1;
    @BindView(R.id.view_circle_line1)
    View viewCircleLine1;
    @BindView(R.id.tv_circle_bottom_text1)
    TextView tvCircleBottomText1;
    @BindView(R.id.tv_circle_bottom_text2)
    TextView tvCircleBottomText2;
    @BindView(R.id.tv_circle_bottom_text3)
    TextView tvCircleBottomText3;
    @BindView(R.id.tv_circle_bottom_text4)
    TextView tvCircleBottomText4;
    @BindView(R.id.ll_flow_layout)
    LinearLayout llFlowLayout;
    @BindView(R.id.tv_flow_count)
    TextView tvFlowCount;
    @BindView(R.id.tv_flow_tips)
    TextView tvFlowTips;
    @BindView(R.id.tv_flow_tips3)
    TextView tvFlowTips3;
    @BindView(R.id.tv_circle_2)
    TextView tvCircle2;
    @BindView(R.id.view_circle_line2)
    View viewCircleLine2;
    @BindView(R.id.tv_circle_3)
    TextView tvCircle3;
    @BindView(R.id.tv_circle_4)
    TextView tvCircle4;
    @BindView(R.id.view_circle_line3)
    View viewCircleLine3;
    @BindView(R.id.view_circle_line4)
    View viewCircleLine4;
    @BindView(R.id.tv_pdf_name)
    TextView tvPdfName;
    @BindView(R.id.tv_sign_order)
    TextView tvSignOrder;
    @BindView(R.id.tv_sign_initiator_identity_logo)
    TextView tvSignInitiatorIdentityLogo;
    @BindView(R.id.tv_sign_initiator_name)
    TextView tvSignInitiatorName;
    @BindView(R.id.tv_sign_deadline_date)
    TextView tvSignDeadlineDate;
    @BindView(R.id.tagLayout)
    TagFlowLayout tagLayout;
    @BindView(R.id.tv_the_save_folder)
    TextView tvTheSaveFolder;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_signatory)
    RecyclerView rvSignatory;

    /**
     * Created in initView over the view data's signatory list. It is then reused on every refresh,
     * and each refresh swaps its list with setNewData.
     */
    private SignatoryListAdapter mAdapter;

    /**
     * These three are built when the activity object is constructed, before any lifecycle callback
     * runs. Anything they need from views or the Intent must be read later, for example during
     * init.
     */
    private SealConfirmDetailEventProcessor mProcessor = new SealConfirmDetailEventProcessor(this);
    private SealConfirmDetailViewModel mViewModel = new SealConfirmDetailViewModel(this);
    private SealConfirmDetailViewData mViewData = new SealConfirmDetailViewData();

    /**
     * Each argument is stored under its own string key, and the reading side must use exactly the
     * same keys. The two lists go in as parcelable list extras, so their element types have to be
     * Parcelable.
     */
    public static void open(Context context, SignMainBean mSignMainBean,
                            String contractPath, String contractName, ArrayList<MainPartViewBean> signatoryList,
                            String contractExpirationDate, String content, int order, String serverPdfFileId,
                            String id, String fileName, String contractOverdueTime, ArrayList<String> subjectTermList,
                            int userType, int folderId, String folderName, boolean isSelectApprovalFlow,
                            int selSealType, ArrayList<SealInfoBean> sealInfoBeanList, String longitude,
                            String latitude, String country, String province, String city, String area,
                            String street, String flowId, String mac, String esealId, String unusedExtra1,
                            String unusedExtra2, String inKindLisense, int inKindType) {
        Intent intent = new Intent(context, SealConfirmDetailActivity.class);
        intent.putExtra("SignMainBean", mSignMainBean);
        intent.putExtra("contractPath", contractPath);
        intent.putExtra("id", id);
        intent.putExtra("contractName", contractName);
        intent.putExtra("contractExpirationDate", contractExpirationDate);
        intent.putExtra("content", content);
        // The order value is stored under "mOrder", not "order".
        intent.putExtra("mOrder", order);
        intent.putExtra("fileName", fileName);
        intent.putExtra("serverPdfFileId", serverPdfFileId);
        intent.putStringArrayListExtra("subjectTermList", subjectTermList);
        intent.putExtra("contractOverdueTime", contractOverdueTime);
        intent.putExtra("userType", userType);
        intent.putExtra("folderId", folderId);
        intent.putExtra("folderName", folderName);
        intent.putExtra("isSelectApprovalFlow", isSelectApprovalFlow);
        intent.putExtra("selSealType", selSealType);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("country", country);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("area", area);
        intent.putExtra("street", street);
        intent.putExtra("flowId", flowId);
        intent.putExtra("mac", mac);
        intent.putExtra("esealId", esealId);
        intent.putExtra("inKindLisense", inKindLisense);
        intent.putExtra("inKindType", inKindType);
        intent.putParcelableArrayListExtra("signatoryList", signatoryList);
        intent.putParcelableArrayListExtra("sealInfoBeanList", sealInfoBeanList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_seal_confirm_detail;
    }

    /**
     * The adapter is attached here to whatever list the view data holds at this point, which may
     * still be empty. refreshAllView later replaces that list.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("区块链电子合同");

        mAdapter = new SignatoryListAdapter(mViewData.signatoryList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSignatory.setLayoutManager(linearLayoutManager);
        rvSignatory.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * All three ids arrive at one method. The processor gets the clicked view and has to tell the
     * three apart itself.
     */
    @OnClick({R.id.tv_flow_tips3, R.id.tv_submit, R.id.tv_preview_pdf})
    public void click(View v) {
        mProcessor.onClick(v);
    }

    /**
     * Copies the view data into every bound view, so it can be called again after the data
     * changes. It relies on mAdapter already existing, which initView ensures.
     */
    public void refreshAllView() {
        tvPdfName.setText(mViewData.fileName);
        // Order codes 0 to 3 each select a label resource. Any other value leaves the text the
        // view already had.
        switch (mViewData.order) {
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
        // When the initiator bean is empty, the name view keeps its previous text.
        if (!CommonUtils.isEmpty(mViewData.mSignMainBean)) {
            tvSignInitiatorName.setText(mViewData.mSignMainBean.getName());
        }
        // Only mType 1 gets the personal badge in blue. Every other value, including 0, gets the
        // other badge and colour.
        if (mViewData.mType == 1) {
            tvSignInitiatorIdentityLogo.setText(R.string.the_personage);
            tvSignInitiatorIdentityLogo.setTextColor(mContext.getResources().getColor(R.color.c_199efe));
            tvSignInitiatorIdentityLogo.setBackgroundResource(R.drawable.stroke_line_blue_round_30dp);
        } else {
            tvSignInitiatorIdentityLogo.setText(R.string.qi);
            tvSignInitiatorIdentityLogo.setTextColor(mContext.getResources().getColor(R.color.c_7190D4));
            tvSignInitiatorIdentityLogo.setBackgroundResource(R.drawable.stroke_line_c_7190d4_round_30dp);
        }

        // setNewData replaces the list, and notifyDataSetChanged then redraws all rows.
        mAdapter.setNewData(mViewData.signatoryList);
        mAdapter.notifyDataSetChanged();

        tvSignDeadlineDate.setText(mViewData.contractExpirationDate);

        // A new tag adapter is built on each refresh from subjectTermList. Each tag is inflated
        // without being attached to its parent, because TagFlowLayout adds the returned view
        // itself.
        TagAdapter tagAdapter = new TagAdapter<String>(mViewData.subjectTermList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                LayoutInflater mInflater = LayoutInflater.from(SealConfirmDetailActivity.this);
                TextView view = (TextView) mInflater.inflate(R.layout.item_file_tag, tagLayout, false);
                view.setText(o);
                return view;
            }
        };
        tagLayout.setAdapter(tagAdapter);

        tvTheSaveFolder.setText(mViewData.folderName);
        tvRemark.setText(mViewData.content);

        // The progress header is forced into one fixed state: all four steps are drawn active and
        // the step count reads "5". The clickable tip view is also made visible.
        llFlowLayout.setVisibility(View.VISIBLE);
        tvCircle1.setBackground(getDrawable(R.drawable.selector_flow_path));
        viewCircleLine1.setBackgroundColor(getColor(R.color.theme_color));
        tvCircleBottomText1.setTextColor(getColor(R.color.c_333333));

        tvCircle2.setBackground(getDrawable(R.drawable.selector_flow_path));
        viewCircleLine2.setBackgroundColor(getColor(R.color.theme_color));
        tvCircleBottomText2.setTextColor(getColor(R.color.c_333333));

        tvCircle3.setBackground(getDrawable(R.drawable.selector_flow_path));
        viewCircleLine3.setBackgroundColor(getColor(R.color.theme_color));
        tvCircleBottomText3.setTextColor(getColor(R.color.c_333333));

        tvCircle4.setBackground(getDrawable(R.drawable.selector_flow_path));
        viewCircleLine4.setBackgroundColor(getColor(R.color.theme_color));
        tvCircleBottomText4.setTextColor(getColor(R.color.c_333333));
        tvFlowCount.setText("5");
        tvFlowTips.setText("总结");
        tvFlowTips3.setVisibility(View.VISIBLE);
    }

    /**
     * The processor and view model use these getters to reach each other and the shared data.
     */
    public SealConfirmDetailEventProcessor getProcessor() {
        return mProcessor;
    }

    public SealConfirmDetailViewModel getViewModel() {
        return mViewModel;
    }

    public SealConfirmDetailViewData getViewData() {
        return mViewData;
    }
}
