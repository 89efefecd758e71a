/*
 * Robolectric tests for the mine tab's screens against TestServer, each signed in as a new user.
 * mineInfo hosts MineFragment in a bare FragmentActivity and taps the photo to open the profile,
 * which the other screens are opened from. submit and pick type, tap and wait on toasts or list
 * dialogs. Saved values are checked by pausing and resuming the host and reopening the profile, or
 * by reading the server directly.
 */
package com.garvonor.sjgl.timemanagement.ui.mine;

import static com.garvonor.sjgl.timemanagement.TestServer.assertStarted;
import static com.garvonor.sjgl.timemanagement.TestServer.awaitToast;
import static com.garvonor.sjgl.timemanagement.TestServer.readAll;
import static com.garvonor.sjgl.timemanagement.TestServer.tap;
import static com.garvonor.sjgl.timemanagement.TestServer.text;
import static com.garvonor.sjgl.timemanagement.TestServer.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.TestServer;
import com.garvonor.sjgl.timemanagement.ui.login.activity.LoginActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.AboutUsActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.HelpActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.HelpParticularActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.MineInfoActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.fragment.MineFragment;
import com.garvonor.sjgl.timemanagement.utils.SPUtils;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's screens against the server stand-in, signed in as a fresh user. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Phone of the signed-in user, used for the phone screen's label, the SMS log lookup and the
     * login checks.
     */
    private String phone;
    private String token;
    /**
     * Set by mineInfo, so any test that later uses host.get() must call mineInfo first.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void signIn() {
        TestServer.start();
        phone = TestServer.newPhone();
        token = TestServer.signIn(phone);
    }

    /** Opens the mine tab, waits for the user's name and taps the photo to open the profile. */
    private MineInfoActivity mineInfo() {
        // MineFragment runs in a plain FragmentActivity rather than MainActivity; commitNow adds
        // it before the name wait starts.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        // A non-empty name shows that the fragment's profile reply has arrived.
        TestServer.waitFor(() -> !text(host.get(), R.id.name).isEmpty());
        MineInfoActivity info = open(host.get(), R.id.photo);
        // A non-empty phone shows that the profile screen has loaded.
        TestServer.waitFor(() -> !text(info, R.id.phone).isEmpty());
        return info;
    }

    /** TestServer.open for the view of that id. */
    private static <T extends Activity> T open(Activity from, int id) {
        return TestServer.open(from, from.findViewById(id));
    }

    /** Types into the screen's field and taps the view; returns the toast the reply shows. */
    private static String submit(Activity screen, int field, String value, int button) {
        // Clearing toasts first means the wait below sees only the toast from this submit, not one
        // from an earlier step.
        ShadowToast.reset();
        type(screen, field, value);
        tap(screen.findViewById(button));
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row and picks the list dialog's item of that label, once the list has come. */
    private static void pick(Activity screen, int row, String label) {
        // Clearing dialogs first keeps the wait from picking up a dialog shown earlier.
        ShadowDialog.reset();
        tap(screen.findViewById(row));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks every item whose text equals the label; if none match, no click happens and the
        // toast wait below fails to see a toast.
        for (int i = 0; i < list.getCount(); i++) {
            if (label.equals(list.getItemAtPosition(i).toString())) {
                shadowOf(list).performItemClick(i);
            }
        }
        awaitToast("修改成功");
        // Clears the success toast so the next submit or pick starts with none.
        ShadowToast.reset();
    }

    @Test
    public void nameAndRoleAreSavedAndShownOnReturnAndAnEmptyNameIsRefused() {
        MineInfoActivity info = mineInfo();
        Activity name = open(info, R.id.name);
        assertEquals("请输入姓名", submit(name, R.id.name, "", R.id.topSearch));
        assertFalse(name.isFinishing());
        assertEquals("修改成功", submit(name, R.id.name, "小明妈妈", R.id.topSearch));
        assertTrue(name.isFinishing());
        Activity role = open(info, R.id.homeRole);
        assertEquals("修改成功", submit(role, R.id.name, "妈妈", R.id.topSearch));
        assertTrue(role.isFinishing());

        // The test relies on pausing and resuming the host to get the fragment to show the changed
        // name.
        host.pause().resume();
        TestServer.waitFor(() -> text(host.get(), R.id.name).equals("小明妈妈"));
        MineInfoActivity again = open(host.get(), R.id.photo);
        TestServer.waitFor(() -> text(again, R.id.nameText).equals("小明妈妈"));
        assertEquals("妈妈", text(again, R.id.homeRoleText));
    }

    @Test
    public void photoSexBirthdayWorkAndHealthAreSavedAndShownOnReopen() throws Exception {
        MineInfoActivity info = mineInfo();
        // An 8 by 8 PNG in the cache dir serves as the gallery picture returned below.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        tap(info.findViewById(R.id.photo));
        // Tapping the photo opens a bottom sheet DialogFragment tagged "botFragment" with three
        // options.
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("botFragment");
        View options = sheet.getDialog().getWindow().getDecorView();
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("拍照 相册 取消", text(options, R.id.photo) + " " + text(options, R.id.carmer) + " "
                + text(options, R.id.quxiao));
        // The carmer option closes the sheet and starts an ACTION_GET_CONTENT activity for a
        // result.
        tap(options.findViewById(R.id.carmer));
        assertFalse(sheet.isAdded());
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Returning the file URI with RESULT_OK lets the screen upload the picture; the toast
        // confirms the save.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        awaitToast("修改成功");
        // A GlideDrawable in the photo view shows that the picture was loaded through Glide.
        TestServer.waitFor(() -> ((ImageView) info.findViewById(R.id.photo)).getDrawable() instanceof GlideDrawable);
        ShadowToast.reset();

        pick(info, R.id.sex, "女");
        ShadowDialog.reset();
        tap(info.findViewById(R.id.birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so (2010, 4, 6) is shown as 2010-05-06.
        date.updateDate(2010, 4, 6);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2010-05-06", text(info, R.id.birthdayText));
        // Waits for the server to hold the new birthday, not only the screen.
        TestServer.waitFor(() -> "2010-05-06".equals(info("birthday")));
        // label takes element 1 of each dictionary list, so the picks use values the server
        // offers.
        String work = label("user_work_situate");
        String health = label("user_health_condition");
        pick(info, R.id.work, work);
        pick(info, R.id.bodyState, health);

        // readAll fetches the saved photo URL; its bytes must equal the file handed back from the
        // gallery.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), readAll(info("photo")));
        MineInfoActivity again = open(host.get(), R.id.photo);
        TestServer.waitFor(() -> text(again, R.id.workText).equals(work));
        assertEquals("女", text(again, R.id.sexText));
        assertEquals("2010-05-06", text(again, R.id.birthdayText));
        assertEquals(health, text(again, R.id.bodyStateText));
        ImageView shown = again.findViewById(R.id.photo);
        TestServer.waitFor(() -> shown.getDrawable() instanceof GlideDrawable);
    }

    private String info(String key) {
        // Returns null when the key is missing or JSON null, so callers can compare with equals
        // safely.
        JsonObject data = TestServer.send(token, "GET", "user/info");
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : null;
    }

    /** The second choice of the server's dictionary list. */
    private String label(String dictType) {
        // TestServer.call returns the whole reply; its "data" array holds the dictionary entries,
        // and element 1 is the second entry.
        return TestServer.call(token, "GET", "user/dictList", Collections.singletonMap("dictType", dictType))
                .getAsJsonArray("data").get(1).getAsJsonObject().get("label").getAsString();
    }

    @Test
    public void phoneIsChangedWithTheIssuedCaptchaAndSmsCode() {
        MineInfoActivity info = mineInfo();
        // The log size taken before the phone screen opens lets the next wait notice the entry
        // written when the screen loads its captcha.
        int logged = TestServer.start().log().size();
        Activity screen = open(info, R.id.phoneNumber);
        assertEquals("当前手机号:" + phone, text(screen, R.id.myPhone));
        TestServer.waitFor(() -> TestServer.start().log().size() > logged);
        // The captcha typed is the value lastLog gives for the "CAPTCHA " prefix.
        assertEquals("验证码已发送", submit(screen, R.id.imgCodeEdit, TestServer.lastLog("CAPTCHA "), R.id.getCode));
        String newPhone = TestServer.newPhone();
        type(screen, R.id.phone, newPhone);
        // The SMS prefix carries the current phone, so the code used is the one issued to the old
        // number.
        assertEquals("手机号修改成功", submit(screen, R.id.code, TestServer.lastLog("SMS " + phone + " "), R.id.ok));
        assertTrue(screen.isFinishing());

        host.pause().resume();
        MineInfoActivity again = open(host.get(), R.id.photo);
        TestServer.waitFor(() -> text(again, R.id.phone).equals(newPhone));
    }

    @Test
    public void passwordChangeSignsOutAndOnlyTheNewPasswordLogsIn() {
        MineInfoActivity info = mineInfo();
        Activity screen = open(info, R.id.updatePsw);
        type(screen, R.id.password, "secret1");
        assertEquals("密码修改成功", submit(screen, R.id.newPassword, "secret2", R.id.ok));
        assertStarted(screen, LoginActivity.class);
        assertEquals("", SPUtils.getString("authorization"));
        assertEquals("", SPUtils.getString("user_psw"));
        assertTrue(info.isFinishing());

        Map<String, Object> login = new HashMap<>();
        login.put("phone", phone);
        login.put("password", "secret1");
        assertEquals(400, TestServer.call(null, "POST", "user/login", login).get("code").getAsInt());
        login.put("password", "secret2");
        assertEquals(200, TestServer.call(null, "POST", "user/login", login).get("code").getAsInt());
    }

    @Test
    public void twoHelpArticlesOpenWithTheirOwnText() {
        mineInfo();
        HelpActivity help = open(host.get(), R.id.help);
        RecyclerView rv = help.findViewById(R.id.rv);
        // At least two rows must be laid out before both can be clicked.
        TestServer.waitFor(() -> rv.getChildCount() > 1);
        assertNotEquals(article(help, rv, 0), article(help, rv, 1));
    }

    /** Taps the row; its detail screen shows the server's text for that article, which is returned. */
    private String article(Activity help, RecyclerView rv, int row) {
        // The view holder at that adapter position is the row that gets clicked.
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = assertStarted(help, HelpParticularActivity.class);
        // The started intent's "id" extra picks the article on the server; -1 is the fallback when
        // the extra is absent.
        String expected = TestServer.send(token, "GET", "user/userHelpDetail", "id", intent.getIntExtra("id", -1))
                .get("content").getAsString();
        TextView content = Robolectric.buildActivity(HelpParticularActivity.class, intent).setup().get()
                .findViewById(R.id.content);
        // The detail loads its text asynchronously, so the wait holds until it equals the server's
        // content.
        TestServer.waitFor(() -> expected.equals(content.getText().toString()));
        return expected;
    }

    @Test
    public void aboutShowsItsPage() {
        mineInfo();
        // The setting row opens the settings screen, whose R.id.mine view opens the about page.
        Activity about = open(open(host.get(), R.id.setting), R.id.mine);
        assertTrue(about instanceof AboutUsActivity);
        JsonObject page = TestServer.send(token, "GET", "user/staticPage", "itype", "about");
        // The about page must show the server's "about" static page content and title.
        TestServer.waitFor(() -> page.get("content").getAsString().equals(text(about, R.id.content)));
        assertEquals(page.get("title").getAsString(), text(about, R.id.topTitle));
    }
}
