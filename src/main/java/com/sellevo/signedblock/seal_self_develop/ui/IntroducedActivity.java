/*
 * Shows a static usage-notes screen: onCreate inflates the layout, then fills one TextView with
 * tips about BLE connection, location and connection error codes, with the web addresses in it
 * made clickable.
 */
package com.sellevo.signedblock.seal_self_develop.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sellevo.signedblock.R;

/**
 * 使用说明界面
 */

public class IntroducedActivity extends AppCompatActivity {

    private static final String TAG = "IntroducedActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or findViewById below finds no introduction view and
        // returns null.
        setContentView(R.layout.activity_introduce);

        // The auto-link mask turns the addresses in the text into link spans, and
        // LinkMovementMethod is what makes taps on those spans open them.
        TextView textView = findViewById(R.id.introduction);

        // 链接识别需在设置内容之前生效
        textView.setAutoLinkMask(Linkify.ALL);
        //设置内容
        textView.setText("温馨提示：\n1、有部分Android手机（6.0及以上）连接BLE蓝牙必须先打开GPS定位（具体原因可自行搜索）\n" +
                "2、蓝牙连接错误的状态码可参考库中BleStates类中的详细说明。https://github.com/aicareles/Android-BLE/blob/master/core/src/main/java/cn/com/heaton/blelibrary/ble/BleStates.java\n" +
                "如下：\nMcu连接断开或者是信号弱等原因断开（错误码：2033）\n连接失败（错误码：2031）\n状态错误（错误码：2032）\n" +
                "等等。\n" +
                "3、该库最新依赖请参照README.md文件中说明\n" +
                "4、DEMO仅供参考，并不作为唯一标准（可能会产生问题），若发现库中错误可通过GitHub提交给作者进行修复\n" +
                "https://github.com/aicareles/Android-BLE");
        //配置显示可点击的连接
        textView.setMovementMethod(LinkMovementMethod.getInstance());


    }

}
