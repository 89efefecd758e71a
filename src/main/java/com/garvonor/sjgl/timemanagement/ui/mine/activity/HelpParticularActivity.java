package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;

//帮助详情
public class HelpParticularActivity extends MVPActivity {

    /**
     * The detail request runs, but the text shown is fixed and userHelpDetail leaves it unchanged.
     */
    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("帮助详情");
        TextView textView = findViewById(R.id.content);
        // Falls back to -1 when the starter passed no "id" extra.
        mPresenter.userHelpDetail(getIntent().getIntExtra("id", -1));
        textView.setText("详情详情详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_particular;
    }

    @Override
    public void userHelpDetail(BaseModel model) {
    }
}
