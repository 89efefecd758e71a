/*
 * Settings screen with three rows: the about page, an update row whose click does nothing, and
 * logout. Logout is sent through the presenter. Its callback, userLogout, blanks the stored
 * credentials, finishes every activity held by ActivityCollectorUtil and opens LoginActivity.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.ui.login.activity.LoginActivity;
import com.garvonor.sjgl.timemanagement.utils.ActivityCollectorUtil;
import com.garvonor.sjgl.timemanagement.utils.SPUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;

public class SettingActivity extends MVPActivity {

    @BindView(R.id.mine)
    LinearLayout mine;
    @BindView(R.id.update)
    LinearLayout update;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        setTopTitle("设置");
    }

    @Override
    protected void clickBack() {
        super.clickBack();
        // finish runs after the base back handling, so back always closes this screen.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.mine, R.id.update, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.update:
                // The update row is bound and clickable, but this case does nothing.
                break;
            case R.id.logout:
                mPresenter.userLogout();
                break;
        }
    }

    /**
     * 退出登录回调
     * @param baseModel
     */
    @Override
    public void userLogout(BaseModel baseModel) {
        // The token and password are blanked before the result code is checked, so the user is
        // signed out locally whatever the code. The message is shown only for code 200.
        SPUtils.saveString("authorization", "");
        SPUtils.saveString("user_psw", "");
        // Other tracked screens are finished first, then the login screen is started and this one
        // is finished.
        ActivityCollectorUtil.finishAllActivity();
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
        if (baseModel.getCode() == 200) {
            ToastUtils.showShort(this, baseModel.getMessage());
        }
    }
}
