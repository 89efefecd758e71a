/*
 * Lists schedule templates page by page for ScheduleTemplateActivity, which must be the host.
 * Arguments supply the template type and the isShow flag. getList passes these to the presenter
 * with the base class's PAGE and SIZE, and getTemplateList fills the adapter from the reply.
 * Tapping an item opens TemplateDetailActivity for a result. Tapping its look control marks the
 * item as chosen and reports the title and id to the host through setChose.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.BaseBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.TemplateBean;
import com.garvonor.sjgl.timemanagement.fragment.BaseListFragment;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.ScheduleTemplateActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.TemplateDetailActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.adapter.RiChenTemAdapter;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.List;

/**
 * 日程模板列表
 */

public class RiChenTemplateListFragment extends BaseListFragment {

    private RiChenTemAdapter adapter;
    /**
     * This cast means any other host activity throws a ClassCastException as soon as the
     * fragment's views are set up.
     */
    private ScheduleTemplateActivity mActivity;
    private int type;
    private boolean isShow;

    /**
     * The args Bundle should carry "type" and "isShow", which initData reads.
     */
    public static RiChenTemplateListFragment newIntence(Bundle args) {
        RiChenTemplateListFragment f = new RiChenTemplateListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_richentemplatelist;
    }

    @Override
    public void initViews(View view) {
        findRefresh();
        mActivity = (ScheduleTemplateActivity) getActivity();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key falls back to type 1 and isShow false. If there is no bundle at all,
            // the fields keep their Java defaults, so type is 0 rather than 1.
            type = bundle.getInt("type", 1);
            isShow = bundle.getBoolean("isShow", false);
        }
        // adapter is created in getAdapter, so the base class must call that before initData.
        adapter.setShow(isShow);
        onfefresh();
    }

    @Override
    protected void getList() {
        mPresenter.getTemplateList(type, PAGE, SIZE);
    }

    @Override
    public void getTemplateList(BaseModel<BaseBean<TemplateBean>> model) {
        if (model.isSuccess()) {
            BaseBean<TemplateBean> bean = model.getData();
            if (bean != null) {
                // pages is refreshed from every reply, so the latest page count always replaces
                // the old one.
                pages = bean.getPages();
                List<TemplateBean> beans = bean.getList();
                // Page 1 replaces the adapter's items through setData. Any later page passes its
                // items to setMoreData instead.
                if (PAGE == 1) {
                    adapter.setData(beans);
                } else {
                    adapter.setMoreData(beans);
                }

                // setGone gets false only when ToolUtils.isList accepts the returned list. A null
                // bean, an unsuccessful model or a rejected list all pass true.
                if (ToolUtils.isList(beans)) {
                    setGone(false);
                } else {
                    setGone(true);
                }
            } else {
                setGone(true);
            }
        } else {
            setGone(true);
            ToastUtils.showShort(activity, model.getMessage());
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new RiChenTemAdapter(activity, new IItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(activity, TemplateDetailActivity.class);
                // The position is resolved through getChoseData, and its id is sent along with the
                // current type and isShow. Request code 1 is matched in onActivityResult.
                intent.putExtra("id", ((TemplateBean) adapter.getChoseData(position)).getId());
                intent.putExtra("type", type);
                intent.putExtra("isShow", isShow);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onLookItemListener(int position) {
                // The item is marked as chosen before its data is read, so the list highlights it
                // at the same time as the host is told.
                adapter.setChose(position);
                TemplateBean mBean = (TemplateBean) adapter.getChoseData(position);
                Bundle bundle = new Bundle();
                // The title goes through ToolUtils.getString before it is stored, while the id is
                // put in unchanged.
                bundle.putString("title", ToolUtils.getString(mBean.getTitle()));
                bundle.putLong("id", mBean.getId());
                mActivity.setChose(type, bundle);
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    /**
     * -1 clears the current choice. The null check lets the host call this before getAdapter has
     * run.
     */
    public void setNoChose() {
        if (adapter != null) {
            adapter.setChose(-1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored entirely, so resultCode 101 with null data does
        // not reload the list.
        if (data == null) return;
        if (requestCode == 1) {
            // Example: the detail screen returns 101 with data, and the list reloads from
            // onfefresh. If it returns 102, that data is passed on from the host activity as
            // result 101 and the host closes.
            if (resultCode == 101) {
                onfefresh();
            } else if (resultCode == 102) {
                mActivity.setResult(101, data);
                mActivity.finish();
            }
        }
    }
}
