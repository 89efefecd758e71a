/*
 * Robolectric tests that drive MainActivity's message tab as the signed-in user "me", while other
 * users act on the server through TestServer.send with their own tokens. Each test first builds
 * server state over HTTP, such as groups, families, children, agendas and invites. It then opens a
 * page with openPage and works its rows, dialogs and the activities they start, checking both the
 * screen text and the server's lists. The row helper turns visible text into a list item, answer
 * runs one InviteActivity round trip, and the id helpers read element 0 of a reply's "list" array.
 */
package com.garvonor.sjgl.timemanagement.ui.message.fragment;

import static com.garvonor.sjgl.timemanagement.TestServer.awaitToast;
import static com.garvonor.sjgl.timemanagement.TestServer.find;
import static com.garvonor.sjgl.timemanagement.TestServer.send;
import static com.garvonor.sjgl.timemanagement.TestServer.tap;
import static com.garvonor.sjgl.timemanagement.TestServer.text;
import static com.garvonor.sjgl.timemanagement.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.MainActivity;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.TestServer;
import com.garvonor.sjgl.timemanagement.ui.message.activity.GroupScheduleActivity;
import com.garvonor.sjgl.timemanagement.ui.message.activity.InviteActivity;
import com.garvonor.sjgl.timemanagement.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The message tab, run as the signed-in user "me" while other users act on the stand-in directly. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MessageTabTest {

    /**
     * Phone number of the signed-in user; the voice test looks for it as a row in the other user's
     * voice list.
     */
    private String myPhone;
    /**
     * Token returned by signIn; passing it as the first argument of send makes a call act as this
     * user.
     */
    private String me;
    /**
     * Set by openPage to the MessageFragment it finds among MainActivity's fragments; the voice
     * test reads the popup trigger from it after openPage.
     */
    private MessageFragment tab;

    /**
     * Runs before every test, so each test has a new phone number and its own token in me.
     */
    @Before
    public void signIn() {
        TestServer.start();
        myPhone = TestServer.newPhone();
        me = TestServer.signIn(myPhone);
    }

    @Test
    public void groupScheduleOpensAndIsAddedToAChild() {
        String other = TestServer.register(TestServer.newPhone(), "secret1");
        int group = inviteToNewGroup(other, "家长群");
        // newest reads element 0 of the type "3" messages, which is the invite inviteToNewGroup
        // just sent; istatus "1" accepts it, while the delete test uses "2" to refuse.
        send(me, "POST", "user/ifAgainClusterInvite", "id", newest(me, "3"), "istatus", "1");
        send(me, "POST", "user/addChild", "deviceId", first(me, "user/myDevice"), "nickName", "小明");
        send(other, "POST", "user/agenda/add", "name", "春游", "agendaDate", "2030-05-01", "startDate", "08:00",
                "endDate", "11:00", "matter", "带水", "fromCluster", group);

        Fragment page = openPage("群日程");
        row(page.getView(), "春游").performClick();
        // Robolectric only records the intent the row click started, so the test builds
        // GroupScheduleActivity from it itself.
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        GroupScheduleActivity detail = Robolectric.buildActivity(GroupScheduleActivity.class, opened).setup().get();
        waitFor(() -> text(detail, R.id.name).equals("日程标题：春游"));
        assertEquals("所属群：家长群", text(detail, R.id.cluster));
        assertEquals("08:00", text(detail, R.id.startDate));

        detail.findViewById(R.id.addChildSchedule).performClick();
        // The first check keeps the second from reading a null dialog before any has shown; the
        // second waits until the dialog's list holds 小明.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "小明") != null);
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        // find returns the name's text view; its parent is the row holding the zxr_select
        // checkbox.
        View child = (View) find(pick.getWindow().getDecorView(), "小明").getParent();
        child.findViewById(R.id.zxr_select).performClick();
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("已添加到小明的日程");
        // Server-side check: the first agenda listed for 小明 is the copied 春游.
        JsonArray copies = send(me, "GET", "user/findAgendaByChild", "childId", firstChild(me)).getAsJsonArray("list");
        assertEquals("春游", copies.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void voiceIsRecordedHeardRecordedAgainAndSent() throws Exception {
        String phone = TestServer.newPhone();
        String other = TestServer.register(phone, "secret1");
        send(me, "POST", "user/addFamily", "deviceId", first(me, "user/myDevice"), "userId", userId(other));
        send(other, "POST", "user/ifAgainFamilyInvite", "id", newest(other, "3"), "istatus", "1");
        // Granting these permissions keeps recording and storage access from being refused inside
        // the popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every media source reports a 3000 ms duration, so playback progress can be read off the
        // button.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));

        openPage("语音消息");
        // topCarIcon opens the voice popup; its content is the application's latest popup window.
        tab.getView().findViewById(R.id.topCarIcon).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row(pop, phone).performClick();
        // A pick made in a closed popup is not kept: the reopened one asks for a pick before sending.
        pop.findViewById(R.id.close).performClick();
        tab.getView().findViewById(R.id.topCarIcon).performClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Button start = pop.findViewById(R.id.start);
        Button playVoice = pop.findViewById(R.id.playVoice);
        start.performClick();
        // Advancing the main looper by 3.5 s moves the recording counter on the start button to
        // 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("录音中(00:03)", start.getText().toString());
        pop.findViewById(R.id.stop).performClick();
        assertEquals("点击试听(00:03)", playVoice.getText().toString());
        playVoice.performClick();
        // Two seconds into playback the play button reads 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("试听中(00:01)", playVoice.getText().toString());
        pop.findViewById(R.id.send).performClick();
        // This toast shows that the pick made before the popup was closed was not carried over.
        awaitToast("请选择要发送的人");
        row(pop, phone).performClick();

        // remake starts a second recording; 2.5 s later its counter reads 00:02.
        pop.findViewById(R.id.remake).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Send and start are out of reach while the new clip records.
        touch(pop.findViewById(R.id.send));
        touch(start);
        // start still reads the running counter, so the touches on send and start neither sent nor
        // restarted the clip.
        assertEquals("录音中(00:02)", start.getText().toString());
        pop.findViewById(R.id.stop).performClick();
        // The recorder's stand-in writes nothing: the test writes the clip into the file it made.
        File[] clips = new File(Environment.getExternalStorageDirectory(), "VoiceManager/audio").listFiles();
        // Two files: the first clip and the re-recorded one.
        assertEquals(2, clips.length);
        // Sorted by path, the last entry is the file that gets the bytes "clip" before sending.
        Arrays.sort(clips);
        Files.write(clips[clips.length - 1].toPath(), "clip".getBytes());
        pop.findViewById(R.id.send).performClick();
        awaitToast("发送成功");

        // With other's token saved as the authorization, the next MainActivity acts as the
        // receiver; the row wait holds until my phone appears in their voice list.
        SPUtils.saveString("authorization", other);
        row(openPage("语音消息").getView(), myPhone);
        // itype "2" lists voice messages; element 0 is the one just sent.
        JsonObject voice = list(other, "user/message", "itype", "2").get(0).getAsJsonObject();
        assertEquals(1, list(other, "user/message", "itype", "2").size());
        // duration is read in milliseconds: the re-recorded clip's 2000-odd ms gives 2, while the
        // first clip would give 3.
        assertEquals(2, voice.get("duration").getAsLong() / 1000);
        Request clip = new Request.Builder().url(voice.get("content").getAsString()).build();
        // Fetching the content URL and getting "clip" back shows that the uploaded file is the one
        // the test wrote.
        assertEquals("clip", new OkHttpClient().newCall(clip).execute().body().string());
    }

    @Test
    public void groupAndFamilyInvitesAreAcceptedAndRefused() {
        String phone = TestServer.newPhone();
        String owner = TestServer.register(phone, "secret1");
        String strangerPhone = TestServer.newPhone();
        String stranger = TestServer.register(strangerPhone, "secret1");
        inviteToNewGroup(owner, "篮球群");
        inviteToNewGroup(owner, "足球群");
        send(owner, "POST", "user/addFamily", "deviceId", first(owner, "user/myDevice"), "userId", userId(me));
        send(stranger, "POST", "user/addFamily", "deviceId", first(stranger, "user/myDevice"), "userId", userId(me));

        Fragment page = openPage("邀请");
        // The row's okButton accepts straight from the list without opening InviteActivity; the
        // wait holds until its label changes to 已同意.
        TextView joined = row(page.getView(), phone + "邀请你加入群：篮球群").findViewById(R.id.okButton);
        joined.performClick();
        waitFor(() -> joined.getText().toString().equals("已同意"));
        // The other three go through InviteActivity: R.id.ok accepts and R.id.close refuses.
        assertEquals("已同意", answer(page, phone + "邀请你加入家庭：" + phone + "的设备", R.id.ok));
        assertEquals("已拒绝", answer(page, phone + "邀请你加入群：足球群", R.id.close));
        String family = strangerPhone + "邀请你加入家庭：" + strangerPhone + "的设备";
        assertEquals("已拒绝", answer(page, family, R.id.close));

        JsonArray groups = list(me, "user/myCluster");
        assertEquals(1, groups.size());
        assertEquals("篮球群", groups.get(0).getAsJsonObject().get("name").getAsString());
        JsonArray devices = list(me, "user/myDevice");
        // Element 0 is my own device (the one first reads elsewhere); element 1 is the owner's
        // device added by accepting the family invite.
        assertEquals(2, devices.size());
        assertEquals(phone + "的设备", devices.get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void handledInviteIsDeletedWithALongPressAndAnUnhandledOneIsKept() {
        String phone = TestServer.newPhone();
        String owner = TestServer.register(phone, "secret1");
        inviteToNewGroup(owner, "排球群");
        // istatus "2" refuses the first invite, so it counts as handled; the second invite stays
        // unanswered.
        send(me, "POST", "user/ifAgainClusterInvite", "id", newest(me, "3"), "istatus", "2");
        inviteToNewGroup(owner, "网球群");

        Fragment page = openPage("邀请");
        assertTrue(row(page.getView(), phone + "邀请你加入群：网球群").performLongClick());
        // The long press opens a list popup whose item 0 is the delete action.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        assertEquals("请先处理消息", ShadowToast.getTextOfLatestToast());
        assertTrue(row(page.getView(), phone + "邀请你加入群：排球群").performLongClick());
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
        waitFor(() -> find(page.getView(), phone + "邀请你加入群：排球群") == null);
        assertNotNull(find(page.getView(), phone + "邀请你加入群：网球群"));
        // Only the unanswered 网球群 invite is left of my type-3 messages.
        assertEquals(1, list(me, "user/message", "itype", "3").size());
    }

    @Test
    public void systemListShowsAReminderFromAFamilyMember() {
        String other = TestServer.register(TestServer.newPhone(), "secret1");
        int device = first(me, "user/myDevice");
        send(me, "POST", "user/addFamily", "deviceId", device, "userId", userId(other));
        send(other, "POST", "user/ifAgainFamilyInvite", "id", newest(other, "3"), "istatus", "1");
        send(me, "POST", "user/addChild", "deviceId", device, "nickName", "小红");
        // Reads the child from other's first device, which is the shared device holding 小红 once
        // the family invite is accepted.
        int child = firstChild(other);
        send(other, "POST", "user/agenda/add", "name", "练琴", "agendaDate", "2030-05-02", "childId", child);
        // Reminds on the first agenda listed for that child, which is the 练琴 agenda just added.
        send(other, "POST", "user/agendaRemind", "id", send(other, "GET", "user/findAgendaByChild", "childId", child)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt());

        // The row helper's wait is the only check here: it needs the "日程提醒：练琴" text to reach the
        // list.
        row(openPage("系统消息").getView(), "日程提醒：练琴");
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Taps the invite row that shows the text, answers in InviteActivity with the button and hands
     * the answer back to the list; returns the row's button text.
     */
    private static String answer(Fragment page, String text, int button) {
        View row = row(page.getView(), text);
        row.performClick();
        // The row click's intent is taken from the page's activity and used to build
        // InviteActivity directly.
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, opened).setup().get();
        invite.findViewById(button).performClick();
        // Waiting for finish lets InviteActivity set its result code and intent before they are
        // read.
        waitFor(invite::isFinishing);
        // Hands InviteActivity's result back to the page's activity as a returning activity would;
        // the row label read next reflects that reply.
        shadowOf(page.getActivity()).receiveResult(opened, shadowOf(invite).getResultCode(),
                shadowOf(invite).getResultIntent());
        return ((TextView) row.findViewById(R.id.okButton)).getText().toString();
    }

    /** Presses and releases a finger on the view, as a user taps it. */
    private static void touch(View view) {
        // Down and up at (1, 1) with zero times and meta state go through the view's touch
        // handling, so a disabled view ignores them, while performClick would run its listener
        // regardless.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the work the touch posted to the main looper before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens MainActivity's message tab and taps the page with the given title. */
    private Fragment openPage(String title) {
        // A new MainActivity is built on each call, so a page opened after a token change runs as
        // the new user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 3 of alphaIndicator is the message tab's button.
        tap(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(3));
        // Keeps the last MessageFragment found; if none is found, tab keeps its earlier value.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                tab = (MessageFragment) fragment;
            }
        }
        // tab.tab holds the page titles; clicking the one with the title switches the pager to it.
        find(tab.tab, title).performClick();
        // The page asks for its list twice (on creation and when shown): let both replies land.
        TestServer.settle();
        // Returns the adapter's item for the pager's current page, the one just selected.
        return ((FragmentPagerAdapter) tab.vp.getAdapter()).getItem(tab.vp.getCurrentItem());
    }

    /** The list row under root that shows the text, once it has arrived. */
    private static View row(View root, String text) {
        // Waits until the text shows anywhere under root, since list rows arrive from the server.
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        // Climbs from the text view to the ancestor whose parent is the RecyclerView, which is the
        // row item view that takes clicks.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Makes a group owned by the user and invites "me" to it; returns the group's id. */
    private int inviteToNewGroup(String owner, String name) {
        // The owner creates the group, then sends me an invite that shows as my type "3" message.
        send(owner, "POST", "user/cluster/add", "name", name);
        JsonArray groups = list(owner, "user/myCluster");
        // The last element of the owner's group list is taken as the group just made.
        int group = groups.get(groups.size() - 1).getAsJsonObject().get("id").getAsInt();
        send(owner, "POST", "user/clusterUser/invite", "clusterId", group, "userId", userId(me));
        return group;
    }

    private static int userId(String token) {
        // The user id comes from user/info of the token's own account.
        return send(token, "GET", "user/info").get("id").getAsInt();
    }

    /** The id of the user's newest message of that type. */
    private static int newest(String token, String itype) {
        // itype "3" lists invites, as the tests use it.
        return list(token, "user/message", "itype", itype).get(0).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * Id of element 0 of any list path, for example the user's first device from user/myDevice.
     */
    private static int first(String token, String path) {
        return list(token, path).get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static int firstChild(String token) {
        // Id of the first child on the user's first device.
        return list(token, "user/myDevice").get(0).getAsJsonObject().getAsJsonArray("childList").get(0)
                .getAsJsonObject().get("id").getAsInt();
    }

    private static JsonArray list(String token, String path, Object... keysAndValues) {
        // Extra key and value pairs are passed through to send, for example itype filters on
        // user/message.
        return send(token, "GET", path, keysAndValues).getAsJsonArray("list");
    }

}
