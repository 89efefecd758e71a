/*
 * Process-wide startup: stores the application context, creates the Tencent instance, starts JPush
 * and records its registration id, sets up paths and analytics, and registers with WeChat; the
 * static fields are the handles other code reads.
 */
package com.garvonor.sjgl.timemanagement;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garvonor.sjgl.timemanagement.third.ThrParment;
import com.garvonor.sjgl.timemanagement.utils.Contexts;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

public class App extends Application {

    private final static String TAG = "registrationID";
    /**
     * Created only while null, so an existing instance is kept if onCreate runs again in the same
     * process.
     */
    public  static Tencent mTencent;
    public static Context mContext;
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mContext = this;
        if (mTencent == null) {
            mTencent = Tencent.createInstance("", this);
        }

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        String registrationID = JPushInterface.getRegistrationID(this);
        Contexts.setRegistrationID(registrationID);
        // Appending "" turns a null id into the text null, since Log.d rejects a null message.
        Log.d(TAG, registrationID + "");

        //初始化路径
        Contexts.initPath(this);
        MobclickAgent.openActivityDurationTrack(false);

        //微信注册
        api = WXAPIFactory.createWXAPI(this, ThrParment.mAppId, true);
        // Registers with the same app id the API object was created with.
        api.registerApp(ThrParment.mAppId);

    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(base);
    }
}
