/*
 * Shows the result screen after a contract is submitted or approved, and can play a sound through
 * PlayingMusicServices. When any signatory has signing user type 1, it starts a
 * ShareUtil.shareMINApp share inviting that person to sign. Callers start it with either open()
 * overload; the longer one also passes the seal type and the signatory list. The finish button and
 * Back both open MainActivity, and coming back from the contract detail screen does the same
 * through resumeBackHome.
 */
package com.sellevo.signedblock.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MainPartViewBean;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.service.PlayingMusicServices;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.ShareUtil;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import java.util.ArrayList;

public class SignSuccessActivity extends BaseActivity {
    @BindView(R.id.sign_success_tv_name)
    TextView mTvName;
    /**
     * 播放音乐
     */
    public static final int PLAT_MUSIC=1;
    /**
     * 暂停音乐
     */
    public static final int PAUSE_MUSIC=2;
    /**
     * 停止播放音乐
     */
    public static final int STOP_MUSIC=3;

    private int sealType;
    private String contractId;

    /**
     * The shorter overload adds no sealType or signList extras. sealType then reads as 0 and
     * signList is absent.
     */
    public static void open(Context context, String id,int playAudio,int styleType,String sealingBodyId){
        Intent intent = new Intent(context, SignSuccessActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("playAudio",playAudio);
        intent.putExtra("styleType",styleType);
        intent.putExtra("sealingBodyId",sealingBodyId);
        context.startActivity(intent);
    }
    /**
     * signList carries Parcelable MainPartViewBean entries. It is the only input initData uses to
     * decide on the invite.
     */
    public static void open(Context context, String id, int playAudio, int styleType, String sealingBodyId, int sealType, ArrayList<MainPartViewBean> signList){
        Intent intent = new Intent(context, SignSuccessActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("playAudio",playAudio);
        intent.putExtra("styleType",styleType);
        intent.putExtra("sealingBodyId",sealingBodyId);
        intent.putExtra("sealType",sealType);
        intent.putParcelableArrayListExtra("signList",signList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the base class toolbar on this page.
        mBaseToolbar.setVisibility(View.GONE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
        initStyle();

    }

    private void initStyle(){
        // Any non-zero styleType shows the approval-completed text. 0, which is also the default
        // when the extra is missing, shows the commit-success text.
        int styleType = getIntent().getIntExtra("styleType", 0);
        if (styleType != 0) {
            mTvName.setText(R.string.approval_completed);
        } else {
            mTvName.setText(R.string.commit_success);
        }
    }

    @Override
    protected void initData() {
        contractId = getIntent().getStringExtra("id");
        sealType = getIntent().getIntExtra("sealType", 0);
        signList = getIntent().getParcelableArrayListExtra("signList");
        // Returning here also skips the playAudio check below. With an empty signatory list no
        // sound plays, even when playAudio is 1.
        if (CommonUtils.isEmpty(signList)){
            return;
        }
        // Stops at the first entry with signing user type 1. For example, types [2, 1, 2] set
        // isToWxInvite to true at index 1 and never read index 2. If no entry matches, the flag
        // ends false.
        for (int i = 0; i < signList.size(); i++) {
            if (signList.get(i).getSigningUserType() == 1) {  //1微信用户
                isToWxInvite = true;
                break;
            }else {
                isToWxInvite = false;
            }
        }
        //如果签署人有个微信用户
        if (isToWxInvite){
            //邀请微信用户签署合同
            ToastUtils.showShort(getString(R.string.need_to_share_WeChat_to_sign_to_your_friends));
            // The inviter's real name goes into both the title and description text. The contract
            // id is appended as the id query parameter of the target page path.
            String realName = UserManager.getInstance().getUser().getRealName();
            ShareUtil.shareMINApp(this, "", realName + "邀请您签约合同了~", realName + "邀请您签约合同了~", "pages/contracts/index?id=" + contractId, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.showLong("成功了");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.showLong("失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                }
            });

        }
        // Only the exact value 1 plays. The service receives type 1, the PLAT_MUSIC value.
        if (getIntent().getIntExtra("playAudio",0)== 1) {
            playingmusic(1);
        }
    }

    @Override
    protected void initEvent() {

    }
    /**
     * Set when the user opens the contract detail. The next onResume, on coming back from it,
     * sends the user to MainActivity instead of showing this page again.
     */
    private boolean  resumeBackHome;
    @OnClick({R.id.tv_sign_success_detail, R.id.tv_sign_finish})
    public void click(View view) {
        switch (view.getId()){
            case R.id.tv_sign_success_detail:
                // Reads id and sealingBodyId from the intent again; the id is the same extra that
                // initData stored in contractId.
                YqlIntentUtils.startContract(this,getIntent().getStringExtra("id"),getIntent().getStringExtra("sealingBodyId"));
                resumeBackHome=true;
                break;
            case R.id.tv_sign_finish:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the command as the type extra to PlayingMusicServices, using the PLAT_MUSIC,
     * PAUSE_MUSIC or STOP_MUSIC value.
     */
    private void playingmusic(int type){
        Intent playing = new Intent(this,PlayingMusicServices.class);
        playing.putExtra("type",type);
        startService(playing);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends 3, the STOP_MUSIC value, whenever this screen pauses, including when the detail
        // screen opens on top of it.
        playingmusic(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only true after the detail button was tapped, so the first resume does nothing.
        if (resumeBackHome){
            back();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back opens MainActivity instead of the default step of finishing
        // this screen.
        back();
    }
    private boolean isToWxInvite = false;
    private ArrayList<MainPartViewBean> signList;
    private void back() {
        MainActivity.open(mActivity);
    }
}
