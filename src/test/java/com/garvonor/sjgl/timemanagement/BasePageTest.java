package com.garvonor.sjgl.timemanagement;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.garvonor.sjgl.timemanagement.fragment.BaseFragment;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.ScheduleTemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** What the base page class does for every page: pages made again and loading dialogs. */
@RunWith(RobolectricTestRunner.class)
public class BasePageTest {

    @Test
    public void aPageWhoseViewIsMadeAgainLoadsAgainAndOverlappingLoadsLeaveNoDialog() {
        TestServer.start();
        TestServer.signIn(TestServer.newPhone());
        ScheduleTemplateActivity screen = Robolectric.buildActivity(ScheduleTemplateActivity.class).setup().get();
        FragmentManager fm = screen.getSupportFragmentManager();
        Fragment official = fm.findFragmentByTag("android:switcher:" + R.id.vp + ":0");
        TestServer.waitFor(() -> ((RecyclerView) official.getView().findViewById(R.id.recycle)).getChildCount() > 0);

        // A pager takes a page's view away when it goes off screen and makes it again when it comes back.
        fm.beginTransaction().detach(official).commitNow();
        fm.beginTransaction().attach(official).commitNow();
        TestServer.waitFor(() -> ((RecyclerView) official.getView().findViewById(R.id.recycle)).getChildCount() > 0);
        TestServer.settle();

        // Two requests in flight each show the page's loading dialog; their replies close it.
        ((BaseFragment) official).showProgress(true);
        ((BaseFragment) official).showProgress(true);
        ((BaseFragment) official).showProgress(false);
        int open = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            open += d instanceof ProgressDialog && d.isShowing() ? 1 : 0;
        }
        assertEquals(0, open);
    }
}
