/*
 * Uses one screen whose mode decides which rows show and which presenter call the main button
 * makes. Every successful sign-in path, whether phone, registration, QQ or WeChat, ends in
 * loggedIn, which stores the session and opens MainActivity. QQ answers through a listener, while
 * WeChat answers through an EventBus MessBus that onWechatCode receives. The account ids from
 * these two are kept in fields, so a later registration or code request carries them.
 */
package com.garvonor.sjgl.timemanagement.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvonor.sjgl.timemanagement.App;
import com.garvonor.sjgl.timemanagement.MainActivity;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.LoginBean;
import com.garvonor.sjgl.timemanagement.http.Contents;
import com.garvonor.sjgl.timemanagement.third.MessBus;
import com.garvonor.sjgl.timemanagement.utils.ActivityCollectorUtil;
import com.garvonor.sjgl.timemanagement.utils.Contexts;
import com.garvonor.sjgl.timemanagement.utils.CountDownTimerUtils;
import com.garvonor.sjgl.timemanagement.utils.SPUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Login with phone and password, registration (captcha image, then SMS code), forgotten password,
 * and WeChat and QQ sign-in, on one layout whose rows are shown for the mode. A WeChat or QQ
 * account the server has not bound yet is kept, and the next registration sends it to bind it.
 */
