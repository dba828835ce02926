/*
 * Shows an approval's PDF page by page in a vertical pager. For an item waiting for the user, it
 * lets them place a signature and a date, then approve after a liveness check or the sign
 * password, or reject with a reason. The activity owns the views, menus and dialogs, while
 * WaitApprovalPresenter opens and renders the PDF, places signatures and makes the approval calls.
 * The launching intent is the shared state: open() fills it, the later steps read it back with
 * getIntent(), and refreshAllView adds the detail's company and status to it. initData must open
 * the file before the adapter and page count are read, and onDestroy closes the renderer and stops
 * the presenter's location updates.
 */
package com.sellevo.signedblock.activity.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.ApprovalCheckSignBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.result.ApprovalDetailResult;
import com.sellevo.signedblock.body.AddSignBody;
import com.sellevo.signedblock.callback.ResultFaceCallback;
import com.sellevo.signedblock.dialog.ApprovalCheckSignDialog;
import com.sellevo.signedblock.dialog.ApprovalRejectDialog;
import com.sellevo.signedblock.dialog.IosStyleDialog;
import com.sellevo.signedblock.manager.FaceManagere;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.presenter.WaitApprovalPresenter;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.UserSPUtils;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.widget.PopEnterPassword;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * An administrative approval's PDF. In the "waiting for my approval" list (approvalMode 0) the
 * approver places a personal signature and a date, then approves (liveness check or sign password
 * first) or rejects with a reason. The menu verifies the blockchain record, shows the progress,
 * builds the proof report, forwards the file by email and lets the applicant withdraw. All server
 * work is in WaitApprovalPresenter; the layout is the one of the contract approval screen.
 */
public class ApprovalSignActivity extends BaseActivity {
    /**
     * Request code whose result carries a drawn signature's file path in the "path" extra;
     * onActivityResult hands that path to uploadHandSign.
     */
    private static final int REQUEST_HAND_SIGN = 100;
    /**
     * Built with the activity as its host when the activity is constructed. It is also passed to
     * LocationManager.removeUpdates in onDestroy, so it is the screen's location listener.
     */
    private final WaitApprovalPresenter mPresenter = new WaitApprovalPresenter(this);
    private YViewPager mYViewPager;
    private TextView mTvCurrentPage;
    /**
     * Null until getApprovalDetail answers through refreshAllView; until then the menu offers only
     * its first two items.
     */
    private ApprovalDetailResult mDetail;
    /**
     * Read once from the intent in initData; only 0 shows the signing and approve/reject tools.
     */
    private int mApprovalMode;
    /**
     * Counts failed liveness uploads for the life of the screen and is never reset, so every
     * failure from the third on shows the fallback dialog.
     */
    private int mFaceFailCount;

    /**
     * approvalMode is the list's queryType (0 waiting for me, 1 approved, 2 applied, 3 rejected);
     * type is the item's sealApproval flag, sent back with the approval.
     */
    public static void open(Activity activity, String pdfPath, String approvalId, ApprovalCheckSignBean checkSignBean, int approvalMode, int type) {
        Intent intent = new Intent(activity, ApprovalSignActivity.class);
        // These keys are read back later through getIntent() in initData, showMoreMenu, the
        // password pad and the face result.
        intent.putExtra("savePath", pdfPath);
        intent.putExtra("approvalId", approvalId);
        // The check result travels as JSON: the bean is neither Parcelable nor Serializable
        intent.putExtra("ApprovalCheckSignBean", new Gson().toJson(checkSignBean));
        intent.putExtra("approvalMode", approvalMode);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_approval;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout brings its own title bar (tl_seal), which ImmersionBar pads below the status
        // bar, so the base toolbar is hidden.
        mBaseToolbar.setVisibility(View.GONE);
        ImmersionBar.with(this).titleBar(findViewById(R.id.tl_seal)).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The menu button is shown in every approval mode; what the menu offers depends on the
        // mode and the loaded detail.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        mYViewPager = findViewById(R.id.seal_yviewpager);
        mTvCurrentPage = findViewById(R.id.include_pdf_top_tv_current);
    }

