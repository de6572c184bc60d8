/*
 * Application class that registers itself as the single instance at construction and keeps its
 * context in a static field for code without an Activity. In onCreate it starts Sentry with
 * session tracking, replaces the default monospace font and loads regular and bold Roboto
 * typefaces into static fields. It also listens to its own activity lifecycle callbacks and logs
 * created, resumed, paused and destroyed events. isNetworkAvailable reports whether any known
 * network is connected.
 */
package com.quatetra;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.quatetra.utility.FontsOverride;
import com.quatetra.utility.Logger;

import io.sentry.android.core.SentryAndroid;

public class SwipeTaskApp extends Application implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "SwipeTaskApp";
    private static SwipeTaskApp instance;
    private static Context appContext;
    /**
     * Set in onCreate but not read anywhere else in this class.
     */
    private static Context appSentryContext;

    public static Typeface fontBold;
    public static Typeface fontRegular;


    public SwipeTaskApp(){
        // A second construction in the same process throws, so getInstance always returns the
        // first instance, which is set here, before onCreate runs.
        if (instance != null) {
            throw new IllegalStateException("Medical Application should be a singleton");
        }
        instance = this;
    }

    private void SentryLog(){
        Logger.e("START Sentry");
        SentryAndroid.init(this, options -> options.setEnableSessionTracking(true));
        Logger.e("END Sentry");
    }

    // Returns the application instance
    public static SwipeTaskApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);

        // Stays null until onCreate, so getAppContext returns null if it is called earlier.
        appContext = getApplicationContext();
        appSentryContext = this;

        // Sentry starts before the fonts load, so errors raised while loading fonts can be
        // reported.
        SentryLog();
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fonts/RobotoRegular.ttf");

        fontRegular = Typeface.createFromAsset(getAssets(),"fonts/RobotoRegular.ttf");
        fontBold = Typeface.createFromAsset(getAssets(),"fonts/RobotoBold.ttf");

    }

    public static Context getAppContext() {
        return SwipeTaskApp.appContext;
    }

    /**
     * Returns true as soon as any network reports CONNECTED; with no ConnectivityManager, a null
     * array, or networks that are all disconnected, it returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
        if (networkInfo != null) {
            for (int i = 0; i < networkInfo.length; i++)
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            return false;

        } else {
            return false;
        }
    }




    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.e("@@@@@@ onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.e("@@@@@@ onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.e("@@@@@@ onActivityPaused");

    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.e("@@@@APPPP onActivityDestroyed");
    }


}
