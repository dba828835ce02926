/*
 * Handles input for the system message list in SystemMessageActivity: pull-to-refresh, load-more
 * paging, toolbar and popup clicks, item taps and long presses. Each handler reads the activity's
 * adapter or SystemMsgViewData and passes the work to the activity's view model. The long-press
 * MsgOperatePop gets this object as its listener, so its mark-read and delete actions come back
 * through onClick.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.SystemMessageActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.pop.MsgOperatePop;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.SystemMsgViewData;

import java.util.List;

public class SystemMsgEventProcessorNew implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
    private SystemMessageActivity mActivity;

    public SystemMsgEventProcessorNew(SystemMessageActivity activity) {
        mActivity = activity;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        MessageAdapter adapter = mActivity.getAdapter();
        List<MessageBean> mDatas = adapter.getData();
        // The adapter's data is cleared and the list is notified before reloading, and the empty
        // view is hidden so it does not show while the reload runs.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        if (null != adapter.getEmptyView()) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        SystemMsgViewData viewData = mActivity.getViewData();
        // The page is the number of loaded items divided by the page size, plus one; with pageSize
        // 10, both 20 and 25 loaded items request page 3.
        int pageNum = viewData.mDatas.size() / viewData.pageSize + 1;
        mActivity.getViewModel().getList(0, pageNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //全部标记已读
            case R.id.message_ll_all_readed:
                // Mark-all-read only reaches the view model when at least one message is loaded.
                if (mActivity.getViewData().mDatas.size() > 0) {
                    mActivity.getViewModel().flagAllReaded();
                }
                break;
            case R.id.message_ll_clear:
                // The clear dialog gets its own listener, which checks for loaded messages and
                // calls clearAll directly instead of going back through this onClick.
                ConfirmDialog dialog = new ConfirmDialog(mActivity, 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActivity.getViewData().mDatas.size() > 0) {
                            mActivity.getViewModel().clearAll();
                        }
                    }
                });
                dialog.showDialog();
                break;
            case R.id.dialog_confirm_tv_confirm:
                // A confirm button with this id, routed here by a dialog that uses this processor
                // as its listener, also clears all, again only when messages are loaded.
                if (mActivity.getViewData().mDatas.size() > 0) {
                    mActivity.getViewModel().clearAll();
                }
                break;
            case R.id.pop_msg_operate_tv_flag_readed:
                // Popup actions carry their message in the R.id.obj tag; a missing tag ends the
                // click.
                MessageBean msgBean = (MessageBean) v.getTag(R.id.obj);
                if (msgBean == null) {
                    return;
                }
                mActivity.getViewModel().flagReaded(msgBean);
                break;
            case R.id.pop_msg_operate_tv_delete:
                MessageBean messageBean = (MessageBean) v.getTag(R.id.obj);
                if (messageBean == null) {
                    return;
                }
                mActivity.getViewModel().deleteMsg(messageBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MessageBean item = (MessageBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.item_msg_btn_delete:
                mActivity.getViewModel().deleteMsg(item);
                break;
            case R.id.item_msg_btn_flag_readed:
                mActivity.getViewModel().flagReaded(item);
                break;
            case R.id.contract_msg_cl_item:
                YqlIntentUtils.intentStartMsg(mActivity, item, 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // Once the message screen reports success, the item is marked read locally
                        // and the unread count is refreshed, without reloading the list.
                        item.ifRead = 1;
                        adapter.notifyDataSetChanged();
                        mActivity.getViewModel().refreshUnreadCount();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Touch interception on the root is turned on before the popup is built.
        mActivity.getCLRoot().setInterceptTouch(true);
        // The popup sits at the last raw touch coordinates kept by the activity, and the long
        // press is always consumed.
        MsgOperatePop msgOperatePop = new MsgOperatePop(mActivity.getContext(), mActivity.getTouchRawX(), mActivity.getTouchRawY(), view
                , this, mActivity.getAdapter().getItem(position));
        return true;
    }

}
