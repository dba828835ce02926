/*
 * Shows the user's personal signatures in a pull-to-refresh list and lets them add one, delete one
 * or set the default. The list loads through getList once the lazy fragment fetches data. Adding
 * starts at the footer row, which offers drawing in PaintActivity or picking a photo; the
 * resulting path reaches uploadSign through onActivityResult, then addSign, which clears and
 * reloads the list. Tapping a row opens an operate dialog. Its delete and set-default actions
 * build an encrypted body on the single-thread pool, then post the network call back to the UI
 * thread. mDatas is the list object the adapter displays, so edits to it show only after a notify
 * or adapter call.
 */
package com.sellevo.signedblock.mine.seal;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.king.signature.PaintActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.bean.common.SignListBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.AddSignBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.SetSignAndSealBean;
import com.sellevo.signedblock.dialog.ConfirmDialog;
import com.sellevo.signedblock.dialog.SealOperateDialog;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view.LazyFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;

/**
 * Serves as both the row click listener and the swipe-refresh listener for its own list.
 */
public class PersonalSignFragment extends LazyFragment implements BaseQuickAdapter.OnItemClickListener
        , SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.srl_personal_sign)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_personal_sign)
    RecyclerView mRecyclerView;
    PersonalSignAdapter mAdapter;
    /**
     * Milliseconds onRefresh waits before stopping the spinner and reloading.
     */
    private static final int REFRESH_TIME = 2000;

    /**
     * Handed to the adapter as its data, so indexes here are the positions that click, delete and
     * set-default receive.
     */
    List<SignListBean> mDatas = new ArrayList<>();

    public static PersonalSignFragment getInstance() {
        return new PersonalSignFragment();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.BLUE);
    }

    /**
     * Called by LazyFragment when data is due. initViews must run first, because getList's
     * callback notifies mAdapter, which initViews creates.
     */
    @Override
    public void fetchData() {
        initViews();
        getList();
    }

    /**
     * Creates a new adapter over mDatas on each call, with the add-signature footer, and attaches
     * it to the RecyclerView. onRefresh calls it again, which replaces the adapter, its footer and
     * its listeners.
     */
    private void initViews() {
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new PersonalSignAdapter(R.layout.item_personal_sign, mDatas);
        View footerView = View.inflate(getActivity(), R.layout.footer_view_add_sign, null);
        mAdapter.addFooterView(footerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage write permission is requested before either option is offered; if it is
                // denied, only a toast is shown.
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission.request(WRITE_EXTERNAL_STORAGE)
                        .compose(RxUtil.lifeCycle(getActivity()))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                String[] strings = {"手写签名",
                                        "上传签名"};
                                new XPopup.Builder(mFragment.getContext()).isDarkTheme(false).hasShadowBg(true).
                                        asBottomList("请选择一项", strings, new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                // Position 0 launches PaintActivity under request
                                                // code 100, asking for an uncropped PNG. Position 1
                                                // opens the compressed photo selector for a single
                                                // image.
                                                if (position == 0) {
                                                    Intent intent = new Intent(getActivity(), PaintActivity.class);
                                                    intent.putExtra("crop", false);
                                                    intent.putExtra("format", "PNG");
                                                    startActivityForResult(intent, 100);

                                                } else if (position == 1) {
                                                    //上传签名
                                                    YqlIntentUtils.startPhotoSelectorCompress(mFragment, 1);

                                                }

                                            }
                                        })
                                        .show();

                            } else {
                                ToastUtils.showShort(R.string.please_open_permission);
                            }
                        });
            }
        });
    }

    /**
     * Fetches the signature list, appends the result to mDatas, then redraws. It does not clear
     * first, so callers that want a fresh list, such as addSign and onRefresh, clear mDatas before
     * calling it.
     */
    final void getList() {
        RxManager.getMethod().signList().compose(RxUtil.schedulers(getActivity()))
                .subscribe(new RxCallback<List<SignListBean>>(getActivity()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        setShowProgress(true);
                    }

                    @Override
                    public void onSuccess(List<SignListBean> obj, String msg) {
                        mDatas.addAll(obj);
                        mAdapter.notifyDataSetChanged();

                    }
                });


    }

    /**
     * position is the row's index in mDatas. The dialog callback routes by the id of the tapped
     * view, and any other id does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SealOperateDialog sealOperateDialog = new SealOperateDialog(getContext(),
                v -> {
                    switch (v.getId()) {
                        case R.id.dialog_seal_operate_tv_delete:
                            deleteSign(position);

                            break;
                        case R.id.dialog_seal_operate_tv_set_default:

                            setDefault(position);
                            break;

                    }
                });
        sealOperateDialog.showDialog();

    }

    /**
     * Marks the row at position as the default on the server and then mirrors that locally. The
     * body is built with customEncrypt off the UI thread. setDefault and deleteSign both call
     * setSignAndSeal: this call passes 0 as the last bean argument and deleteSign passes 1.
     */
    private void setDefault(int position) {

        // The id is read on the UI thread before the work moves to the pool, so the worker uses
        // the row that was tapped.
        String downloadId = mDatas.get(position).getId();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SetSignAndSealBean("1.0", downloadId, 0, 0));
            ThreadUtils.runOnUiThread(() -> {
                // Drops the request if the activity has gone or been destroyed while the body was
                // being encrypted.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    RxManager.getMethod().setSignAndSeal(globalBody).compose(RxUtil.schedulers(getActivity()))
                            .subscribe(new RxCallback<Object>(getActivity()) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object obj, String msg) {
                                    // Example: with three rows and position 1, ifDefault becomes
                                    // 0, 1, 0. The adapter's next bind shows the label only on row
                                    // 1 and updates each bean's default flag.
                                    for (int i = 0; i < mDatas.size(); i++) {
                                        if (i != position) {
                                            mDatas.get(i).setIfDefault(0);
                                        } else {
                                            mDatas.get(position).setIfDefault(1);

                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();

                                }
                            });
                }
            });
        });

    }

    /**
     * Deletes only after the dialog's confirm view is tapped; a tap on any other view in the
     * dialog does nothing.
     */
    private void deleteSign(int position) {
        new ConfirmDialog(mContext, 6, v -> {
            if (v.getId() == R.id.dialog_confirm_tv_confirm) {
                String downloadId = mDatas.get(position).getId();
                ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                    // Same endpoint and encryption as setDefault, with the last argument 1 instead
                    // of 0.
                    GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SetSignAndSealBean("1.0", downloadId, 0, 1));
                    ThreadUtils.runOnUiThread(() -> {
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            RxManager.getMethod().setSignAndSeal(globalBody).compose(RxUtil.schedulers(getActivity()))
                                    .subscribe(new RxCallback<Object>(getActivity()) {
                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            setShowProgress(true);
                                        }

                                        @Override
                                        public void onSuccess(Object obj, String msg) {
                                            // remove works on the adapter's data, which is mDatas,
                                            // and notifies only that row instead of reloading the
                                            // whole list.
                                            mAdapter.remove(position);
                                        }
                                    });
                        }
                    });
                });
            }
        }).showDialog();

    }

    /**
     * Request code 100 is the PaintActivity result; it needs RESULT_OK and reads the "path" extra.
     * Code 188 is handled without checking resultCode, and a null or empty selection is ignored.
     * In both branches, a single path goes to uploadSign.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            LogUtils.d(" 1525  onActivityResult: 手写结果保存路径  " + path);
            uploadSign(path);

        } else if (requestCode == 188) {
            ArrayList<String> list = YqlIntentUtils.convertOpenCompressPhotoSelectorResult(data);
            if (!CommonUtils.isEmpty(list)) {
                LogUtils.d("选择图片 takePicturePath=  " + list.get(0));
                uploadSign(list.get(0));
            }

        }
    }

    /**
     * Uploads the image at path and, on success, registers it as a signature through addSign. A
     * non-cancelable progress dialog stays up from here until the upload ends.
     */
    private void uploadSign(String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        View view = View.inflate(getActivity(), R.layout.dialog_deposit_certificating, null);
        builder.setView(view);

        AlertDialog show = builder.show();
        // The form fields and file part are built on the single-thread pool; only the request
        // itself goes back to the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            Map<String, String> params = new HashMap<String, String>();
            params.put("saveType", "5");        //文件类型：个人签名
//设置source字段值
            String source = new Gson().toJson(params);
            String secretKey = RandomUtil.getRandom(16);
            String value = null;

            // If encryption throws, the stack trace is printed, value stays null and the upload
            // still proceeds.
            try {
                value = AESOperator.getInstance().encrypt(secretKey, source, "1571925183403747");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String key = null;
            try {
                key = SM2Utils.encrypt(Util.hexToByte(RequestUrl.PUBLIC_KEY), secretKey.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Map<String, String> formParams = new HashMap<String, String>();
            formParams.put("key", key);        //加密的随机密钥
            formParams.put("value", value);    //使用随机密钥加密后的JSON字符串

//设置file字段值
            File file = new File(path);
            // The file is sent under the form name "file" with its own file name. OkHttp reads the
            // file when it writes the request, not at this point.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            ThreadUtils.runOnUiThread(() -> {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    RxManager.getMethod().uploadIdFile(formParams, part).compose(RxUtil.schedulers(getActivity()))
                            .subscribe(new RxCallback<UploadFileBean>(getActivity()) {

                                @Override
                                public void onSuccess(UploadFileBean obj, String msg) {
                                    LogUtils.d("1412  上传签名成功");
                                    String id = obj.getId();
                                    addSign(id, path);

                                }

                                // onFinish receives whether an error occurred and dismisses the
                                // progress dialog in either case, so the dialog does not outlive
                                // the request.
                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    show.dismiss();

                                }
                            });
                }
            });


        });


    }

    /**
     * Registers the uploaded file id as a new signature. On success, mDatas is cleared before
     * getList, because getList appends rather than replaces.
     */
    final void addSign(String id, String path) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new AddSignBody("1.0", id));
            ThreadUtils.runOnUiThread(() -> {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    RxManager.getMethod().addSign(globalBody).compose(RxUtil.schedulers(getActivity()))
                            .subscribe(new RxCallback<Object>(getActivity()) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object obj, String msg) {
                                    mDatas.clear();
                                    getList();

                                }
                            });
                }
            });
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_personal_sign;
    }


    /**
     * After REFRESH_TIME it stops the spinner, clears mDatas, rebuilds the adapter and reloads the
     * list. The checks skip all of this if the view or the activity is gone by then.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(() -> {
            if (mRefreshLayout != null) {
                if (getActivity() == null) {
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                mDatas.clear();
                initViews();
                getList();

            }

        }, REFRESH_TIME);
    }
}
