/*
 * Application subclass whose base-context hook only passes the context on to the framework and
 * adds no setup of its own.
 */
package com.sellevo.signedblock.activity.zgj;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
