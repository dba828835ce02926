/*
 * Handles clicks on the contract type fragment: search, part name, directory dialog, folder sort
 * view and new-folder creation. Each click first reads the fragment's view data, then passes the
 * source type and a company id on to the view model, a dialog or the search screen.
 */
package com.sellevo.signedblock.event_processor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.dialog.NewFolderInputDialog;
import com.sellevo.signedblock.fragment.ContractTypeFragment;
import com.sellevo.signedblock.utils.ButtonUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.view_data.contract.ContractTypeViewData;

/**
 * @description 合同类型界面事件处理类
 */
public class ContractTypeEventProcessor implements View.OnClickListener {
    private ContractTypeFragment mFragment;

    public ContractTypeEventProcessor(ContractTypeFragment fragment) {
        mFragment = fragment;
    }


    @Override
    public void onClick(View v) {
        ContractTypeViewData viewData = mFragment.getViewData();

        // 来源类型为 1 时不带企业 id
        String companyId = viewData.getSourceType() == 1 ? "" : viewData.getCompanyId();
        switch (v.getId()) {
            case R.id.contract_type_iv_search:
                YqlIntentUtils.startSearch(mFragment.getContext(),viewData.getSourceType(),viewData.getCompanyId(),0);
                break;
            case R.id.contract_type_rl_partname:
                mFragment.getViewModel().clickPartName();
                break;
            case R.id.contract_type_rl_directory:
                mFragment.getViewModel().showContractDirDialog();
                break;
            case R.id.cl_click_sort_view:
                // The fast-double-click guard stops repeated taps from sending several folder-list
                // requests.
                if (!ButtonUtil.isFastDoubleClick()) {
                    // The sort container is looked up in the host activity's view tree and the
                    // label in the fragment's own view. Both are then handed to the view model
                    // with the folder type, source type and company id.
                    RelativeLayout relativeLayout=(RelativeLayout) mFragment.getActivity().findViewById(R.id.rl_add_folder_sort_type);
                    TextView mSortTypeText=(TextView) mFragment.getView().findViewById(R.id.tv_add_folder_sort_type);
                    mFragment.getViewModel().getContractFolderList(relativeLayout,mSortTypeText,mFragment.getFolderType(),viewData.getSourceType(),companyId,0);
                }
                break;
            //点击创建文件夹
            case R.id.img_add_folder:
                // The dialog gets an empty click listener, so this processor does nothing after
                // the dialog closes.
                new NewFolderInputDialog(mFragment.getActivity(), mFragment.getString(R.string.add_folder_name), mFragment.getFolderType(), viewData.getSourceType(), companyId, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                }).showDialog();
                break;

        }
    }

}
