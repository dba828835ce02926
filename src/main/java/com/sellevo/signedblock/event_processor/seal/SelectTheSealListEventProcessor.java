/*
 * Drives the seal list screen: pull-to-refresh, paging and taps on rows. What a tap does depends
 * on viewData.jumpPage. At 82 it returns the chosen seal's fields to the caller. Otherwise
 * applySeal either opens SealApplyForActivity with the contract details held in the view data, or
 * returns the selection to the caller. Results always go back through setResult followed by
 * finish, so the calling screen reads them in its own onActivityResult.
 */
package com.sellevo.signedblock.event_processor.seal;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SealApplyForActivity;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.adapter.seal.SelectTheSealListAdapter;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.view_data.seal.SelectTheSealListViewData;

import java.io.Serializable;

public class SelectTheSealListEventProcessor implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private SelectTheSealListActivity mActivity;
    public SelectTheSealListEventProcessor(SelectTheSealListActivity activity){
        this.mActivity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's bean is cast from the adapter at the tapped position.
        SignOrSealListBean signOrSealListBean = (SignOrSealListBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.btn_apply_seal:
            case R.id.cl_layout:
                // Both the apply button and the whole row layout lead here, so either tap gives
                // the same result.
                if (mActivity.getViewData().jumpPage == 82){
                    // In jumpPage 82 mode only type 1 seals react; other types do nothing.
                    if (signOrSealListBean.getType() == 1){
                        int useStatus = signOrSealListBean.getUseStatus();
                        // A useStatus of 0 sends the seal's id, name, type and code back and
                        // closes the screen. Any other value falls through to the toast.
                        if (useStatus == 0){
                            Intent intent = new Intent();
                            intent.putExtra("esealId",signOrSealListBean.getEsealId());
                            intent.putExtra("sealName",signOrSealListBean.getSealName());
                            intent.putExtra("sealType",signOrSealListBean.getSealType());
                            intent.putExtra("sealCode",signOrSealListBean.getEsealCode());
                            mActivity.setResult(mActivity.RESULT_OK,intent);
                            mActivity.finish();
                            return;
                        }
                        ToastUtils.showShort("已有该印章权限,无需申请");
                    }
                }else {
                    applySeal(position,signOrSealListBean);
                }
                break;
            default:break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        SelectTheSealListViewData viewData = mActivity.getViewData();
        // The next page number comes from how many rows are already loaded. For example, 20 rows
        // with a page size of 10 gives 20 / 10 + 1 = 3. A partial last page such as 25 rows also
        // gives 3, because integer division drops the remainder.
        int nextPage = (viewData.mDatas.size() / viewData.mPageSize) + 1;
        mActivity.getViewModel().getList(0, nextPage);
    }

    @Override
    public void onRefresh() {
        SelectTheSealListAdapter adapter = mActivity.getAdapter();
        // The list is cleared and the empty view hidden before reloading, in the same way as the
        // seal type list's refresh.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }



    public void onClick(View view){
        switch (view.getId()){

        }
    }




    /**
     * useStatus 0 starts an application. Any other value returns the chosen seal to the caller
     * instead.
     */
    private void applySeal(int position, SignOrSealListBean bean) {
        int useStatus = bean.getUseStatus();
        if (useStatus == 0){
            String[] sealCate;
            // Type 0 offers only the first option, so its choice always maps to sealType 0. Other
            // types also offer the second option, which maps to sealType 2.
            if(bean.getType() == 0){
                sealCate = new String[]{"电子签约"};
            }else {
                sealCate = new String[]{"电子签约","电子+实物签约"};
            }
            new XPopup.Builder(mActivity)
                    .isDarkTheme(false)
                    .hasShadowBg(true)
                    .asBottomList("选择印章类型",sealCate, new OnSelectListener() {
                        @Override
                        public void onSelect(int positio, String text) {
                            SelectTheSealListViewData viewData = mActivity.getViewData();
                            // The chosen sealType is stored in the view data as well as sent in
                            // the intent.
                            if (positio == 0){
                                viewData.sealType = 0;
                            }else {
                                viewData.sealType = 2;
                            }
                            // The new screen is started without a request code, so its outcome
                            // does not come back through this screen's setResult path.
                            Intent intent = new Intent(mActivity, SealApplyForActivity.class);
                            intent.putExtra("sealType",viewData.sealType);
                            intent.putExtra("inKindMac",bean.getInKindMac());

                            intent.putExtra("sealName",bean.getSealName());
                            intent.putExtra("esealId",bean.getEsealId());

                            // Contract details collected earlier and held in the view data are
                            // forwarded unchanged, together with userType 1.
                            intent.putExtra("companyId",viewData.companyId);
                            intent.putExtra("contractPath",viewData.contractPath);
                            intent.putExtra("contractName",viewData.contractName);
                            intent.putExtra("contractExpirationDate",viewData.contractExpirationDate);
                            intent.putExtra("content",viewData.content);
                            intent.putExtra("mOrder",viewData.order);
                            intent.putExtra("fileName",viewData.fileName);
                            intent.putExtra("serverPdfFileId",viewData.serverPdfFileId);
                            intent.putStringArrayListExtra("subjectTermList",viewData.subjectTermList);
                            intent.putExtra("contractOverdueTime",viewData.contractOverdueTime);
                            intent.putExtra("userType",1);
                            intent.putExtra("folderId",viewData.folderId);
                            intent.putExtra("approvalFlowCount",viewData.approvalFlowCount);
                            intent.putParcelableArrayListExtra("signList",viewData.signList);
                            mActivity.startActivity(intent);
                        }
                    })
                    .show();
        }else { //返回
            // Type 0 returns at once with selSealType 0, the full loaded list and the tapped
            // position. Type 2 first asks for the type. Other types do nothing.
            if(bean.getType() == 0){
                Intent intent = new Intent();
                // The whole loaded list is sent along with the position, so the caller can pick
                // the entry out itself.
                intent.putExtra("companySealList",(Serializable)mActivity.getViewData().mDatas);
                intent.putExtra("selSealType", 0);
                intent.putExtra("selPosition",position);
                mActivity.setResult(mActivity.RESULT_OK,intent);
                mActivity.finish();
            }else if(bean.getType() == 2){

                String[] sealCate = new String[]{"电子签约","电子+实物签约"};
                new XPopup.Builder(mActivity)
                        .isDarkTheme(false)
                        .hasShadowBg(true)
                        .asBottomList("选择印章类型",sealCate, new OnSelectListener() {
                            @Override
                            public void onSelect(int i, String text) {
                                // Option 0 maps to 0 and option 1 to 2, the same mapping used when
                                // applying.
                                int selSealType;
                                if (i == 0){
                                    selSealType = 0;
                                }else {
                                    selSealType = 2;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("companySealList",(Serializable)mActivity.getViewData().mDatas);
                                intent.putExtra("inKindType",bean.getInKindType());
                                intent.putExtra("selSealType",selSealType);
                                intent.putExtra("selPosition",position);
                                // Type 2 also returns the physical seal's mac, license, kind and
                                // eseal id for the caller to use.
                                intent.putExtra("mac",bean.getInKindMac());
                                intent.putExtra("inKindLisense",bean.getInKindLisense());
                                intent.putExtra("esealId",bean.getEsealId());
                                mActivity.setResult(mActivity.RESULT_OK,intent);
                                mActivity.finish();
                            }
                        })
                        .show();

            }
        }
    }
}
