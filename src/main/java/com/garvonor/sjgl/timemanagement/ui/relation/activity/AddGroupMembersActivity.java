/*
 * Looks up an account by the phone number typed in phoneEdit and invites it to the group whose id
 * arrives in the "id" extra. search asks the presenter for the user, and userSearchUser stores the
 * result in data and reveals the user row with photo and nickname. add then sends that user's id
 * with the group id, and userMyClusterInvite confirms with a toast on code 200.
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

public class AddGroupMembersActivity extends MVPActivity {
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.user)
    LinearLayout user;
    /**
     * Group id from the "id" extra, or -1 when absent.
     */
    private int id;
    /**
     * Last user found. add reads its id, so add depends on a search having stored a non-null user
     * first.
     */
    private PhoneUserInfoBean data;

    @Override
    public void onClick(View v) {
        // After the base class handles the click, the screen always closes.
        super.onClick(v);
        finish();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        setTopTitle("添加群成员");
        id = getIntent().getIntExtra("id", -1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group_members;
    }

    @OnClick({R.id.search, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                showProgress();
                // The phone number is trimmed before searching.
                mPresenter.userSearchUser(phoneEdit.getText().toString().trim());
                break;
            case R.id.add:
                mPresenter.userMyClusterInvite(id, data.getId());
                break;
        }
    }

    @Override
    public void userSearchUser(BaseModel baseModel) {
        // Only code 200 with a non-null user fills and shows the row; any other reply hides it.
        if (baseModel.getCode() == 200) {
            data = (PhoneUserInfoBean) baseModel.getData();
            if (data != null) {
                user.setVisibility(View.VISIBLE);
                GlideUtils.loadImageCircle(this, data.getPhoto(), photo);
                nickName.setText(data.getNickName());
            } else {
                user.setVisibility(View.GONE);
            }
        } else {
            user.setVisibility(View.GONE);
        }
    }

    @Override
    public void userMyClusterInvite(BaseModel baseModel) {
        // The screen stays open after the invite is sent. Other codes give no feedback.
        if (baseModel.getCode() == 200) {
            ToastUtils.showShort(this, "邀请已发送");
        }
    }
}
