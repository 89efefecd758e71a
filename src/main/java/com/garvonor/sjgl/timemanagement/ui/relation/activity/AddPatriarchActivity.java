/*
 * Finds a user by phone number and adds them as a parent for the device given by the "deviceId"
 * extra. search runs the presenter lookup, and userSearchUser keeps the found user in data and
 * shows the user row, or toasts a not-found message. add sends deviceId with that user's id.
 * userAddFamily shows the server message and closes the screen on code 200.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.PhoneUserInfoBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;

public class AddPatriarchActivity extends MVPActivity {
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.user)
    LinearLayout user;
    /**
     * Device id, or -1 when the extra is missing. It is passed unchanged to userAddFamily.
     */
    private int deviceId;
    /**
     * Set by a successful search. add reads its id, so a search that returns a user must come
     * first.
     */
    private PhoneUserInfoBean data;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        setTopTitle("添加家长");
        deviceId = getIntent().getIntExtra("deviceId", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_patriarch;
    }

    @Override
    public void onClick(View v) {
        // After the base class has handled it, every click routed here closes the screen.
        super.onClick(v);
        finish();
    }

    @OnClick({R.id.search, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                showProgress();
                // Starts the progress indicator, then searches with the trimmed phone number.
                mPresenter.userSearchUser(phoneEdit.getText().toString().trim());
                break;
            case R.id.add:
                mPresenter.userAddFamily(deviceId, data.getId());
                break;
        }
    }

    @Override
    public void userSearchUser(BaseModel baseModel) {
        // Replies with any code other than 200 hide the user row, with no toast.
        if (baseModel.getCode() == 200) {
            data = (PhoneUserInfoBean) baseModel.getData();
            if (data != null) {
                user.setVisibility(View.VISIBLE);
                GlideUtils.loadImageCircle(this, data.getPhoto(), photo);
                nickName.setText(data.getNickName());
            } else {
                user.setVisibility(View.GONE);
                ToastUtils.showShort(this, "没有找到家长");
            }
        } else {
            user.setVisibility(View.GONE);
        }
    }

    @Override
    public void userAddFamily(BaseModel baseModel) {
        // The message is shown on success and failure alike. Only code 200 finishes.
        ToastUtils.showShort(this, baseModel.getMessage());
        if (baseModel.getCode() == 200) {
            finish();
        }
    }
}
