/*
 * Builds the tabs of a contract-type screen and keeps its list of signing parties, its empty
 * overlay and its contract count in step with the server. All shared state lives in the fragment's
 * ContractTypeViewData, which every method reads through mFragment. For source types 2 and 3 the
 * party list is merged with a server answer, and the selection is restored from an id cached in
 * UserSPUtils. Folder methods fetch folders, show them in a dropdown popup, and rename or delete
 * them. Every folder choice is broadcast as a type-16 EventBus message. Network requests are
 * queued on a single-thread pool, then subscribed on the UI thread after checking that the
 * activity is alive.
 */
package com.sellevo.signedblock.view_model.contract;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseRecyclerAdapter;
import com.sellevo.signedblock.base.BaseRecyclerHolder;
import com.sellevo.signedblock.bean.common.ContractCountBean;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.contract.ContractTypeBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.bean.result.ContractFolderList;
import com.sellevo.signedblock.bean.result.OtherPartResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.contract.ContractCountBody;
import com.sellevo.signedblock.dialog.ContractDirDialog;
import com.sellevo.signedblock.dialog.DelTipsDialog;
import com.sellevo.signedblock.dialog.NewFolderInputDialog;
import com.sellevo.signedblock.fragment.ContractFragment;
import com.sellevo.signedblock.fragment.ContractSubFragment;
import com.sellevo.signedblock.fragment.ContractTypeFragment;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DateUtils;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.ProtocolUtils;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.YqlUtils;
import com.sellevo.signedblock.view_data.contract.ContractTypeViewData;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContractTypeViewModel {
    /**
     * Owning fragment; it supplies the view data, the adapter and every UI operation this class
     * triggers.
     */
    ContractTypeFragment mFragment;

    public ContractTypeViewModel(ContractTypeFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Appends tab entries to the existing page list without clearing it first, then sets up the
     * empty overlay.
     */
    public void init() {
        ContractTypeViewData viewData = mFragment.getViewData();
        //初始化标题
        List<ContractTypeBean> pageDatas = viewData.getPageDatas();
        String[] titles;
        if (viewData.getSourceType() == 1) {
            //个人中心使用精简的标题
            titles = mFragment.getResources().getStringArray(R.array.contract_type_curtail_titles);
        } else {
            titles = mFragment.getResources().getStringArray(R.array.contract_type_titles);
        }
        // For three titles, source type 1 gives sign orders 1, 2, 3, and any other source type
        // gives 1, 3, 3.
        for (int i = 0; i < titles.length; i++) {
            ContractTypeBean contractTypeBean = new ContractTypeBean();
            if (viewData.getSourceType() == 1) {
                //个人中心的角标按顺序依次为1,2,3...
                contractTypeBean.setSignOrder(i + 1);
            } else {
                //其他中心第一项为1, 其余为3
                if (i == 0) {
                    contractTypeBean.setSignOrder(1);
                } else {
                    contractTypeBean.setSignOrder(3);
                }
            }
            contractTypeBean.setName(titles[i]);
            pageDatas.add(contractTypeBean);
        }

        //初始化覆盖层的显示
        judgeEmpty();
        judgeRefreshPersonEmpty();
    }

    /**
     * Delegates to the sub fragment currently shown, so one must be present.
     */
    public int getCurrentContractSignOrder() {
        return mFragment.getCurrentFragment().getCurrentContractSignOrder();
    }

    public int getSourceType() {
        return mFragment.getCurrentFragment().getSourceType();
    }

    //刷新主体列表和合同数量
    public void refresh() {
        refreshSignMainList();

        refreshContractCount();
    }

    //刷新公司列表
    private void refreshSignMainList() {
        ContractTypeViewData viewData = mFragment.getViewData();
        // Source type 1, and any unknown value, has no party list to fetch.
        switch (viewData.getSourceType()) {
            case 1:
            default:
                break;
            case 2:
                //刷新企业的公司列表
                refreshEnterprise(viewData);
                break;
            case 3:
                refreshOtherAuth(viewData);
                break;
        }
    }

    /**
     * Reconciles the local party list with the server's other-party list: stale entries are
     * removed, new ones appended, and a selection is restored if none is left.
     */
    private void refreshOtherAuth(ContractTypeViewData viewData) {
        //刷新外部授权网络请求, 更新另一方公司列表
        ProtocolUtils.getOtherPartList(mFragment.getActivity(), (success) -> {
            try {
                List<SignMainBean> allPageDatas = viewData.getSignMainBeanList();
                // On an empty answer, the list and selection are cleared. The finally block still
                // runs judgeEmpty, which then shows the empty view because the list size is 0.
                if (success == null || success.size() == 0) {
                    allPageDatas.clear();
                    viewData.setSelectedMainBean(null);
                    mFragment.refreshPart();
                    return;
                }
                //移(除本地有但是服务器没有的)
                Iterator<SignMainBean> listIterator = allPageDatas.iterator();
                while (listIterator.hasNext()) {
                    SignMainBean localBean = listIterator.next();
                    boolean isExist = false;
                    for (int i = 0; i < success.size(); i++) {
                        OtherPartResult otherPartResult = success.get(i);
                        // Local beans are matched to server entries by comparing the server userId
                        // with the local id.
                        if (otherPartResult.getUserId().equals(localBean.getId())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        if (localBean.equals(viewData.getSelectedMainBean())) {
                            viewData.setSelectedMainBean(null);
                        }
                        listIterator.remove();
                    }
                }

                //加(遍历服务器数据, 添加本地没有的)
                SignMainBean localDefaultSelectedMainBean = null;
                String contractOtherPartId = UserSPUtils.getInstance().getContractOtherPartId();
                for (int i = 0; i < success.size(); i++) {
                    OtherPartResult otherPartResult = success.get(i);
                    // A fresh bean is built for each server entry. Whether it counts as already
                    // present depends on SignMainBean.equals.
                    SignMainBean tempSignMainBean = new SignMainBean();
                    tempSignMainBean.setType(otherPartResult.getType());
                    tempSignMainBean.setId(otherPartResult.getUserId());
                    tempSignMainBean.setName(otherPartResult.getName());

                    if (!allPageDatas.contains(tempSignMainBean)) {
                        allPageDatas.add(tempSignMainBean);
                    }

                    //与缓存的主体Id一致, 就作为默认选中
                    if (tempSignMainBean.getId().equals(contractOtherPartId)) {
                        localDefaultSelectedMainBean = tempSignMainBean;
                    }
                }

                //如果当前没有选中主体, 优先选缓存的, 否则选第一个
                if (viewData.getSelectedMainBean() == null) {
                    if (localDefaultSelectedMainBean == null && allPageDatas.size() > 0) {
                        localDefaultSelectedMainBean = allPageDatas.get(0);
                    }
                    if (localDefaultSelectedMainBean != null) {
                        viewData.setSelectedMainBean(localDefaultSelectedMainBean);
                        // The fragment is only redrawn here when a selection was actually made.
                        mFragment.refreshPart();
                    }

                }
            } finally {
                //刷新完是否无数据状态, 更新ui
                judgeEmpty();
            }
        }, null);
    }


    /**
     * Same reconciliation as refreshOtherAuth, but the server returns SignMainBean objects
     * directly, so matching uses contains and equals.
     */
    private void refreshEnterprise(ContractTypeViewData viewData) {
        ProtocolUtils.getSignMainList(mFragment.getActivity(), (success) -> {
            try {
                List<SignMainBean> allPageDatas = viewData.getSignMainBeanList();
                if (success == null || success.size() == 0) {
                    allPageDatas.clear();
                    viewData.setSelectedMainBean(null);
                    mFragment.refreshPart();
                    return;
                }
                //移(除本地有但是服务器没有的)
                Iterator<SignMainBean> listIterator = allPageDatas.iterator();
                while (listIterator.hasNext()) {
                    SignMainBean localBean = listIterator.next();
                    // A local bean stays whenever an equal bean appears anywhere in the server
                    // answer, whatever its type.
                    if (!success.contains(localBean)) {
                        if (localBean.equals(viewData.getSelectedMainBean())) {
                            viewData.setSelectedMainBean(null);
                        }
                        listIterator.remove();
                    }
                }
                //加(遍历服务器数据, 添加本地没有的企业主体)
                SignMainBean localDefaultSelectedMainBean = null;
                //刷新后没有选中的主体, 选择已缓存公司作为默认公司, 没有缓存的话, 再选列表首位
                String cache = UserSPUtils.getInstance().getContractEnterprisePartId();
                for (int i = 0; i < success.size(); i++) {
                    SignMainBean signMainBean = success.get(i);
                    // Only type-2 entries are added or considered for the cached default.
                    if (signMainBean.getType() == 2) {
                        if (!allPageDatas.contains(signMainBean)) {
                            allPageDatas.add(signMainBean);
                        }
                        if (signMainBean.getId().equals(cache)) {
                            localDefaultSelectedMainBean = signMainBean;
                        }
                    }
                }

                // Same fallback: the cached enterprise id first, then the first entry, and only
                // when nothing is selected.
                if (viewData.getSelectedMainBean() == null) {
                    if (localDefaultSelectedMainBean == null && allPageDatas.size() > 0) {
                        localDefaultSelectedMainBean = allPageDatas.get(0);
                    }
                    if (localDefaultSelectedMainBean != null) {
                        viewData.setSelectedMainBean(localDefaultSelectedMainBean);
                        mFragment.refreshPart();
                    }
                }
            } finally {
                //刷新完是否无数据状态, 更新ui
                judgeEmpty();
            }
        }, null);
    }


    /**
     * Compares by reference, so an equal but distinct bean still replaces the selection and
     * triggers a redraw.
     */
    public void selectedMainPart(SignMainBean bean) {
        ContractTypeViewData viewData = mFragment.getViewData();
        if (viewData.getSelectedMainBean() == bean) return;
        viewData.setSelectedMainBean(bean);
        int sourceType = viewData.getSourceType();
        // The cached id is written on the background pool. sourceType is read before the task so
        // the lambda does not touch view data later. refreshPart below does not wait for the
        // write.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            //缓存当前选择的主体Id
            if (sourceType == 2) {
                UserSPUtils.getInstance().setContractEnterprisePartId(bean.getId());
                Logger.d("selectedMainPart" , "selectedMainPart sourceType == 2" + bean.getId());
            } else if (sourceType == 3) {
                UserSPUtils.getInstance().setContractOtherPartId(bean.getId());
                Logger.d("selectedMainPart" , "selectedMainPart sourceType == 3" + bean.getId());
            }
        });

        mFragment.refreshPart();
    }

    /**
     * Flags are set before the dropdown opens so the current party is marked. The network refresh
     * that follows may change the list after it is shown.
     */
    public void clickPartName() {
        giveSelectedFlag();
        //显示下拉控件
        mFragment.showPartList();
        //流程主体列表的网络请求
        refreshSignMainList();
    }

    /**
     * Sets isSelected only on beans equal to the selection. With no selection, every flag is
     * cleared, provided equals(null) is false as the Object contract requires.
     */
    public void giveSelectedFlag() {
        ContractTypeViewData viewData = mFragment.getViewData();
        List<SignMainBean> signMainBeanList = viewData.getSignMainBeanList();
        for (int i = 0; i < signMainBeanList.size(); i++) {
            SignMainBean mainBean = signMainBeanList.get(i);
            if (mainBean.equals(viewData.getSelectedMainBean())) {
                mainBean.isSelected = true;
            } else {
                mainBean.isSelected = false;
            }
        }
    }

    //刷新当前主体的合同数量情况
    public void refreshContractCount() {
        FragmentActivity fragmentActivity = mFragment.getActivity();
        ContractTypeViewData viewData = mFragment.getViewData();
        if (viewData.getSourceType() != 3) {
            return;
        }
        if (TextUtils.isEmpty(viewData.getCompanyId())) {
            mFragment.getAdapter().setContractCount(new ContractCountBean());
            return;
        }
        // The body is encrypted on the background pool. The request is then subscribed on the UI
        // thread, using the activity captured when the method was called.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ContractCountBody body = new ContractCountBody(null, viewData.getSourceType(), viewData.getCompanyId());
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
            ThreadUtils.runOnUiThread(() -> {
                if (fragmentActivity == null || fragmentActivity.isDestroyed()) return;
                RxManager.getMethod().contractCount(globalBody).compose(RxUtil.schedulers(fragmentActivity)).subscribe(new RxCallback<ContractCountBean>(fragmentActivity) {
                    @Override
                    public void onSuccess(ContractCountBean data, String timestamp) {
                        mFragment.getAdapter().setContractCount(data);
                    }
                });
            });
        });
    }

    public int getContractType() {
        return mFragment.getContractType();
    }

    /**
     * Fetches page 1 of folders, 30 at a time, for the given position, contract type and sign
     * order. isShowPopwindow 0 opens the dropdown; any other value only resets the label and posts
     * a refresh.
     */
    public void getContractFolderList(RelativeLayout view, TextView hiddenTextView, int pos, int
            contractType, String signOrder, int isShowPopwindow) {

        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getActivity() == null || mFragment.getActivity().isDestroyed()) {
                    return;
                }
                Logger.d("getContractFolderList getFolderType" , "" + UserSPUtils.getInstance().getFolderType());
                RxManager.getMethod().contractListFolder(UserManager.getInstance().getUserId(), pos, contractType, signOrder, 1, 30).compose(RxUtil.schedulers(mFragment.getActivity())).subscribe(new RxCallback<List<ContractFolderList>>(mFragment.getActivity()) {
                    @Override
                    public void onSuccess(List<ContractFolderList> data, String timestamp) {
                        // 默认添加全部文件夹
                        if (!CommonUtils.isEmpty(data)) {
                            ContractFolderList bean = new ContractFolderList();
                            bean.setFolderName(mFragment.getText(R.string.all_file).toString());
                            bean.setCreateTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(), "yyyy-MM-dd HH:mm:ss"));
                            data.add(0, bean);
                            Logger.d("getContractFolderList action" , "1");
                        } else {
                            // 文件夹列表为空时  默认显示 全部文件
                            hiddenTextView.setText(R.string.all_file);
                            Logger.d("getContractFolderList action" , "2");
                        }

                        if (isShowPopwindow == 0) {
                            Logger.d("getContractFolderList action" , "3");

                            // Both branches open the popup at offset 0; only the log order
                            // differs.
                            if(getSourceType() == 1){
                                Logger.d("getContractFolderList action" , "showContractListPopView1");
                                showContractListPopView(data, view, hiddenTextView, 0);
                            }else{
                                showContractListPopView(data, view, hiddenTextView, 0);
                                Logger.d("getContractFolderList action" , "showContractListPopView2");
                            }
                        } else {
                            // The list is not shown on this path. A second synthetic entry named
                            // with R.string.all goes to index 0, and postRefreshPopList gets an
                            // empty name. That name only matches the "all" text if that text is
                            // empty, so the message carries an empty name and this entry's unset
                            // id.
                            if (!CommonUtils.isEmpty(data)) {
                                ContractFolderList bean = new ContractFolderList();
                                bean.setFolderName(mFragment.getText(R.string.all).toString());
                                bean.setCreateTime(DateUtils.timeStamp2Date(DateUtils.timeStamp(), "yyyy-MM-dd HH:mm:ss"));
                                data.add(0, bean);
                                Logger.d("getContractFolderList action" , "4");
                                hiddenTextView.setText(R.string.all_file);
                                postRefreshPopList(bean,"");
                            } else {
                                hiddenTextView.setText(R.string.all_file);
                                Logger.d("getContractFolderList action" , "5");
                            }
                        }
                    }
                });
            });
        });

    }


    /**
     * Hides the keyboard, opens a full-width popup below textView shifted down by offsettY, and
     * binds the folder list into a one-column grid.
     */
    public void showContractListPopView(final List<ContractFolderList> mFileChoiceList, RelativeLayout view, TextView textView, int offsettY) {
        YqlUtils.hideInputMethod(mFragment.getActivity());
        View popView = LayoutInflater.from(mFragment.getActivity()).inflate(R.layout
                .item_rv_add_folder_sort_type, null);
        RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
        //将布局加载到popupWindow里
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(mFragment.getActivity())
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .enableBackgroundDark(false)
                .create()
                .showAsDropDown(textView, 0, offsettY);

        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<ContractFolderList>(mFragment.getActivity(), mFileChoiceList,
                R.layout.item_add_folder_sort_type) {
            @Override
            public void convert(BaseRecyclerHolder helper, ContractFolderList data, final int position, boolean isScrolling) {
                // Row 0 is where getContractFolderList places its synthetic entry, so edit and
                // delete are hidden there.
                if (position == 0) {
                    helper.getView(R.id.tv_click_to_edit).setVisibility(View.GONE);
                    helper.getView(R.id.img_arrow_del).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.tv_click_to_edit, mFragment.getActivity().getString(R.string.click_edit));
                    helper.getView(R.id.tv_click_to_edit).setVisibility(View.VISIBLE);
                    helper.getView(R.id.img_arrow_del).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_folder_item_name, data.getFolderName());
                // Creation times are stored as "yyyy-MM-dd HH:mm:ss" and shown without seconds.
                helper.setText(R.id.tv_folder_item_time, DateUtils.stringDate2String(data.getCreateTime(), "yyyy-MM-dd HH:mm"));

                helper.getView(R.id.tv_click_to_edit).setOnClickListener(v -> {
                    new NewFolderInputDialog(mFragment.getActivity(), mFragment.getString(R.string.change_folder_name), data.getFolderName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.input_name_tv_confirm) {
                                // The new name comes from the confirm view's R.id.obj tag. The
                                // label and the event are updated right away, before the rename
                                // request answers.
                                String inputFolderName = (String) v.getTag(R.id.obj);
                                textView.setText(inputFolderName);
                                updateContractFolder(data, inputFolderName);
                                postRefreshPopList(data, inputFolderName);
                                popWindow.dissmiss();

                            }
                        }
                    }).showDialog();
                });

                // Tapping a row shows its name on the label, broadcasts it with the row's id, and
                // closes the popup.
                helper.getView(R.id.item_edit_staff_cl_root).setOnClickListener(v -> {
                    String folderName = data.getFolderName();
                    textView.setText(folderName);
                    postRefreshPopList(data, folderName);
                    popWindow.dissmiss();
                });

                // 删除文件夹
                helper.getView(R.id.img_arrow_del).setOnClickListener(v -> {
                    showDelFolderDialog(data, popWindow, textView);
                });
            }

        };
        GridLayoutManager mRecyclerViewLayoutManager = new GridLayoutManager(mFragment.getActivity(), 1);
        mRecyclerViewLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mRecyclerViewLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends a type-16 EventBus message naming the chosen folder. If the name equals the text of
     * R.string.all, the message carries an empty name and folder id 0; a null or any other name
     * carries itself and data's id.
     */
    final void postRefreshPopList(ContractFolderList data, String folderName) {
        Logger.d("postRefreshPopList getContractType",  "" + getContractType());
        //同时刷新列表
        MsgEventBean msgEventBean = new MsgEventBean();
        msgEventBean.type = 16;

        MessageBean messageBean = new MessageBean();
        if (folderName != null && folderName.equals(mFragment.getText(R.string.all))) {
            messageBean.setFolderName("");
            messageBean.setFolderId(0);
        } else {
            messageBean.setFolderName(folderName);
            messageBean.setFolderId(data.getId());
        }

        msgEventBean.obj = messageBean;
        EventBus.getDefault().post(msgEventBean);
    }


    /**
     * Only the confirm button of the delete dialog starts the deletion; other clicks do nothing.
     */
    public void showDelFolderDialog(ContractFolderList data, CustomPopWindow popWindow, TextView textView) {
        new DelTipsDialog(mFragment.getActivity(), 1, view -> {
            if (view.getId() == R.id.dialog_confirm_tv_confirm) {
                deleteContractFolder(data, popWindow, textView);
            }
        }).showDialog();
    }

    /**
     * Shows progress while the rename request runs. On success it only shows a toast, since the
     * caller has already updated the label and posted the event.
     */
    final void updateContractFolder(ContractFolderList data, String inputFolderName) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getActivity() == null || mFragment.getActivity().isDestroyed()) {
                    return;
                }
                RxManager.getMethod().updateContractFolder(data.getId() + "", UserManager.getInstance().getUserId(), inputFolderName, mFragment.getFolderType()).compose(RxUtil.schedulers(mFragment.getActivity())).subscribe(new RxCallback<Object>(mFragment.getActivity()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(Object data, String timestamp) {
                        ToastUtils.showShort(mFragment.getString(R.string.modify_success));
                    }
                });
            });
        });
    }

    /**
     * After the delete succeeds, the label returns to the "all" text and that text is posted,
     * which becomes an empty name with id 0. The popup is only dismissed on success.
     */
    public void deleteContractFolder(ContractFolderList data, CustomPopWindow popWindow, TextView textView) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            ThreadUtils.runOnUiThread(() -> {
                if (mFragment.getActivity() == null || mFragment.getActivity().isDestroyed()) {
                    return;
                }

                RxManager.getMethod().contractDeleteFolder(UserManager.getInstance().getUserId(), data.getFolderName(), data.getId() + "", mFragment.getFolderType()).compose(RxUtil.schedulers(mFragment.getActivity())).subscribe(new RxCallback<Object>(mFragment.getActivity()) {
                    @Override
                    public void onSuccess(Object result, String timestamp) {
                        Logger.d("deleteContractFolder onSuccess  getFolderType()" , "" + UserSPUtils.getInstance().getFolderType());
                        ToastUtils.showShort(mFragment.getString(R.string.delete_success));
                        textView.setText(mFragment.getText(R.string.all));
                        postRefreshPopList(data, mFragment.getText(R.string.all).toString());
                        popWindow.dissmiss();
                    }
                });
            });
        });
    }

    /**
     * The dialog gets the source type and company id from view data, and the sign order and
     * contract type from the current sub fragment.
     */
    public void showContractDirDialog() {
        ContractSubFragment currentFragment = mFragment.getCurrentFragment();
        ContractTypeViewData viewData = mFragment.getViewData();
        ContractDirDialog contractDirDialog = new ContractDirDialog(mFragment.getActivity() , viewData.getSourceType(), currentFragment.getCurrentContractSignOrder(), currentFragment.getCurrentContractType(), viewData.getCompanyId());
        contractDirDialog.showDialog();
    }


    /**
     * Source type 1 has no party list, so nothing is refreshed for it.
     */
    public void triggerRefreshPartList() {
        int sourceType = mFragment.getViewData().getSourceType();
        if (sourceType == 2 || sourceType == 3) {
            refreshSignMainList();
        }
    }

    /**
     * Source type 1 decides emptiness from the view data's empty flag; types 2 and 3 decide it
     * from whether the party list has any entries.
     */
    private void judgeEmpty() {
        ContractTypeViewData viewData = mFragment.getViewData();
        //个人中心用个人的数量判断, 其他两个用主体列表是否为空判断
        if (viewData.getSourceType() == 1) {
            if (viewData.isEmpty()) {
                mFragment.showEmptyView();
            } else {
                mFragment.hideEmptyView();
            }
        } else {
            if (viewData.getSignMainBeanList().size() == 0) {
                mFragment.showEmptyView();
            } else {
                mFragment.hideEmptyView();
            }
        }
    }

    /**
     * Only asks the server when source type 1 is currently marked empty. A personal value of 1
     * clears the flag, hides the overlay and tells a ContractFragment parent. Nothing here ever
     * sets the flag back to empty.
     */
    public void judgeRefreshPersonEmpty(){
        ContractTypeViewData viewData = mFragment.getViewData();
        //个人中心当前为空时, 通过接口确认是否真的为空并更新ui状态
        if (viewData.getSourceType() == 1 && viewData.isEmpty()) {
            ProtocolUtils.getTypeEmpty(mFragment.getActivity(), contractTypeEmptyResult -> {
                //个人有数据
                if (contractTypeEmptyResult.getPersonal() == 1) {
                    viewData.setEmpty(false);
                    judgeEmpty();
                    //判断父界面的isEmptyArray更新
                    Fragment parentFragment = mFragment.getParentFragment();
                    if (parentFragment instanceof ContractFragment) {
                        ContractFragment parent = (ContractFragment) parentFragment;
                        parent.setIsEmptyByType(viewData.getSourceType(), false);
                    }
                }
            }, null);
        }
    }
}
