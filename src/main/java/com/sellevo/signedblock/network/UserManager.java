/*
 * Keeps the signed-in user in memory and mirrors it in the UserBean table of the database user.db.
 * init(context) must run before getInstance, which otherwise returns null. On construction the
 * first stored row becomes the current user, so a login survives restarts. login replaces every
 * row with the new user, logout clears them, and isLogin checks for a user with a non-empty token.
 */
package com.sellevo.signedblock.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.db.DaoMaster;
import com.sellevo.signedblock.db.MySqlLiteOpenHelper;
import com.sellevo.signedblock.db.UserBeanDao;

import java.util.List;

public class UserManager {
    private static final String TAG = "UserManager";
    private static UserManager INSTANCE;
    private UserBeanDao mUserDao;
    /**
     * Null when nobody is logged in; the update methods below read and write this same object.
     */
    private UserBean mUser;

    public static void init(Context context) {
        INSTANCE = new UserManager(context);
    }

    public UserManager(Context context) {
        MySqlLiteOpenHelper helper = new MySqlLiteOpenHelper(context, "user.db");
        // The database is opened writable once here, and every later DAO call goes through this
        // session.
        mUserDao = new DaoMaster(helper.getWritableDb()).newSession().getUserBeanDao();
        List<UserBean> users = mUserDao.queryBuilder().list();
        if (users != null && !users.isEmpty()) {
            mUser = users.get(0);
        }
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void login(UserBean user) {
        // Deleting all rows before inserting keeps the table at one user, which is what the
        // constructor's "first row" lookup relies on.
        mUserDao.deleteAll();
        mUserDao.insert(user);
        mUser = user;
    }

    public void logout() {
        mUserDao.deleteAll();
        mUser = null;
    }

    public void update(UserBean userBean) {
        // When the incoming token is empty, the current user's token is copied over; this needs
        // mUser to be non-null.
        if (TextUtils.isEmpty(String.valueOf(userBean.getUserToken()))) {
            userBean.setUserToken(mUser.getUserToken());
        }
        mUserDao.update(userBean);
        mUser = userBean;
    }

    public void updateAvatar(String icon) {
        if (!isLogin()) {
            return;
        }
        update(mUser);
    }

    public void updateAssessment(String assessment) {
        if (!isLogin()) {
            return;
        }
        mUserDao.update(mUser);
    }

    public void updateUsername(String username) {
        if (!isLogin()) {
            return;
        }
        update(mUser);
    }

    public void updateNickname(String nickname) {
        if (mUser != null) {
            // save inserts the row if it is new and updates it otherwise, so this works even if
            // the row was removed.
            mUserDao.save(mUser);
        }
    }

    public UserBean getUser() {
        return mUser;
    }

    public String getUserId() {
        return mUser == null ? null : mUser.getUserId();
    }

    public boolean isLogin() {
        return mUser != null && !TextUtils.isEmpty(String.valueOf(mUser.getUserToken()));
    }

    public String getToken() {
        // Returns an empty string when nobody is logged in, never null.
        return mUser != null ? String.valueOf(mUser.getUserToken()) : "";
    }

    public static boolean checkLogin(Activity context) {
        if (!UserManager.getInstance().isLogin()) {
            return false;
        }
        return true;
    }

}
