/*
 * Carries in-app broadcasts: sendActionUpData packs a Bundle under EXTRA_BUNDLE into an intent for
 * the given action, and onReceive passes each non-null intent to the listener supplied at
 * construction.
 */
package com.garvonor.sjgl.timemanagement.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATA_USER = "action_updata_user";
    public static final String ACTION_FRAGMENT_TEMPLATE_SELECT = "action_fragment_template_select";



    public static final String EXTRA_BUNDLE ="extra_bundle";


    private IBroadcastListener listener;

    public MyBroadcastReceiver(IBroadcastListener listener) {
        this.listener=listener;
    }

    /**
     * Receivers read the payload back with getBundleExtra(EXTRA_BUNDLE); a null bundle is sent as
     * a null extra.
     */
    public static void sendActionUpData(Context context, String ACTION, Bundle bundle) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent==null||listener==null){
            return;
        }
        listener.onReceiverData(intent);
    }

}
