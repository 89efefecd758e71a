/*
 * Shows two pages of schedule templates, "官方模板" and "我的模板", in a tabbed ViewPager, and doubles as
 * a template picker when started with the "isShow" extra set. Each page is a
 * RiChenTemplateListFragment that gets a "type" argument of 1 or 2 plus the same isShow flag. In
 * picker mode a page reports a choice through setChose, which clears the other page's selection
 * and stores the chosen args. The right-hand "确定" button then returns those args to the caller
 * with result code 101. Outside picker mode, the right-hand icon opens CreatTemplateActivity
 * instead.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.fragment.RiChenTemplateListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 日程模板
 */
public class ScheduleTemplateActivity extends MVPActivity {
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab titles. getCount reads the size of this list, so it must stay the same length as
     * fragments, or getItem will ask for a page that does not exist.
     */
    private List<String> mData = Arrays.asList("官方模板", "我的模板");
    private List<Fragment> fragments = new ArrayList<>();
    private RiChenTemplateListFragment guanFragment;
    private RiChenTemplateListFragment meFragment;
    private boolean isShow;
    Bundle bundle;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        Intent intent = getIntent();
        if (intent != null) {
            isShow = intent.getBooleanExtra("isShow", false);
        }
        // isShow picks the top bar: a confirm button handled by clickSearch in picker mode,
        // otherwise an add icon handled by clickIcon.
        if (isShow) {
            setTopTitle("选择模板");
            setRight("确定");
        } else{
            setTopTitle("日程模板");
            setRightIcon(R.mipmap.jiam);
        }
        Bundle guanArgs = new Bundle();
        // Type 1 builds guanFragment and type 2 builds meFragment; setChose relies on the same
        // numbers.
        guanArgs.putInt("type", 1);
        guanArgs.putBoolean("isShow", isShow);
        guanFragment = RiChenTemplateListFragment.newIntence(guanArgs);
        Bundle meArgs = new Bundle();
        meArgs.putInt("type", 2);
        meArgs.putBoolean("isShow", isShow);
        meFragment = RiChenTemplateListFragment.newIntence(meArgs);
        fragments.add(guanFragment);
        fragments.add(meFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }


            @Override
            public int getCount() {
                return mData.size();
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return mData.get(position);
            }
        };
        vp.setAdapter(adapter);
        tab.setViewPager(vp);

    }

    // 清除另一页的选中状态，并记住所选模板
    public void setChose(int type, Bundle args){
        // A choice from page 1 clears meFragment, and any other type clears guanFragment, so only
        // one page keeps a selection. The new args replace any earlier choice.
        if (type == 1){
            if (meFragment!=null) {
                meFragment.setNoChose();
            }
        }else {
            if (guanFragment!=null) {
                guanFragment.setNoChose();
            }
        }

        bundle = args;
    }

    @Override
    protected void clickSearch() {
        Intent intent = new Intent();
        // If setChose never ran, bundle is still null and is sent under "data" as is.
        intent.putExtra("data", bundle);
        setResult(101, intent);
        finish();
    }

    @Override
    protected void clickIcon() {
        //日程模板
        startActivity(new Intent(activity, CreatTemplateActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_template;
    }
}
