/*
 * Shows the user's growth goals in a recycler list, with a top-bar icon that opens
 * CreateMuBiaoActivity to add one. The first load and each refresh through getList send the same
 * request, page 1 with size 10, and userGoal replaces the backing list or switches the empty state
 * with setGone. Tapping a row opens MuBiaoParticularsActivity with that row's item under "list".
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.BaseListActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.ChildChengZhangBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长目标页面
 */
public class GrowthTargetActivity extends BaseListActivity {
    private BaseQuickAdapter<ChildChengZhangBean.ListBean, BaseViewHolder> adapter;
    /**
     * Backing list shared by the adapter and the row click handler; each successful response
     * replaces it completely.
     */
    private List<ChildChengZhangBean.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_growth_target;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        findRefresh();
        onrefresh();
        setTopTitle("成长目标");
        topCarIcon.setImageResource(R.mipmap.jiam);
        topCarIcon.setVisibility(View.VISIBLE);
        // Requests only the first 10 goals; getList repeats this same request, so a refresh
        // reloads the first page again instead of paging further.
        mPresenter.userGoal(1, 10);
    }

    @Override
    protected void getList() {
        mPresenter.userGoal(1, 10);
    }

    @Override
    protected void clickCarIcon() {
        super.clickCarIcon();
        startActivity(new Intent(this, CreateMuBiaoActivity.class));
    }

    @Override
    public void userGoal(BaseModel baseModel) {
        // A success with items shows them; a success with no data or an empty list calls
        // setGone(true). A failure calls setGone(false) and leaves the current rows in place.
        if (baseModel.isSuccess()) {
            ChildChengZhangBean data = (ChildChengZhangBean) baseModel.getData();
            if (data != null) {
                if (ToolUtils.isList(data.getList())) {
                    setGone(false);
                    list.clear();
                    list.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    setGone(true);
                }
            } else {
                setGone(true);
            }
        } else {
            setGone(false);
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new BaseQuickAdapter<ChildChengZhangBean.ListBean, BaseViewHolder>(R.layout.item_chengzhang_item, list) {

            @Override
            protected void convert(BaseViewHolder helper, ChildChengZhangBean.ListBean item) {
                // Each row shows the goal name together with the child's photo and nickname, both
                // read from item.getChild().
                GlideUtils.loadImageCircle(mContext, item.getChild().getPhoto(), (ImageView) helper.getView(R.id.photo));
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.nickName, item.getChild().getNickName());
                Button button = helper.getView(R.id.istatus);
                // Only statuses "0" and "1" are styled; any other value, or none, clears the
                // recycled view's text.
                switch (ToolUtils.getString(item.getIstatus())) {
                    case "0":
                        button.setText("未完成");
                        button.setTextColor(getResources().getColor(R.color.appColor));
                        break;
                    case "1":
                        button.setText("已完成");
                        button.setTextColor(getResources().getColor(R.color.state_green));
                        break;
                    default:
                        button.setText("");
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, MuBiaoParticularsActivity.class);
                // position indexes the same list the adapter shows, so the clicked goal itself is
                // passed to the details screen.
                intent.putExtra("list", list.get(position));
                startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }
}
