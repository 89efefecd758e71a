/*
 * Shows one child's profile, fetched by the id in the launching intent, and offers edit, delete
 * and close actions from a bottom pop-up menu. initView binds the views and asks the presenter for
 * the child. The presenter answers through userChildInfo, which fills the text views and keeps the
 * ChildBean in data. The top-bar icon opens the pop-up, whose buttons are routed to onClick: edit
 * hands data to AddChildActivity, and delete calls the presenter with the id from the intent,
 * whose reply in userDelChild closes the screen on success. data is set only after a 200 reply, so
 * edit depends on that reply having arrived first.
 */
package com.garvonor.sjgl.timemanagement.ui.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.ChildBean;
import com.garvonor.sjgl.timemanagement.http.Contents;
import com.garvonor.sjgl.timemanagement.ui.relation.activity.AddChildActivity;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;

public class ChildPatriarchActivity extends MVPActivity {
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.city)
    TextView city;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Holds the last child loaded by userChildInfo; it is passed whole to the edit screen.
     */
    private ChildBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_patriarch;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        setCarIcon(R.mipmap.guanli);
        // A missing "id" extra falls back to -1, which is appended to the request path unchanged.
        mPresenter.userChildInfo(Contents.USER_CHILD_INFO + "/" + getIntent().getIntExtra("id", -1));
    }

    @Override
    protected void clickCarIcon() {
        super.clickCarIcon();
        popupWindow();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void userChildInfo(BaseModel model) {
        // Any code other than 200 leaves the views and data untouched.
        if (model.getCode() == 200) {
            data = (ChildBean) model.getData();
            GlideUtils.loadImageCircle(this, data.getPhoto(), photo);
            name.setText(data.getNickName());
            // Sex may arrive either as the code "1" or as the text 男; any other value, or none, shows 女.
            if ("1".equals(data.getSex()) || "男".equals(data.getSex())) {
                sex.setText("性别：男");
            } else {
                sex.setText("性别：女");
            }
            // Birthday is formatted by TimeUtil with the yyyy-MM-dd pattern.
            birthday.setText("生日：" + TimeUtil.getTime(data.getBirthday(), "yyyy-MM-dd"));
            school.setText("学校：" + data.getSchool());
            // Province and city names are joined with no separator between them.
            city.setText("地区：" + data.getProviceName() + data.getCityName());
        }
    }

    private void popupWindow() {
        View view = LinearLayout.inflate(this, R.layout.set_view, null);
        // The activity itself handles the three buttons, so their ids must stay distinct from any
        // other views routed to onClick.
        view.findViewById(R.id.update).setOnClickListener(this);
        view.findViewById(R.id.del).setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        // A new pop-up is built on every icon tap, replacing the reference kept in
        // mCustomPopWindow that onClick dismisses.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableOutsideTouchableDissmiss(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAtLocation(findViewById(R.id.activity_child_patriarch), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update:
                // Opens the edit screen with the loaded child, then dismisses the menu.
                Intent intent = new Intent(activity, AddChildActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
                mCustomPopWindow.dissmiss();
                break;
            case R.id.del:
                // The menu stays open here; the screen closes only if userDelChild sees code 200.
                mPresenter.userDelChild(getIntent().getIntExtra("id", -1));
                break;
            case R.id.close:
                mCustomPopWindow.dissmiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void userDelChild(BaseModel model) {
        // The server message is shown whether or not the deletion succeeded.
        ToastUtils.showShort(this, model.getMessage());
        if (model.getCode() == 200) {
            finish();
        }
    }
}
