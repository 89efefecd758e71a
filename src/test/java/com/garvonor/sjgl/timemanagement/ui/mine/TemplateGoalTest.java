/*
 * Robolectric tests for schedule templates and growth goals, driven through their screens against
 * TestServer. signInWithChild gives every test a first device and a child 小明. Helpers fill the
 * template, time, date and pick dialogs, switch the template screen's pages, and flatten a
 * template's items into text. Forms report success with result code 101, which the tests pass back
 * with receiveResult where a caller reacts to it. The outcome is also checked against server
 * reads.
 */
package com.garvonor.sjgl.timemanagement.ui.mine;

import static com.garvonor.sjgl.timemanagement.TestServer.assertStarted;
import static com.garvonor.sjgl.timemanagement.TestServer.awaitToast;
import static com.garvonor.sjgl.timemanagement.TestServer.menu;
import static com.garvonor.sjgl.timemanagement.TestServer.open;
import static com.garvonor.sjgl.timemanagement.TestServer.send;
import static com.garvonor.sjgl.timemanagement.TestServer.tap;
import static com.garvonor.sjgl.timemanagement.TestServer.text;
import static com.garvonor.sjgl.timemanagement.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.MainActivity;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.TestServer;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.CreatTemplateActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.CreateMuBiaoActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.CreateScheduleActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.GrowthTargetActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.MuBiaoParticularsActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.ScheduleParticularsActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.ScheduleTemplateActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.TemplateDetailActivity;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Templates and growth goals through their screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TemplateGoalTest {

    /**
     * Two first-level items, 作业 with one second-level 数学 and 运动 with none; items() renders them as
     * "作业:数学 运动:". The text uses single quotes and bare keys, which Gson.fromJson reads leniently.
     */
    private static final String ITEMS = "[{name:'作业',secondAgendaList:[{name:'数学',startDate:'19:00',endDate:'19:30'}]},"
            + "{name:'运动',secondAgendaList:[]}]";
    private String token;
    private int deviceId;
    private int childId;

    @Before
    public void signInWithChild() {
        TestServer.start();
        token = TestServer.signIn(TestServer.newPhone());
        // Every new user has a first device; its id is used for adding children.
        deviceId = send(token, "GET", "user/myDevice", "pageNum", 1, "pageSize", 10)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        send(token, "POST", "user/addChild", "deviceId", deviceId, "nickName", "小明");
        // Element 0 of childList is 小明, the child just added.
        childId = send(token, "GET", "user/findAllChildAndUser").getAsJsonArray("childList")
                .get(0).getAsJsonObject().get("id").getAsInt();
    }

    @Test
    public void templateWithTwoItemsIsCreatedFromTheTemplateScreen() {
        ScheduleTemplateActivity list = fromMineTab(R.id.scheduleTemplate);
        CreatTemplateActivity form = open(list, list.findViewById(R.id.topIcon));
        form.findViewById(R.id.topSearch).performClick();
        awaitToast("模板标题不能为空");
        assertFalse(form.isFinishing());

        type(form, R.id.creat_tem_title, "周末");
        type(form, R.id.creat_tem_name, "周末安排");
        form.findViewById(R.id.creat_tem_strTime).performClick();
        // Start 9:00 then end 8:00 triggers the end-before-start toast checked next; end is then
        // set again to 11:30.
        pickTime(9, 0);
        form.findViewById(R.id.creat_tem_endTime).performClick();
        pickTime(8, 0);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.creat_tem_endTime).performClick();
        pickTime(11, 30);
        form.findViewById(R.id.creat_tem_revice).performClick();
        // Repeat dialog item 2 is what the server later reports as isRepeat "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        type(form, R.id.add_richen_one_title, "作业");
        form.findViewById(R.id.add_richen_two_add).performClick();
        // The second-level field appears only after add_richen_two_add, so the wait holds until it
        // exists.
        TestServer.waitFor(() -> form.findViewById(R.id.add_richen_two_title) != null);
        EditText second = form.findViewById(R.id.add_richen_two_title);
        second.requestFocus();
        second.setText("数学");
        form.findViewById(R.id.add_richen_one_add).performClick();
        type(form, R.id.add_richen_one_title, "运动");
        form.findViewById(R.id.topSearch).performClick();
        TestServer.waitFor(form::isFinishing);
        // 101 is the result code these forms set on a successful save.
        assertEquals(101, shadowOf(form).getResultCode());

        // Page 1 of the template screen is the user's own templates.
        RecyclerView mine = tab(list, 1);
        TestServer.waitFor(() -> mine.getChildCount() == 1);
        assertEquals("周末", text(mine.getChildAt(0), R.id.richen_tem_name));
        JsonObject saved = myTemplate();
        assertEquals("周末安排", saved.get("name").getAsString());
        assertEquals("09:00", saved.get("startDate").getAsString());
        assertEquals("11:30", saved.get("endDate").getAsString());
        assertEquals("2", saved.get("isRepeat").getAsString());
        assertEquals("作业:数学 运动:", items(saved));
    }

    @Test
    public void templateIsEditedFromItsDetailThenDeleted() {
        TemplateDetailActivity detail = openMine();
        TextView name = detail.findViewById(R.id.temdetail_title);
        TestServer.waitFor(() -> "晚间安排".equals(name.getText().toString()));
        assertEquals("19:00-21:00", text(detail, R.id.temdetail_time));

        detail.findViewById(R.id.topIcon).performClick();
        // Item 0 of the top menu dialog is edit; item 1 is delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent edit = assertStarted(detail, CreatTemplateActivity.class);
        CreatTemplateActivity form = Robolectric.buildActivity(CreatTemplateActivity.class, edit).setup().get();
        assertEquals("晚间", text(form, R.id.creat_tem_title));
        assertEquals("21:00", text(form, R.id.creat_tem_endTimeText));
        assertEquals("每天", text(form, R.id.creat_tem_reviceText));
        type(form, R.id.creat_tem_name, "晚间新安排");
        form.findViewById(R.id.topSearch).performClick();
        TestServer.waitFor(form::isFinishing);
        // Passing the form's result back with 101 makes the detail reload and show the new name.
        shadowOf(detail).receiveResult(edit, 101, shadowOf(form).getResultIntent());
        TestServer.waitFor(() -> "晚间新安排".equals(name.getText().toString()));
        assertEquals("作业:数学 运动:", items(myTemplate()));

        detail.findViewById(R.id.topIcon).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestServer.waitFor(detail::isFinishing);
        assertEquals(101, shadowOf(detail).getResultCode());
        // itype 2 lists the user's own templates, now empty after the delete.
        assertEquals(0, send(token, "GET", "user/agendaTemplate", "itype", 2, "pageNum", 1, "pageSize", 10)
                .getAsJsonArray("list").size());
    }

    @Test
    public void pickedTemplateFillsANewScheduleThatPublishesItsItems() {
        addTemplate();
        CreateScheduleActivity create = Robolectric.buildActivity(CreateScheduleActivity.class).setup().get();
        create.findViewById(R.id.creat_richen_model).performClick();
        Intent pickIntent = assertStarted(create, ScheduleTemplateActivity.class);
        ScheduleTemplateActivity pick = Robolectric.buildActivity(ScheduleTemplateActivity.class, pickIntent).setup().get();
        RecyclerView mine = tab(pick, 1);
        TestServer.waitFor(() -> mine.getChildCount() == 1);
        // richen_tem_state marks the row as chosen; topSearch returns it with code 101.
        mine.getChildAt(0).findViewById(R.id.richen_tem_state).performClick();
        pick.findViewById(R.id.topSearch).performClick();
        assertEquals(101, shadowOf(pick).getResultCode());
        shadowOf(create).receiveResult(pickIntent, 101, shadowOf(pick).getResultIntent());
        EditText title = create.findViewById(R.id.creat_richen_title);
        TestServer.waitFor(() -> "晚间安排".equals(title.getText().toString()));
        assertEquals("晚间", text(create, R.id.creat_richen_modelText));
        assertEquals("19:00", text(create, R.id.creat_richen_strTimeText));
        assertEquals("每天", text(create, R.id.creat_richen_reviceText));

        // A goal picked for another child is dropped when the executor changes.
        send(token, "POST", "user/addChild", "deviceId", deviceId, "nickName", "小红");
        // Element 1 of childList is 小红, added after 小明.
        int other = send(token, "GET", "user/findAllChildAndUser").getAsJsonArray("childList")
                .get(1).getAsJsonObject().get("id").getAsInt();
        send(token, "POST", "user/addGoal", "childId", other, "name", "学会游泳", "startDate", "2030-03-01",
                "endDate", "2030-06-30");
        create.findViewById(R.id.creat_richen_zxr).performClick();
        pick("小红");
        create.findViewById(R.id.creat_richen_mubiao).performClick();
        pick("学会游泳");
        assertEquals("学会游泳", text(create, R.id.creat_richen_mubiaoText));
        create.findViewById(R.id.creat_richen_zxr).performClick();
        pick("小明");
        // Switching the executor back to 小明 empties the goal field, since the goal belongs to 小红.
        assertEquals("", text(create, R.id.creat_richen_mubiaoText));
        create.findViewById(R.id.creat_richen_data).performClick();
        // Today's date from TimeUtil, in the yyyy-MM-dd form pickDay splits.
        pickDay(TimeUtil.getCurrentTime());
        type(create, R.id.creat_richen_zysx, "早点睡");
        create.findViewById(R.id.topSearch).performClick();
        TestServer.waitFor(create::isFinishing);

        // The agenda is saved under 小明, and its items match ITEMS.
        JsonObject agenda = send(token, "GET", "user/findAgendaByChild", "childId", childId)
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("晚间安排", agenda.get("name").getAsString());
        assertEquals(TimeUtil.getCurrentTime(), agenda.get("agendaDate").getAsString());
        assertEquals("作业:数学 运动:", items(agenda));
        int goalId = send(token, "GET", "user/goal", "pageNum", 1, "pageSize", 10)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
        // The goal has no linked agendas, so dropping the goal left the schedule unlinked.
        assertEquals(0, send(token, "GET", "user/goalAgenda", "id", goalId).getAsJsonArray("list").size());
    }

    @Test
    public void officialTemplateListsAndOpens() {
        ScheduleTemplateActivity list = Robolectric.buildActivity(ScheduleTemplateActivity.class).setup().get();
        RecyclerView official = tab(list, 0);
        JsonObject first = send(token, "GET", "user/agendaTemplate", "itype", 1, "pageNum", 1, "pageSize", 10)
                .getAsJsonArray("list").get(0).getAsJsonObject();
        TestServer.waitFor(() -> official.getChildCount() > 0);
        assertEquals(first.get("title").getAsString(),
                text(official.getChildAt(0), R.id.richen_tem_name));
        TemplateDetailActivity detail = open(list, official.getChildAt(0));
        JsonObject full = send(token, "GET", "user/agendaTemplateDetail/" + first.get("id").getAsLong());
        RecyclerView items = detail.findViewById(R.id.temdetail_recycle);
        // The detail is loaded once it has as many item rows as the server's firstAgendaList.
        TestServer.waitFor(() -> items.getChildCount() == full.getAsJsonArray("firstAgendaList").size());
        assertEquals(full.get("name").getAsString(), text(detail, R.id.temdetail_title));
        assertEquals(full.get("title").getAsString(), text(detail, R.id.topTitle));
        // Official templates show no top menu icon, so they cannot be edited or deleted from here.
        assertEquals(View.GONE, detail.findViewById(R.id.topIcon).getVisibility());
    }

    @Test
    public void goalIsCreatedForTheChildAndListed() {
        GrowthTargetActivity goals = fromMineTab(R.id.growUp);
        CreateMuBiaoActivity form = open(goals, goals.findViewById(R.id.topCarIcon));
        type(form, R.id.title, "每天阅读");
        form.findViewById(R.id.targetPerson).performClick();
        pick("小明");
        form.findViewById(R.id.startData).performClick();
        pickDay("2030-01-02");
        form.findViewById(R.id.endDate).performClick();
        pickDay("2030-02-01");
        form.findViewById(R.id.topSearch).performClick();
        TestServer.waitFor(form::isFinishing);

        ((TwinklingRefreshLayout) goals.findViewById(R.id.refreshLayout)).startRefresh();
        RecyclerView rows = goals.findViewById(R.id.recycle);
        TestServer.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("每天阅读", text(rows.getChildAt(0), R.id.name));
        assertEquals("小明", text(rows.getChildAt(0), R.id.nickName));
        assertEquals("未完成", text(rows.getChildAt(0), R.id.istatus));
        JsonObject goal = send(token, "GET", "user/goal", "pageNum", 1, "pageSize", 10)
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("2030-01-02", goal.get("startDate").getAsString());
        assertEquals(childId, goal.get("childId").getAsInt());
    }

    @Test
    public void goalOpensWithItsStartDateLinksAScheduleAndFinishes() {
        send(token, "POST", "user/addGoal", "childId", childId, "name", "学会游泳", "startDate", "2030-03-01",
                "endDate", "2030-06-30");
        send(token, "POST", "user/agenda/add", "childId", childId, "name", "游泳课", "agendaDate", "2030-03-02",
                "startDate", "18:00", "endDate", "19:00");
        GrowthTargetActivity goals = Robolectric.buildActivity(GrowthTargetActivity.class).setup().get();
        RecyclerView rows = goals.findViewById(R.id.recycle);
        TestServer.waitFor(() -> rows.getChildCount() == 1);
        MuBiaoParticularsActivity goal = open(goals, rows.getChildAt(0));
        assertEquals("目标时间：2030-03-01 - 2030-06-30", text(goal, R.id.time));

        goal.findViewById(R.id.goGuanLian).performClick();
        // The link dialog is ready once its rows, with their rc_select checkboxes, have loaded.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rc_select) != null);
        Dialog link = ShadowDialog.getLatestDialog();
        assertEquals("游泳课", text(link.getWindow().getDecorView(), R.id.name));
        link.findViewById(R.id.rc_select).performClick();
        // pop_rc_config confirms the link, after which the goal's rv lists the agenda.
        link.findViewById(R.id.pop_rc_config).performClick();
        RecyclerView linked = goal.findViewById(R.id.rv);
        TestServer.waitFor(() -> linked.getChildCount() == 1);
        assertEquals("游泳课", text(linked.getChildAt(0), R.id.name));
        ScheduleParticularsActivity schedule = open(goal, linked.getChildAt(0));
        tap(menu(schedule, R.id.del));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestServer.waitFor(schedule::isFinishing);
        // Passing the schedule screen's result back makes the goal detail reload its linked list,
        // which is now empty.
        shadowOf(goal).receiveResult(schedule.getIntent(), Activity.RESULT_OK, shadowOf(schedule).getResultIntent());
        TestServer.waitFor(() -> linked.getChildCount() == 0);

        goal.findViewById(R.id.goalFinish).performClick();
        TestServer.waitFor(goal::isFinishing);
        ((TwinklingRefreshLayout) goals.findViewById(R.id.refreshLayout)).startRefresh();
        TestServer.waitFor(() -> "已完成".equals(text(rows.getChildAt(0), R.id.istatus)));
    }

    /** Opens 我的模板 on the template screen with one template the user made, and its detail. */
    private TemplateDetailActivity openMine() {
        // The template is added on the server before the screen opens, so page 1 lists exactly
        // that one row.
        addTemplate();
        ScheduleTemplateActivity list = Robolectric.buildActivity(ScheduleTemplateActivity.class).setup().get();
        RecyclerView mine = tab(list, 1);
        TestServer.waitFor(() -> mine.getChildCount() == 1);
        return open(list, mine.getChildAt(0));
    }

    private void addTemplate() {
        // isRepeat "1" is what the screens show as 每天.
        send(token, "POST", "user/addAgendaTemplate", "title", "晚间", "name", "晚间安排", "startDate", "19:00",
                "endDate", "21:00", "isRepeat", "1", "firstAgendaList", new Gson().fromJson(ITEMS, JsonArray.class));
    }

    private JsonObject myTemplate() {
        // Element 0 of the user's own templates, fetched again in full through the detail path.
        long id = send(token, "GET", "user/agendaTemplate", "itype", 2, "pageNum", 1, "pageSize", 10)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsLong();
        return send(token, "GET", "user/agendaTemplateDetail/" + id);
    }

    /** The first- and second-level item names, as "first:second,second first:". */
    private static String items(JsonObject agenda) {
        // Each first-level name is followed by a colon, with a space between first-level items and
        // commas between second-level names; ITEMS gives "作业:数学 运动:".
        StringBuilder text = new StringBuilder();
        for (JsonElement first : agenda.getAsJsonArray("firstAgendaList")) {
            text.append(text.length() == 0 ? "" : " ").append(first.getAsJsonObject().get("name").getAsString()).append(':');
            String sep = "";
            for (JsonElement second : first.getAsJsonObject().getAsJsonArray("secondAgendaList")) {
                text.append(sep).append(second.getAsJsonObject().get("name").getAsString());
                sep = ",";
            }
        }
        return text.toString();
    }

    /** Taps the tab and pulls its list down; returns the list. */
    private static RecyclerView tab(ScheduleTemplateActivity host, int position) {
        ((ViewGroup) ((ViewGroup) host.findViewById(R.id.tab)).getChildAt(0)).getChildAt(position).performClick();
        // The tab strip's first child holds one view per tab. Page fragments are found by
        // FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tag, and pulling the
        // page down makes it load its list.
        View page = host.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":" + position).getView();
        ((TwinklingRefreshLayout) page.findViewById(R.id.refreshLayout)).startRefresh();
        return page.findViewById(R.id.recycle);
    }

    /** The screen that the row of MainActivity's mine tab opens. */
    private static <T extends Activity> T fromMineTab(int row) {
        // Child 4 of alphaIndicator is the mine tab's button, which shows the row that gets
        // opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(4));
        return open(main, main.findViewById(row));
    }

    /** Waits for the pick dialog (executor, goal) showing the name, selects that row and confirms it. */
    private static void pick(String name) {
        // Waits until the latest dialog shows the name; a dialog must already be open, since its
        // decor view is read at once.
        TestServer.waitFor(() -> TestServer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name) != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((View) TestServer.find(dialog.getWindow().getDecorView(), name).getParent()).findViewById(R.id.zxr_select)
                .performClick();
        // The positive button confirms the checked row.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the time on the open picker and confirms it, so the form gets the picked time.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void pickDay(String day) {
        String[] ymd = day.split("-");
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 in DatePickerDialog, so "2030-01-02" becomes (2030, 0, 2).
        dialog.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
