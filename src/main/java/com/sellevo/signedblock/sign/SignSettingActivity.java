/*
 * The screen where the user sets up a signing, issuing or approval task. It owns three objects,
 * all built with this activity: a view model whose init runs in initData, an event processor, and
 * a plain view-data holder. The processor receives clicks, list and tag clicks, text changes,
 * activity results, back presses and sticky MsgEventBean events. The public update and refresh
 * methods redraw widgets from mViewData, and mViewData.order picks which mode's labels and
 * sections are shown. The getters expose the view model, processor, view data, tag adapter and the
 * two "add" labels to other code.
 */
package com.sellevo.signedblock.sign;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractSubjectTermAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.event_processor.SignSettingEventProcessor;
import com.sellevo.signedblock.filter.EmojiExcludeFilter;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.ViewUtils;
import com.sellevo.signedblock.view_data.SignSettingViewData;
import com.sellevo.signedblock.view_model.sign.SignSettingViewModel;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignSettingActivity extends BaseActivity {
    /**
     * Built at construction time with this activity; onDestroy passes it to
     * LocationManager.removeUpdates, so it is a LocationListener.
     */
    private SignSettingViewModel mViewModel = new SignSettingViewModel(this);
    private SignSettingEventProcessor mProcessor = new SignSettingEventProcessor(this);
    /**
     * Shared state that every refresh method reads; its signatoryList and subjectTermList are
     * handed to the two adapters in initView.
     */
    private SignSettingViewData mViewData = new SignSettingViewData();

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_sign_setting_contract_name)
    TextView mTvDocName;
    @BindView(R.id.tv_sign_setting_edit_contract)
    EditText mEtContractName;
    @BindView(R.id.tv_sign_setting_date)
    TextView mTvDate;

    @BindView(R.id.cl_sign_order)
    View mViewSignOrder;

    @BindView(R.id.sign_setting_tfl_subject)
    TagFlowLayout mTagFlowLayout;
    private ContractSubjectTermAdapter mTagAdapter;
    @BindView(R.id.sign_setting_et_subject)
    EditText mETSubject;

    @BindView(R.id.et_sign_setting_note)
    EditText mEtRemark;
    @BindView(R.id.tv_current_count)
    TextView mCurrentCount;

    @BindView(R.id.sign_setting_cl_expiration_date)
    ConstraintLayout mCLExpiration;
    @BindView(R.id.sign_setting_cl_overdue_date)
    ConstraintLayout mCLOverdue;
    @BindView(R.id.sign_setting_tv_overdue_date)
    TextView mTvOverDueDate;

    @BindView(R.id.sign_setting_tv_order)
    TextView mTvOrder;
    @BindView(R.id.rv_sign_setting_signatory)
    RecyclerView mRecyclerView;
    private SignSettingSignatoryAdapter mAdapter;

    @BindView(R.id.sign_setting_tv_add_title)
    TextView mTvAddTitle;
    @BindView(R.id.sign_setting_tv_add_person)
    TextView mTvAddPerson;
    @BindView(R.id.sign_setting_tv_add_company)
    TextView mTvAddCompany;
    @BindView(R.id.tv_contract_send_object)
    TextView tvContractSendObject;
    @BindView(R.id.sign_setting_iv_subject_add)
    ImageView mIvSubjectAdd;

    @BindView(R.id.sign_setting_cl_note)
    ConstraintLayout mCLNote;
    @BindView(R.id.sign_setting_tv_name)
    TextView mTvContractName;
    @BindView(R.id.sign_setting_tv_subject_name)
    TextView mTvSubjectName;

    @BindView(R.id.sign_setting_cl_their_enterprise)
    View mViewTheirEnterprise;
    @BindView(R.id.sign_setting_tv_their_enterprise)
    TextView mTvTheirEnterprise;
    @BindView(R.id.cl_sign_setting_signatory)
    View mViewSignatory;
    @BindView(R.id.img_delete)
    public ImageView imgDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; because onMessageEvent is sticky, the last posted
        // MsgEventBean is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // No fix may have come yet; the view model stops listening with the screen.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mViewModel);
    }

    /**
     * Runs on the main thread, so the processor may touch views directly while handling the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEventBean msg) {
        mProcessor.onMessageEvent(msg);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_flow_layout)
    LinearLayout llFlowLayout;
    @BindView(R.id.tv_flow_count)
    TextView tvFlowCount;
    @BindView(R.id.tv_flow_tips)
    TextView tvFlowTips;
    @BindView(R.id.tv_circle_1)
    TextView tvCircle1;
    @BindView(R.id.tv_circle_bottom_text1)
    TextView tvCircleBottomText1;
    @BindView(R.id.view_circle_line1)
    View viewCircleLine1;
    @BindView(R.id.tv_circle_2)
    TextView tvCircle2;
    @BindView(R.id.tv_circle_bottom_text2)
    TextView tvCircleBottomText2;
    @BindView(R.id.view_circle_line2)
    View viewCircleLine2;

    @Override
    protected void initView(Bundle bundle) {
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The signatory list is laid out vertically, and taps on child views inside each row go to
        // the processor.
        mAdapter = new SignSettingSignatoryAdapter(R.layout.item_sign_setting_signatory, mViewData.signatoryList, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(mProcessor);



        // The tag adapter gets the processor as well, so taps on subject tags are handled in the
        // same place as the other clicks.
        mTagAdapter  = new ContractSubjectTermAdapter(this,mViewData.subjectTermList,mProcessor);
        mTagFlowLayout.setAdapter(mTagAdapter);
    }


    @Override
    protected void initData() {
        mViewModel.init();
    }

    @Override
    protected void initEvent() {
        // The watchers are attached before the filters, and both stay for the activity's lifetime;
        // later setText calls from the update methods also fire these watchers.
        mEtRemark.addTextChangedListener(mProcessor.getRenamrkListener());
        mETSubject.addTextChangedListener(mProcessor.getETSubjectListener());
        mEtContractName.addTextChangedListener(mProcessor.getContractNameListener());
        // One filter array instance is shared by the three editors, so each of them drops emoji
        // both on typing and on setText.
        InputFilter[] inputFilters = {new EmojiExcludeFilter()};
        mETSubject.setFilters(inputFilters);
        mEtRemark.setFilters(inputFilters);
        mEtContractName.setFilters(inputFilters);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_setting;
    }

    /**
     * Each listed view's click goes straight to the processor, which tells them apart by the view
     * passed in.
     */
    @OnClick({2131297149, 2131297732, 2131297731, 2131297721, 2131296472, 2131298212, 2131297742, 2131297728,
            2131297740, 2131297727, 2131297724, 2131297729, 2131297745, 2131297730, 2131297720
    })
    public void click(View view) {
        mProcessor.onClick(view);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the base class has seen them.
        mProcessor.onActivityResult(requestCode, resultCode, data);
    }

    public SignSettingViewModel getViewModel() {
        return mViewModel;
    }

    public SignSettingEventProcessor getProcessor() {
        return mProcessor;
    }

    public SignSettingViewData getViewData() {
        return mViewData;
    }

    /**
     * Redraws the whole screen from mViewData; setSignTitle runs first because it sets folderType
     * from order before the other sections are drawn.
     */
    public void refreshAllView() {
        //文件名称
        mTvDocName.setText(mViewData.fileName);
        mEtContractName.setText(mViewData.inputContractName);


        setSignTitle();

        //更新 签约方式
        refreshOrderView();

        updateTheirEnterprise();

        //更新 已添加签约方数据
        updateSignatoryData();
        //时间
        updateTime();
        //文件备注
        updateRenamk();

        updateRemarkCount();
        // The tag flow layout rebuilds its tags from subjectTermList.
        mTagAdapter.notifyDataChanged();

        tvContractSendObject.setText(mViewData.mSignMainBean.getName());
        // The clear button shows only when the stored contract name is non-empty; clearing sets
        // empty text, which fires the contract-name watcher, so the processor sees the change. The
        // click listener is set again on each refresh.
        imgDelete.setVisibility(CommonUtils.isEmpty(mViewData.inputContractName) ? View.GONE : View.VISIBLE);
        imgDelete.setOnClickListener(v -> {
            mEtContractName.setText("");
            imgDelete.setVisibility(View.GONE);
        });
    }

    /**
     * Shows the name of the first signatory, or passes null to ViewUtils.setText when the list is
     * null or empty.
     */
    public void updateTheirEnterprise() {
        String theirEnterprise =null;
        if (mViewData.signatoryList != null && mViewData.signatoryList.size()>0){
           theirEnterprise   = mViewData.signatoryList.get(0).getName();
        }
        ViewUtils.setText(mTvTheirEnterprise, theirEnterprise);
    }

    /**
     * Orders 0–2 share the signing title with folderType 0, and order 3 uses the issuing title
     * with folderType 1; other values change nothing here.
     */
    private void setSignTitle() {
        switch (mViewData.order) {
            case 0:
            case 1:
            case 2:
                mTvTitle.setText(R.string.sign_setting);
                mViewData.folderType = 0;
                break;
            case 3:
                mTvTitle.setText(R.string.issue_setting);
                mViewData.folderType = 1;
                break;
            // Order 4 changes only the title and leaves folderType at whatever it held before.
            case 4:
                mTvTitle.setText(R.string.approval_setting);
                break;

        }
    }

    /*
    更新 签约方式
   */
    public void refreshOrderView() {
        // Order 4 has no case here, so mTvOrder keeps its previous text in approval mode.
        switch (mViewData.order) {
            case 0:
                mTvOrder.setText(R.string.unordered_sign_group);
                break;
            case 1:
                mTvOrder.setText(R.string.order_sign_group);
                break;
            case 2:
                mTvOrder.setText(R.string.alone_sign_group);
                break;
            case 3:
                mTvOrder.setText(R.string.file_sign_issue);
                break;
        }
        // Issue mode (order 3) hides both date rows and the order row, and relabels the add
        // section for recipients. It does not touch the note row's visibility.
        if (mViewData.order == 3) {
            mCLExpiration.setVisibility(View.GONE);
            mCLOverdue.setVisibility(View.GONE);
            mTvAddTitle.setText(R.string.to_sign_for_the);
            mTvAddPerson.setText(R.string.add_sign_for_person);
            mTvAddCompany.setText(R.string.add_sign_for_company);
            mViewSignOrder.setVisibility(View.GONE);
            mTvContractName.setText(R.string.file_name);
            mEtContractName.setHint(R.string.please_edit_file_name);
            mTvSubjectName.setText(R.string.file_subject_term);
            mViewTheirEnterprise.setVisibility(View.GONE);
            mViewSignatory.setVisibility(View.VISIBLE);

        } else if (mViewData.order == 4) {
            mCLExpiration.setVisibility(View.GONE);
            mCLOverdue.setVisibility(View.GONE);
            mViewSignOrder.setVisibility(View.GONE);
            mCLNote.setVisibility(View.VISIBLE);
            mTvContractName.setText(R.string.file_name);
            mEtContractName.setHint(R.string.please_edit_file_name);
            mTvSubjectName.setText(R.string.file_subject_term);
            mViewTheirEnterprise.setVisibility(View.VISIBLE);
            mViewSignatory.setVisibility(View.GONE);
        } else {
            mCLExpiration.setVisibility(View.VISIBLE);
            mCLNote.setVisibility(View.VISIBLE);
            mTvAddTitle.setText(R.string.accept_signers);
            mTvAddPerson.setText(R.string.add_sign_person);
            mTvAddCompany.setText(R.string.add_sign_company);
            mViewSignOrder.setVisibility(View.VISIBLE);
            mTvContractName.setText(R.string.contract_name);
            mEtContractName.setHint(R.string.please_edit_contract_name);
            mTvSubjectName.setText(R.string.contract_subject_term);
            mViewSignatory.setVisibility(View.VISIBLE);
            mViewTheirEnterprise.setVisibility(View.GONE);
            llFlowLayout.setVisibility(View.VISIBLE);
            tvCircle1.setBackground(getDrawable(R.drawable.selector_flow_path));
            viewCircleLine1.setBackgroundColor(getColor(R.color.theme_color));
            tvCircleBottomText1.setTextColor(getColor(R.color.c_333333));
            tvCircle2.setBackground(getDrawable(R.drawable.selector_flow_path));
            viewCircleLine2.setBackgroundColor(getColor(R.color.theme_color));
            tvCircleBottomText2.setTextColor(getColor(R.color.c_333333));
            // The step counter and its caption are fixed literals here rather than resources.
            tvFlowCount.setText("3");
            tvFlowTips.setText("签约设置");
        }

    }


    public void updateAddSubjectTermVisibility() {
    }


    /**
     * A null term is shown as empty text with the cursor at 0; otherwise the cursor goes to the
     * end of the stored term.
     */
    public void updateInputSubjectTerm() {
        mETSubject.setText(mViewData.inputSubjectTerm == null ? "" : mViewData.inputSubjectTerm);
        mETSubject.setSelection(mViewData.inputSubjectTerm == null ? 0 : mViewData.inputSubjectTerm.length());
    }

    public void updateInputFileName() {
        mEtContractName.setText(mViewData.inputContractName == null ? "" : mViewData.inputContractName);
        // The cursor position is read back from the editor after setText, so it lands at the end
        // of the text the emoji filter actually kept.
        mEtContractName.setSelection(mEtContractName.getText().length());
    }

    /**
     * In signing modes (order 2 or below), a list of five or more signatories makes the processor
     * show its tips dialog. For example, five entries under order 1 show it, while five under
     * order 3 do not. The size check expects signatoryList to be non-null.
     */
    public void updateSignatoryData() {
        mAdapter.setNewData(mViewData.signatoryList);
        if (mViewData.order <= 2){
            if (mViewData.signatoryList.size()>=5){
                mProcessor.showDialogTips();
            }
        }
    }

    public void updateTime() {
        // Zero in either timestamp means no date has been picked, so the placeholder is shown. A
        // non-zero value is formatted year-month-day and given the dark text color, and the zero
        // case leaves the color as it was.
        if (mViewData.contractStopTime == 0) {
            mTvDate.setText(R.string.please_select_date);
        } else {
            mTvDate.setText(DateUtils.format(getString(R.string.format_date_symbol_ymd), mViewData.contractStopTime));
            mTvDate.setTextColor(getColor(R.color.c_333333));
        }

        if (mViewData.contractOverdueTime == 0) {
            mTvOverDueDate.setText(R.string.please_select_date);
        } else {
            mTvOverDueDate.setText(DateUtils.format(getString(R.string.format_date_symbol_ymd), mViewData.contractOverdueTime));
            mTvOverDueDate.setTextColor(getColor(R.color.c_333333));
        }


    }

    /**
     * Writes the stored remark into the editor and then refreshes the counter from remarkCount,
     * which is a separate field and is not computed here.
     */
    public void updateRenamk() {
        ViewUtils.setText(mEtRemark, mViewData.remark);
        updateRemarkCount();
    }

    public void updateRemarkCount() {
        // The count is shown as is; no maximum is shown or enforced here.
        mCurrentCount.setText(mViewData.remarkCount + "");
    }

    /**
     * The processor decides whether and how to leave, because super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        mProcessor.back();
    }

    public ContractSubjectTermAdapter getTagAdapter() {
        return mTagAdapter;
    }

    /**
     * The returned label depends on the mode last drawn by refreshOrderView: the recipient wording
     * under order 3 and the signer wording under orders other than 3 and 4.
     */
    public String getAddPersonText() {
        return mTvAddPerson.getText().toString();
    }
    public String getAddCompanyText() {
        return mTvAddCompany.getText().toString();
    }

}
