/*
 * Shows the help topics as a vertical list of titles and opens the detail screen for a tapped one.
 * initView asks the presenter for the list, and the answer comes back through userHelp. userHelp
 * builds the adapter and wires clicks only for a code-200 response with data; on any other
 * response the list stays empty. The id of the tapped row travels under the "id" extra to
 * HelpParticularActivity.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.HelpBean;

import java.util.List;

//帮助
public class HelpActivity extends MVPActivity {
    private RecyclerView rv;
    private BaseQuickAdapter<HelpBean.ListBean, BaseViewHolder> adapter;

    @Override
    protected void initView() {
        findTopBar();
        rv = findViewById(R.id.rv);
        setTopTitle("帮助");
        // The reply arrives in userHelp. rv has to be found before this call, since userHelp uses
        // it.
        mPresenter.userHelp(1, 10);
    }

    @Override
    public void userHelp(BaseModel model) {
        if (model.getCode() == 200 && model.getData() != null) {
            List<HelpBean.ListBean> list = ((HelpBean) model.getData()).getList();
            adapter = new BaseQuickAdapter<HelpBean.ListBean, BaseViewHolder>(R.layout.item_help_item, list) {
                @Override
                protected void convert(BaseViewHolder helper, HelpBean.ListBean item) {
                    helper.setText(R.id.title, item.getTitle());
                }
            };
            rv.setLayoutManager(new LinearLayoutManager(HelpActivity.this));
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(activity, HelpParticularActivity.class);
                    // position indexes the same list the adapter was built from, so tapping row 3
                    // sends the id of the fourth item.
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }
}
