/*
 * Handles actions on a folder list screen for AddFolderListActivity. Pull-to-refresh empties the
 * list and reloads it through the view model. Tapping a row's select icon reports that folder and
 * its position to the view model, and a dialog creates new folders. The confirm button calls
 * moveContractFolder with the folder id kept in the view data.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.contract.AddFolderListActivity;
import com.sellevo.signedblock.adapter.contract.AddFolderListAdapter;
import com.sellevo.signedblock.bean.result.ContractFolderList;
import com.sellevo.signedblock.dialog.RenameAlbumInputDialog;
import com.sellevo.signedblock.utils.CommonUtils;

public class AddFolderListEventProcessor implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    private AddFolderListActivity mActivity;

    public AddFolderListEventProcessor(AddFolderListActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onRefresh() {
        AddFolderListAdapter mAdapter = mActivity.getAdapter();
        // Rows are cleared and redrawn before reloading so old folders leave the screen at once,
        // and the empty view is hidden while the reload is pending.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getEmptyView() != null) {
            mAdapter.getEmptyView().setVisibility(View.INVISIBLE);
        }
        mActivity.getViewModel().refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ContractFolderList contractListBean = mActivity.getAdapter().getItem(position);
        // Only the select icon reacts, and the position is passed along with the bean.
        if (view.getId() == R.id.img_file_select) {
            mActivity.getViewModel().clickSelected(contractListBean, position);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mActivity.finish();
                break;
            case R.id.paper_file_btn_create_new_folder:
                new RenameAlbumInputDialog(mActivity, mActivity.getString(R.string.new_folder),
                        2, (v1) -> {
                    // Only the dialog's confirm button creates a folder, and the new name arrives
                    // in that view's R.id.obj tag.
                    int id = v1.getId();
                    if (id == R.id.input_name_tv_confirm) {
                        String newName = (String) v1.getTag(R.id.obj);
                        mActivity.getViewModel().createFolder(newName);
                    }
                }).showDialog();
                break;
            case R.id.paper_file_btn_affirm:
                int fileId = mActivity.getViewData().mFileId;
                // A folder id of 0 also counts as no selection, so it only shows a toast.
                if (!CommonUtils.isEmpty(fileId) && fileId != 0) {
                    mActivity.getViewModel().moveContractFolder(fileId);
                } else {
                    ToastUtils.showShort("请先选择操作的文件夹");
                }
                break;
            default:
                break;
        }
    }
}