public class LoginActivity extends MVPActivity {
    /**
     * The three modes the screen switches among. setMode keeps mode and the visible rows in step.
     */
    private static final int LOGIN = 0, REGIST = 1, FORGET = 2;
    private int mode;
    private EditText phone, imgCodeEdit, code, password;
    private ImageView imgCode;
    private Button ok;
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Null until the QQ listener or the WeChat callback fills them. They are passed as null to
     * registration when neither sign-in was tried.
     */
    private String qqToken, wechatToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        findTopBar();
        phone = findViewById(R.id.phone);
        imgCodeEdit = findViewById(R.id.imgCodeEdit);
        code = findViewById(R.id.code);
        password = findViewById(R.id.password);
        imgCode = findViewById(R.id.imgCode);
        ok = findViewById(R.id.ok);
        TextView getCode = findViewById(R.id.getCode);
        // Counts 60 seconds in one-second steps on the get-code text. It starts only after the
        // server accepts a code request.
        countDownTimerUtils = new CountDownTimerUtils(getCode, 60000L, 1000L);
        // Every listed view routes its clicks to onViewClick, which switches on the view id.
        int[] ids = {R.id.imgCode, R.id.getCode, R.id.ok, R.id.toRegister, R.id.toForget, R.id.wechat, R.id.qq};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // The WeChat app's answer arrives through WXEntryActivity as a MessBus.
        EventBus.getDefault().register(this);
        // Must come last in initView: setMode touches ok, password and topBack, so those views
        // must already be found.
        setMode(LOGIN);
    }

    /**
     * Pairs with the register in initView. Without it EventBus would keep delivering to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every switch sets each label and row again, so no text from the previous mode remains.
     */
    private void setMode(int mode) {
        this.mode = mode;
        // Both captcha and SMS rows are hidden only in login. Registration and password reset both
        // need them.
        int codeRows = mode == LOGIN ? View.GONE : View.VISIBLE;
        findViewById(R.id.imgCodeRow).setVisibility(codeRows);
        findViewById(R.id.codeRow).setVisibility(codeRows);
        findViewById(R.id.loginMore).setVisibility(mode == LOGIN ? View.VISIBLE : View.GONE);
        topBack.setVisibility(mode == LOGIN ? View.GONE : View.VISIBLE);
        setTopTitle(mode == LOGIN ? "登录" : mode == REGIST ? "注册" : "找回密码");
        ok.setText(mode == LOGIN ? "登录" : mode == REGIST ? "注册" : "确定");
        password.setHint(mode == LOGIN ? "请输入密码" : mode == REGIST ? "请设置密码" : "请输入新密码");
        // Each entry into register or forget-password loads a new captcha image.
        if (mode != LOGIN) {
            getImgCode();
        }
    }

    private void getImgCode() {
        // Not cached, so each load (and each tap on the image) fetches a new code.
        Glide.with(this).load(Contents.USER_IMAGECODE).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgCode);
    }

    @Override
    protected void clickBack() {
        // The back arrow shows only in the register and forgot-password modes.
        setMode(LOGIN);
    }

    @Override
    protected void onViewClick(View v) {
        // All inputs are read afresh and trimmed on every click, whichever button was tapped.
        String phoneString = phone.getText().toString().trim();
        String codeString = code.getText().toString().trim();
        String psw = password.getText().toString().trim();
        switch (v.getId()) {
            case R.id.imgCode:
                getImgCode();
                break;
            case R.id.getCode:
                // Any mode other than REGIST asks for a reset code. The captcha text and any kept
                // QQ or WeChat ids go with the request.
                mPresenter.getPhoneCode(phoneString, imgCodeEdit.getText().toString().trim(),
                        mode == REGIST ? "regist" : "fogotpwd", qqToken, wechatToken);
                break;
            case R.id.ok:
                // The one button does different work per mode: it logs in, registers, or resets
                // the password.
                if (mode == LOGIN) {
                    mPresenter.userLogin(psw, phoneString, Contexts.getRegistrationID());
                } else if (mode == REGIST) {
                    mPresenter.userRegister(phoneString, codeString, psw, qqToken, Contexts.getRegistrationID(), wechatToken);
                } else {
                    mPresenter.userForgetPassword(codeString, psw, phoneString);
                }
                break;
            case R.id.toRegister:
                setMode(REGIST);
                break;
            case R.id.toForget:
                setMode(FORGET);
                break;
            case R.id.wechat:
                // Only hands the request to the WeChat app. The answer comes back later in
                // onWechatCode.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                App.api.sendReq(req);
                break;
            case R.id.qq:
                App.mTencent.login(this, "all", new IUiListener() {
                    @Override
                    public void onComplete(Object response) {
                        // Stored before the login call so that, if the server refuses an unbound
                        // account, the id is still at hand for registration. optString gives an
                        // empty string when the response has no openid.
                        qqToken = ((JSONObject) response).optString("openid");
                        mPresenter.userQqLogin(qqToken, Contexts.getRegistrationID());
                    }

                    @Override
                    public void onError(UiError e) {
                        // The error text goes straight to a toast.
                        ToastUtils.showShort(activity, e.errorMessage);
                    }

                    // Cancelling changes nothing on the screen.
                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    /**
     * 微信授权回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatCode(MessBus messBus) {
        // Kept like the QQ id so that a later registration can bind it.
        wechatToken = messBus.getCode();
        mPresenter.userWechatLogin(wechatToken, Contexts.getRegistrationID());
    }

    /**
     * The server's message is always shown. The countdown starts only on code 200, so a refused
     * request leaves the button usable.
     */
    @Override
    public void getCode(BaseModel baseModel) {
        ToastUtils.showShort(this, baseModel.getMessage());
        if (baseModel.getCode() == 200) {
            countDownTimerUtils.start();
        }
    }

    @Override
    public void userLogin(BaseModel baseModel) {
        // Phone login, registration, QQ and WeChat all finish in loggedIn, so success handling is
        // the same for each.
        loggedIn(baseModel);
    }

    @Override
    public void userRegist(BaseModel baseModel) {
        loggedIn(baseModel);
    }

    @Override
    public void userQqLogin(BaseModel baseModel) {
        loggedIn(baseModel);
    }

    @Override
    public void userWechatLogin(BaseModel baseModel) {
        loggedIn(baseModel);
    }

    /**
     * On success the screen returns to login mode. On failure it stays on the reset form with its
     * inputs.
     */
    @Override
    public void userForgetPassword(BaseModel baseModel) {
        ToastUtils.showShort(this, baseModel.getMessage());
        if (baseModel.getCode() == 200) {
            setMode(LOGIN);
        }
    }

    /**
     * On 200 saves the session, the password and the phone and opens the main screen; otherwise
     * shows the server's message (for a WeChat or QQ account not bound yet, its token stays for
     * the registration).
     */
    private void loggedIn(BaseModel baseModel) {
        // Any code other than 200 stops here, before data is read.
        if (baseModel.getCode() != 200) {
            ToastUtils.showShort(this, baseModel.getMessage());
            return;
        }
        // The payload is read as a LoginBean here. The phone and password are whatever the fields
        // hold at that moment, which may be empty after a QQ or WeChat login.
        SPUtils.saveString("authorization", ((LoginBean) baseModel.getData()).getAuthorization());
        SPUtils.saveString("user_psw", password.getText().toString().trim());
        SPUtils.saveString("userPhone", phone.getText().toString().trim());
        // Screens left from before the login (the login prompt opens over them) close, as on logout.
        ActivityCollectorUtil.finishAllActivity();
        // Opened only after the older screens are closed, so MainActivity starts on a cleared
        // stack.
        startActivity(new Intent(this, MainActivity.class));
    }
}
