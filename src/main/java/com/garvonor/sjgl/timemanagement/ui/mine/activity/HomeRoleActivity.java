/*
 * Lets the user type a family role name and save it. clickSearch checks and sends the text, and
 * userUpdateRoleName handles the server's answer.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;

//家庭角色
public class HomeRoleActivity extends MVPActivity {
    @BindView(R.id.name)
    EditText name;

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("设置家庭角色");
        setRight("保存");
        ButterKnife.bind(this);
    }

    @Override
    protected void clickSearch() {
        super.clickSearch();
        // Trimming first means input of only spaces counts as empty and is rejected with a toast.
        // The same trimmed text is what gets sent.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtils.showShort(this, "家庭角色不能为空");
            return;
        }
        mPresenter.userUpdateRoleName(name.getText().toString().trim());
    }

    @Override
    public void userUpdateRoleName(BaseModel model) {
        // Only code 200 closes the screen. The server's message is toasted in either case, so a
        // failure leaves the user here to try again.
        if (model.getCode() == 200) {
            finish();

        }
        ToastUtils.showShort(this, model.getMessage());

    }

    @Override
    protected void clickBack() {
        super.clickBack();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_role;
    }
}
