/*
 * Drives the schedule screens under Robolectric against the TestServer, then checks both what the
 * screens show and what the server holds afterwards. Before each test, signInWithAChild signs in a
 * new phone number and adds one child named 小明 to the user's first device; childId then scopes
 * addSchedule and schedules(). Most tests seed schedules straight through the server API, open an
 * activity or the schedule fragment, and use TestServer.waitFor until the asynchronous loads reach
 * the views. The helpers at the end tap dialog buttons, pick times and send finger drags, so each
 * screen runs through its own click and touch handling.
 */
package com.garvonor.sjgl.timemanagement.ui.schedule;

import static com.garvonor.sjgl.timemanagement.TestServer.assertStarted;
import static com.garvonor.sjgl.timemanagement.TestServer.awaitToast;
import static com.garvonor.sjgl.timemanagement.TestServer.menu;
import static com.garvonor.sjgl.timemanagement.TestServer.send;
import static com.garvonor.sjgl.timemanagement.TestServer.tap;
import static com.garvonor.sjgl.timemanagement.TestServer.text;
import static com.garvonor.sjgl.timemanagement.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.TestServer;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.CreateScheduleActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.ScheduleParticularsActivity;
import com.garvonor.sjgl.timemanagement.ui.other.CalenderViewActivity;
import com.garvonor.sjgl.timemanagement.ui.schedule.fragment.ScheduleFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Schedules created, listed, shown, reminded, edited and deleted by a user with one child. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /**
     * Shared by every test. The static block moves it one day ahead, and TOMORROW holds that day
     * as yyyy-MM-dd. TOMORROW is both the agendaDate of every seeded schedule and part of the
     * expected texts.
     */
    private static final Calendar DAY = Calendar.getInstance();
    private static final String TOMORROW;
    static {
        // Runs once, when the class loads. Calendar.add rolls over month and year, so a load on
        // the last day of a month gives the 1st of the next month.
        DAY.add(Calendar.DATE, 1);
        TOMORROW = new SimpleDateFormat("yyyy-MM-dd").format(DAY.getTime());
    }
    /** The items every schedule here gets, as items() writes them. */
    private static final String ITEMS = "[晨读: 背诗 08:00-08:30, 练字 08:30-09:00, 运动: ]";
    /**
     * Used for sign-in only, and as the expected header of the last filter view in
     * listShowsEachViewAndOpensTheCalendar.
     */
    private String phone;
    private String token;
    /**
     * The one child every seeded schedule is assigned to; schedules() lists by it.
     */
    private int childId;

    @Before
    public void signInWithAChild() {
        TestServer.start();
        phone = TestServer.newPhone();
        token = TestServer.signIn(phone);
        // devices() is called twice. The first call gives the device id for addChild; the second
        // re-reads the same device after the child is added. Only list entry 0 is used, so the
        // user needs at least one device after sign-in, or get(0) throws.
        send(token, "POST", "user/addChild", "deviceId", devices().get("id").getAsInt(), "nickName", "小明");
        // The device has just been given its only child here, so entry 0 of childList is 小明.
        childId = devices().getAsJsonArray("childList").get(0).getAsJsonObject().get("id").getAsInt();
    }

    @Test
    public void scheduleWithTwoItemsIsPublishedFromScratch() {
        CreateScheduleActivity create = createWithChild();
        type(create, R.id.creat_richen_title, "周六计划");
        // The date row opens a DatePickerDialog. Calendar.MONTH is 0-based, which is what
        // updateDate expects, so the values pass through unchanged.
        create.findViewById(R.id.creat_richen_data).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(DAY.get(Calendar.YEAR), DAY.get(Calendar.MONTH),
                DAY.get(Calendar.DAY_OF_MONTH));
        confirm(ShadowDialog.getLatestDialog());
        pickTime(create.findViewById(R.id.creat_richen_strTime), "08:00");
        pickTime(create.findViewById(R.id.creat_richen_endTime), "10:00");
        EditText firstTitle = create.findViewById(R.id.add_richen_one_title);
        firstTitle.setText("晨读");
        // Two taps add two second-level rows under the first-level item whose title is 晨读.
        create.findViewById(R.id.add_richen_two_add).performClick();
        create.findViewById(R.id.add_richen_two_add).performClick();
        RecyclerView two = create.findViewById(R.id.add_richen_two_recycle);
        String[][] seconds = {{"背诗", "08:00", "08:30"}, {"练字", "08:30", "09:00"}};
        for (int i = 0; i < 2; i++) {
            // Checked again on every pass, because the rows are bound asynchronously and
            // getChildAt(i) is null until they exist.
            TestServer.waitFor(() -> two.getChildCount() == 2);
            EditText title = two.getChildAt(i).findViewById(R.id.add_richen_two_title);
            title.requestFocus();
            title.setText(seconds[i][0]);
            pickTime(two.getChildAt(i).findViewById(R.id.add_richen_two_startTime), seconds[i][1]);
            pickTime(two.getChildAt(i).findViewById(R.id.add_richen_two_endTime), seconds[i][2]);
        }
        RecyclerView one = create.findViewById(R.id.add_richen_one_recycle);
        // Each add tap is followed by a new title. By the wait below, list one holds three
        // first-level rows and the second-level list is empty.
        for (String name : new String[]{"运动", "临时"}) {
            create.findViewById(R.id.add_richen_one_add).performClick();
            firstTitle.setText(name);
        }
        TestServer.waitFor(() -> one.getChildCount() == 3 && two.getChildCount() == 0);
        // Deletes row 2, then clicks row 0. This must leave 晨读 and 运动, and must bring 晨读's two
        // second-level items back into the editor, as the next assertion checks.
        one.getChildAt(2).findViewById(R.id.add_richen_del).performClick();
        one.getChildAt(0).performClick();
        TestServer.waitFor(() -> one.getChildCount() == 2 && two.getChildCount() == 2);
        // Joined into one string so that a failure shows all four values together.
        assertEquals("晨读 晨读 运动 背诗", firstTitle.getText() + " " + text(one.getChildAt(0), R.id.add_richen_name) + " "
                + text(one.getChildAt(1), R.id.add_richen_name) + " " + text(two.getChildAt(0), R.id.add_richen_two_title));
        type(create, R.id.creat_richen_zysx, "带水杯");
        // topSearch is the publish button on this screen. Publishing is asynchronous, so the test
        // waits for the activity to finish before checking the toast.
        create.findViewById(R.id.topSearch).performClick();
        TestServer.waitFor(create::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // This test made no other schedule, so entry 0 is the one just published.
        JsonObject saved = schedules().get(0).getAsJsonObject();
        // saved.get("id") is a JsonElement, and its string form is concatenated into the path: a
        // numeric id 7 gives user/agendaDetail/7.
        assertEquals("周六计划 " + TOMORROW + " 08:00 10:00 小明 带水杯", saved.get("name").getAsString() + " "
                + saved.get("agendaDate").getAsString() + " " + saved.get("startDate").getAsString() + " "
                + saved.get("endDate").getAsString() + " " + saved.getAsJsonObject("child").get("nickName").getAsString()
                + " " + send(token, "GET", "user/agendaDetail/" + saved.get("id")).get("matter").getAsString());
        // ITEMS has no 临时, so the deleted row must not be saved.
        assertEquals(ITEMS, items(saved));
    }

    @Test
    public void publishWithAnEmptyTitleIsRefused() {
        CreateScheduleActivity create = createWithChild();
        create.findViewById(R.id.topSearch).performClick();
        assertEquals("请输入日程标题", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void listShowsEachViewAndOpensTheCalendar() {
        // The group gives the seeded schedules a fromCluster, which the group view sorts them
        // under.
        int groupId = group();
        addSchedule("日程10", "10:00", groupId);
        addSchedule("日程11", "11:00", groupId);
        ScheduleFragment fragment = scheduleTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycle);
        // One expected header per filter view, by index. For view 0, replaceFirst turns only the
        // first dash into 年 and replace turns the remaining one into 月, so yyyy-MM-dd becomes
        // yyyy年MM月dd日. Views 1 to 3 expect the group name, the child's nickname and the phone.
        String[] headers = {TOMORROW.replaceFirst("-", "年").replace("-", "月") + "日", "周末群", "小明", phone};
        for (int view = 0; view < 4; view++) {
            // View 0 is the default. Views 1 to 3 are picked at popup position view.
            if (view > 0) {
                // Runs main-thread work posted up to one second ahead before the filter image is
                // clicked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                fragment.getView().findViewById(R.id.shaixuan_img).performClick();
                ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                        .performItemClick(null, view, view);
            }
            String header = headers[view];
            // header is copied into an effectively final local for the lambda. Both schedules
            // share one header in every view, so only row 0 shows it and row 1 gives null.
            TestServer.waitFor(() -> list.getChildCount() == 2 && header.equals(header(list, 0)));
            assertNull(header(list, 1));
            assertEquals("日程10 共2个 完成0个", text(list.getChildAt(0), R.id.search_ri_name) + " "
                    + text(list.getChildAt(0), R.id.search_ri_num));
        }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fragment.getView().findViewById(R.id.rili_img).performClick();
        assertStarted(fragment.getActivity(), CalenderViewActivity.class);
    }

    @Test
    public void pullingUpLoadsPageTwoAndPullingDownReloads() {
        // Eleven schedules whose starts run from 10:00 to 20:00. The first page loads ten of them,
        // so 日程20 arrives only with page two.
        for (int i = 10; i <= 20; i++) {
            addSchedule("日程" + i, i + ":00", 0);
        }
        ScheduleFragment fragment = scheduleTab();
        RecyclerView list = fragment.getView().findViewById(R.id.recycle);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        // The upward drag is sent only once the list is at its bottom.
        TestServer.waitFor(() -> !list.canScrollVertically(1));
        // A negative dy drags upward, a pull-up. A positive dy, as below, pulls down.
        drag(fragment.getView().findViewById(R.id.refreshLayout), -600);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(10) != null);
        assertEquals("日程20", text(list.findViewHolderForAdapterPosition(10).itemView, R.id.search_ri_name));

        // 早起 has no executor (made by another device), so its row shows no nickname.
        send(token, "POST", "user/agenda/add", "name", "早起", "startDate", "06:00", "endDate", "07:00", "agendaDate", TOMORROW);
        list.scrollToPosition(0);
        TestServer.waitFor(() -> !list.canScrollVertically(-1));
        drag(fragment.getView().findViewById(R.id.refreshLayout), 600);
        // After the pull-down the list is back to ten rows, and 早起, which starts at 06:00, is the
        // first row.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0
                && "早起".equals(text(list.getChildAt(0), R.id.search_ri_name)));
        assertEquals("", text(list.getChildAt(0), R.id.search_ri_nickname));
    }

    @Test
    public void detailsAreShownAndReminded() {
        ScheduleParticularsActivity details = details("周日计划");
        // The matter row carries a 注意事项： prefix, while the other fields show bare values.
        assertEquals("小明 " + TOMORROW + " 09:00 10:00 注意事项：带水杯", text(details, R.id.nickName) + " "
                + text(details, R.id.agendaDate) + " " + text(details, R.id.startDate) + " "
                + text(details, R.id.endDate) + " " + text(details, R.id.matter));
        RecyclerView items = details.findViewById(R.id.recyclerView);
        // Two rows, one per first-level item (晨读 and 运动) seeded by addSchedule.
        TestServer.waitFor(() -> items.getChildCount() == 2);
        assertEquals("晨读", text(items.getChildAt(0), R.id.richen_one_name));

        details.findViewById(R.id.remind).performClick();
        awaitToast("提醒已发送");
        // Entry 0 of the message list must be the reminder just sent.
        assertEquals("日程提醒：周日计划", send(token, "GET", "user/message", "itype", 4, "pageNum", 1, "pageSize", 100)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void editSavesTheChangedNameAndKeepsTheItems() {
        ScheduleParticularsActivity details = details("周日计划");
        // The update menu item starts CreateScheduleActivity. Its intent is reused below, so the
        // edit screen opens exactly as the app would open it.
        tap(menu(details, R.id.update));
        Intent edit = assertStarted(details, CreateScheduleActivity.class);
        CreateScheduleActivity create = Robolectric.buildActivity(CreateScheduleActivity.class, edit).setup().get();
        assertEquals("周日计划 小明 " + TOMORROW + " 09:00 带水杯 晨读", text(create, R.id.creat_richen_title) + " "
                + text(create, R.id.creat_richen_zxrText) + " " + text(create, R.id.creat_richen_dataText) + " "
                + text(create, R.id.creat_richen_strTimeText) + " " + text(create, R.id.creat_richen_zysx) + " "
                + text(create, R.id.add_richen_one_title));
        RecyclerView two = create.findViewById(R.id.add_richen_two_recycle);
        TestServer.waitFor(() -> two.getChildCount() == 2);
        assertEquals("练字", text(two.getChildAt(1), R.id.add_richen_two_title));
        type(create, R.id.creat_richen_title, "周日新计划");
        create.findViewById(R.id.topSearch).performClick();
        TestServer.waitFor(create::isFinishing);
        // Editing must report RESULT_OK, keep one schedule rather than add a second, and keep the
        // items as addSchedule made them, which is ITEMS.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals(1, schedules().size());
        assertEquals(ITEMS, items(schedules().get(0).getAsJsonObject()));
        // Robolectric does not pass the result back by itself. Feeding RESULT_OK to the details
        // screen must make it show the new name.
        shadowOf(details).receiveResult(edit, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> "日程类型：周日新计划".equals(text(details, R.id.name)));
    }

    @Test
    public void deleteAfterConfirmRemovesItFromTheList() {
        ScheduleParticularsActivity details = details("周日计划");
        tap(menu(details, R.id.del));
        confirm(ShadowDialog.getLatestDialog());
        TestServer.waitFor(details::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // screenOut is queried with no filter, so zero entries means the schedule is gone for this
        // user.
        assertEquals(0, send(token, "GET", "user/agenda/screenOut", "pageNum", 1, "pageSize", 100)
                .getAsJsonArray("list").size());
    }

    @Test
    public void remindAndDeleteOfAScheduleThatFailedToLoadShowTheServersAnswer() {
        // The schedule is deleted on the server before its details screen opens. The load then
        // fails with 日程不存在, the remind and delete taps get the same answer, and the screen stays
        // open.
        addSchedule("周日计划", "09:00", 0);
        int id = schedules().get(0).getAsJsonObject().get("id").getAsInt();
        send(token, "POST", "user/agenda/del", "id", id);
        ScheduleParticularsActivity details = Robolectric.buildActivity(ScheduleParticularsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        awaitToast("日程不存在");
        // Clears the recorded toasts, so the 日程不存在 awaited next comes from the remind tap and not
        // from the failed load.
        ShadowToast.reset();
        tap(details.findViewById(R.id.remind));
        awaitToast("日程不存在");
        ShadowToast.reset();
        tap(menu(details, R.id.del));
        confirm(ShadowDialog.getLatestDialog());
        awaitToast("日程不存在");
        assertFalse(details.isFinishing());
    }

    /** The create screen with the child picked as executor through its picker. */
    private static CreateScheduleActivity createWithChild() {
        CreateScheduleActivity create = Robolectric.buildActivity(CreateScheduleActivity.class).setup().get();
        create.findViewById(R.id.creat_richen_zxr).performClick();
        // ProgressDialog extends AlertDialog, so without the second check a loading dialog would
        // pass for the children picker.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        Dialog children = ShadowDialog.getLatestDialog();
        // zxr_select selects the child in the picker before it is confirmed.
        children.findViewById(R.id.zxr_select).performClick();
        confirm(children);
        assertEquals("小明", text(create, R.id.creat_richen_zxrText));
        return create;
    }

    /** The details screen of a new schedule with that name, opened as MuBiaoParticularsActivity opens it. */
    private ScheduleParticularsActivity details(String name) {
        // Starts at 09:00 and so ends at 10:00. The child has no other schedule at this point, so
        // entry 0 is this one.
        addSchedule(name, "09:00", 0);
        int id = schedules().get(0).getAsJsonObject().get("id").getAsInt();
        ScheduleParticularsActivity details = Robolectric.buildActivity(ScheduleParticularsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // Waits for the asynchronous load to show the name.
        TestServer.waitFor(() -> ("日程类型：" + name).equals(text(details, R.id.name)));
        return details;
    }

    /** The schedule tab as MainActivity shows it (tab 0). */
    private static ScheduleFragment scheduleTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScheduleFragment fragment = new ScheduleFragment();
        // commitNow adds the fragment synchronously, so getView() is non-null when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private int group() {
        send(token, "POST", "user/cluster/add", "name", "周末群");
        // The user has just made their only group, so entry 0 is it.
        return send(token, "GET", "user/myCluster", "pageNum", 1, "pageSize", 100).getAsJsonArray("list").get(0)
                .getAsJsonObject().get("id").getAsInt();
    }

    private JsonObject devices() {
        return send(token, "GET", "user/myDevice", "pageNum", 1, "pageSize", 100).getAsJsonArray("list").get(0)
                .getAsJsonObject();
    }

    private JsonArray schedules() {
        return send(token, "GET", "user/findAgendaByChild", "childId", childId).getAsJsonArray("list");
    }

    /** A schedule of the child tomorrow, an hour from start, made on the server as another device would. */
    private void addSchedule(String name, String start, int groupId) {
        // The end hour is the start hour plus one, and the minutes are dropped: "09:00" gives
        // substring "09", then 9 + 1, then "10:00"; "20:00" gives "21:00". Gson parses the item
        // JSON leniently, so single quotes and unquoted keys are accepted. Tests that need no
        // group pass groupId 0.
        send(token, "POST", "user/agenda/add", "name", name, "startDate", start, "endDate",
                String.format("%02d:00", Integer.parseInt(start.substring(0, 2)) + 1), "agendaDate", TOMORROW,
                "childId", childId, "fromCluster", groupId, "matter", "带水杯", "isRepeat", "0", "firstAgendaList",
                new Gson().fromJson("[{name:'晨读',secondAgendaList:[{name:'背诗',startDate:'08:00',endDate:'08:30'},"
                        + "{name:'练字',startDate:'08:30',endDate:'09:00'}]},{name:'运动',secondAgendaList:[]}]",
                        JsonArray.class));
    }

    /** The items of a schedule as "first: second start-end, ..." per first-level item. */
    private static String items(JsonObject schedule) {
        // Traced on a seeded schedule: 晨读 with two second-level items gives "[晨读: 背诗 08:00-08:30,
        // 练字 08:30-09:00". 运动 with none gives ", 运动:" plus the trailing space, then "]" closes it,
        // which is ITEMS. An empty firstAgendaList gives just "]".
        StringBuilder out = new StringBuilder();
        for (com.google.gson.JsonElement first : schedule.getAsJsonArray("firstAgendaList")) {
            out.append(out.length() == 0 ? "[" : ", ").append(first.getAsJsonObject().get("name").getAsString()).append(":");
            String sep = " ";
            for (com.google.gson.JsonElement e : first.getAsJsonObject().getAsJsonArray("secondAgendaList")) {
                JsonObject second = e.getAsJsonObject();
                out.append(sep).append(second.get("name").getAsString()).append(" ").append(second.get("startDate").getAsString())
                        .append("-").append(second.get("endDate").getAsString());
                sep = ", ";
            }
            // sep is still " " only when no second-level item was written. The extra space then
            // keeps "运动: " in the same shape as ITEMS.
            if (" ".equals(sep)) {
                out.append(" ");
            }
        }
        return out.append("]").toString();
    }

    /** The group header of a list row, null when the row shares the header above it. */
    private static String header(RecyclerView list, int row) {
        View view = list.getChildAt(row);
        // A row shows its header only where search_ri_top is visible.
        return view.findViewById(R.id.search_ri_top).getVisibility() == View.VISIBLE ? text(view, R.id.search_ri_data) : null;
    }

    private static void pickTime(View row, String time) {
        row.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Expects HH:mm: "08:30" gives hour 8 and minute 30.
        picker.updateTime(Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(3)));
        confirm(picker);
    }

    private static void confirm(Dialog dialog) {
        // DatePickerDialog and TimePickerDialog both extend AlertDialog, so the cast serves every
        // dialog confirmed here.
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A finger drag of dy pixels over the view. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at y 50 for a pull-down and at 50 - dy for a pull-up. Either way it
        // covers 50 to 650 when the size of dy is 600, in ten moves of dy / 10, or 60 px each, at
        // x 50. All events share one timestamp.
        float y = dy > 0 ? 50 : 50 - dy;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }
}
