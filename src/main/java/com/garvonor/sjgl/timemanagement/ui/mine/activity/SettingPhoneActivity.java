/*
 * Changes the account's phone number in three steps. A captcha image is loaded on start and again
 * on each tap of it. A tap on getCode asks the presenter for an SMS code, using the stored current
 * phone, the typed image code and type "1". A tap on ok sends the typed SMS code together with the
 * new phone field. A successful code request (200) starts a 60-second countdown on the getCode
 * view, and a successful update (200) closes the screen.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.http.Contents;
import com.garvonor.sjgl.timemanagement.utils.CountDownTimerUtils;
import com.garvonor.sjgl.timemanagement.utils.SPUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.view.ClearableEditText;

@SuppressLint("SetTextI18n")
public class SettingPhoneActivity extends MVPActivity {

    @BindView(R.id.imgCode)
    ImageView imgCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.ok)
    Button ok;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.phone)
    ClearableEditText phone;
    @BindView(R.id.imgCodeEdit)
    ClearableEditText imgCodeEdit;
    @BindView(R.id.myPhone)
    TextView myPhone;
    private CountDownTimerUtils countDownTimerUtils;
    private String phoneString;

    @Override
    protected void clickBack() {
        super.clickBack();
        finish();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // getImgCode needs only imgCode, which ButterKnife.bind has just set, so it can run before
        // findTopBar.
        getImgCode();
        findTopBar();
        // The current number comes from SPUtils; it is shown here and is also the number used when
        // requesting the SMS code.
        phoneString = SPUtils.getString("userPhone");
        myPhone.setText("当前手机号:" + phoneString);
        setTopTitle("修改手机号");
        // 60000 ms in total with 1000 ms steps, so the countdown on getCode lasts 60 seconds and
        // ticks once a second.
        countDownTimerUtils = new CountDownTimerUtils(getCode, 60000L, 1000L);
    }

    public void getImgCode() {
        String url = Contents.USER_IMAGECODE;
        // Memory and disk caching are both off, so each load fetches the same URL again; with
        // caching, the refresh tap could show the old image.
        Glide.with(this).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_phone;
    }

    @OnClick({R.id.imgCode, R.id.getCode, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCode:
                //刷新图片验证码
                getImgCode();
                break;
            case R.id.getCode:
                //获取手机验证码
                getCode();
                break;
            case R.id.ok:
                //确定修改
                mPresenter.userUpdatePhone(code.getText().toString().trim(), phone.getText().toString().trim());
                break;
        }
    }

    private void getCode() {
        String imageCode = imgCodeEdit.getText().toString().trim();
        // phoneString, read at start, is sent instead of the phone field, and the last two
        // arguments are null.
        mPresenter.getPhoneCode(phoneString, imageCode, "1", null, null);

    }

    @Override
    public void getCode(BaseModel baseModel) {
        ToastUtils.showShort(this, baseModel.getMessage());
        // The countdown starts only on code 200; for any other code, only the message is shown.
        if (baseModel.getCode() == 200) {
            countDownTimerUtils.start();
            countDownTimerUtils.onTick(1000L);
        }
    }

    @Override
    public void userUpdatePhone(BaseModel baseModel) {
        // The message is shown in both cases, and the screen closes only on code 200.
        if(baseModel.getCode() == 200){
            finish();
        }
        ToastUtils.showShort(this, baseModel.getMessage());
    }
}