    @Override
    protected void initData() {
        PreferenceUtil.init(this);
        // A missing extra falls back to 0, which is the mode that shows the approve tools.
        mApprovalMode = getIntent().getIntExtra("approvalMode", 0);
        // The file must be opened before the adapter is set and getPageCount is read, because both
        // use the presenter's opened document.
        mPresenter.open(new File(getIntent().getStringExtra("savePath")));
        mYViewPager.setAdapter(new PdfViewPagerAdapter(this, mPresenter));
        // The total is shown first, then the current page: for example, 2 pages show "2" and "1",
        // while 0 pages show "0" and "0" and the screen closes.
        int pageCount = mPresenter.getPageCount();
        ((TextView) findViewById(R.id.include_pdf_top_tv_total)).setText(String.valueOf(pageCount));
        mTvCurrentPage.setText(String.valueOf(pageCount > 0 ? 1 : 0));
        if (pageCount == 0) {
            ToastUtils.showShort(R.string.cannot_open_pdf_file);
            finish();
            // Returning after finish() skips the tool setup and the detail request for a PDF that
            // could not be opened.
            return;
        }
        boolean canApprove = mApprovalMode == 0;
        // Approvers sign in person (identity 1); ride seals belong to company seals
        findViewById(R.id.seal_cl_ride_seal).setVisibility(View.GONE);
        // The four tools (pick signature, date, refuse, consent) share one visibility, so a
        // read-only mode shows none of them.
        int toolsVisibility = canApprove ? View.VISIBLE : View.GONE;
        for (int id : new int[]{R.id.iv_pick_sign_or_seal, R.id.iv_select_date, R.id.approval_ll_refuse, R.id.approval_ll_consent}) {
            findViewById(id).setVisibility(toolsVisibility);
        }
        if (canApprove) {
            RecyclerView rv = findViewById(R.id.rv_seal_list);
            // Signature placement is wired only when the user can approve. The 1 is the signer
            // identity; the ride-seal views are passed along even though their panel is hidden
            // above.
            mPresenter.initSign(rv, mYViewPager, 1, (RelativeLayout) findViewById(R.id.seal_rl_ride_seal_root),
                    (BaseSignRelativeLayout) findViewById(R.id.seal_rl_ride_seal_container), (ImageView) findViewById(R.id.seal_iv_ride_seal),
                    findViewById(R.id.cl_seal_show), (TextView) findViewById(R.id.approval_tv_consent));
        }
        // The detail is requested in every mode. Its answer arrives in refreshAllView and fills
        // mDetail for the menu.
        mPresenter.getApprovalDetail();
    }

