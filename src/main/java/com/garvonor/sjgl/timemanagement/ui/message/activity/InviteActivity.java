/*
 * Shows an invitation passed in as the serializable "data" extra and lets the user accept or
 * refuse it. A targetType of "7" goes to the group invitation request and "9" to the family one;
 * "1" means accept and "2" means refuse. The type field records the choice so that the reply
 * handler can put an accepted or refused label in the result intent and finish. A failed reply
 * shows the server message and leaves the screen open.
 */
package com.garvonor.sjgl.timemanagement.ui.message.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.MessageGroupRiChengBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;

public class InviteActivity extends MVPActivity {


    @BindView(R.id.close)
    Button close;
    @BindView(R.id.ok)
    Button ok;
    private MessageGroupRiChengBean.ListBean data;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;
    /**
     * Stays 0 until a button is pressed, then becomes 1 for accept or 2 for refuse. The reply
     * handlers read it to pick the result label.
     */
    int type=0;
    @Override
    protected void initView() {
        // Binding must come first, because the annotated fields are null until it runs.
        ButterKnife.bind(this);
        findTopBar();
        data = (MessageGroupRiChengBean.ListBean) getIntent().getSerializableExtra("data");
        if(data!=null){
            GlideUtils.loadImageCircle(this,data.getFromUser().getPhoto(),photo);
            name.setText(data.getFromUser().getNickName());
            content.setText(data.getContent());
            // Appending "" turns the date value into text, whatever its type.
            time.setText(data.getCreateDate()+"");

        }
    }

    @Override
    protected void clickBack() {
        super.clickBack();
        finish();
    }

    @OnClick({R.id.close, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
               close();
                break;
            case R.id.ok:
                ok();
                break;
        }
    }

    private void close() {
        type=2;
        // Only target types "7" and "9" send a request. Any other value leaves the screen open
        // with nothing sent, and the same holds in ok().
        switch (data.getTargetType()){
            case "7":
                //群日程邀请
                mPresenter.userIfAgainClusterInvite(data.getId(),"2");
                break;
            case "9":
                //家庭邀请
                mPresenter.userIfAgainFamilyInvite(data.getId(),"2");
                break;
        }
    }

    private void ok() {
        type=1;
        switch (data.getTargetType()){
            case "7":
                //群日程邀请
                mPresenter.userIfAgainClusterInvite(data.getId(),"1");
                break;
            case "9":
                //家庭邀请
                mPresenter.userIfAgainFamilyInvite(data.getId(),"1");
                break;
        }
    }

    @Override
    public void userIfAgainFamilyInvite(BaseModel response) {
        // Only code 200 closes the screen, returning RESULT_OK with a "code" extra that holds the
        // accepted or refused label. Any other code keeps the screen open and shows the server
        // message.
        if(response.getCode()==200){
            Intent intent=new Intent();
            if(type==1){
                intent.putExtra("code","已同意");
            }else if(type==2){
                intent.putExtra("code","已拒绝");
            }
           setResult(RESULT_OK,intent);
            finish();
        }else{
            ToastUtils.showShort(this,response.getMessage());
        }
    }

    @Override
    public void userIfAgainClusterInvite(BaseModel response) {
        // This matches the family reply, so the caller gets one result format for both kinds of
        // invitation.
        if(response.getCode()==200){
            Intent intent=new Intent();
            if(type==1){
                intent.putExtra("code","已同意");
            }else if(type==2){
                intent.putExtra("code","已拒绝");
            }
            setResult(RESULT_OK,intent);
            finish();
        }else{
            ToastUtils.showShort(this,response.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }
}
