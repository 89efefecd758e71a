package com.garvonor.sjgl.timemanagement.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BotFragmentTest {

    @Test
    public void tappedOptionIsReportedAndDialogCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BotFragment bot = BotFragment.newIntence("拍照", "相册", true);
        final int[] picked = {0};
        bot.setListener(new ISelectListener() {
            @Override
            public void onIndex(int index) {
                picked[0] = index;
            }
        });
        bot.show(activity.getSupportFragmentManager(), "bot");
        shadowOf(Looper.getMainLooper()).idle();

        View content = bot.getDialog().findViewById(R.id.photo).getRootView();
        assertEquals("拍照", ((TextView) content.findViewById(R.id.photo)).getText().toString());
        assertEquals("取消", ((TextView) content.findViewById(R.id.quxiao)).getText().toString());
        assertTrue(bot.getDialog().isShowing());

        content.findViewById(R.id.carmer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, picked[0]);
        assertFalse(bot.isAdded());
    }
}