    @Override
    protected void initEvent() {
        mYViewPager.addOnPageChangeListener(new YViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position is zero-based, while the counter shows pages from 1.
                mTvCurrentPage.setText(String.valueOf(position + 1));
            }
        });
        // A single listener serves all six buttons and dispatches on the view id in click().
        View.OnClickListener listener = this::click;
        for (int id : new int[]{R.id.iv_back, R.id.iv_more, R.id.iv_pick_sign_or_seal, R.id.iv_select_date,
                R.id.approval_ll_refuse, R.id.approval_ll_consent}) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    private void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            showMoreMenu();
        } else if (id == R.id.iv_pick_sign_or_seal) {
            mPresenter.pickSignOrSeal();
        } else if (id == R.id.iv_select_date) {
            mPresenter.addDate();
        } else if (id == R.id.approval_ll_refuse) {
            // The reject dialog hands back the clicked view with the reason on its tag under
            // R.id.obj; the cast expects a String there.
            new ApprovalRejectDialog(this, v -> mPresenter.approvalReject((String) v.getTag(R.id.obj))).showDialog();
        } else if (id == R.id.approval_ll_consent) {
            // Consent does not submit at once. The approval is committed only after the face
            // result succeeds (commitWaitApproval) or the presenter checks the password
            // (checkOutSignPwd).
            verifyIdentity();
        }
    }

    /** Liveness check for users verified by face (auditing type 0), otherwise the sign password. */
    private void verifyIdentity() {
        // Auditing type 0 means the user was verified by face, so the liveness SDK is started. Any
        // other value uses the sign password.
        if (UserSPUtils.getInstance().getUserAuditingType() == 0) {
            mPresenter.face();
        } else {
            showSignPwdBoard();
        }
    }

    private void showSignPwdBoard() {
        PopEnterPassword pop = new PopEnterPassword(this);
        // Showing is posted to the pager's queue so that it runs after the current click, with the
        // pager attached to a window.
        mYViewPager.post(() -> pop.showAtLocation(mYViewPager, Gravity.CENTER, 0, 0));
        // The entered password goes to the presenter together with the item's type flag, which
        // defaults to 0 when absent.
        pop.initPasswordInput(this, pwd -> mPresenter.checkOutSignPwd(pwd, getIntent().getIntExtra("type", 0)));
    }

    private void showMoreMenu() {
        List<String> items = new ArrayList<>();
        // The switch below maps by position, so these two must stay at indexes 0 and 1.
        Collections.addAll(items, getString(R.string.verify_sign), getString(R.string.the_approval_status));
        if (mDetail != null) {
            // The report and email items need the file name and path from the detail, so they are
            // added only once it has arrived, at indexes 2 and 3.
            Collections.addAll(items, getString(R.string.block_proof_report), getString(R.string.dump_email));
            // The applicant's list may withdraw an approval still pending (status 0 or 5)
            if (mApprovalMode == 2 && (mDetail.getApprovalStatus() == 0 || mDetail.getApprovalStatus() == 5)) {
                items.add(getString(R.string.withdraw));
            }
        }
        new AlertDialog.Builder(this).setItems(items.toArray(new String[0]), (dialog, which) -> {
            // The approval id is read when an item is tapped, from the intent filled by open().
            String approvalId = getIntent().getStringExtra("approvalId");
            switch (which) {
                case 0:
                    // The check result is rebuilt from the JSON string that open() stored in the
                    // intent.
                    new ApprovalCheckSignDialog(this, new Gson().fromJson(getIntent().getStringExtra("ApprovalCheckSignBean"),
                            ApprovalCheckSignBean.class)).showDialog();
                    break;
                case 1:
                    ApprovalProcessProgressActivity.open(this, approvalId);
                    break;
                case 2:
                    mPresenter.getProofReport(mDetail.getApprovalFileName());
                    break;
                case 3:
                    mPresenter.clickDumpEmail(mDetail.getApprovalFileName(), mDetail.getFilePath());
                    break;
                // With at most five items, only the withdraw entry at index 4 lands here.
                default:
                    new IosStyleDialog(this).builder().setTitle("").setMsg(getString(R.string.approval_sign_withdraw_confirm))
                            .setPositiveButton(getString(R.string.confirm), v -> mPresenter.revokeApproval())
                            .setNegativeButton(getString(R.string.cancel), v -> { })
                            .show();
                    break;
            }
        }).show();
    }

    /** Shows the approval's names; its company is where the signature is placed. */
    public void refreshAllView(ApprovalDetailResult data) {
        // A null detail is ignored, and any detail already stored stays in place.
        if (data == null) {
            return;
        }
        mDetail = data;
        // Company and status are copied into the launching intent, so later getIntent() reads on
        // this screen see them.
        getIntent().putExtra("companyId", data.getCompanyId());
        getIntent().putExtra("approvalStatus", data.getApprovalStatus());
        ((TextView) findViewById(R.id.tv_title)).setText(data.getApprovalTypeText());
        ((TextView) findViewById(R.id.include_pdf_top_tv_name)).setText(data.getApprovalFileName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sub-screen that returns no data is ignored, and that includes a liveness run that
        // returns none.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_HAND_SIGN) {
            uploadHandSign(data.getStringExtra("path"));
        } else if (requestCode == FaceManagere.IDENTIFY_CODE) {
            // The liveness SDK writes its result file to a fixed place
            String path = Environment.getExternalStorageDirectory().getPath() + "/sensetime/interactive_liveness/motionLivenessResult.txt";
            new FaceManagere(this).upLoadFaceFile(path, new ResultFaceCallback() {
                @Override
                public void onSuccess(Object result) {
                    // Only a successful face upload commits the approval, sending the item's type
                    // flag as the password path does.
                    mPresenter.commitWaitApproval(getIntent().getIntExtra("type", 0));
                }

                @Override
                public void onFailure(Object errorMsg) {
                    // From the third failure on, the sign password is offered instead
                    if (++mFaceFailCount >= 3) {
                        new IosStyleDialog(ApprovalSignActivity.this).builder().setTitle(getString(R.string.approval_sign_tips))
                                .setCancelable(false).setMsg(getString(R.string.approval_sign_face_fail))
                                .setPositiveButton(getString(R.string.confirm), v -> showSignPwdBoard())
                                .setNegativeButton(getString(R.string.retry), v -> verifyIdentity())
                                .show();
                    }
                }
            });
        }
    }

    /** Uploads a newly drawn signature (saveType 5), registers it, then reloads the signature list. */
    private void uploadHandSign(String path) {
        // The request is encrypted and the file body is built on the app's single-thread pool, off
        // the main thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The payload is the JSON {"saveType":"5"}.
            String json = new Gson().toJson(Collections.singletonMap("saveType", "5"));
            // A fresh random 16-character key encrypts the payload with AES. That key is then
            // encrypted with SM2 under the fixed hex key and sent as "key".
            String aesKey = RandomUtil.getRandom(16);
            Map<String, String> params = new HashMap<>();
            try {
                params.put("value", AESOperator.getInstance().encrypt(aesKey, json, "1571925183403747"));
                params.put("key", SM2Utils.encrypt(Util.hexToByte("0402F9BCD4FA70B317A0F2E91C8FD5DBD34234DE3A1F95D3076D78ED03E4B9873C1D3BCE21BDF007A3929957C939E96FC200AB34EFB3B26D5555E0A1EC7635F919"), aesKey.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            File file = new File(path);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
            // The call goes back to the main thread because RxUtil.schedulers(this) ties it to the
            // activity. If the screen was destroyed while the work ran, nothing is sent.
            ThreadUtils.runOnUiThread(() -> {
                if (isDestroyed()) {
                    return;
                }
                RxManager.getMethod().uploadIdFile(params, part)
                        .compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<UploadFileBean>(this) {
                            @Override
                            public void onSuccess(UploadFileBean bean, String msg) {
                                // The second step registers the uploaded file's id as a signature,
                                // and only after that succeeds is the signature list reloaded.
                                RxManager.getMethod().addSign(CustomEncryptUtil.customEncrypt(new AddSignBody("1.0", bean.getId())))
                                        .compose(RxUtil.schedulers(ApprovalSignActivity.this))
                                        .subscribe(new RxCallback<Object>(ApprovalSignActivity.this) {
                                            @Override
                                            public void onSuccess(Object o, String msg) {
                                                mPresenter.firstSetSignOrSealList();
                                            }
                                        });
                            }
                        });
            });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's PDF renderer is closed with the screen.
        mPresenter.closePdfRenderer();
        // No fix may have come yet; the presenter stops listening with the screen.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mPresenter);
    }
}
