/*
 * Shows a month calendar with the year and month above it. For the chosen day it shows the lunar
 * date and zodiac, and lists children from the user's devices whose birthday falls on that day.
 * Month changes and day selections come from CalendarView listeners. The children arrive later
 * through userMyDevice. Both paths end in showBirthday, which works from the last selected day and
 * the current children list.
 */
package com.garvonor.sjgl.timemanagement.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 日历: 月份切换, 选中日期的农历和生肖, 以及当天过生日的孩子(来自我的设备)
 */
public class CalenderViewActivity extends MVPActivity {
    CalendarView calendarView;
    TextView months;
    TextView years;
    ImageView upMonth;
    ImageView nextMonth;
    TextView nongli;
    TextView shengxiao;
    TextView birthdayName;
    LinearLayout birthdayLinear;
    /**
     * Filled only by userMyDevice. Each reply replaces the earlier contents.
     */
    private List<DeviceBean.ListBean.ChildListBean> children = new ArrayList<>();
    private Calendar selected;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calender_view;
    }

    @Override
    protected void initView() {
        // Binding comes first because showMonth and the listeners below use these view fields.
        ButterKnife.bind(this);
        findTopBar();
        setTopTitle("日历");
        // Shows the current month before any change event arrives.
        showMonth(calendarView.getCurYear(), calendarView.getCurMonth());
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                showMonth(year, month);
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The selection is kept so that a later device reply can redo the birthday match
                // for the same day.
                selected = calendar;
                nongli.setText("农历" + calendar.getLunar());
                shengxiao.setText(calendar.getZodiac() + "年");
                showBirthday();
            }
        });
        mPresenter.userMyDevice(false, PAGE, SIZE);
    }

    private void showMonth(int year, int month) {
        years.setText(year + "年");
        months.setText(month + "月");
    }

    /** 选中日期(月-日)与孩子生日相同时显示孩子的名字 */
    private void showBirthday() {
        // Only month and day are compared, zero-padded. For example, 5 March gives "03-05", which
        // matches a birthday whose MM-dd form is "03-05" in any year.
        String day = String.format(Locale.CHINA, "%02d-%02d", selected.getMonth(), selected.getDay());
        StringBuilder names = new StringBuilder();
        for (DeviceBean.ListBean.ChildListBean child : children) {
            if (day.equals(TimeUtil.getTime(child.getBirthday(), "MM-dd"))) {
                // Several matches are joined with 、, for example "A、B".
                names.append(names.length() == 0 ? "" : "、").append(child.getNickName());
            }
        }
        birthdayName.setText(names);
        // With no match the whole birthday row is hidden.
        birthdayLinear.setVisibility(names.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void userMyDevice(BaseModel model) {
        if (model.getCode() == 200 && model.getData() != null) {
            children.clear();
            // Devices whose child list isRepeat rejects add nothing.
            for (DeviceBean.ListBean device : ((DeviceBean) model.getData()).getList()) {
                if (ToolUtils.isList(device.getChildList())) {
                    children.addAll(device.getChildList());
                }
            }
            showBirthday();
        }
    }

    /**
     * Steps the calendar back or forward one month. The change then reaches showMonth through the
     * month listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upMonth:
                calendarView.scrollToPre();
                break;
            case R.id.nextMonth:
                calendarView.scrollToNext();
                break;
            default:
                break;
        }
    }
}
