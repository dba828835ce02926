/*
 * Shows a bottom-sheet picker of contract categories in a four-column grid, where section heading
 * items take a whole row. All setup happens in the constructor. It builds the item list for source
 * type 1 (personal) or 2 (company) and marks the item that matches the current sign order and sign
 * type. It fills counts from a cached AllContractCountBean, builds the sheet, and then requests
 * fresh counts. A response is cached under the same key and redraws the adapter. Tapping a
 * non-heading item posts a sticky MsgEventBean with code 11 and closes the sheet.
 */
package com.sellevo.signedblock.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.contract.ContractDirAdapter;
import com.sellevo.signedblock.bean.common.AllContractCountBean;
import com.sellevo.signedblock.bean.common.ContractCountBean;
import com.sellevo.signedblock.bean.contract.ContractDirShowBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.contract.AllContractCountBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_model.YqlMemoryUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 合同分类弹框
 */
public class ContractDirDialog extends BaseDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private BottomSheetDialog mDialog;
    private Activity mActivity;
    /**
     * A single list shared by the adapter, the span lookup and onItemClick, so an adapter position
     * is also an index into this list.
     */
    private List<ContractDirShowBean> mDatas;
    private ContractDirAdapter mAdapter;
    private String mCompanyId;
    private int mSourceType;

    /**
     * The count request is started here, during construction, not when showDialog is called.
     */
    public ContractDirDialog(Activity activity, int sourceType, int signOrder, int singType, String companyId) {
        mDatas = new ArrayList<>();
        mActivity = activity;
        mCompanyId = companyId;
        mSourceType = sourceType;
        initContentView(sourceType, signOrder, singType);
    }

    /**
     * The data, selection and cached counts are set before the adapter is created.
     * refreshContractCount runs last, so mAdapter already exists when a response arrives.
     */
    private void initContentView(int sourceType, int currentSignOrder, int currentSignType) {
        initDatas(sourceType);
        assignSelectedItem(currentSignOrder, currentSignType);
        View contentView = View.inflate(mActivity, R.layout.dialog_contract_dir, null);
        contentView.findViewById(R.id.dialog_contract_dir_iv_close).setOnClickListener(this);
        RecyclerView recyclerView = contentView.findViewById(R.id.dialog_contract_dir_rv);
        // Items of type 1 span all four columns and every other item spans one. For example, the
        // company list starts with a heading followed by 13 items, which fill rows of 4, 4, 4 and
        // 1. The next heading then starts a fresh row.
        final GridLayoutManager layoutManager = new GridLayoutManager(mActivity,4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // title items span the whole row
                if(mDatas.get(position).getItemType() == 1)
                {
                    return 4;
                }
                else
                {
                    return 1;
                }
            }
        });
        mAdapter = new ContractDirAdapter(mDatas);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(this);
        initDialog(contentView);
        refreshContractCount();
    }

    /**
     * An item is selected only when both its sign order and its sign type match exactly. All other
     * items are cleared, so if nothing matches, nothing is selected.
     */
    private void assignSelectedItem(int currentSignOrder, int currentSignType) {
        for (int i = 0; i < mDatas.size(); i++) {
            ContractDirShowBean item = mDatas.get(i);
            if (item.getSignOrder() == currentSignOrder && item.getContractSignType() == currentSignType) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    /**
     * A source type other than 1 or 2 leaves the list empty, and the grid then shows nothing.
     */
    private void initDatas(int sourceType) {
        switch (sourceType) {
            case 1:     //个人
                initPersonDatas();
                break;

            case 2:     //企业
                initCompanyDatas();
                break;
        }
        // Counts from an earlier fetch with the same key are shown at once, before the network
        // responds.
        Object object = YqlMemoryUtils.getInstance().getData(getMemoryKey());
        if (object instanceof AllContractCountBean) {
            assignContractCount((AllContractCountBean) object);
        }

        // Every item, headings included, is given the dialog's source type.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setSourceType(mSourceType);
        }
    }

    public String getMemoryKey()
    {
        // For example, source type 2 with company id "c1" gives
        // "key_all_contract_count_prefix_2-c1". A null company id becomes the text "null" through
        // string concatenation.
        return "key_all_contract_count_prefix_" + mSourceType + "-" + mCompanyId;
    }
    private void initPersonDatas() {
        // The items are added in on-screen order, under one heading.
        mDatas.add(new ContractDirShowBean(1, mActivity.getString(R.string.contract_sign)));
        mDatas.add(new ContractDirShowBean(2, 1, 10));
        mDatas.add(new ContractDirShowBean(2, 1, 1));
        mDatas.add(new ContractDirShowBean(2, 1, 3));
        mDatas.add(new ContractDirShowBean(2, 1, 4));


        mDatas.add(new ContractDirShowBean(2, 1, 7));
        mDatas.add(new ContractDirShowBean(2, 1, 8));

        mDatas.add(new ContractDirShowBean(2, 1, 9));
        mDatas.add(new ContractDirShowBean(2, 1, 6));
        mDatas.add(new ContractDirShowBean(2, 1, 5));

    }

    private void initCompanyDatas() {
        // The company list has two sections. Each section starts with a heading item, followed by
        // that section's entries in display order.
        mDatas.add(new ContractDirShowBean(1, mActivity.getString(R.string.contract_sign)));
        mDatas.add(new ContractDirShowBean(2, 1, 10));
        mDatas.add(new ContractDirShowBean(2, 1, 1));
        mDatas.add(new ContractDirShowBean(2, 1, 3));
        mDatas.add(new ContractDirShowBean(2, 1, 2));
        mDatas.add(new ContractDirShowBean(2, 1, 14));
        mDatas.add(new ContractDirShowBean(2, 1, 4));
        mDatas.add(new ContractDirShowBean(2, 1, 7));
        mDatas.add(new ContractDirShowBean(2, 1, 8));
        mDatas.add(new ContractDirShowBean(2, 1, 9));
        mDatas.add(new ContractDirShowBean(2, 1, 6));
        mDatas.add(new ContractDirShowBean(2, 1, 12));
        mDatas.add(new ContractDirShowBean(2, 1, 13));
        mDatas.add(new ContractDirShowBean(2, 1, 5));



        mDatas.add(new ContractDirShowBean(1, mActivity.getString(R.string.file_approval)));
        mDatas.add(new ContractDirShowBean(2, 3, 10));
        mDatas.add(new ContractDirShowBean(2, 3, 2));
        mDatas.add(new ContractDirShowBean(2, 3, 14));
        mDatas.add(new ContractDirShowBean(2, 3, 6));
        mDatas.add(new ContractDirShowBean(2, 3, 12));
        mDatas.add(new ContractDirShowBean(2, 3, 13));
        mDatas.add(new ContractDirShowBean(2, 3, 5));

    }

    /**
     * Each item's sign order picks its count bucket: 1 reads signing, 2 reads issuing and 3 reads
     * approval. Items with any other sign order keep their current count.
     */
    private void assignContractCount(AllContractCountBean bean) {
        if(mDatas.size() == 0)
        {
            return;
        }
        for (int j = 0; j < mDatas.size(); j++) {
            ContractDirShowBean item = mDatas.get(j);
            switch (item.getSignOrder()) {
                case 1:
                    item.setCount(YqlUtils.getContractCount(bean.signing, item.getContractSignType()));
                    break;

                case 2:
                    item.setCount(YqlUtils.getContractCount(bean.issuing, item.getContractSignType()));
                    break;

                case 3:
                    item.setCount(YqlUtils.getContractCount(bean.approval, item.getContractSignType()));
                    break;
            }
        }
    }

    /**
     * A company source with an empty company id skips the network. It applies a bean whose three
     * buckets are new empty ContractCountBean objects, and that bean is cached like a real
     * response.
     */
    public void refreshContractCount() {
        if(mSourceType == 2)
        {
            if(TextUtils.isEmpty(mCompanyId))
            {
                AllContractCountBean bean = new AllContractCountBean();
                bean.signing = new ContractCountBean();
                bean.issuing = new ContractCountBean();
                bean.approval = new ContractCountBean();
                getCountSuccess(bean);
                return ;
            }
        }
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The request body is encrypted on the single-thread pool, off the main thread. The
            // request itself is then subscribed on the UI thread.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AllContractCountBody(mSourceType, mCompanyId));
            ThreadUtils.runOnUiThread(() -> {
                // Skips the request if the activity was closed or destroyed while the body was
                // being encrypted.
                if (null != mActivity && !mActivity.isDestroyed()) {
                    RxManager.getMethod().getAllContractCount(body).compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<AllContractCountBean>(mActivity) {
                        @Override
                        public void onSuccess(AllContractCountBean allContractCountBean, String mess) {
                            getCountSuccess(allContractCountBean);
                        }
                    });
                }
            });
        });
    }

    /**
     * A null bean is ignored, which keeps both the previous counts and the cache. A valid bean is
     * cached first, so the next dialog with the same key opens with these counts.
     */
    final void getCountSuccess(AllContractCountBean bean)
    {
        if(bean == null)
        {
            return;
        }
        YqlMemoryUtils.getInstance().setData(getMemoryKey(), bean);
        assignContractCount(bean);
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initDialog(View contentView) {
        mDialog = new BottomSheetDialog(mActivity);
        mDialog.setContentView(contentView);
        try {
            // The content's parent is the sheet container. It gets 44 dp of top padding and a
            // transparent background. Any failure here, such as a failed cast, is only logged.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            parent.setPadding(parent.getPaddingLeft(), DensityUtils.dip2px(44), parent.getPaddingRight(), parent.getPaddingBottom());
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) contentView.getParent());
        if (behavior != null) {
            // Starts the sheet fully expanded, so the whole grid shows without the user having to
            // drag it up.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void showDialog() {
        if (null != mDialog) {
            mDialog.show();
        }
    }

    @Override
    public void dismiss() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    /**
     * Only the close icon is wired to this method.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContractDirShowBean bean = mDatas.get(position);
        // Heading items are not selectable.
        if(bean.getItemType() == 1)
        {
            return ;
        }
        // Posted as a sticky event, so a subscriber that registers later still receives the chosen
        // item.
        EventBus.getDefault().postSticky(new MsgEventBean(11, bean));
        dismiss();
    }
}
