/*
 * Runs LoginActivity against the shared test server, typing into its fields and clicking through
 * click(), which moves the clock on a second per tap. Captcha and SMS codes are read from the
 * server log with TestServer.lastLog, and only after the screen has loaded its captcha image. A
 * WeChat answer is delivered by building WXEntryActivity from a response bundle, while the QQ test
 * sets the qq.openid system property for its run. Each test ends in assertSignedIn, which checks
 * that MainActivity was started and asks the server whose the saved session is. Every screen
 * opened is recorded so that tearDown can destroy it.
 */
package com.garvonor.sjgl.timemanagement.ui.login.activity;

import static com.garvonor.sjgl.timemanagement.TestServer.assertStarted;
import static com.garvonor.sjgl.timemanagement.TestServer.awaitToast;
import static com.garvonor.sjgl.timemanagement.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.MainActivity;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.TestServer;
import com.garvonor.sjgl.timemanagement.utils.SPUtils;
import com.garvonor.sjgl.timemanagement.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Register, login, forgot password, WeChat and QQ sign-in on the login screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Filled by open() and emptied only by destroying each entry in tearDown.
     */
    private final List<ActivityController<LoginActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** Screens left open would still receive the WeChat answers (EventBus) of later tests. */
    @After
    public void tearDown() {
        for (ActivityController<LoginActivity> c : opened) {
            c.destroy();
        }
    }

    @Test
    public void newUserRegistersWithTheIssuedCaptchaAndSmsCode() {
        String phone = TestServer.newPhone();
        LoginActivity a = open();
        register(a, phone);
        assertSignedIn(a, phone);
        assertEquals(phone, SPUtils.getString("userPhone"));
        // The password typed in register() is kept locally along with the phone.
        assertEquals("secret1", SPUtils.getString("user_psw"));
    }

    @Test
    public void wrongPasswordShowsTheMessageThenLoginSignsIn() {
        String phone = TestServer.newPhone();
        TestServer.register(phone, "secret1");
        LoginActivity a = open();
        type(a, R.id.phone, phone);
        type(a, R.id.password, "wrong1");
        click(a, R.id.ok);
        awaitToast("手机号或密码错误");
        // Nothing was started and no session was saved, so the same screen can retry below.
        assertNull(shadowOf(a).peekNextStartedActivity());
        assertEquals("", SPUtils.getString("authorization"));

        type(a, R.id.password, "secret1");
        click(a, R.id.ok);
        assertSignedIn(a, phone);
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneSignsIn() {
        String phone = TestServer.newPhone();
        TestServer.register(phone, "secret1");
        LoginActivity a = open();
        click(a, R.id.toForget);
        askCode(a, phone);
        type(a, R.id.password, "secret2");
        click(a, R.id.ok);
        awaitToast("密码已重置");
        // After the reset the form is back to login with the phone and new password still typed,
        // so one more click signs in.
        assertEquals("登录", ((TextView) a.findViewById(R.id.ok)).getText().toString());
        click(a, R.id.ok);
        assertSignedIn(a, phone);
    }

    @Test
    public void wechatAccountIsBoundByRegisteringThenSignsIn() {
        String phone = TestServer.newPhone();
        LoginActivity a = open();
        click(a, R.id.wechat);
        // The code is derived from the fresh phone, so the WeChat account is new and unbound, and
        // the screen asks for registration first.
        wechatAnswers("wx" + phone);
        awaitToast("请先注册绑定手机号");
        register(a, phone);
        assertSignedIn(a, phone);

        // Clearing the session means the second sign-in can come only from the WeChat account now
        // bound to the phone.
        SPUtils.saveString("authorization", "");
        LoginActivity b = open();
        click(b, R.id.wechat);
        // The same code as before now maps to the bound phone and signs in directly.
        wechatAnswers("wx" + phone);
        assertSignedIn(b, phone);
    }

    @Test
    public void qqAccountIsBoundByRegisteringThenSignsIn() {
        String phone = TestServer.newPhone();
        // try/finally removes the property so it cannot reach later tests.
        System.setProperty("qq.openid", "qq" + phone);
        try {
            LoginActivity a = open();
            click(a, R.id.qq);
            awaitToast("请先注册绑定手机号");
            register(a, phone);
            assertSignedIn(a, phone);

            SPUtils.saveString("authorization", "");
            LoginActivity b = open();
            click(b, R.id.qq);
            assertSignedIn(b, phone);
        } finally {
            System.clearProperty("qq.openid");
        }
    }

    private LoginActivity open() {
        // Recorded before returning so tearDown destroys the screen even if the test fails.
        opened.add(Robolectric.buildActivity(LoginActivity.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** The WeChat app's answer to the sign-in request, as it starts WXEntryActivity. */
    private static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle extras = new Bundle();
        // toBundle writes the response fields; the extras below make the intent look like one sent
        // by the WeChat app.
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // The SDK's own checksum of the message, which its handleIntent compares.
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // isFinishing shows WXEntryActivity handled the answer and closed itself.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup()
                .get().isFinishing());
    }

    /** On the register form: the captcha and SMS code the stand-in issued, password secret1. */
    private static void register(LoginActivity a, String phone) {
        click(a, R.id.toRegister);
        askCode(a, phone);
        type(a, R.id.password, "secret1");
        click(a, R.id.ok);
    }

    private static void askCode(LoginActivity a, String phone) {
        ImageView image = (ImageView) a.findViewById(R.id.imgCode);
        // The image appears only after the captcha request has been answered, so the CAPTCHA log
        // line read next belongs to this screen's request.
        TestServer.waitFor(() -> image.getDrawable() != null);
        type(a, R.id.phone, phone);
        type(a, R.id.imgCodeEdit, TestServer.lastLog("CAPTCHA "));
        click(a, R.id.getCode);
        awaitToast("验证码已发送");
        // The SMS log prefix includes the phone, so a code issued to another phone is never picked
        // up.
        type(a, R.id.code, TestServer.lastLog("SMS " + phone + " "));
    }

    /** MainActivity opens and the saved session is the phone's. */
    private static void assertSignedIn(LoginActivity a, String phone) {
        // peek leaves the intent in place for assertStarted, which consumes it.
        TestServer.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertStarted(a, MainActivity.class);
        assertTrue(a.isFinishing());
        // send fails unless the reply code is 200, so an invalid saved session fails here.
        assertEquals(phone, TestServer.send(SPUtils.getString("authorization"), "GET", "user/info").get("phone").getAsString());
    }

    /** Taps the view; ClickTime keeps a tapped view disabled for a second, so the clock moves on. */
    private static void click(LoginActivity a, int id) {
        a.findViewById(id).performClick();
        // idleFor runs the posted tasks and moves the clock past the one-second lock, so the next
        // click on the same view is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

}
