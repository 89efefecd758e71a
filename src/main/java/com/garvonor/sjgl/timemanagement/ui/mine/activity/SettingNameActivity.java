/*
 * Lets the user change their name. The right-hand "保存" button trims the text field, rejects an
 * empty value with a prompt, and otherwise sends the name through the presenter. The
 * userUpdateName callback always shows the returned message and closes the screen only on code
 * 200, so the input stays for another try.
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

public class SettingNameActivity extends MVPActivity {

    @BindView(R.id.name)
    EditText name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_name;
    }

    @Override
    protected void initView() {
        findTopBar();
        ButterKnife.bind(this);
        setTopTitle("设置姓名");
        setRight("保存");
    }

    @Override
    protected void clickBack() {
        super.clickBack();
        finish();
    }

    @Override
    protected void clickSearch() {
        super.clickSearch();
        String string = name.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and no request
        // is sent.
        if(TextUtils.isEmpty(string)){
            ToastUtils.showShort(this, "请输入姓名");
            return;
        }
        mPresenter.userUpdateName(string);
    }

    @Override
    public void userUpdateName(BaseModel baseModel) {
        ToastUtils.showShort(this, baseModel.getMessage());
        if(baseModel.getCode() == 200){
            finish();
        }
    }
}
