package com.garvonor.sjgl.timemanagement.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.TestServer;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.LoginBean;
import com.garvonor.sjgl.timemanagement.mvp.presenter.ActivityPresenter;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Presenter calls travel through HttpUtil to the server stand-in on 127.0.0.1, and the replies
 * arrive at the screen's view methods.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRoundTripTest {

    public static class Screen extends MVPActivity {
        BaseModel reply;
        boolean onMainThread;

        @Override
        protected int getLayoutId() {
            return R.layout.wx;
        }

        @Override
        protected void initView() {
        }

        ActivityPresenter presenter() {
            return mPresenter;
        }

        private void got(BaseModel model) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            reply = model;
        }

        @Override
        public void getCode(BaseModel model) {
            got(model);
        }

        @Override
        public void userRegist(BaseModel model) {
            got(model);
        }

        @Override
        public void userLogin(BaseModel model) {
            got(model);
        }
    }

    @Test
    public void registerAndLoginRepliesReachTheScreen() throws Exception {
        StandInServer server = TestServer.start();
        final Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ActivityPresenter presenter = screen.presenter();
        String phone = TestServer.newPhone();

        try (InputStream captcha = new URL(server.baseUrl() + "user/imageCode").openStream()) {
            while (captcha.read() >= 0) {
            }
        }
        presenter.getPhoneCode(phone, TestServer.lastLog("CAPTCHA "), "regist", null, null);
        assertEquals(200, await(screen).getCode());
        presenter.userRegister(phone, TestServer.lastLog("SMS " + phone + " "), "secret1", null, "", null);
        assertEquals(200, await(screen).getCode());

        presenter.userLogin("wrong", phone, "");
        BaseModel refused = await(screen);
        assertEquals(400, refused.getCode());
        assertEquals("手机号或密码错误", refused.getMessage());

        presenter.userLogin("secret1", phone, "");
        BaseModel<LoginBean> login = await(screen);
        assertEquals(200, login.getCode());
        assertFalse(login.getData().getAuthorization().isEmpty());
    }

    private static BaseModel await(final Screen screen) {
        screen.reply = null;
        TestServer.waitFor(() -> screen.reply != null);
        assertTrue(screen.onMainThread);
        return screen.reply;
    }
}
