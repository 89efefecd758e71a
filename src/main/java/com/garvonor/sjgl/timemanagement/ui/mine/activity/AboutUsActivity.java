/*
 * Shows the static "about" page. initView sets a placeholder title and asks the presenter for the
 * page. staticPage then replaces the title and fills the text.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;

import java.util.Map;

//关于我们
public class AboutUsActivity extends MVPActivity {

    private TextView content;

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("关于我们");
        content = findViewById(R.id.content);
        // The reply comes back through staticPage.
        mPresenter.staticPage("about");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    /**
     * The reply's data is untyped: a map with the page's title and content.
     */
    @Override
    public void staticPage(BaseModel model) {
        // A reply with another code or no data leaves the placeholder title and an empty text.
        if (model.getCode() == 200 && model.getData() != null) {
            Map<?, ?> page = (Map<?, ?>) model.getData();
            // String.valueOf turns a missing key into the text "null" rather than failing.
            setTopTitle(String.valueOf(page.get("title")));
            content.setText(String.valueOf(page.get("content")));
        }
    }
}
