/*
 * Home screen that shows one of several tab fragments in a shared FrameLayout and opens the
 * schedule-creation screen from the add button. Fragments are created lazily on first selection,
 * added once, and afterwards only hidden and shown, so each keeps its instance while other tabs
 * are in front. Each tab change builds one transaction that first hides every existing fragment
 * and then adds or shows the chosen one. Index 2 has no case, so selecting it hides everything and
 * shows nothing.
 */
package com.garvonor.sjgl.timemanagement;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.ui.message.fragment.MessageFragment;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.CreateScheduleActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.fragment.MineFragment;
import com.garvonor.sjgl.timemanagement.ui.relation.fragment.RelationFragment;
import com.garvonor.sjgl.timemanagement.ui.schedule.fragment.ScheduleFragment;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

public class MainActivity extends MVPActivity {

    @BindView(R.id.alphaIndicator)
    AlphaTabsIndicator alphaIndicator;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.add)
    ImageView add;
    /**
     * Each fragment field stays null until its tab is first selected; non-null means it has
     * already been added to frame_layout.
     */
    private ScheduleFragment scheduleFragment;
    private RelationFragment relationFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Binding must come before initFragment, which uses the bound alphaIndicator.
        ButterKnife.bind(this);
        initFragment();
    }

    private void initFragment() {
        // Runs on every tab selection, building and committing its own transaction.
        alphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int tabNum) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                //隐藏fragment
                hideFragment(fragmentTransaction);

                //对fragment进行事务操作
                switch (tabNum) {
                    // Tab indexes map as 0 schedule, 1 relation, 3 message, 4 mine.
                    case 0:
                        // The first visit creates and adds the fragment; later visits only show
                        // the instance hidden above, so no fragment is added twice.
                        if (scheduleFragment == null) {
                            scheduleFragment = new ScheduleFragment();
                            fragmentTransaction.add(R.id.frame_layout, scheduleFragment);

                        } else {
                            //显示fragment
                            fragmentTransaction.show(scheduleFragment);
                        }
                        break;
                    case 1:
                        if (relationFragment == null) {
                            relationFragment = new RelationFragment();
                            fragmentTransaction.add(R.id.frame_layout, relationFragment);

                        } else {
                            //显示fragment
                            fragmentTransaction.show(relationFragment);
                        }
                        break;
                    case 3:
                        if (messageFragment == null) {
                            messageFragment = new MessageFragment();
                            fragmentTransaction.add(R.id.frame_layout, messageFragment);

                        } else {
                            //显示fragment
                            fragmentTransaction.show(messageFragment);
                        }
                        break;
                    case 4:
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            fragmentTransaction.add(R.id.frame_layout, mineFragment);
                        } else {
                            //显示fragment
                            fragmentTransaction.show(mineFragment);
                        }
                        break;
                }
                //提交事务
                fragmentTransaction.commit();
            }
        });
        // The listener is set first, so that any selection this call reports reaches it and tab
        // 0's fragment can be created.
        alphaIndicator.setTabCurrenItem(0);


    }

    /**
     * Skips fragments never created; hiding every existing one means the transaction ends with at
     * most the chosen fragment visible.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        //隐藏fragment
        if (scheduleFragment != null) {
            fragmentTransaction.hide(scheduleFragment);

        }
        if (relationFragment != null) {
            fragmentTransaction.hide(relationFragment);

        }
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);

        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }

    }


    /**
     * Bound to the add image; opens CreateScheduleActivity without extras.
     */
    @OnClick(R.id.add)
    public void onViewClicked() {
        startActivity(new Intent(this, CreateScheduleActivity.class));
    }
}
