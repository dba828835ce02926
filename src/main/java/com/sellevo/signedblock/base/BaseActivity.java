/*
 * Gives every screen that extends it a shared shell: onCreate registers the activity with
 * ActivityManager, inflates activity_base with its toolbar, title and two back buttons, then
 * inflates the subclass layout from getLayout into the content frame and binds ButterKnife views
 * to it. The subclass hooks then run in a fixed order, initView, initData, initEvent, with back
 * listeners set around initEvent. RxJava work passed to addSubscription runs on the io scheduler,
 * is delivered on the main thread and is collected in one CompositeDisposable that onDestroy
 * clears along with the view binding. Lifecycle callbacks also report to ActivityManager and
 * Umeng, and resources are kept at a font scale of 1.
 */
package com.sellevo.signedblock.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.shjysoft.zgj.TTCBLEManage;
import com.umeng.analytics.MobclickAgent;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.callback.loadsir.LoadingCallback;
import com.sellevo.signedblock.callback.loadsir.PostUtil;
import com.sellevo.signedblock.lauguage.MultiLanguageUtil;
import com.sellevo.signedblock.manager.ActivityManager;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.view.MyLayoutAnimationHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity {
   
    protected ImageView mBaseIvBack,mBaseBlueIvBack;
    protected ImageView mBaseIvMore;
    protected TextView mBaseTvTitle,mBaseTvMore,mBaseTvMoreAndBg;
    private Unbinder mUnbinder;
    /**
     * Target for ButterKnife binding; it defaults to the activity and is only read once, at the
     * bind step in onCreate.
     */
    private Object mBindViewObject = this;
    public String TAG = "pttq_app";
    public Activity mActivity;
    public Context mContext;
    protected Toolbar mBaseToolbar;
    protected FrameLayout frameLayout;
    /**
     * Counts the overlays setLoadView has registered: calls one and two pass the check (0 and 1
     * are not above 1) and raise it to 2, so a third call returns early.
     */
    private int loadingCount = 0;

    /**
     * Created lazily by the first addSubscription call, so it stays null for screens that never
     * subscribe; onUnsubscribe checks for that.
     */
    private CompositeDisposable mCompositeSubscription;

    protected abstract void initView(Bundle savedInstanceState);
    protected abstract void initData();
    protected abstract void initEvent();


    /**
     * Hook that runs after ActivityManager registration but before super.onCreate and any view
     * setup; empty by default.
     */
    public void beforeOnCreate(Bundle savedInstanceState) {

    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.createActivity(this);
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        mActivity = this;
        mContext = this;
        // getSupportActionBar can return null when the theme has no action bar, and the catch
        // swallows that so the custom toolbar is used either way.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_base);
        frameLayout = (FrameLayout) findViewById(R.id.content_container);
        mBaseToolbar = (Toolbar) findViewById(R.id.tl_base);
        mBaseTvTitle = (TextView) findViewById(R.id.base_tv_title);
        // A TextView must be selected for marquee scrolling to run, should the layout enable it on
        // the title.
        mBaseTvTitle.setSelected(true);
        mBaseTvMore = (TextView) findViewById(R.id.base_tv_more);
        mBaseTvMoreAndBg = (TextView) findViewById(R.id.base_tv_more_and_bg);
        mBaseIvBack = (ImageView) findViewById(R.id.base_iv_back);
        mBaseBlueIvBack = (ImageView) findViewById(R.id.iv_back);
        mBaseIvMore = (ImageView) findViewById(R.id.base_iv_more);
        // Inflated with a null parent and then added to content_container, so the root's layout_
        // attributes are not applied and the frame's default params are used.
        View view = View.inflate(this, getLayout(), null);
        frameLayout.addView(view);
        // Binding must come after the view exists and before initView, since subclasses read their
        // bound fields there.
        mUnbinder = ButterKnife.bind(mBindViewObject, view);
        ImmersionBar.with(this)
                .titleBar(mBaseToolbar)
                .init();
        // Passes true here and false in setActionBarBlueBackground, pairing this flag with the
        // light and blue toolbar styles.
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // These hooks run before the back listeners below exist, so a listener a subclass sets on
        // mBaseIvBack in initView or initData is overwritten; one set in initEvent survives.
        initView(savedInstanceState);
        initData();


        mBaseIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initEvent();

        // Set after initEvent, so any listener a subclass assigns to mBaseBlueIvBack in its hooks
        // is replaced by this one.
        mBaseBlueIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Not called from onCreate; a subclass that needs the TTCBLEManage singleton bound to an
     * activity must call it itself.
     */
    protected void initZgjManage(Activity context) {
        TTCBLEManage.getInstance().withContext(context).create();
    }

    /**
     * Registers a LoadSir loading overlay over the view and has PostUtil switch it to success
     * after 800 ms; reload clicks do nothing.
     */
    public void setLoadView(View view) {
        if (loadingCount > 1) {
            return;
        }
        LoadService mLoadService;
        LoadSir.Builder mLoadSirBuilder = new LoadSir.Builder();
        mLoadService = mLoadSirBuilder
                .addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build()
                .register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                    }
                });

        PostUtil.postSuccessDelayed(mLoadService, 800);
        loadingCount ++;

    }

    /**
     * color is a color resource id resolved through getColor, and size is a dimension resource id,
     * not pixels.
     */
    protected void setHorizontalDivider(RecyclerView mRecyclerView, int color,int size) {
//        通过Builder构造一个HorizontalDividerItemDecoration对象
        HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .color(getColor(color))
                .sizeResId(size)
                .build();
//        设置分隔线
        mRecyclerView.addItemDecoration(itemDecoration);
    }
    /**
     * The argument must be a ViewGroup or the cast throws; the animation runs on its next layout
     * pass.
     */
    protected void setViewAnimator(View mRecyclerView) {
        LayoutAnimationController controller = MyLayoutAnimationHelper.makeLayoutAnimationController();
        ViewGroup mListContainer = (ViewGroup) mRecyclerView;
        mListContainer.setLayoutAnimation(controller);
        mListContainer.scheduleLayoutAnimation();
    }
    /**
     * A zero change duration makes item change animations finish at once; nothing happens when the
     * animator has been removed.
     */
    protected void setRvItemAnimator(RecyclerView mRecyclerView) {
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0);
        }
    }

    /**
     * Reapplies ImmersionBar, then switches to the theme-colored toolbar: the default back icon is
     * hidden, the other back icon is shown with a white arrow and the title turns white.
     */
    protected void setActionBarBlueBackground(){
        ImmersionBar.with(this)
                .titleBar(mBaseToolbar)
                .init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        mBaseToolbar.setBackgroundColor(getColor(R.color.theme_color));
        mBaseIvBack.setVisibility(View.GONE);
        mBaseBlueIvBack.setVisibility(View.VISIBLE);
        mBaseBlueIvBack.setImageDrawable(getDrawable(R.mipmap.white_left_back));
        mBaseTvTitle.setTextColor(getColor(R.color.white));
    }

    protected abstract int getLayout();

    public Activity getContext(){
        return mActivity;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context from MultiLanguageUtil becomes the base, so this activity's
        // resources come from it.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onResume() {
        // Any requested orientation other than landscape, for example unspecified or sensor, is
        // replaced by portrait on each resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        // Paired with the onPause call below for Umeng session tracking.
        MobclickAgent.onResume(this);

    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*设置全屏*/
    /**
     * 隐藏状态栏
     */
    protected void hideStatusBar(boolean isHide){
        // Passing false does nothing; the fullscreen flag is never cleared here.
        if (isHide){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 结束
     */
    public void onUnsubscribe() {
        // clear disposes the held subscriptions but keeps the container usable, so addSubscription
        // can still add to it afterwards.
        if (this.mCompositeSubscription != null && !this.mCompositeSubscription.isDisposed()) {
            this.mCompositeSubscription.clear();
        }
    }

    public void addSubscription(Observable observable, Observer observer) {

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }

        // The Disposable is captured in doOnSubscribe so onUnsubscribe can cancel the work, even
        // though subscribe is given a plain Observer that keeps no handle.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        mCompositeSubscription.add(d);
                    }
                })
                .subscribe(observer);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.destroyActivity(this);
        // Subscriptions are disposed before views are unbound, so no later main-thread result
        // reaches the unbound fields.
        onUnsubscribe();
        if (this.mUnbinder != null) {
            this.mUnbinder.unbind();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop are reported alongside create and destroy, so ActivityManager sees all
        // four lifecycle points.
        ActivityManager.activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityManager.activityStop(this);
    }

    /**结果码为10时关闭当前页面**/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==10){
            finish();
        }
    }

    /**
     * Only takes effect if called before onCreate reaches the bind step, for example from
     * beforeOnCreate.
     */
    public void setBindViewObject(Object obj) {
        this.mBindViewObject = obj;
    }



    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Text ignores the system font size: a fontScale of 1.3, say, is reset to 1.0 and the
        // resources are updated in place.
        if (resources!=null&&resources.getConfiguration().fontScale!=1.0f){//非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
       return resources;
    }
    public void toast(CharSequence msg){
        // getContext returns mActivity, which is null until onCreate has run.
        CommonUtils.toast(getContext(), msg);
    }


}
