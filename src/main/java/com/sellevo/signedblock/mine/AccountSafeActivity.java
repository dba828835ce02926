/*
 * Lists the account's bound mobile and three actions, and opens the screen for whichever row is
 * tapped. Rows are keyed by their title string resource, as in the other simple-menu screens. The
 * e-signature password row reads a flag cached in shared preferences to choose between setting a
 * new password and checking the current one before changing it.
 */
package com.sellevo.signedblock.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.SimpleSettingAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;
import com.sellevo.signedblock.mine.set_pwd.ForgetSignPwdActivity;
import com.sellevo.signedblock.mine.set_pwd.ModifySignPasswordActivityNext;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.MainSPUtils;

/**
 * Account and security: bound mobile, login password, e-signature password (set, or change after
 * checking the current one) and forgotten e-signature password.
 */
public class AccountSafeActivity extends BaseActivity {
    private SimpleSettingAdapter mAdapter;

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSafeActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.account_safe);
        RecyclerView rv = findViewById(R.id.simple_menu_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SimpleSettingAdapter(null);
        mAdapter.bindToRecyclerView(rv);
    }

    @Override
    protected void initData() {
        SimpleItemBean mobile = new SimpleItemBean(R.string.account_safe_mobile, getString(R.string.account_safe_mobile));
        // The mobile comes from the user cached by UserManager when the screen loads; it is not
        // refreshed from the server here.
        mobile.info = UserManager.getInstance().getUser().getUserMobile();
        mAdapter.addData(mobile);
        // The three action rows follow the mobile row in this order and show no info text.
        for (int id : new int[]{R.string.change_login_pwd, R.string.account_safe_sign_pwd, R.string.account_safe_forget_sign_pwd}) {
            mAdapter.addData(new SimpleItemBean(id, getString(id)));
        }
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each case is the string resource that titled the row.
            switch (mAdapter.getItem(position).id) {
                case R.string.change_login_pwd:
                    ModifyPasswordActivity.open(this);
                    break;
                case R.string.account_safe_sign_pwd:
                    // "check_sign_pwd_code" 1: a sign password exists and is checked first; 0: set one
                    startActivity(new Intent(this, ModifySignPasswordActivityNext.class).putExtra("type", "sign")
                            .putExtra("check_pwd_code", MainSPUtils.getSPInstance().getInt("check_sign_pwd_code", 0)));
                    break;
                case R.string.account_safe_forget_sign_pwd:
                    // Passes the same "sign" type as the e-signature password row, so both flows
                    // act on the signing password.
                    startActivity(new Intent(this, ForgetSignPwdActivity.class).putExtra("type", "sign"));
                    break;
                // Tapping the mobile row does nothing.
                default:
                    break;
            }
        });
    }
}
