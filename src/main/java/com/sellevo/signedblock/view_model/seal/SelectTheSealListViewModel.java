/*
 * Loads the list of seals a company can use and shows it in the activity's adapter. init copies
 * the launching Intent's extras into the view data, derives esealType from jumpPage, and starts
 * the first load. refresh reloads page 1 with status 1 so the pull-to-refresh spinner is cleared
 * when the request ends. getList passes through a single-thread pool, then builds and sends the
 * encrypted request on the UI thread. Before the results reach the adapter, each item's button
 * visibility is set according to jumpPage.
 */
package com.sellevo.signedblock.view_model.seal;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.seal.SelectTheSealListActivity;
import com.sellevo.signedblock.adapter.seal.SelectTheSealListAdapter;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.seal.SelectTheSealListBody;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AdapterUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.view_data.seal.SelectTheSealListViewData;

import com.sellevo.signedblock.base.BaseResponse;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SelectTheSealListViewModel {

    /**
     * Every method reads the view data, adapter, Intent and lifecycle state through this activity.
     */
    SelectTheSealListActivity mActivity;

    public SelectTheSealListViewModel(SelectTheSealListActivity mActivity){
        this.mActivity = mActivity;
    }

    public void init(){
        SelectTheSealListViewData viewData = mActivity.getViewData();
        Intent intent = mActivity.getIntent();

        String sealingId = intent.getStringExtra("sealingId");
        String contractName = intent.getStringExtra("contractName");
        String companyId = intent.getStringExtra("companyId");
        int useAll = intent.getIntExtra("useAll",0);
        int jumpPage = intent.getIntExtra("jumpPage",0);
        // jumpPage 82 selects esealType 1. Any other value, including a missing extra (default 0),
        // selects 0. esealType goes into the request body in getList, so it must be set before the
        // first load.
        if(jumpPage == 82){
            viewData.esealType = 1;
        }else{
            viewData.esealType = 0;
        }
        String date = intent.getStringExtra("contractExpirationDate");
        String content = intent.getStringExtra("content");
        int folderId = intent.getIntExtra("folderId",0);
        String contractOverdueTime = intent.getStringExtra("contractOverdueTime");
        String serverPdfFileId = intent.getStringExtra("serverPdfFileId");
        ArrayList<String> subjectTermList = intent.getStringArrayListExtra("subjectTermList");
        int mOrder = intent.getIntExtra("mOrder", 0);

       viewData.sealingId = sealingId;
       viewData.contractName = contractName;
       viewData.companyId = companyId;
       viewData.useAll = useAll;
       viewData.jumpPage = jumpPage;
       viewData.contractExpirationDate = date;
       viewData.content = content;
       viewData.folderId = folderId;
       viewData.contractOverdueTime = contractOverdueTime;
       viewData.serverPdfFileId = serverPdfFileId;
       viewData.subjectTermList = subjectTermList;

       // Reads the same key with the same default as before, so folderId keeps the value already
       // assigned.
       viewData.folderId = intent.getIntExtra("folderId",0);
       viewData.order = mOrder;
       viewData.approvalFlowCount = intent.getIntExtra("approvalFlowCount",0);
       // Stays null when the Intent carries no signList extra.
       viewData.signList = intent.getParcelableArrayListExtra("signList");

        // First load uses status 0, so there is no refresh spinner to stop, and pageNo 1, so the
        // empty view is set up.
        getList(0,1);
    }

    /**
     * status 1 marks a pull-to-refresh call. pageNo is passed to AdapterUtils for the empty view
     * and data refresh, and pageNo > 1 with an error makes the adapter report a load-more failure.
     */
    public void getList(int status, int pageNo){
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(()->{
            ThreadUtils.runOnUiThread(()->{
                // The activity can be destroyed between scheduling and this UI-thread run. In that
                // case the request is dropped and never sent.
                if(mActivity == null || mActivity.isDestroyed()){
                    return;
                }

                SelectTheSealListViewData viewData = mActivity.getViewData();
                SelectTheSealListAdapter mAdapter = mActivity.getAdapter();

                // Built only from fields that init filled, so init must run before any getList
                // call.
                SelectTheSealListBody selectTheSealListBody = new SelectTheSealListBody(viewData.companyId,viewData.sealingId,viewData.useAll,viewData.esealType);
                GlobalBody body = CustomEncryptUtil.customEncrypt(selectTheSealListBody);

                Observable<BaseResponse<List<SignOrSealListBean>>> observable;
                observable = RxManager.getMethod().selectTheSealList(body);
                // The callback is bound to the activity, and the observable is composed with
                // RxUtil.schedulers for that activity before subscribing.
                observable.compose(RxUtil.schedulers(mActivity)).subscribe(new RxCallback<List<SignOrSealListBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<SignOrSealListBean> tBaseBeans, String toastString) {
                        //jumpPage为82时，使用状态为0的印章隐藏按钮
                        if(mActivity.getViewData().jumpPage == 82){
                            // For jumpPage 82, only items with useStatus 0 have their button
                            // hidden, and the rest keep their parsed visibility. Every item is
                            // stamped with jumpPage.
                            for(SignOrSealListBean bean : tBaseBeans){
                                if(bean.getUseStatus()==0){
                                    bean.setBtnIsVisible(false);
                                }
                                bean.setJumpPage(mActivity.getViewData().jumpPage);
                            }
                        }else if(mActivity.getViewData().jumpPage == 0 ){
                            // For jumpPage 0, every item's button is shown. For any other
                            // jumpPage, items pass through unchanged and without a jumpPage stamp.
                            for(SignOrSealListBean bean : tBaseBeans){
                                bean.setBtnIsVisible(true);
                                bean.setJumpPage(mActivity.getViewData().jumpPage);
                            }
                        }

                        //设置空显示
                        AdapterUtils.setEmptyView(mActivity, mAdapter, pageNo, R.layout.empty_clock_record_list);
                        //刷新数据
                        AdapterUtils.refreshData(mAdapter, tBaseBeans, viewData.mPageSize, pageNo);
                    }

                    @Override
                    public void onFinish(boolean isError) {
                        super.onFinish(isError);
                        // Only a refresh call (status 1) turned the spinner on, so only that call
                        // turns it off, whether the request succeeded or failed.
                        if (status == 1) {
                            mActivity.setRefreshing(false);
                        }
                        // A failure on page 1 needs no load-more reset. Only later pages that
                        // failed mark the adapter's load-more as failed.
                        if (pageNo > 1 && isError) {
                            if (mAdapter != null) {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }
                });
            });
        });
    }

    /**
     * Same request as the first load, except status 1 stops the refresh spinner when the request
     * finishes.
     */
    public void refresh(){
        getList(1, 1);
    }

}
