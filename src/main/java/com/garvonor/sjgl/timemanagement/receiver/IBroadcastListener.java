/*
 * Lets a screen take intents handed on by MyBroadcastReceiver.
 */
package com.garvonor.sjgl.timemanagement.receiver;

import android.content.Intent;

public interface IBroadcastListener {

    void onReceiverData(Intent intent);

}
