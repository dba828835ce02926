/*
 * Starts activities from a flat vararg list that may begin with a login flag followed by key and
 * value pairs for intent extras. Both startActivity overloads first call checkLogin, which sends
 * the user to LoginActivity and stops the launch when the flag is true and no user is logged in.
 * putExtra then skips the flag and copies each String key with the value after it onto the Intent.
 * The requestCode overload launches for a result from an Activity or a BaseFragment and ignores
 * any other caller.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.sellevo.signedblock.base.BaseFragment;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.network.UserManager;

import java.io.Serializable;

public class ActivityStartManager {

    /**
     * if the first param is Boolean and its value is true
     * mean that need check login
     */

    public static void startActivity(Context context, Class<? extends Activity> targetActivityClass, Object... arg) {
        if (checkLogin(context, arg))
            return;
        Intent intent = new Intent(context, targetActivityClass);
        putExtra(intent, arg);
        context.startActivity(intent);
    }

    /**
     * if the first param is Boolean and its value is true
     * mean that need check login
     */
    public static void startActivity(int requestCode, Object fragmentOrActivity, Class<? extends Activity> targetActivityClass, Object... arg) {
        // Callers that are neither an Activity nor a BaseFragment return without launching
        // anything.
        if (! (fragmentOrActivity instanceof Activity) && ! (fragmentOrActivity instanceof BaseFragment)) return;
        if (fragmentOrActivity instanceof Activity) {
            Activity activity = (Activity) fragmentOrActivity;
            if (checkLogin(activity, arg))
                return;
            Intent intent = new Intent(activity, targetActivityClass);
            putExtra(intent, arg);
            activity.startActivityForResult(intent, requestCode);
        } else if (fragmentOrActivity instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) fragmentOrActivity;
            // A fragment is checked against and launched from its host activity's context, but the
            // result goes back to the fragment itself.
            if (checkLogin(fragment.getActivity(), arg))
                return;
            Intent intent = new Intent(fragment.getActivity(), targetActivityClass);
            putExtra(intent, arg);
            fragment.startActivityForResult(intent, requestCode);
        }
    }


    public static boolean checkLogin(Context context, Object... arg) {
        // Only a leading Boolean true asks for the check; a leading false or no flag lets the
        // launch go ahead.
        if (arg.length > 0 && arg[0] instanceof Boolean && ((Boolean) arg[0])) {
            boolean isLogin = UserManager.getInstance().isLogin();
            if (!isLogin) {
                // Returning true makes the caller drop the original launch, so the target is not
                // opened after login.
                context.startActivity(new Intent(context, LoginActivity.class));
                return true;
            }
        }
        return false;
    }

    public static void putExtra(Intent in, Object... arg) {
        int bo = 0;
        // bo is 1 when a leading Boolean is present, so pairs are read from index 1; for (true,
        // "id", 5) the loop runs once with i = 1 and adds "id" = 5.
        if (arg.length > 0 && arg[0] instanceof Boolean) {
            bo = 1;
        }
        if (arg.length < 2)
            return;
        for (int i = bo; i < arg.length - bo; i += 2) {
            // Entries at key positions that are not Strings are skipped along with the value that
            // follows them.
            if (! (arg[i] instanceof String))
                continue;
            String key = (String) arg[i];
            Object value = arg[i + 1];
            // Types are tested in this order, so Integer, Long and Double get their primitive
            // putExtra before the broader Serializable branch; values of any other non-null type
            // fall back to toString, and null values add nothing.
            if (value instanceof String)
                in.putExtra(key, (String) value);
            else if (value instanceof Integer)
                in.putExtra(key, ((Integer) value).intValue());
            else if (value instanceof Long)
                in.putExtra(key, ((Long) value).longValue());
            else if (value instanceof Double)
                in.putExtra(key, ((Double) value).doubleValue());
            else if (value instanceof Serializable)
                in.putExtra(key, (Serializable) value);
            else if (value instanceof Parcelable)
                in.putExtra(key, (Parcelable) value);
            else if (value instanceof String[])
                in.putExtra(key, (String[]) value);
            else if (value != null)
                in.putExtra(key, value.toString());
        }
    }

}
