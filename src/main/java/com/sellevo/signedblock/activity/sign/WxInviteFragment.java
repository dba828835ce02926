/*
 * Page where the user builds a list of invitee entries (MainPartViewBean) and hands them back to
 * the host activity. The list lives in mViewData.mData, the same object the adapter displays, so
 * every change is made on that list and then shown with notifyDataSetChanged. initView seeds one
 * entry, the add button appends one, a long press removes one after a confirm dialog, and the
 * confirm button puts the list, mMainId and invite type 1 into a result with code 12 before
 * finishing the activity. Both buttons do nothing while mProcessor.isCanAddItem() returns true.
 */
package com.sellevo.signedblock.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.sign.WxInviteAdapter;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.event_processor.sign.WxInviteEventProcessor;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.view.LazyFragment;
import com.sellevo.signedblock.view_data.sign.WxInviteViewData;
import com.sellevo.signedblock.view_model.sign.WxInviteViewModel;

import java.io.Serializable;

/**
 * @Description ：微信邀请人页面
 */
public class WxInviteFragment extends LazyFragment{
    @BindView(R.id.btn_add_wx_invite)
    Button btn_add_wx_invite;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private WxInviteAdapter mAdapter;
    /**
     * The view model and processor get this fragment at field-initialisation time, before onCreate
     * or any view exists.
     */
    private WxInviteViewModel mViewModel = new WxInviteViewModel(this);
    private WxInviteEventProcessor mProcessor= new WxInviteEventProcessor(this);
    private WxInviteViewData mViewData = new WxInviteViewData();
    private static final String TAG = "WxInviteFragment";
    private String mMainId;

    @Override
    protected int getLayout() {
        return R.layout.fragment_wx_invite;
    }

    @Override
    protected void initView(View mView, Bundle savedInstanceState) {
        // Pan mode moves the window instead of resizing it when the keyboard opens; it is set on
        // the host activity's window, so it outlasts this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The adapter holds the same list as mViewData, so list edits show only after a notify
        // call.
        mAdapter = new WxInviteAdapter(mViewData.mData);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        // Seeds the list with one entry so the page opens with one row ready to fill in.
        MainPartViewBean bean = mViewModel.addBean();
        mViewData.mData.add(bean);
        initEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, so the fragment must be created through newInstance; with no
        // arguments getArguments() returns null.
        mMainId = getArguments().getString("mMainId");
    }

    /**
     * Nothing is loaded lazily; all data is built locally in initView.
     */
    @Override
    public void fetchData() {

    }

    public static WxInviteFragment newInstance(String mMainId) {
        WxInviteFragment fragment = new WxInviteFragment();
        Bundle args = new Bundle();
        args.putString("mMainId", mMainId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For request 13 with a non-null result, the host activity returns its own starting intent
     * with result code 12 and closes; a null result, or any other request code, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13){
            if (data!=null){
                Intent intent = mFragment.getActivity().getIntent();
                mFragment.getActivity().setResult(12,intent);
                mFragment.getActivity().finish();
            }else{
                return;
            }
        }
    }



    private void initEvent(){
        btn_add_wx_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from the processor blocks the add.
                if (mProcessor.isCanAddItem()){
                    return;
                }
                MainPartViewBean bean = mViewModel.addBean();
                mViewData.mData.add(bean);
                mAdapter.notifyDataSetChanged();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same check guards submission, so the list is never returned while the
                // processor reports true.
                if (mProcessor.isCanAddItem()){
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("personalType","个人");
                intent.putExtra("signerId",mMainId);
                // The cast needs mData's list class to implement Serializable, or it throws
                // ClassCastException here.
                intent.putExtra("signatoryList",(Serializable) mViewData.mData);
                // 表明是微信邀签
                intent.putExtra("invite_type",1);
                // Uses result code 12, the same as the forwarded path in onActivityResult, so the
                // caller tells them apart by extras such as invite_type.
                getActivity().setResult(12,intent);
                getActivity().finish();
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                IosStyleDialog iosStyleDialog = new IosStyleDialog(getActivity()).builder().setTitle("")
                        .setMsg(getActivity().getString(R.string.is_delete_the_item)).setPositiveButton(getActivity().getString(R.string.affirm), v -> {
                            // The position is captured at long-press time; the empty check only
                            // stops a removal on an empty list.
                            if (CommonUtils.isEmpty(mViewData.mData)) return;
                            mViewData.mData.remove(position);
                            mAdapter.notifyDataSetChanged();
                        }).setNegativeButton(getActivity().getString(R.string.cancel), v -> { });
                iosStyleDialog.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Returns the live holder, not a copy, so callers see and change the adapter's list.
     */
    public WxInviteViewData getViewData(){
        return mViewData;
    }

}
