/*
 * Drives the relation tab and the child, parent, group and calendar screens it leads to under
 * Robolectric, and checks what each screen shows against what the server returns through
 * TestServer.send. Each test signs in a new phone in signIn. It then either taps through
 * activities started from the tab or seeds data directly with send calls made with another
 * registered user's token. Screens are opened by tapping views through open, or by building the
 * activity again from the same intent so it reloads. Results are checked by waiting for text, by
 * toasts and by reading server lists again. The helpers at the end take the first or last element
 * of paged server lists, so the tests rely on the order of those lists.
 */
package com.garvonor.sjgl.timemanagement.ui.relation;

import static com.garvonor.sjgl.timemanagement.TestServer.awaitToast;
import static com.garvonor.sjgl.timemanagement.TestServer.find;
import static com.garvonor.sjgl.timemanagement.TestServer.menu;
import static com.garvonor.sjgl.timemanagement.TestServer.open;
import static com.garvonor.sjgl.timemanagement.TestServer.readAll;
import static com.garvonor.sjgl.timemanagement.TestServer.send;
import static com.garvonor.sjgl.timemanagement.TestServer.tap;
import static com.garvonor.sjgl.timemanagement.TestServer.text;
import static com.garvonor.sjgl.timemanagement.TestServer.type;
import static com.garvonor.sjgl.timemanagement.TestServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.TestServer;
import com.garvonor.sjgl.timemanagement.fragment.BotFragment;
import com.garvonor.sjgl.timemanagement.ui.other.CalenderViewActivity;
import com.garvonor.sjgl.timemanagement.ui.other.ChildPatriarchActivity;
import com.garvonor.sjgl.timemanagement.ui.relation.activity.AddChildActivity;
import com.garvonor.sjgl.timemanagement.ui.relation.activity.GroupParticularsActivity;
import com.garvonor.sjgl.timemanagement.ui.relation.activity.MyGroupActivity;
import com.garvonor.sjgl.timemanagement.ui.relation.fragment.RelationFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The relation tab and its screens, run as the signed-in user "me"; other users act on the stand-in directly. */
@RunWith(RobolectricTestRunner.class)
public class RelationTest {

    /**
     * The token returned by signIn for the signed-in user, passed as the first argument of every
     * send made on that user's behalf.
     */
    private String me;
    /**
     * The signed-in number, which aMemberQuitsTheGroup looks for among the group's member rows.
     */
    private String phone;

    /**
     * Runs before each test, so every test starts the server and signs in with a freshly issued
     * phone number.
     */
    @Before
    public void signIn() {
        TestServer.start();
        phone = TestServer.newPhone();
        me = TestServer.signIn(phone);
    }

    @Test
    public void twoChildrenAreAddedWithPhotosAndShowOnTheDevice() throws Exception {
        FragmentActivity tab = relationTab();
        tap(device(tab).findViewById(R.id.addChild));
        Intent add = shadowOf(tab).getNextStartedActivity();
        // Each call builds its own AddChildActivity from the one intent the add button started, so
        // both children go to the same device; sex items 0 and 1 are the first two rows of the
        // picker.
        addChild(add, "小明", 0, 2016);
        byte[] picture = addChild(add, "小红", 1, 2018);

        // The device row only shows the new children after a refresh, so 小红 is awaited after the
        // pull-down and not before.
        pullDown(tab);
        waitFor(() -> find(device(tab), "小红") != null);
        assertTrue(find(device(tab), "小明") != null);
        ChildPatriarchActivity detail = open(tab, (View) find(device(tab), "小红").getParent());
        waitFor(() -> text(detail, R.id.name).equals("小红"));
        assertEquals("性别：女", text(detail, R.id.sex));
        // addChild passes month index 4 to DatePickerDialog.updateDate, and that index counts from
        // 0, so 4 is May and the birthday reads 2018-05-20.
        assertEquals("生日：2018-05-20", text(detail, R.id.birthday));
        assertEquals("学校：实验小学", text(detail, R.id.school));
        assertEquals("地区：北京市北京市", text(detail, R.id.city));
        // The child id comes from the extra the tapped row put in the detail intent; the photo
        // path the server stores must read back as exactly the bytes written to the gallery file.
        String photo = send(me, "GET", "user/childInfo/" + detail.getIntent().getIntExtra("id", 0)).get("photo").getAsString();
        assertArrayEquals(picture, readAll(photo));
    }

