/*
 * Shows a contract PDF page by page in a vertical pager and lets the user place seals, handwritten
 * signatures and dates on it, then commit. Callers start it with open(), which packs the contract
 * details into intent extras. initData reads some of those extras, opens the PDF through
 * SealViewModel and finishes at once if the file has no pages. Taps are routed by view id in
 * click(View), and most of the work is handed to the view model. The activity results carry a
 * chosen seal (request 74), a signature image (request 100) or a liveness result. Public refresh
 * methods redraw the flow indicator and commit button from the state held in SealViewData.
 */
package com.sellevo.signedblock.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.PdfViewPagerAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.body.AddSignBody;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.utils.AESOperator;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.DensityUtils;
import com.sellevo.signedblock.utils.GpsUtil;
import com.sellevo.signedblock.utils.Logger;
import com.sellevo.signedblock.utils.PreferenceUtil;
import com.sellevo.signedblock.utils.RandomUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.sm2util.SM2Utils;
import com.sellevo.signedblock.utils.sm2util.Util;
import com.sellevo.signedblock.view.BaseSignRelativeLayout;
import com.sellevo.signedblock.view.yviewpager.YViewPager;
import com.sellevo.signedblock.view_data.sign.SealViewData;
import com.sellevo.signedblock.view_model.sign.SealViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SealActivity extends BaseActivity {

  @BindView(R.id.tl_seal)
  Toolbar toolbar;
  @BindView(R.id.ll_flow_layout)
  LinearLayout llFlowLayout;
  @BindView(R.id.tv_circle_1)
  TextView tvCircle1;
  @BindView(R.id.tv_circle_bottom_text1)
  TextView tvCircleBottomText1;
  @BindView(R.id.tv_circle_2)
  TextView tvCircle2;
  @BindView(R.id.view_circle_line1)
  View viewCircleLine1;
  @BindView(R.id.tv_circle_bottom_text2)
  TextView tvCircleBottomText2;
  @BindView(R.id.tv_circle_3)
  TextView tvCircle3;
  @BindView(R.id.view_circle_line2)
  View viewCircleLine2;
  @BindView(R.id.tv_circle_bottom_text3)
  TextView tvCircleBottomText3;
  @BindView(R.id.view_circle_line3)
  View viewCircleLine3;
  @BindView(R.id.tv_flow_count)
  TextView tvFlowCount;
  @BindView(R.id.tv_flow_tips)
  TextView tvFlowTips;
  @BindView(R.id.tv_flow_tips2)
  TextView tvFlowTips2;
  private static final String TAG = "SealActivity";
  @BindView(R.id.include_pdf_top_tv_name)
  TextView mTvFileName;
  @BindView(R.id.include_pdf_top_tv_current)
  TextView mCurrentPage;
  @BindView(R.id.include_pdf_top_tv_total)
  TextView mTotalPage;
  @BindView(R.id.tv_title)
  TextView mTitle;
  @BindView(R.id.seal_yviewpager)
  YViewPager mYViewPager;
  @BindView(R.id.seal_view_mask)
  View mViewMask;
  @BindView(R.id.iv_pick_sign_or_seal)
  TextView mSignOrSeal;
  @BindView(R.id.seal_iv_ride_seal)
  ImageView mIvRideSeal;
  @BindView(R.id.seal_rl_ride_seal_root)
  RelativeLayout mRlRideSealRoot;
  @BindView(R.id.seal_rl_ride_seal_container)
  BaseSignRelativeLayout mRlRideSealContainer;
  @BindView(R.id.cl_seal_show)
  ConstraintLayout mShowSealLayout;
  @BindView(R.id.rv_seal_list)
  RecyclerView mRecyclerView;
  @BindView(R.id.seal_cl_ride_seal)
  View mCLRideSeal;
  @BindView(R.id.tv_seal_commit)
  TextView mTvCommit;
  @BindView(R.id.iv_select_date)
  TextView mIvDate;

  /**
   * Built in loadPDF; it is notified again when a seal is chosen so the pages redraw.
   */
  private  PdfViewPagerAdapter mAdapter;
  /**
   * Request code for the liveness check result; the seal-picker (74) and signature (100) codes are
   * written as literals in onActivityResult.
   */
  private static final int IDENTIFY_CODE = 0;
  /**
   * Built together with the activity instance; its views are only attached later, by initSign in
   * initData.
   */
  SealViewModel mViewModel = new SealViewModel(this);

  /**
   * 导入pdf文件
   */
  public static void open(Context context, SignMainBean signMainBean, String contractPath,
      String contractName, ArrayList<MainPartViewBean> signList,
      String contractExpirationDate, String content, int mOrder, String serverPdfFileId,
      String partyId, String fileName, String contractOverdueTime, ArrayList<String> subjectTermList,int approvalFlowCount,int  userType, int  folderId, String folderName) {
    // partyId is stored under the key "id", so a reader must use "id" and not "partyId".
    Intent intent = new Intent(context, SealActivity.class);
    intent.putExtra("SignMainBean", signMainBean);
    intent.putExtra("contractPath", contractPath);
    intent.putExtra("id", partyId);
    intent.putExtra("contractName", contractName);
    intent.putExtra("contractExpirationDate", contractExpirationDate);
    intent.putExtra("content", content);
    intent.putExtra("mOrder", mOrder);
    intent.putExtra("fileName", fileName);
    intent.putExtra("serverPdfFileId", serverPdfFileId);
    intent.putStringArrayListExtra("subjectTermList", subjectTermList);
    intent.putExtra("contractOverdueTime", contractOverdueTime);
    intent.putExtra("userType", userType);
    intent.putExtra("folderId", folderId);
    intent.putExtra("folderName", folderName);
    intent.putExtra("approvalFlowCount", approvalFlowCount);
    intent.putParcelableArrayListExtra("signList", signList);
    context.startActivity(intent);
  }

  /**
   * Holds the selection and commit state that click(), onActivityResult() and the update methods
   * read and write.
   */
  private SealViewData mViewData = new SealViewData();

  @Override
  protected int getLayout() {
    return R.layout.activity_seal;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The base toolbar is hidden because this layout has its own; ImmersionBar pads that toolbar
    // below the status bar, and the light status bar setting makes the status bar icons dark.
    mBaseToolbar.setVisibility(View.GONE);
    ImmersionBar.with(this).titleBar(toolbar).init();
    StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
  }

  @Override
  protected void initData() {
    mTvFileName.setText(getIntent().getStringExtra("fileName"));
    mTitle.setText(getIntent().getStringExtra("contractName"));
    mViewData.contractName = getIntent().getStringExtra("contractName");
    mViewData.fileName = getIntent().getStringExtra("fileName");
    // 导入pdf文件,关联控件到ViewModel
    PreferenceUtil.init(this);
    // The PDF is loaded and the pager adapter set before initSign receives the pager; the server
    // file id is set afterwards.
    loadPDF();
    mViewModel.initSign(mRecyclerView, mYViewPager, mRlRideSealRoot, mRlRideSealContainer, mIvRideSeal, mShowSealLayout);
    mViewModel.setServerPdfFileId(getIntent().getStringExtra("serverPdfFileId"));
    // A page count of zero means the renderer could not open the file or the file is empty, so the
    // user gets a toast and the activity closes.
    if (mViewModel.getPageCount() == 0) {
      ToastUtils.showShort(R.string.cannot_open_pdf_file);
      finish();
    }
  }

  private void loadPDF() {
    String contractPath = getIntent().getStringExtra("contractPath");
    mViewData.contractPath = contractPath;
    Logger.d(TAG, "loadPDF contractPath" + contractPath);
    // The contractPath extra must be present, because new File(null) throws NullPointerException.
    mViewModel.open(new File(contractPath));

    //创建Adapter
    mAdapter = new PdfViewPagerAdapter(this, mViewModel);
    mYViewPager.setAdapter(mAdapter);

    int totalPage = mViewModel.getPageCount();
    mTotalPage.setText(String.valueOf(totalPage));
    // The counter starts at 1 of the total, or at 0 when there are no pages; for example, a 5-page
    // file shows 1 and 5.
    mCurrentPage.setText(String.valueOf(totalPage > 0 ? 1 : 0));
  }

  @Override
  protected void initEvent() {
    // 设置监听
    mYViewPager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // The pager position starts at 0, but the counter starts at 1, so position 2 shows "3".
        mCurrentPage.setText(String.valueOf(position + 1));
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @OnClick({R.id.iv_back,
      R.id.iv_select_date,
      R.id.seal_iv_ride_seal,
      R.id.seal_view_mask,
      R.id.tv_seal_commit,
      R.id.iv_pick_sign_or_seal})
  public void click(View v) {
    switch (v.getId()) {
      case R.id.iv_pick_sign_or_seal:
        clickSignListButton();
        break;
      case R.id.iv_select_date:
        mViewModel.addDate();
        break;
      case R.id.seal_iv_ride_seal:
        // Visibility is chosen from the mode as it is before the view model handles the tap: in
        // ride-seal mode the seal list is hidden, otherwise it is shown.
        mShowSealLayout.setVisibility(mViewModel.isRideSealMode() ? View.GONE : View.VISIBLE);
        mViewModel.clickRideSealButton((ImageView)v , mViewMask);
        break;
      case R.id.seal_view_mask:
        mShowSealLayout.setVisibility(mViewModel.isRideSealMode() ? View.GONE : View.VISIBLE);
        // The mask tap passes the ride-seal image, looked up by id, together with the mask view
        // itself.
        mViewModel.clickRideSealMask((ImageView) findViewById(R.id.seal_iv_ride_seal), v);
        break;
      case R.id.tv_seal_commit:
                // With location services off, the commit tap ends here and only a log line is
                // written; the seal check below is skipped.
                if (!GpsUtil.isOpen(mActivity)) {
                    Logger.d(TAG, "tv_seal_commit");
                    return;
                }
                // The list of available seals must be non-empty before committing; otherwise the
                // toast asks the user to choose a seal first.
                if (CommonUtils.isEmpty(mViewData.mSignOrSealData)){
                    toast("请先选择印章");
                }else {
                    mViewModel.intentCommit();
                }
                Logger.d(TAG, "tv_seal_commit2");
        break;
      case R.id.iv_back:
        finish();
        break;
    }
  }

  private void clickSignListButton() {
    mViewModel.pickSignOrSeal();
  }


  @Override
  public void onTopResumedActivityChanged(boolean isTopResumedActivity) {
    super.onTopResumedActivityChanged(isTopResumedActivity);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The PDF renderer is closed before the view model's own teardown runs.
    mViewModel.closePdfRenderer();
    mViewModel.onDestroyActivity();
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    //没有返回数据时不进行下一步操作
    if (data == null) {
      return;
    }
    switch (requestCode) {
      case IDENTIFY_CODE:
        Logger.d(TAG, "不传识别结果图片,传递识别结果文件");
        // The liveness result is read from a file on external storage, not from the intent, at
        // sensetime/interactive_liveness/motionLivenessResult.txt under the storage root.
        String saveRootPath = Environment.getExternalStorageDirectory().getPath() + "/sensetime/";

        // 动作指定活体结果保存路径
        String saveActionDirectory = saveRootPath + "interactive_liveness/";
        File savePictureFile = new File(saveActionDirectory);
        String absolutePath = savePictureFile.getAbsolutePath();
        String actionResultFile = absolutePath + File.separator + "motionLivenessResult.txt";
        // 活体识别结果文件
        mViewModel.faceResult(actionResultFile);
        break;
      case 100:
        // The signature screen returns the path of the saved image, which is uploaded and then
        // registered.
        String savePath = data.getStringExtra("path");
        uploadSign(savePath);
        break;
      case 74:
        // Every int extra falls back to 0, so a missing selPosition selects the first seal.
        int selSealType = data.getIntExtra("selSealType", 0);
        int selPosition = data.getIntExtra("selPosition", 0);
        int inKindType = data.getIntExtra("inKindType", 0);
        String mac = data.getStringExtra("mac");
        String inKindLisense = data.getStringExtra("inKindLisense");
        ArrayList<SignOrSealListBean> companySealList =
            (ArrayList<SignOrSealListBean>)data.getSerializableExtra("companySealList");
        mViewData.selSealType = selSealType;
        mViewData.inKindType = inKindType;
        mViewData.mSignOrSealData = companySealList;
        mViewData.mac = mac;
        mViewData.inKindLisense = inKindLisense;
        // companySealList must be non-null and selPosition must be within its size, or this line
        // throws.
        mViewData.esealId = companySealList.get(selPosition).getEsealId();

        // The adapter is refreshed before addSign so the pages reflect the new selection.
        mAdapter.notifyDataSetChanged();
        getmViewModel().addSign(selPosition);
        break;
      default:
        break;
    }
  }

  private void uploadSign(String savePath) {
    // Encryption and file preparation run on a single background thread; the request itself is
    // started back on the UI thread.
    ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
      Map<String, String> map = new HashMap<>();
      // The encrypted payload is the JSON object {"saveType":"5"}.
      map.put("saveType", "5");
      String data = new Gson().toJson(map);
      // The 16-character random string is the AES key for the payload, and it is itself encrypted
      // with the SM2 public key below; the server receives both as "key" and "value".
      String random = RandomUtil.getRandom(16);
      String value = null;
      //对参数进行AES加密
      try {
        AESOperator.getInstance();
        value = AESOperator.encrypt(random, data,
            RequestUrl.IV_PARAMETER);
      } catch (Exception e) {
        // A failure here only prints the stack trace, so value stays null and goes into the body
        // as null.
        e.printStackTrace();
      }
      //对密钥进行SM2加密
      String key = null;
      try {
        String publicKey = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";
        key = SM2Utils.encrypt(Util.hexToByte(publicKey), random.getBytes());
      } catch (IOException e) {
        e.printStackTrace();
      }
      //组装请求体
      Map<String, String> body = new HashMap<>();
      body.put("key", key);
      body.put("value", value);

      //上传文档文件
      File file = new File(savePath);
      // The image is sent as a multipart part named "file", keeping the file's own name.
      RequestBody requestFile =
          RequestBody.create(MediaType.parse("multipart/form-data"), file);
      // 这里的partName是用file
      MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
      ThreadUtils.runOnUiThread(() -> {
        // Skipped when the activity was destroyed while the background work ran, so no request is
        // bound to a dead screen.
        if (mActivity == null || mActivity.isDestroyed()) {
          return;
        }
        RxManager.getMethod().uploadIdFile(body, filePart)
            .compose(RxUtil.schedulers(this))
            .subscribe(new RxCallback<UploadFileBean>(this) {
              @Override
              public void onStart() {
                super.onStart();
                setShowProgress(true);
              }

              @Override
              public void onSuccess(UploadFileBean uploadFileBean, String message) {
                String fileId = uploadFileBean.getId();
                // The id the server returns for the uploaded image is what registers it as a
                // handwritten signature.
                addSign(fileId, savePath);
              }
            });
      });
    });
  }

  /**
   * 添加手写签名
   *
   * @param fileId 上传手签文件后服务端返回的fileId
   */
  final void addSign(String fileId, String handSignPath) {
    // The request body, with version "1.0", is encrypted off the UI thread by CustomEncryptUtil
    // before the call is made.
    ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
      AddSignBody body = new AddSignBody("1.0", fileId);
      GlobalBody globalBody = CustomEncryptUtil.customEncrypt(body);
      ThreadUtils.runOnUiThread(() -> {
        if (mActivity == null || mActivity.isDestroyed()) {
          return;
        }
        RxManager.getMethod().addSign(globalBody)
            .compose(RxUtil.schedulers(this))
            .subscribe(new RxCallback<Object>(this) {
              @Override
              public void onStart() {
                super.onStart();
                setShowProgress(true);
              }

              @Override
              public void onSuccess(Object o, String message) {
                // After the signature is registered, the sign/seal list is reloaded so it can be
                // picked.
                mViewModel.firstSetSignOrSealList();
              }
            });
      });
    });
  }

  public SealViewData getViewData() {
    return mViewData;
  }

  public SealViewModel getmViewModel() {
    return mViewModel;
  }

  public void setmViewModel(SealViewModel viewModel) {
    mViewModel = viewModel;
  }

  /**
   * Enables or disables the commit button. It first picks the icon and colour from mCommitEnalbe,
   * then an empty seal list overrides this: the button is disabled and gray whatever mCommitEnalbe
   * holds. Otherwise the button's enabled state follows mCommitEnalbe.
   */
  public void updateCommitEnalbe(){
       if (mViewData.mCommitEnalbe){
           setViewColorOrDrawable(R.mipmap.commit, R.color.theme_color);

       }else {
           setViewColorOrDrawable(R.mipmap.disable_commit, R.color.gray);
       }
       if (CommonUtils.isEmpty(mViewData.mSignOrSealData)){
           mTvCommit.setEnabled(false);
           setViewColorOrDrawable(R.mipmap.disable_commit, R.color.gray);
       }else {
           mTvCommit.setEnabled(mViewData.mCommitEnalbe);
       }
    }

    /**
     * 设置提交按钮的图标和文字颜色
     * @param drawableId
     * @param colorId
     */
    private void setViewColorOrDrawable(int drawableId , int colorId){
      // The drawable goes on the left of the text, at its own intrinsic size.
      Drawable drawableRight = getResources().getDrawable(drawableId);
      mTvCommit.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
      int color = getResources().getColor(colorId);
      mTvCommit.setTextColor(color);
    }

  public void refreshAllView() {
    // Marks the first three flow steps as done and shows step 4, signing/sealing, as the current
    // one.
    llFlowLayout.setVisibility(View.VISIBLE);
    //标记已完成的流程
    tvCircle1.setBackground(getDrawable(R.drawable.selector_flow_path));
    viewCircleLine1.setBackgroundColor(getColor(R.color.theme_color));
    tvCircleBottomText1.setTextColor(getColor(R.color.c_333333));

    tvCircle2.setBackground(getDrawable(R.drawable.selector_flow_path));
    viewCircleLine2.setBackgroundColor(getColor(R.color.theme_color));
    tvCircleBottomText2.setTextColor(getColor(R.color.c_333333));

    tvCircle3.setBackground(getDrawable(R.drawable.selector_flow_path));
    viewCircleLine3.setBackgroundColor(getColor(R.color.theme_color));
    tvCircleBottomText3.setTextColor(getColor(R.color.c_333333));

    tvFlowCount.setText("4");
    tvFlowTips.setText("签名/盖章");
    tvFlowTips2.setVisibility(View.VISIBLE);

    // The order matters: updateCommitEnalbe runs after updateCommitParame, so its icon and colour
    // replace the style icon. For example, style 1 with an empty seal list ends 110dp wide,
    // disabled, with the gray icon.
    updateCommitParame();
    updateSealEnalbe();
    updateCommitEnalbe();
    updateSealIcon();
  }

  private void updateSealIcon() {
    // Type 1 shows the signature icon and the add-signature text; any other type shows the seal
    // icon and leaves the text as it was.
    if (mViewData.mType == 1){
       mSignOrSeal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sign , 0 , 0);
       mSignOrSeal.setText(getString(R.string.add_the_signature));
    }else {
      mSignOrSeal.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sel_seal , 0 , 0 );
    }
  }

    private void  updateSealEnalbe(){
        // The ride-seal control is shown only when sealing is enabled, the PDF has more than one
        // page and the type is 2; a single-page file always hides it.
        mCLRideSeal.setVisibility((!mViewData.isSealEnable || mViewModel.getPageCount()<=1 || mViewData.mType != 2) ? View.GONE : View.VISIBLE);
    }

    public void updateCommitParame(){
      // Style 0 makes the button 84x44dp and style 1 makes it 110x44dp; any other value leaves the
      // button unchanged.
      switch (mViewData.mCommitStyleType){
        case 0:
          //默认点击下一步
          setViewColorOrDrawable(R.mipmap.commit, R.color.theme_color);
          ViewGroup.LayoutParams layoutParams = mTvCommit.getLayoutParams();
          layoutParams.width = DensityUtils.dip2px(84);
          layoutParams.height = DensityUtils.dip2px(44);
          mTvCommit.setLayoutParams(layoutParams);
          break;
        case 1:
          //提交并审批
          setViewColorOrDrawable(R.mipmap.commit_approval_disable, R.color.theme_color);
          ViewGroup.LayoutParams layoutParams1 = mTvCommit.getLayoutParams();
          layoutParams1.width = DensityUtils.dip2px(110);
          layoutParams1.height = DensityUtils.dip2px(44);
          mTvCommit.setLayoutParams(layoutParams1);
          break;
      }
    }
}
