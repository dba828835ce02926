/*
 * Fills every instance field of a UserBean with distinct values by reflection, logs it in through
 * the shared UserManager, then builds a fresh UserManager on the application context as a restart
 * and compares both users as Gson JSON, so any field storage loses shows as a mismatch. Logging
 * out must then clear that instance and a newer one.
 */
package com.sellevo.signedblock.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.sellevo.signedblock.bean.common.UserBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user outlives a restart (user.db through greenDAO) until logout. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void loginSurvivesRestartAndLogoutClears() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        int n = 0;
        // n counts instance fields so values differ, e.g. the third field, a String named x, gets
        // x3; fields of types other than String, boolean, int and long keep their defaults.
        for (Field f : UserBean.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            n++;
            if (f.getType() == String.class) f.set(user, f.getName() + n);
            else if (f.getType() == boolean.class) f.setBoolean(user, true);
            else if (f.getType() == int.class) f.setInt(user, n);
            else if (f.getType() == long.class) f.setLong(user, 1000L + n);
        }
        UserManager.getInstance().login(user);

        UserManager restarted = new UserManager(app);
        assertTrue(restarted.isLogin());
        assertEquals(new Gson().toJson(user), new Gson().toJson(restarted.getUser()));

        restarted.logout();
        assertFalse(restarted.isLogin());
        // A third instance reads storage again, proving logout removed the stored user and not
        // only the in-memory one.
        assertFalse(new UserManager(app).isLogin());
    }
}
