/*
 * Screen where the user types the current password and a new one; tapping the button sends both,
 * trimmed, to the presenter, and the presenter's reply comes back through userUpdatePassword. On
 * code 200 the stored password and authorization strings are blanked, every activity held by the
 * collector is finished and the login screen is started, so the user must sign in again.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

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
import com.garvonor.sjgl.timemanagement.view.ClearableEditText;

public class UpdataPassWordActivity extends MVPActivity {


    @BindView(R.id.password)
    ClearableEditText password;
    @BindView(R.id.newPassword)
    ClearableEditText newPassword;
    @BindView(R.id.ok)
    Button ok;

    @Override
    protected void initView() {
        findTopBar();
        // Fills the @BindView fields and wires the button to onViewClicked; the fields stay null
        // until this runs.
        ButterKnife.bind(this);

        setTopTitle("修改密码");


    }

    @Override
    protected void clickBack() {
        super.clickBack();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_pass_word;
    }


    @OnClick(R.id.ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok:

                // Trimming drops leading and trailing spaces from both fields; no empty check is
                // made here, so empty strings reach the presenter as they are.
                String oldPassword = password.getText().toString().trim();
                String newPasswordText = newPassword.getText().toString().trim();
                mPresenter.userUpdatePassword(oldPassword, newPasswordText);
                break;
        }
    }

    @Override
    public void userUpdatePassword(BaseModel baseModel) {

        ToastUtils.showShort(this, baseModel.getMessage());

        // Any other code leaves the user on this screen, with only the server message shown.
        if (baseModel.getCode() == 200) {
            SPUtils.saveString("user_psw", "");
            SPUtils.saveString("authorization", "");
            // The collected activities are finished before LoginActivity is started, so the new
            // login screen is not part of that sweep.
            ActivityCollectorUtil.finishAllActivity();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
