package com.garvonor.sjgl.timemanagement.ui.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.TestServer;
import com.garvonor.sjgl.timemanagement.ui.message.activity.GroupScheduleActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The message tab, run as the signed-in user "me" while other users act on the stand-in directly. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    private String me;

    @Before
    public void signIn() {
        TestServer.start();
        me = TestServer.signIn(TestServer.newPhone());
    }

    @Test
    public void groupScheduleOpensAndIsAddedToAChild() {
        String other = TestServer.register(TestServer.newPhone(), "secret1");
        int group = inviteToNewGroup(other, "家长群");
        send(me, "user/ifAgainClusterInvite", "id", newest(me, "3"), "istatus", "1");
        send(me, "user/addChild", "deviceId", first(me, "user/myDevice"), "nickName", "小明");
        send(other, "user/agenda/add", "name", "春游", "agendaDate", "2030-05-01", "startDate", "08:00",
                "endDate", "11:00", "matter", "带水", "fromCluster", group);

        Fragment page = openPage("群日程");
        row(page, "春游").performClick();
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        GroupScheduleActivity detail = Robolectric.buildActivity(GroupScheduleActivity.class, opened).setup().get();
        TestServer.waitFor(() -> text(detail, R.id.name).equals("日程标题：春游"));
        assertEquals("所属群：家长群", text(detail, R.id.cluster));
        assertEquals("08:00", text(detail, R.id.startDate));

        detail.findViewById(R.id.addChildSchedule).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "小明") != null);
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        ((View) find(pick.getWindow().getDecorView(), "小明").getParent()).findViewById(R.id.zxr_select).performClick();
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "已添加到小明的日程".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        JsonArray copies = get(me, "user/findAgendaByChild", "childId",
                list(me, "user/myDevice").get(0).getAsJsonObject().getAsJsonArray("childList").get(0)
                        .getAsJsonObject().get("id").getAsInt()).getAsJsonArray("list");
        assertEquals("春游", copies.get(0).getAsJsonObject().get("name").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the message tab in a host activity and taps the page with the given title. */
    private static Fragment openPage(String title) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        find(tab.tab, title).performClick();
        return ((FragmentPagerAdapter) tab.vp.getAdapter()).getItem(tab.vp.getCurrentItem());
    }

    /** The list row of the page that shows the text, once it has arrived. */
    private static View row(Fragment page, String text) {
        TestServer.waitFor(() -> find(page.getView(), text) != null);
        View view = find(page.getView(), text);
        while (view.getParent() != page.getView().findViewById(R.id.recycle)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Makes a group owned by the user and invites "me" to it; returns the group's id. */
    private int inviteToNewGroup(String owner, String name) {
        send(owner, "user/cluster/add", "name", name);
        JsonArray groups = list(owner, "user/myCluster");
        int group = groups.get(groups.size() - 1).getAsJsonObject().get("id").getAsInt();
        send(owner, "user/clusterUser/invite", "clusterId", group, "userId", userId(me));
        return group;
    }

    private static int userId(String token) {
        return TestServer.call(token, "GET", "user/info", null).getAsJsonObject("data").get("id").getAsInt();
    }

    /** The id of the user's newest message of that type. */
    private static int newest(String token, String itype) {
        return list(token, "user/message", "itype", itype).get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static int first(String token, String path) {
        return list(token, path).get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static JsonArray list(String token, String path, Object... keysAndValues) {
        return get(token, path, keysAndValues).getAsJsonArray("list");
    }

    private static JsonObject get(String token, String path, Object... keysAndValues) {
        return TestServer.call(token, "GET", path, map(keysAndValues)).getAsJsonObject("data");
    }

    private static void send(String token, String path, Object... keysAndValues) {
        JsonObject reply = TestServer.call(token, "POST", path, map(keysAndValues));
        assertEquals(reply.toString(), 200, reply.get("code").getAsInt());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
