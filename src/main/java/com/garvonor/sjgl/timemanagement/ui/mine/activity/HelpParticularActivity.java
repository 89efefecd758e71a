/*
 * Shows the text of one help topic whose id comes from the help list under the "id" extra.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.HelpBean;

//帮助详情
public class HelpParticularActivity extends MVPActivity {

    private TextView textView;

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("帮助详情");
        textView = findViewById(R.id.content);
        // Without that extra the presenter is asked for id -1.
        mPresenter.userHelpDetail(getIntent().getIntExtra("id", -1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_particular;
    }

    @Override
    public void userHelpDetail(BaseModel model) {
        // On any other response the content view keeps what the layout gave it.
        if (model.getCode() == 200 && model.getData() != null) {
            textView.setText(((HelpBean) model.getData()).getContent());
        }
    }
}
