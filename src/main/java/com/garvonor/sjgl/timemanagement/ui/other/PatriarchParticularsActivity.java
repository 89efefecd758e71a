/*
 * Shows a parent's details, loaded by the id from the launching intent. initView binds the views
 * and asks the presenter for the record. The reply arrives in userParentDetail, which fills each
 * labelled text view only when the code is 200. Back closes the screen.
 */
package com.garvonor.sjgl.timemanagement.ui.other;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.PatriarchBean;
import com.garvonor.sjgl.timemanagement.http.Contents;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;

public class PatriarchParticularsActivity extends MVPActivity {
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.workSituate)
    TextView workSituate;
    @BindView(R.id.healthCondition)
    TextView healthCondition;
    @BindView(R.id.roleName)
    TextView roleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patriarch_particulars;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        // A missing "id" extra becomes -1 and is sent as part of the request path.
        mPresenter.userParentDetail(Contents.USER_PARENT_DETAIL + "/" + getIntent().getIntExtra("id", -1));
    }

    @Override
    protected void clickBack() {
        super.clickBack();
        // finish runs after the base handling, so back always closes this screen.
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void userParentDetail(BaseModel model) {
        if (model.getCode() == 200) {
            PatriarchBean data = (PatriarchBean) model.getData();
            GlideUtils.loadImageCircle(this, data.getPhoto(), photo);
            name.setText(data.getNickName());
            // Sex may arrive either as the code "1" or as the text 男; any other value, or none, shows 女.
            if ("1".equals(data.getSex()) || "男".equals(data.getSex())) {
                sex.setText("性别：男");
            } else {
                sex.setText("性别：女");
            }
            // Birthday is passed to TimeUtil with the yyyy-MM-dd pattern.
            birthday.setText("生日：" + TimeUtil.getTime(data.getBirthday(), "yyyy-MM-dd"));
            phone.setText("手机号：" + data.getPhone());
            workSituate.setText("工作情况：" + data.getWorkSituate());
            healthCondition.setText("身体情况：" + data.getHealthCondition());
            roleName.setText("家庭角色：" + data.getRoleName());
        }
    }
}
