/*
 * Shows one physical-seal use application with its approval progress, and lets the user open its
 * attached files and seal photos. The view model, event processor and view data are built with
 * this activity and reach each other through the three getters. initData asks the view model to
 * start loading. refreshAllView then copies mViewData into the widgets and rebuilds both lists, so
 * it needs mViewData.result to be filled first. Button clicks and activity results are passed to
 * the processor.
 */
package com.sellevo.signedblock.activity.physical_seal_apply_for;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.PreviewFileActivity;
import com.sellevo.signedblock.adapter.physical_seal_apply_for.FileDocumentFilingAdapter;
import com.sellevo.signedblock.adapter.physical_seal_apply_for.PhysicalSealInfoAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.physical_seal_apply_for.PhysicalSealMainListDetailResult;
import com.sellevo.signedblock.event_processor.seal.InChapterApplyFlowPathEventProcessor;
import com.sellevo.signedblock.utils.ActivityStartManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DiskUtils;
import com.sellevo.signedblock.utils.FileDownloadUtil;
import com.sellevo.signedblock.utils.FileUtil;
import com.sellevo.signedblock.utils.ImageLoader;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.seal.InChapterApplyFlowPathViewData;
import com.sellevo.signedblock.view_model.seal.InChapterApplyFlowPathViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InChapterApplyFlowPathActivity extends BaseActivity {

    @BindView(R.id.cl_flow_path)
    ConstraintLayout clFlowPath;
    @BindView(R.id.cl_flow_path_all)
    ConstraintLayout clFlowPathAll;
    @BindView(R.id.tv_basic_information)
    TextView tvBasicInformation;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tv_using_the_code)
    TextView tvUsingTheCode;

    @BindView(R.id.tv_seal_name)
    TextView tvSealName;
    @BindView(R.id.ll_is_take_way)
    LinearLayout llIsTakeWay;
    @BindView(R.id.tv_take_away)
    TextView tvTakeAway;

    @BindView(R.id.tv_takeout_start_time)
    TextView tvTakeoutStartTime;
    @BindView(R.id.tv_takeout_end_time)
    TextView tvTakeoutEndTime;
    @BindView(R.id.ll_seal_name_layout)
    LinearLayout llSealNameLayout;
    @BindView(R.id.ll_using_the_code_layout)
    LinearLayout llUsingTheCodeLayout;
    @BindView(R.id.tv_takeout_address)
    TextView tvTakeoutAddress;
    @BindView(R.id.tv_using_the_code_hint)
    TextView tvUsingTheCodeHint;
    @BindView(R.id.tv_seal_name_hint)
    TextView tvSealNameHint;
    @BindView(R.id.img_seal_photo)
    ImageView imgSealPphoto;
    @BindView(R.id.tv_apply_user)
    TextView tvApplyUser;
    @BindView(R.id.tv_approval_user)
    TextView tvApprovalUser;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_reasons)
    TextView tvReasons;
    @BindView(R.id.ll_entity_use_seal)
    LinearLayout llEntityUseSeal;
    @BindView(R.id.rl_blockchain_proof_report_pdf_layout)
    RelativeLayout rlBlockchainProofReportPdfLayout;
    @BindView(R.id.tv_blockchain_proof_report_pdf_name)
    TextView tvBlockchainProofReportPdfName;
    @BindView(R.id.tv_blockchain_proof_report_pdf_size)
    TextView tvBlockchainProofReportPdfSize;

    @BindView(R.id.rl_blockchain_proof_report_layout)
    RelativeLayout rlBlockchainProofReportLayout;

    @BindView(R.id.cl_bottom_action_layout)
    ConstraintLayout clBottomActionLayout;

    @BindView(R.id.recyclerView_use_seal)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerViewFile)
    RecyclerView mRecyclerViewFile;


    @BindView(R.id.btn_next_step)
    Button btnNextStep;


    @BindView(R.id.tv_approval_status)
    TextView tvApprovalStatus;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_entity_use_seal)
    TextView tvEntityUseSeal;
    @BindView(R.id.tv_file_document)
    TextView tvFileDocument;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_verification_request)
    TextView tvVerificationRequest;
    @BindView(R.id.tv_physical_review)
    TextView tvPhysicalReview;


    /**
     * Seal-record adapter, replaced with a new instance on every refreshAllView call.
     */
    private PhysicalSealInfoAdapter mAdapter;
    /**
     * Attachment adapter, built by initFileRecyclerView from the result's approval files and the
     * isChange flag; fileInitEvent attaches its listeners.
     */
    private FileDocumentFilingAdapter mFileAdapter;

    /**
     * These three are created during field initialization, so they already exist when the base
     * class calls initView, initData and initEvent. mViewData is the state they share: the view
     * model and processor work with it, and refreshAllView reads it.
     */
    private InChapterApplyFlowPathViewModel mViewModel = new InChapterApplyFlowPathViewModel(this);
    private InChapterApplyFlowPathEventProcessor mProcessor = new InChapterApplyFlowPathEventProcessor(this);
    private InChapterApplyFlowPathViewData mViewData = new InChapterApplyFlowPathViewData();

    @Override
    protected int getLayout() {
        return R.layout.activity_in_chapter_apply_flow_path;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText("用章申请");

        // The title-bar action becomes the proof-report entry; it starts hidden and refreshAllView
        // shows it only when approvalStatus is 3.
        mBaseTvMore.setText("举证报告");
        mBaseTvMore.setTextColor(getColor(R.color.theme_color));
        mBaseTvMore.setVisibility(View.GONE);
    }

    /**
     * Called from refreshAllView on each refresh, so the adapter is replaced each time; it must
     * run before fileInitEvent, which registers listeners on the new mFileAdapter.
     */
    private void initFileRecyclerView() {
        mFileAdapter = new FileDocumentFilingAdapter(mViewData.result.getApprovalDetailFiles(), mViewData.isChange);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewFile.setLayoutManager(layoutManager);
        mRecyclerViewFile.setAdapter(mFileAdapter);
        mRecyclerViewFile.setHasFixedSize(true);
        setRvItemAnimator(mRecyclerViewFile);
    }


    @Override
    protected void initData() {
        // Nothing is shown here; the widgets are filled once the loaded data reaches
        // refreshAllView.
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        mBaseTvMore.setOnClickListener(v -> {
            // Asks the view model for the report named after the loaded file, so the result must
            // already be loaded; the action is only visible in status 3.
            mViewModel.getProofReport(mViewData.result.getFileName());
        });
    }


    /**
     * Picks a viewer by the file name's suffix; the match is case-sensitive, so "scan.PNG" skips
     * the image branch and falls to the last branch.
     */
    private void fileInitEvent() {
        mFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            // An empty or null attachment list makes the click do nothing.
            if (!CommonUtils.isEmpty(mViewData.result.getApprovalDetailFiles())) {
                PhysicalSealMainListDetailResult.ApprovalDetailFilesBean fileItem = mViewData.result.getApprovalDetailFiles().get(position);
                // Image files (.jpeg, .png, .jpg) open as a one-image preview built from the
                // resolved URL, starting at index 0 with the bottom bar hidden.
                if (fileItem.getFileName().endsWith(".jpeg") || fileItem.getFileName().endsWith(".png") || fileItem.getFileName().endsWith(".jpg")) {
                    List<String> list = new ArrayList<>();
                    list.add(YqlUtils.getRealUrl(fileItem.getFileUrl()));
                    ImagePreview.getInstance().setContext(mActivity).setIndex(0).setImageList(list).setShowBottomLayout(false).start();
                } else if (fileItem.getFileName().endsWith(".doc") || fileItem.getFileName().endsWith(".docx")) {
                    // Word files go to PreviewFileActivity, which receives the resolved URL under
                    // the key "url".
                    ActivityStartManager.startActivity(mActivity, PreviewFileActivity.class, "url", YqlUtils.getRealUrl(fileItem.getFileUrl()));
                } else if (fileItem.getFileName().endsWith(".pdf")) {
                    // PDFs are downloaded first, always to the same cache file name, so each
                    // download replaces the last one.
                    String realUrl = YqlUtils.getRealUrl(fileItem.getFileUrl());
                    String file = DiskUtils.getDiskCacheFile(mActivity, "file_document_filing.pdf");
                    FileDownloadUtil.getInstance().startDownLoadFileSingle(realUrl, file, new FileDownloadUtil.SimpleDownloadListener() {

                        @Override
                        public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause) {
                            super.taskEnd(task, cause, realCause);
                            // The file opens only when the download ends with COMPLETED; any other
                            // end cause shows the download-error toast.
                            switch (cause) {
                                case COMPLETED:
                                    FileUtil.openFile(mActivity, file, fileItem.getFileName());
                                    break;
                                default:
                                    ToastUtils.showShort(R.string.download_pdf_file_error);
                            }
                        }
                    });
                } else {
                    // Any other suffix is passed on with its stored URL as it is, without going
                    // through getRealUrl.
                    FileUtil.openFile(mActivity, fileItem.getFileUrl(), fileItem.getFileName());
                }
            }

        });

        // Removing an item clears the pending-deletion list and reloads the detail data from the
        // view model, then redraws the current adapter.
        mFileAdapter.setOnClickListenerRemove(v -> {
            int position = (int) v.getTag(R.id.position);
            getViewData().mDelFiles.clear();
            mViewModel.getDetailData();
            mFileAdapter.notifyDataSetChanged();
        });
    }

    public InChapterApplyFlowPathViewModel getViewModel() {
        return mViewModel;
    }

    public InChapterApplyFlowPathEventProcessor getProcessor() {
        return mProcessor;
    }

    public InChapterApplyFlowPathViewData getViewData() {
        return mViewData;
    }

    /**
     * All bottom-button handling lives in the processor, which can read the current state through
     * getViewData.
     */
    @OnClick(R.id.btn_next_step)
    public void click(View v) {
        mProcessor.onClick(v);
    }

    /**
     * Pushes every field of mViewData.result into the widgets and sets visibility from
     * approvalStatus and queryType; it reads result without a null check.
     */
    public void refreshAllView() {
        Logger.d("refreshAllView", "approvalStatus=====" + mViewData.approvalStatus);
        tvApprovalStatus.setText(mViewData.approvalStatusText);
        tvFileName.setText(mViewData.result.getFileName());
        tvUsingTheCode.setText(mViewData.result.getSealCode());
        tvSealName.setText(mViewData.result.getSealName());
        // A takeout value of 0 shows "否" and any other value shows "是", while the takeout detail
        // row below is shown only when the value is exactly 1.
        tvTakeAway.setText(mViewData.result.getTakeout() == 0 ? "否" : "是");
        tvTakeoutStartTime.setText(mViewData.result.getTakeoutStartTime());
        tvTakeoutEndTime.setText(mViewData.result.getTakeoutEndTime());
        tvTakeoutAddress.setText(mViewData.result.getTakeoutAddress());
        tvApplyUser.setText(mViewData.result.getApplyUser());
        // Approval users are joined with commas, for example ["A","B"] becomes "A,B"; when the
        // list is empty the text view is left unchanged.
        if (!CommonUtils.isEmpty(mViewData.result.getApprovalUsers())) {

            String mApprovalUserList = StringUtils.join(mViewData.result.getApprovalUsers(), ",");
            tvApprovalUser.setText(mApprovalUserList);
        }
        tvApplyTime.setText(mViewData.result.getApplyDate());
        tvReasons.setText(mViewData.result.getApprovalCause());
        // The proof-report PDF name is the file name plus ".pdf", so "Contract" is shown as
        // "Contract.pdf".
        tvBlockchainProofReportPdfName.setText(mViewData.result.getFileName() + ".pdf");
        llIsTakeWay.setVisibility(mViewData.result.getTakeout() == 1 ? View.VISIBLE : View.GONE);
        mAdapter = new PhysicalSealInfoAdapter(mViewData.result.getSealDatas());
        //列出线性
        LinearLayoutManager ms = new LinearLayoutManager(mContext);
        ms.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(ms);
        mRecyclerView.setAdapter(mAdapter);

        // Attachment list and its listeners are rebuilt here, in this order, because fileInitEvent
        // needs the adapter that initFileRecyclerView creates.
        initFileRecyclerView();
        fileInitEvent();
        // Status 3 is the only state that shows the proof-report section and the title-bar report
        // action.
        rlBlockchainProofReportLayout.setVisibility(mViewData.approvalStatus == 3 ? View.VISIBLE : View.GONE);
        mBaseTvMore.setVisibility(mViewData.approvalStatus == 3 ? View.VISIBLE : View.GONE);
        if (!CommonUtils.isEmpty(mViewData.result.getSealDatas())) {
            // Seal records are listed only in status 7 or 3; the heading shows the record count,
            // for example 2 records give "共2次实物用章", and the thumbnail uses the first record's
            // image.
            if (mViewData.approvalStatus == 7 || mViewData.approvalStatus == 3) {
                llEntityUseSeal.setVisibility(View.VISIBLE);
                tvEntityUseSeal.setText("实物用章(共" + mViewData.result.getSealDatas().size() + "次实物用章)");
                ImageLoader.loadImage(imgSealPphoto, YqlUtils.getRealUrl(mViewData.result.getSealDatas().get(0).getImg()));
            } else {
                llEntityUseSeal.setVisibility(View.GONE);
                tvEntityUseSeal.setText("实物用印");
            }
        } else {
            llEntityUseSeal.setVisibility(View.GONE);
        }


        // Tapping the thumbnail previews the first seal record's image on its own.
        imgSealPphoto.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            list.add(YqlUtils.getRealUrl(mViewData.result.getSealDatas().get(0).getImg()));
            ImagePreview.getInstance().setContext(mActivity).setIndex(0).setImageList(list).setShowBottomLayout(false).start();
        });
        // With queryType 0, statuses 5, 0 and 2 hide the bottom action bar and all others show it;
        // for other query types this step leaves it as it is. In both cases setStatusTow below can
        // still override it.
        if (mViewData.queryType == 0) {
            if (mViewData.approvalStatus == 5 || mViewData.approvalStatus == 0 || mViewData.approvalStatus == 2) {
                clBottomActionLayout.setVisibility(View.GONE);
            } else {
                clBottomActionLayout.setVisibility(View.VISIBLE);
            }
        }


        // Sets the three-step progress indicator for each status. Statuses 1 and 4 leave it
        // unchanged. 0, 2 and 5 grey out every step, and 3, 6 and 7 colour the steps and set the
        // bottom button.
        switch (mViewData.approvalStatus) {
            case 0:
                // Statuses 0 and 2 wrap the status text in parentheses, with orange and red
                // colours respectively; status 5 below shows the text without parentheses.
                setStatusOne("(" + mViewData.approvalStatusText + ")", R.color.color_F49F31);
                break;
            case 1:
                break;
            case 2:
                setStatusOne("(" + mViewData.approvalStatusText + ")", R.color.c_FD524B);
                break;
            case 3:
                // Status 3 colours steps two and three and both connectors with the theme colour,
                // and hides the bottom bar.
                setStatusTow(R.drawable.agreement_shape, R.drawable.agreement_shape, R.color.theme_color, R.color.theme_color, View.GONE, "点击上传", R.mipmap.icon_file_uploading);
                break;
            case 4:
                break;
            case 5:
                setStatusOne(mViewData.approvalStatusText, R.color.color_F49F31);

                break;
            case 6:
                // Status 6 leaves steps two and three grey and shows the "点击用章" button with its
                // icon.
                setStatusTow(R.drawable.shape_oval_a9aaad, R.drawable.shape_oval_a9aaad, R.color.c_a9aaad, R.color.c_a9aaad, View.VISIBLE, "点击用章", R.mipmap.icon_click_chapte);
                break;
            case 7:
                // Status 7 colours step two and the first connector but keeps step three grey, and
                // shows the upload button.
                setStatusTow(R.drawable.agreement_shape, R.drawable.shape_oval_a9aaad, R.color.theme_color, R.color.c_a9aaad, View.VISIBLE, "点击上传", R.mipmap.icon_file_uploading);
            default:
                break;
        }

    }

    /**
     * Hides the status text with INVISIBLE, so it still takes up space, and always gives step one
     * the theme shape. The arguments set steps two and three, both connectors, the bottom bar's
     * visibility, and the button's label and left icon.
     */
    private void setStatusTow(@DrawableRes int shapeStatusTow, @DrawableRes int shapeStatusThree, @ColorRes int line1, @ColorRes int line2, int llBottomVisibility, String btnName, int drawable) {
        tvApprovalStatus.setVisibility(View.INVISIBLE);
        tvOne.setBackgroundResource(R.drawable.agreement_shape);
        tvTwo.setBackgroundResource(shapeStatusTow);
        tvThree.setBackgroundResource(shapeStatusThree);
        view1.setBackgroundColor(getColor(line1));
        view2.setBackgroundColor(getColor(line2));
        clBottomActionLayout.setVisibility(llBottomVisibility);
        btnNextStep.setText(btnName);
        Drawable drawable1 = getResources().getDrawable(drawable, null);
        // setCompoundDrawables draws the icon within the bounds it already has, so they are set to
        // the icon's own size first; without this the icon would not show.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        btnNextStep.setCompoundDrawables(drawable1, null, null, null);
    }

    /**
     * Greys out all three steps and both connectors, shows the given text in the given colour, and
     * hides the seal-record and file-document headings.
     */
    private void setStatusOne(String text, @ColorRes int color) {
        tvApprovalStatus.setText(text);
        tvApprovalStatus.setTextColor(getColor(color));
        tvOne.setBackgroundResource(R.drawable.shape_oval_a9aaad);
        tvTwo.setBackgroundResource(R.drawable.shape_oval_a9aaad);
        tvThree.setBackgroundResource(R.drawable.shape_oval_a9aaad);
        view1.setBackgroundColor(getColor(R.color.c_a9aaad));
        view2.setBackgroundColor(getColor(R.color.c_a9aaad));
        tvEntityUseSeal.setVisibility(View.GONE);
        tvFileDocument.setVisibility(View.GONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base handling runs first, then the processor receives the result to act on.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }


}