    @Test
    public void aChildIsEditedAndDeleted() {
        int device = deviceId();
        // 小明 is added with no sex, as a client that sends none adds a child.
        send(me, "POST", "user/addChild", "deviceId", device, "nickName", "小明", "birthday", "2016-03-08");
        send(me, "POST", "user/addChild", "deviceId", device, "nickName", "小红", "sex", "2", "birthday", "2018-05-20");
        // The first entry of childList is taken to be 小明, the child added first.
        Intent intent = new Intent().putExtra("id", children().get(0).getAsJsonObject().get("id").getAsInt());
        ChildPatriarchActivity detail = Robolectric.buildActivity(ChildPatriarchActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.name).equals("小明"));
        // 小明 was added without a sex, and the detail screen is expected to show 女 for it.
        assertEquals("性别：女", text(detail, R.id.sex));

        AddChildActivity edit = open(detail, menu(detail, R.id.update));
        assertEquals("修改孩子信息", text(edit, R.id.topTitle));
        assertEquals("小明", text(edit, R.id.name));
        type(edit, R.id.name, "小明明");
        // Item 0 of the sex picker is the one the reloaded detail then shows as 男.
        pick(edit, R.id.sex, 0);
        tap(edit.findViewById(R.id.ok));
        waitFor(() -> edit.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The detail is built again from the same intent so that it loads the edited child from
        // the server, rather than reading the first screen's text.
        ChildPatriarchActivity again = Robolectric.buildActivity(ChildPatriarchActivity.class, intent).setup().get();
        waitFor(() -> text(again, R.id.name).equals("小明明"));
        assertEquals("性别：男", text(again, R.id.sex));
        assertEquals("生日：2016-03-08", text(again, R.id.birthday));
        tap(menu(again, R.id.del));
        waitFor(() -> again.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the delete, only 小红 is left in the device's childList.
        assertEquals(1, children().size());
        assertEquals("小红", children().get(0).getAsJsonObject().get("nickName").getAsString());

        // Opened again from a list not yet reloaded: the details fail to load, and delete answers.
        ChildPatriarchActivity stale = Robolectric.buildActivity(ChildPatriarchActivity.class, intent).setup().get();
        // The stale detail's load is given time to finish before delete is tapped, so the awaited
        // toast comes from the delete request.
        TestServer.settle();
        tap(menu(stale, R.id.del));
        awaitToast("孩子不存在");
    }

    @Test
    public void aParentIsFoundInvitedAndAfterAcceptingShowsOnTheDevice() {
        String parentPhone = TestServer.newPhone();
        String parent = TestServer.register(parentPhone, "secret1");
        send(parent, "POST", "user/updateUser", "nickName", "爸爸", "sex", "男");
        FragmentActivity tab = relationTab();
        // The add-parent button is reached on the parent tab, so the radio button is switched
        // first.
        tap(device(tab).findViewById(R.id.radioButton_jiazhang));
        Activity add = open(tab, device(tab).findViewById(R.id.addJiaZhang));

        // Three searches: a registered number shows the row, a freshly issued unregistered number
        // hides it and toasts, and the registered number again brings the row back so its add
        // button can be tapped.
        search(add, parentPhone, View.VISIBLE);
        assertEquals("爸爸", text(add, R.id.nickName));
        search(add, TestServer.newPhone(), View.GONE);
        awaitToast("没有找到家长");
        search(add, parentPhone, View.VISIBLE);
        tap(add.findViewById(R.id.add));
        waitFor(() -> add.isFinishing());
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());

        // The parent accepts with istatus 1, using the id of the newest message of itype 3 in the
        // parent's list.
        send(parent, "POST", "user/ifAgainFamilyInvite", "id", newestInvite(parent), "istatus", "1");
        pullDown(tab);
        // The reloaded row opens on its children again.
        waitFor(() -> ((RadioButton) device(tab).findViewById(R.id.radioButton_child)).isChecked());
        tap(device(tab).findViewById(R.id.radioButton_jiazhang));
        waitFor(() -> find(device(tab), "爸爸") != null);
        Activity detail = open(tab, (View) find(device(tab), "爸爸").getParent());
        waitFor(() -> text(detail, R.id.name).equals("爸爸"));
        assertEquals("性别：男", text(detail, R.id.sex));
        assertEquals("手机号：" + parentPhone, text(detail, R.id.phone));
        // The three fields are joined with spaces; each label has no value after it because the
        // parent set only nickname and sex.
        assertEquals("工作情况： 身体情况： 家庭角色：", text(detail, R.id.workSituate) + " "
                + text(detail, R.id.healthCondition) + " " + text(detail, R.id.roleName));
    }

