/*
 * Template-picker screen with two tabs, official templates and the user's own templates. Each tab
 * is a fragment held in a ViewPager, and the SlidingTabLayout is linked to that pager. Tab titles
 * come from mData at the same index as the fragment.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.ui.mine.fragment.MineTemplateFragment;
import com.garvonor.sjgl.timemanagement.ui.mine.fragment.OfficialTemplateFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 选择模板
public class OptionalTemplateActivity extends AppCompatActivity {

    @BindView(R.id.goBack_id)
    ImageView goBackId;
    @BindView(R.id.top_title_id)
    TextView topTitleId;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Titles are index-aligned with fragments: index 0 goes with the official fragment and index 1
     * with the user's fragment.
     */
    private List<String> mData = Arrays.asList("官方模板","我的模板");

    private OfficialTemplateFragment officialTemplateFragment;
    private MineTemplateFragment mineTemplateFragment;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_template);
        // Binds after setContentView, so the annotated views can be found in the inflated layout.
        ButterKnife.bind(this);
        goBackId.setVisibility(View.VISIBLE);
        topTitleId.setText("选择模板");
        officialTemplateFragment = new OfficialTemplateFragment();
        mineTemplateFragment = new MineTemplateFragment();
        // The order of these adds sets the tab order, and it must match mData.
        fragments.add(officialTemplateFragment);
        fragments.add(mineTemplateFragment);
        // The adapter reads straight from fragments and mData, so page count and titles follow
        // those lists.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mData.get(position);
            }
        };
        vp.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so this call comes after
        // setAdapter.
        tab.setViewPager(vp);

    }
}
