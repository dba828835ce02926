/*
 * Loads the user's profile from the server and shows name, mobile and authentication state as a
 * read-only list. The status text is chosen from an intent extra, while the name and mobile come
 * from the response.
 */
package com.sellevo.signedblock.mine.certificate;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.adapter.SimpleSettingAdapter;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.setting.SimpleItemBean;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;

/**
 * Personal centre of a real-name authenticated user: name, mobile and authentication state, as
 * the server reports them ("identity_check" 1 = passed a manual review).
 */
public class PersonManagerActivity extends BaseActivity {
    private SimpleSettingAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_simple_menu;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBaseTvTitle.setText(R.string.person_manager_title);
        RecyclerView rv = findViewById(R.id.simple_menu_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SimpleSettingAdapter(null);
        mAdapter.bindToRecyclerView(rv);
    }

    @Override
    protected void initData() {
        // Fetches the profile anew whenever initData runs; RxUtil.schedulers(this) ties the call
        // to this screen.
        RxManager.getMethod().userInfo().compose(RxUtil.schedulers(this)).subscribe(new RxCallback<UserBean>(this) {
            @Override
            public void onSuccess(UserBean user, String msg) {
                // A null user leaves the list as it is.
                if (user == null) {
                    return;
                }
                // Clearing first means a repeated success replaces the rows instead of duplicating
                // them.
                mAdapter.getData().clear();
                add(R.string.person_manager_name, user.getRealName());
                add(R.string.account_safe_mobile, user.getUserMobile());
                // The status comes from the launching intent's "identity_check" extra, default 0:
                // 1 shows manual-review passed, and 0 or any other value shows plain
                // authenticated.
                add(R.string.person_manager_status, getString(getIntent().getIntExtra("identity_check", 0) == 1
                        ? R.string.person_manager_manual_passed : R.string.person_manager_authed));
                // add() writes straight into the adapter's list, so the adapter must be told to
                // redraw once at the end.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a row whose id is its title resource; the adapter is not notified here.
     */
    private void add(int nameId, String info) {
        SimpleItemBean bean = new SimpleItemBean(nameId, getString(nameId));
        bean.info = info;
        mAdapter.getData().add(bean);
    }

    @Override
    protected void initEvent() {
    }
}