    @Test
    public void aGroupIsCreatedAMemberInvitedListedAndRemoved() {
        String friendPhone = TestServer.newPhone();
        String friend = TestServer.register(friendPhone, "secret1");
        send(friend, "POST", "user/updateUser", "nickName", "小李");
        FragmentActivity tab = relationTab();
        Activity groups = open(tab, tab.findViewById(R.id.myGroup));
        Activity create = open(groups, groups.findViewById(R.id.createGroup));
        type(create, R.id.name, "家长群");
        tap(create.findViewById(R.id.ok));
        waitFor(() -> create.isFinishing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        waitFor(() -> find(groups.findViewById(R.id.recycle), "家长群") != null);
        Activity members = open(groups, (View) find(groups.findViewById(R.id.recycle), "家长群").getParent());
        // The count in the title is 1 because only the creator is a member before anyone is
        // invited.
        assertEquals("家长群(1人)", text(members, R.id.topTitle));
        Activity invite = open(members, members.findViewById(R.id.topIcon));
        search(invite, friendPhone, View.VISIBLE);
        search(invite, TestServer.newPhone(), View.GONE);
        search(invite, friendPhone, View.VISIBLE);
        tap(invite.findViewById(R.id.add));
        awaitToast("邀请已发送");

        send(friend, "POST", "user/ifAgainClusterInvite", "id", newestInvite(friend), "istatus", "1");
        // The members screen is built again from its own intent, so its list is loaded after the
        // friend has accepted.
        Activity reopened = Robolectric.buildActivity(GroupParticularsActivity.class, members.getIntent()).setup().get();
        ListView list = reopened.findViewById(R.id.listView);
        waitFor(() -> find(list, "小李") != null);
        // Two rows: the creator and 小李.
        assertEquals(2, list.getAdapter().getCount());
        tap(((View) find(list, "小李").getParent()).findViewById(R.id.delete));
        // Removing a member asks for confirmation first, so the dialog's positive button is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("移除成功");
        assertEquals(1, list.getAdapter().getCount());
        // groupId(me) takes the last group in my list, which here is the only one.
        assertEquals(1, send(me, "GET", "user/clusterMember", "id", groupId(me), "pageNum", 1, "pageSize", 10)
                .getAsJsonArray("list").size());
    }

    @Test
    public void aMemberQuitsTheGroup() {
        String owner = TestServer.register(TestServer.newPhone(), "secret1");
        send(owner, "POST", "user/cluster/add", "name", "班级群");
        int myId = send(me, "GET", "user/info").get("id").getAsInt();
        // The owner invites by numeric user id, read from user/info, into the one group the owner
        // has just created.
        send(owner, "POST", "user/clusterUser/invite", "clusterId", groupId(owner), "userId", myId);
        send(me, "POST", "user/ifAgainClusterInvite", "id", newestInvite(me), "istatus", "1");

        Activity groups = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        waitFor(() -> find(groups.findViewById(R.id.recycle), "班级群") != null);
        Activity member = open(groups, (View) find(groups.findViewById(R.id.recycle), "班级群").getParent());
        assertEquals("班级群(2人)", text(member, R.id.topTitle));
        // Member rows show phone numbers, so my own row is found by the signed-in phone.
        waitFor(() -> find(member.findViewById(R.id.rv), phone) != null);
        tap(member.findViewById(R.id.topIcon));
        // The top icon opens a popup window, and the quit button is looked up inside that popup's
        // content view.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.closeGroup));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> member.isFinishing());
        assertEquals("已退出群", ShadowToast.getTextOfLatestToast());
        // After quitting, my group list is empty.
        assertEquals(0, send(me, "GET", "user/myCluster", "pageNum", 1, "pageSize", 10).getAsJsonArray("list").size());
    }

    @Test
    public void theCalendarShowsTheMonthLunarDateZodiacAndABirthday() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int device = deviceId();
        // Both birthdays fall in the current month but in other years, on days 10 and 12; only day
        // 10 is tapped, and day 11 has no birthday.
        send(me, "POST", "user/addChild", "deviceId", device, "nickName", "小明", "birthday", String.format("2015-%02d-10", month));
        send(me, "POST", "user/addChild", "deviceId", device, "nickName", "小红", "birthday", String.format("2016-%02d-12", month));
        CalenderViewActivity calendar = Robolectric.buildActivity(CalenderViewActivity.class).setup().get();
        assertEquals(year + "年", text(calendar, R.id.year));
        assertEquals(month + "月", text(calendar, R.id.month));

        tap(day(calendar, 10));
        // The expected lunar date and zodiac are computed with the same calendar library for the
        // day tapped in the current month.
        Lunar lunar = Solar.fromYmd(year, month, 10).getLunar();
        assertEquals("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese(), text(calendar, R.id.nongli));
        assertEquals(lunar.getYearShengXiao() + "年", text(calendar, R.id.shengxiao));
        View birthday = calendar.findViewById(R.id.birthdayLinear);
        waitFor(() -> birthday.getVisibility() == View.VISIBLE);
        assertEquals("小明", text(calendar, R.id.birthdayName));
        tap(day(calendar, 11));
        assertEquals(View.GONE, birthday.getVisibility());

        tap(calendar.findViewById(R.id.nextMonth));
        // Wraps December to January: with month 12, 12 % 12 + 1 is 1; with month 5 it gives 6.
        assertEquals(month % 12 + 1 + "月", text(calendar, R.id.month));
        tap(calendar.findViewById(R.id.upMonth));
        assertEquals(month + "月", text(calendar, R.id.month));
    }

    // ------------------------------------------------------------------ helpers

    /** Searches the phone on an add-parent or invite screen and waits for the user row to show or hide. */
    private static void search(Activity screen, String phone, int rowVisibility) {
        type(screen, R.id.phoneEdit, phone);
        tap(screen.findViewById(R.id.search));
        // Only visibility is awaited, so a search is treated as done once the row reaches the
        // expected state.
        waitFor(() -> screen.findViewById(R.id.user).getVisibility() == rowVisibility);
    }

    /** Fills the add-child form as a user would, with a picture from the gallery, and saves; returns the picture. */
    private static byte[] addChild(Intent intent, String name, int sex, int year) throws Exception {
        AddChildActivity add = Robolectric.buildActivity(AddChildActivity.class, intent).setup().get();
        tap(add.findViewById(R.id.selectPhoto));
        // Tapping select photo shows a BotFragment sheet added under the tag botFragment.
        BotFragment sheet = (BotFragment) add.getSupportFragmentManager().findFragmentByTag("botFragment");
        // The camera button is looked up from the root view of the sheet's dialog, reached through
        // its photo view.
        tap(sheet.getDialog().findViewById(R.id.photo).getRootView().findViewById(R.id.carmer));
        // The file name comes from the child's name hash, so the two children in one test write
        // different files.
        File file = new File(add.getCacheDir(), name.hashCode() + ".png");
        byte[] picture = ("picture of " + name).getBytes("UTF-8");
        Files.write(file.toPath(), picture);
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        // The activity started for a result is answered with RESULT_OK and the file's Uri, as a
        // gallery would answer.
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Field photoUrl = AddChildActivity.class.getDeclaredField("photoUrl");
        photoUrl.setAccessible(true);
        // The private photoUrl field is read by reflection, and the form is filled only after it
        // turns non-null.
        waitFor(() -> get(photoUrl, add) != null);

        type(add, R.id.name, name);
        type(add, R.id.school, "实验小学");
        pick(add, R.id.sex, sex);
        tap(add.findViewById(R.id.birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 4 is May, so the birthday becomes the 20th of May of the given year.
        date.updateDate(year, 4, 20);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(add.findViewById(R.id.address));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Two confirmations in a row; the second button is fetched from the latest dialog again,
        // so it belongs to whichever dialog the first tap left on top, ending with the address
        // 北京市北京市.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京市北京市", text(add, R.id.addressText));
        tap(add.findViewById(R.id.ok));
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        return picture;
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError so the read can be made
     * inside a waitFor lambda.
     */
    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a row of a list picker opened by the view. */
    private static void pick(Activity activity, int id, int item) {
        tap(activity.findViewById(id));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // The main looper is idled so the item click's handlers have run before the caller reads
        // the form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hosts RelationFragment in a plain FragmentActivity; commitNow adds it at once, and the
     * method returns only after the device row appears.
     */
    private static FragmentActivity relationTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RelationFragment()).commitNow();
        waitFor(() -> device(host) != null);
        return host;
    }

    /** The row of the user's one device in the relation tab, null until it is shown. */
    private static ViewGroup device(Activity tab) {
        ViewGroup list = tab.findViewById(R.id.recycle);
        return list.getChildCount() == 0 ? null : (ViewGroup) list.getChildAt(0);
    }

    /**
     * Starts the layout's refresh as a pull-down gesture would.
     */
    private static void pullDown(Activity tab) {
        ((TwinklingRefreshLayout) tab.findViewById(R.id.refreshLayout)).startRefresh();
    }

    /**
     * Row 0 of the grid is skipped; each later row gives seven cells, whose text is matched by its
     * first line.
     */
    private static View day(CalenderViewActivity calendar, int day) {
        List<View> cells = new ArrayList<>();
        ViewGroup grid = calendar.findViewById(R.id.calendarView);
        for (int row = 1; row < grid.getChildCount(); row++) {
            for (int i = 0; i < 7; i++) {
                cells.add(((ViewGroup) grid.getChildAt(row)).getChildAt(i));
            }
        }
        for (View cell : cells) {
            // The newline in the prefix keeps day 1 from matching 10 or 11: the cell text "10\n…"
            // starts with "10\n" but not with "1\n".
            if (((TextView) cell).getText().toString().startsWith(day + "\n")) {
                return cell;
            }
        }
        // Fails the test when no cell has that day's number.
        throw new AssertionError("no day " + day);
    }

    /**
     * The id of the first device on the first page of up to 10.
     */
    private int deviceId() {
        return send(me, "GET", "user/myDevice", "pageNum", 1, "pageSize", 10).getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * The childList of that same first device.
     */
    private JsonArray children() {
        return send(me, "GET", "user/myDevice", "pageNum", 1, "pageSize", 10).getAsJsonArray("list")
                .get(0).getAsJsonObject().getAsJsonArray("childList");
    }

    /**
     * The last group on the first page of up to 10 in the token owner's list.
     */
    private static int groupId(String token) {
        JsonArray groups = send(token, "GET", "user/myCluster", "pageNum", 1, "pageSize", 10).getAsJsonArray("list");
        return groups.get(groups.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /**
     * The id of the first message of itype 3 on the first page of the token owner's messages.
     */
    private static int newestInvite(String token) {
        JsonElement first = send(token, "GET", "user/message", "itype", 3, "pageNum", 1, "pageSize", 10)
                .getAsJsonArray("list").get(0);
        return first.getAsJsonObject().get("id").getAsInt();
    }
}
