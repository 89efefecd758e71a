/*
 * Creates a group from the name typed in name. ok rejects an empty or blank name with a toast, and
 * otherwise passes the trimmed name to the presenter. userClusterAdd shows the server message and,
 * on code 200, broadcasts an "update" Intent and closes.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;

public class CreateGroupActivity extends MVPActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.ok)
    Button ok;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        setTopTitle("创建群");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void clickBack() {
        super.clickBack();
        finish();
    }

    @OnClick(R.id.ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ok) {
            // Trimming first means a name made only of spaces counts as empty.
            if (TextUtils.isEmpty(name.getText().toString().trim())) {
                ToastUtils.showShort(this, "群名称不能为空");
            } else {
                mPresenter.userClusterAdd(name.getText().toString().trim());
            }
        }
    }

    @Override
    public void userClusterAdd(BaseModel baseModel) {
        ToastUtils.showShort(this, baseModel.getMessage());
        if (baseModel.getCode() == 200) {
            // The broadcast goes out before finish so any receiver registered for the "update"
            // action learns of the new group.
            sendBroadcast(new Intent("update"));
            finish();
        }
    }
}
