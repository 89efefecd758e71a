/*
 * Drives MainActivity and SettingActivity in Robolectric against the shared test server, with
 * users registered on it and signed in through the session saved in SPUtils. Taps go in as clicks
 * or raw touch events, and the tests then check which fragment is visible, which activity was
 * started, what was saved locally and what the server answers. Login-prompt helpers poll the shown
 * dialogs until the prompt appears. The push test sends JPush broadcasts to the app's own package
 * and reads the notification and the started activity back from Robolectric's shadows.
 */
package com.garvonor.sjgl.timemanagement;

import static com.garvonor.sjgl.timemanagement.TestServer.assertStarted;
import static com.garvonor.sjgl.timemanagement.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.garvonor.sjgl.timemanagement.ui.login.activity.LoginActivity;
import com.garvonor.sjgl.timemanagement.ui.message.fragment.MessageFragment;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.CreateScheduleActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.SettingActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.fragment.MineFragment;
import com.garvonor.sjgl.timemanagement.ui.relation.fragment.RelationFragment;
import com.garvonor.sjgl.timemanagement.ui.schedule.fragment.ScheduleFragment;
import com.garvonor.sjgl.timemanagement.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs and add button, sign-out, the not-logged-in prompt and push. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, including the push test, so the server URL and the click debounce
        // flag are in place before any activity is built.
        TestServer.start();
    }

    @Test
    public void eachTabShowsItsFragmentAndAddOpensCreateSchedule() {
        TestServer.signIn(TestServer.newPhone());
        // setup() takes the activity all the way to visible, so the tab views are laid out and
        // getLocationInWindow gives real positions.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.alphaIndicator);
        // A finger on the empty middle slot (2), beside 发布, leaves the schedule tab shown.
        Class<?>[] shown = {ScheduleFragment.class, RelationFragment.class, ScheduleFragment.class,
                MessageFragment.class, MineFragment.class};
        // Visits every tab, then returns to 0 before touching slot 2, so shown[2]
        // (ScheduleFragment) checks that the middle slot left the schedule tab in place.
        for (int tab : new int[]{0, 1, 3, 4, 0, 2}) {
            int[] at = new int[2];
            tabs.getChildAt(tab).getLocationInWindow(at);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // A down then an up one pixel inside the child's top-left corner goes through the
                // decor view, so the indicator's own touch handling picks the tab, not
                // performClick.
                main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
            }
            // Lets the posted fragment transactions commit before the fragment list is read.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment visible = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.frame_layout && f.isVisible()) {
                    // At most one fragment in frame_layout may be visible; if none is, visible
                    // stays null and the getClass call below fails the test.
                    assertNull(visible);
                    visible = f;
                }
            }
            assertEquals(shown[tab], visible.getClass());
        }
        tap(main.findViewById(R.id.add));
        assertStarted(main, CreateScheduleActivity.class);
    }

    @Test
    public void logoutFromTheMineTabEndsTheSessionAndOpensLogin() {
        // The token is kept so the server can be asked afterwards whether this session still
        // works.
        String token = TestServer.signIn(TestServer.newPhone());
        // A saved password is planted so that logout can be shown to clear it.
        SPUtils.saveString("user_psw", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 4 is the MineFragment tab, as in the shown array above.
        tap(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(4));
        main.findViewById(R.id.setting).performClick();
        // Robolectric only records started intents, so SettingActivity is built from the intent
        // that assertStarted returns.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                assertStarted(main, SettingActivity.class)).setup().get();
        setting.findViewById(R.id.logout).performClick();
        // Logout is a server request; LoginActivity is started only once its reply has been
        // handled on the main looper.
        TestServer.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertStarted(setting, LoginActivity.class);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getString("authorization"));
        assertEquals("", SPUtils.getString("user_psw"));
        // A 401 for the old token shows the session ended on the server, not just in local
        // storage.
        assertEquals(401, TestServer.call(token, "GET", "user/info", null).get("code").getAsInt());
    }

    @Test
    public void endedSessionShowsTheLoginPromptWhoseConfirmOpensLogin() {
        String token = TestServer.signIn(TestServer.newPhone());
        // Ends the session on the server while the app still holds the saved token, so the app's
        // next request with it is refused.
        TestServer.call(token, "GET", "user/logout", null);
        // A screen's request (Settings' logout) and a fragment's (the schedule tab's list).
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.logout).performClick();
        confirmLoginPrompt(setting);
        // The schedule tab's list request meets the same refused session, so the main screen must
        // show its own prompt.
        confirmLoginPrompt(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void pushShowsANotificationAndOpeningItOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push(app, JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 7 is the EXTRA_NOTIFICATION_ID that push() puts in the broadcast.
        Notification shown = shadowOf(nm).getNotification(7);
        assertEquals("日程提醒", shadowOf(shown).getContentTitle());
        assertEquals("晨读开始了", shadowOf(shown).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        app.sendBroadcast(push(app, JPushInterface.ACTION_NOTIFICATION_OPENED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A JPush broadcast to the app's receiver, as the push service sends it. */
    private static Intent push(Context app, String action) {
        // The category and package are both the app's, so only the app's own receiver gets the
        // broadcast.
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "日程提醒")
                .putExtra(JPushInterface.EXTRA_ALERT, "晨读开始了");
    }

    /** Confirms the showing "是否登录?" prompt: LoginActivity opens. */
    private static void confirmLoginPrompt(Activity activity) {
        // The prompt appears only after a reply is handled, hence the polling.
        TestServer.waitFor(() -> loginPrompt() != null);
        tap(loginPrompt().getButton(DialogInterface.BUTTON_POSITIVE));
        assertStarted(activity, LoginActivity.class);
    }

    private static AlertDialog loginPrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dismissed dialogs; the isShowing check stops a prompt
            // confirmed earlier in the same test from being found again.
            if (d.isShowing() && d instanceof AlertDialog
                    && "您还未登录,是否登录?".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        // Null keeps waitFor polling.
        return null;
    }
}
