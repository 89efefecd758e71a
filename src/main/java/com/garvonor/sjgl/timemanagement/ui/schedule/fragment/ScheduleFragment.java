/*
 * Lists the user's schedule entries in pages, filtered by a grouping type picked from a popup.
 * getList sends the current type with the page counters to the presenter, and userAgendaScreenout
 * fills the adapter: it replaces the rows on page 1 and appends them otherwise. Picking a filter
 * writes the new type to both this fragment and the adapter, then reloads, so the query and the
 * row grouping stay in step. The calendar icon opens the calendar screen.
 */
package com.garvonor.sjgl.timemanagement.ui.schedule.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.BaseBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.CommonType;
import com.garvonor.sjgl.timemanagement.bean.RiChenSearchBean;
import com.garvonor.sjgl.timemanagement.fragment.BaseListFragment;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.other.CalenderViewActivity;
import com.garvonor.sjgl.timemanagement.ui.schedule.adapter.MyRiChengAdapter;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends BaseListFragment {
    private List<CommonType> typeList;
    /**
     * Must match the adapter's own type; both start at "0" and both change only together in the
     * filter callback.
     */
    private String type = "0";
    /**
     * Assigned only in getAdapter, and both the response and filter callbacks need it set.
     */
    private MyRiChengAdapter myRiChengAdapter;
    private ImageView shaixuan_img;

    public ScheduleFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View view) {
        findView(R.id.rili_img).setOnClickListener(this);
        shaixuan_img = findView(R.id.shaixuan_img);
        shaixuan_img.setOnClickListener(this);
        findRefresh();
        // Starts the first load; typeList is built right after this, before any click can open the
        // filter popup.
        onfefresh();
        typeList = getTypeList();
    }

    @Override
    protected void getList() {
        // The page counter of the refresh and load-more; the response handler appends when PAGE
        // is not 1.
        mPresenter.userAgendaScreenout(type, PAGE, SIZE);
    }

    @Override
    public void userAgendaScreenout(BaseModel<BaseBean<RiChenSearchBean>> model) {
        if (model.isSuccess()) {
            BaseBean<RiChenSearchBean> data = model.getData();
            if (data != null) {
                // Keeps the total page count reported by the response.
                pages = data.getPages();
                List<RiChenSearchBean> mList = data.getList();

                if (PAGE == 1) {
                    myRiChengAdapter.setData(mList);
                } else {
                    myRiChengAdapter.setMoreData(mList);
                }
                // setGone gets false only when ToolUtils.isList accepts this page's list. An empty
                // page, null data and a failed request all pass true, and a failure also shows the
                // server message as a toast.
                if (ToolUtils.isList(mList)) {
                    setGone(false);
                } else {
                    setGone(true);
                }
            } else {
                setGone(true);
            }
        } else {
            setGone(true);
            ToastUtils.showLong(activity, model.getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.rili_img:
                Intent intent = new Intent(getActivity(), CalenderViewActivity.class);
                startActivity(intent);
                break;
            case R.id.shaixuan_img:
                PopUtils.newIntence()
                        .showPopListWindow(activity, shaixuan_img, typeList, new ISelectListener<CommonType>() {
                            @Override
                            public void onConfig(CommonType data) {
                                // The chosen entry's id becomes the request's type and the
                                // adapter's grouping key; onfefresh then reloads, so the new query
                                // result arrives with the new grouping.
                                type = data.getId();
                                myRiChengAdapter.setType(type);
                                onfefresh();
                            }
                        });
                break;
        }
    }

    /**
     * The ids "0" to "3" are exactly the keys the adapter groups by: default, by group, by
     * executor and by publisher. Only the first entry is flagged true, matching the initial type
     * "0".
     */
    private List<CommonType> getTypeList() {
        List<CommonType> mList = new ArrayList<>();
        mList.add(new CommonType("默认", "0", true));
        mList.add(new CommonType("按群查看", "1", false));
        mList.add(new CommonType("按执行人查看", "2", false));
        mList.add(new CommonType("按发布人查看", "3", false));
        return mList;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Passes a fresh IItemClickListener to the adapter.
        myRiChengAdapter = new MyRiChengAdapter(activity, new IItemClickListener());
        return myRiChengAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
