/*
 * Handles input for the system message list shown by SystemMessageFragment: pull-to-refresh,
 * load-more paging, toolbar and popup clicks, item taps and long presses. Each handler reads the
 * fragment's adapter or SystemMsgViewData and hands the work to the fragment's view model. The
 * clear button opens a ConfirmDialog with this object as its listener, so its confirm button comes
 * back through onClick, as do the actions of the long-press MsgOperatePop.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.adapter.MessageAdapter;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.fragment.SystemMessageFragment;
import com.sellevo.signedblock.pop.MsgOperatePop;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.SystemMsgViewData;

import java.util.List;

public class SystemMsgEventProcessor implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
    private SystemMessageFragment mFragment;

    public SystemMsgEventProcessor(SystemMessageFragment fragment) {
        mFragment = fragment;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        MessageAdapter adapter = mFragment.getAdapter();
        List<MessageBean> mDatas = adapter.getData();
        // The adapter's data list is cleared and the list is notified before reloading, and the
        // empty view is hidden so it does not show while the reload runs.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        if (null != adapter.getEmptyView()) {
            adapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mFragment.getViewModel().refresh();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        SystemMsgViewData viewData = mFragment.getViewData();
        // The next page is the number of loaded items divided by the page size, plus one. With
        // pageSize 10, 20 items ask for page 3, and 25 items also give page 3 through integer
        // division.
        int pageNum = viewData.mDatas.size() / viewData.pageSize + 1;
        mFragment.getViewModel().getList(0, pageNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //全部标记已读
            case R.id.message_ll_all_readed:
                // Mark-all-read and clear-all only reach the view model when at least one message
                // is loaded.
                if (mFragment.getViewData().mDatas.size() > 0) {
                    mFragment.getViewModel().flagAllReaded();
                }
                break;
            case R.id.message_ll_clear:
                // The type 1 dialog gets this as its listener; its confirm tap arrives as the
                // dialog_confirm_tv_confirm case below.
                ConfirmDialog dialog = new ConfirmDialog(mFragment.getActivity(), 1, this);
                dialog.showDialog();
                break;
            case R.id.dialog_confirm_tv_confirm:
                if (mFragment.getViewData().mDatas.size() > 0) {
                    mFragment.getViewModel().clearAll();
                }
                break;
            case R.id.pop_msg_operate_tv_flag_readed:
                // Popup actions carry their message in the R.id.obj tag; a missing tag ends the
                // click.
                MessageBean msgBean = (MessageBean) v.getTag(R.id.obj);
                if (msgBean == null) {
                    return;
                }
                mFragment.getViewModel().flagReaded(msgBean);
                break;
            case R.id.pop_msg_operate_tv_delete:
                MessageBean messageBean = (MessageBean) v.getTag(R.id.obj);
                if (messageBean == null) {
                    return;
                }
                mFragment.getViewModel().deleteMsg(messageBean);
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
                mFragment.getViewModel().deleteMsg(item);
                break;
            case R.id.item_msg_btn_flag_readed:
                mFragment.getViewModel().flagReaded(item);
                break;
            case R.id.contract_msg_cl_item:
                YqlIntentUtils.intentStartMsg(mFragment.getActivity(), item, 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        // After the message screen reports success, the item is marked read
                        // locally and the unread count is refreshed, without reloading the list.
                        item.ifRead = 1;
                        adapter.notifyDataSetChanged();
                        mFragment.getViewModel().refreshUnreadCount();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Touch interception on the root is turned on before the popup is built. The long press is
        // consumed even when the host is not MainActivity and no popup is made.
        mFragment.getCLRoot().setInterceptTouch(true);
        FragmentActivity activity = mFragment.getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            // The popup is placed at the last raw touch position recorded by MainActivity and gets
            // this processor as its click listener.
            MsgOperatePop msgOperatePop = new MsgOperatePop(mFragment.getContext(), mainActivity.getTouchRawX(), mainActivity.getTouchRawY(), view
                    , this, mFragment.getAdapter().getItem(position));
        }
        return true;
    }

}
