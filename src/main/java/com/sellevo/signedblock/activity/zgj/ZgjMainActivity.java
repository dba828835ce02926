/*
 * Test screen for a Bluetooth device driven through the TTCBLEManage singleton. A six-column grid
 * lists the commands, and a tap runs the command matching the tapped position on an IO thread. The
 * reply string is shown on the main thread in the status and log text views. The manager is
 * created in onCreate, its listener pushes device callbacks into the same text views, and
 * onDestroy disposes pending command subscriptions before releasing the manager. Grid position is
 * the only link between a list item and its command, so the list order and both switch statements
 * in ins must stay aligned.
 */
package com.sellevo.signedblock.activity.zgj;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ble.utils.ToastUtil;
import com.shjysoft.zgj.TTCBLEManage;
import com.sellevo.signedblock.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZgjMainActivity extends AppCompatActivity {

    RecyclerView rclContract;
    TextView txtBleState;
    TextView txtBleSend;
    TextView txtBleBack;
    /**
     * Holds the button list; getSpanSize and the click handler both read items from it by
     * position.
     */
    private ItemAdatper mContractAdapter;
    private boolean isDoing = false;


    /**
     * Type tags read by getSpanSize; TYPE_SIX has no branch of its own and gets full width through
     * the default.
     */
    public final String TYPE_TWO = "type_2";
    public final String TYPE_THREE = "type_3";
    public final String TYPE_SIX = "type_6";
    /**
     * Total columns in the grid; span sizes are shares of this, so a span of 2 fits three items
     * per row and a span of 3 fits two.
     */
    public final int SPAN_COUNT = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zgz_activity_main);
        rclContract = (RecyclerView) findViewById(R.id.rcl_contract);
        txtBleState = (TextView) findViewById(R.id.txt_ble_state);
        txtBleSend = (TextView) findViewById(R.id.txt_ble_send);
        txtBleBack = (TextView) findViewById(R.id.txt_ble_back);

        mContractAdapter = new ItemAdatper(this);
        GridLayoutManager mContractManager = new GridLayoutManager(this, SPAN_COUNT, RecyclerView.VERTICAL, false);
        mContractManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RclBean itemData = mContractAdapter.getDatas().get(position);
                if (TextUtils.equals(itemData.getItemViewType(), TYPE_TWO))
                    return 2;
                if (TextUtils.equals(itemData.getItemViewType(), TYPE_THREE))
                    return 3;
                return SPAN_COUNT;
            }
        });
        rclContract.setLayoutManager(mContractManager);
        rclContract.setAdapter(mContractAdapter);
        // Item order fixes each button's position, which ins uses to choose the command. Inserting
        // or moving an item shifts every later command unless both switches in ins are renumbered
        // to match.
        List<RclBean> rcls = new ArrayList<>();
        rcls.add(new RclBean(TYPE_THREE, "1、	连接蓝牙", "", "", true));

        rcls.add(new RclBean(TYPE_THREE, "2、	断开蓝牙", "01", "", true));
        rcls.add(new RclBean(TYPE_SIX, "3、	正常盖章", "01", "", true));
        rcls.add(new RclBean(TYPE_SIX, "4、	显示二维码", "01", "", true));
        rcls.add(new RclBean(TYPE_SIX, "5、	带震动检测盖章", "01", "", true));
        rcls.add(new RclBean(TYPE_SIX, "6、	自定义时间盖章", "01", "", true));
        rcls.add(new RclBean(TYPE_SIX, "7、	修改章名称", "01", "", true));
        rcls.add(new RclBean(TYPE_SIX, "8、	伸出章模", "00", "", true));
        rcls.add(new RclBean(TYPE_SIX, "9、	设备重启", "01", "", true));
        rcls.add(new RclBean(TYPE_SIX, "10、	设备关机", "01", "", true));
        rcls.add(new RclBean(TYPE_THREE, "11、	读取硬件版本号", "01", "", true));
        rcls.add(new RclBean(TYPE_THREE, "12、	读取软件版本号", "01", "", true));
        rcls.add(new RclBean(TYPE_SIX, "13、	读取电量", "01", "", true));
        rcls.add(new RclBean(TYPE_THREE, "14、	打开震动检测", "", "", true));
        rcls.add(new RclBean(TYPE_THREE, "15、	关闭震动检测", "", "", true));
        rcls.add(new RclBean(TYPE_THREE, "16、	打开盖子", "01", "", true));
        rcls.add(new RclBean(TYPE_THREE, "17、	打开支架", "01", "", true));

        mContractAdapter.addDataAll(rcls);
        // The explicit notify redraws the grid after the bulk add.
        mContractAdapter.notifyDataSetChanged();


        // Sets up the manager singleton with this activity as context before the listener is
        // registered and before any tap can send a command; onDestroy releases it.
        TTCBLEManage.getInstance().withContext(this).create();

        // Device-initiated results arrive here rather than through ins, and they overwrite the
        // same operation and log lines that a tap writes.
        TTCBLEManage.getInstance().setInstructionListen(new TTCBLEManage.InstructionListen() {
            @Override
            public void bluetoothDisconnect(String result) {

            }

            @Override
            public void bracketCallBack(String result) {
                txtBleSend.setText("执行操作：支架应答 ");
                txtBleBack.setText("返回日志：" + result);
            }

            @Override
            public void instructionCallBack(String result) {
                txtBleSend.setText("执行操作：远程盖章");
                txtBleBack.setText("返回日志：" + result);
            }
        });



        // The log line is reset before the command runs, so a failed command leaves it empty
        // rather than showing the previous reply under the new operation name.
        rclContract.addOnItemTouchListener(new OnRecyclerItemClickListener(rclContract) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                RclBean bean = mContractAdapter.getDatas().get(position);
                txtBleSend.setText("执行操作：" + bean.getName());
                txtBleBack.setText("返回日志：");
                ins(position);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
            }
        });


    }


    /**
     * Runs the command for a grid position. Each TTCBLEManage call returns its reply string
     * directly, so it is wrapped in an Observable whose subscribe body runs on the IO scheduler
     * via addSubscription, and the reply is handled on the main thread.
     */
    private void ins(int position) {
        Observable<String> callback = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String string = "";

                // Cases 0 to 16 cover the 17 items in onCreate's order; a position without a case
                // would emit the empty string.
                switch (position) {
                    case 0:
                        string = TTCBLEManage.getInstance().connectDevice("AABBCCDDEEFF", "YOUR_DEVICE_KEY");
                        ToastUtil.show(ZgjMainActivity.this,"aaa" + getIntent().getStringExtra("mac"));

                        break;
                    case 1:
                        string = TTCBLEManage.getInstance().disConnectDevice();
                        break;
                    case 2:
                        string = TTCBLEManage.getInstance().commonStamp();
                        break;
                    case 3:
                        string = TTCBLEManage.getInstance().showQrCodeWithString(9527);
                        break;
                    case 4:
                        string = TTCBLEManage.getInstance().stampWithshockDetection();
                        break;
                    case 5:
                        string = TTCBLEManage.getInstance().stampWithTime(3000);
                        break;
                    case 6:
                        string = TTCBLEManage.getInstance().updateSealName("测试");
                        break;
                    case 7:
                        string = TTCBLEManage.getInstance().outStretchSeal();
                        break;
                    case 8:
                        string = TTCBLEManage.getInstance().rebootDevice();
                        break;
                    case 9:
                        string = TTCBLEManage.getInstance().shutDownDevice();
                        break;
                    case 10:
                        string = TTCBLEManage.getInstance().readDeviceHardwareVersion();
                        break;
                    case 11:
                        string = TTCBLEManage.getInstance().readDeviceSoftwareVersion();
                        break;
                    case 12:
                        string = TTCBLEManage.getInstance().readDevicePower();
                        break;
                    case 13:
                        string = TTCBLEManage.getInstance().openShockDetect();
                        break;
                    case 14:
                        string = TTCBLEManage.getInstance().closeShockDetect();
                        break;
                    case 15:
                        string = TTCBLEManage.getInstance().openLid();
                        break;
                    case 16:
                        string = TTCBLEManage.getInstance().openBracket();
                        break;
                }
                // Exactly one value and then completion, so each tap produces one onNext call.
                emitter.onNext(string);
                emitter.onComplete();
            }
        });

        addSubscription(callback, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String value) {

                // The reply is parsed as JSON into BaseBean only to read its status; the log shows
                // the raw string.
                BaseBean bean = JSON.parseObject(value, BaseBean.class);


                // Only positions 0, 1, 10 and 11 update the connection label, and each does so
                // only when the status is "1". For example, a successful hardware-version read at
                // position 10 also marks the link as connected. Other positions change only the
                // log line.
                switch (position) {
                    case 0:

                        if (TextUtils.equals(bean.getStatus(), "1"))
                            txtBleState.setText("蓝牙状态：已连接");
                        break;
                    case 1:
                        if (TextUtils.equals(bean.getStatus(), "1"))
                            txtBleState.setText("蓝牙状态：已断开");
                        break;
                    case 10:
                        if (TextUtils.equals(bean.getStatus(), "1"))
                            txtBleState.setText("蓝牙状态：已连接");
                        break;
                    case 11:
                        if (TextUtils.equals(bean.getStatus(), "1"))
                            txtBleState.setText("蓝牙状态：已连接");
                        break;
                }
                txtBleBack.setText("返回日志：" + value);


                isDoing = false;
            }

            // Errors are only printed; the log line stays as the click reset it, and nothing else
            // on screen changes.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        onUnsubscribe();
        TTCBLEManage.getInstance().onDestroy();

    }

    /**
     * Created lazily by addSubscription; holds one disposable per command run so onUnsubscribe can
     * cancel them all.
     */
    private CompositeDisposable mCompositeSubscription;

    public void onUnsubscribe() {
        // clear() runs while the composite is still live, disposing the pending commands.
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.clear();
        }
    }

    /**
     * Generic helper that runs any observable on the IO scheduler, delivers its results on the
     * main thread, and registers the subscription in the composite.
     */
    public void addSubscription(Observable observable, Observer observer) {
        // Because onUnsubscribe uses clear rather than dispose, the same composite keeps accepting
        // new subscriptions afterwards.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        // doOnSubscribe registers the disposable before any work runs, which lets onUnsubscribe
        // cancel a command that is still waiting for its reply.
        observable.subscribeOn(Schedulers.io()) // Arrange in IO thread
                .unsubscribeOn(Schedulers.io())// The program is released in the IO thread
                .observeOn(AndroidSchedulers.mainThread())// The observer was arranged in the MAIN thread to achieve the correspondence between the operation time and UI
                .doOnSubscribe(d -> mCompositeSubscription.add((Disposable) d))
                .subscribe(observer);
    }

    /**
     * Every item uses the same button layout and only its name is bound; the different widths come
     * solely from getSpanSize.
     */
    public class ItemAdatper extends CommonAdapter<RclBean> {

        public ItemAdatper(Context mContext) {
            super(mContext, R.layout.zgz_item_common_btn);
        }

        @Override
        protected void convert(ViewHolder holder, RclBean itemData, int position) {
            holder.setText(R.id.btn, itemData.getName());
        }
    }

}
