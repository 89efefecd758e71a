/*
 * Builds the app's dialogs: a yes-no question, date and time pickers, plain and checked lists, a
 * recycler-view picker and a share menu. Each shows at once and reports the choice through its own
 * callback of the ISelectListener it is given: onCancle and onConfig, onTimeSelect, showChoseData
 * or onIndex. Dates and times come out zero-padded in the yyyy-MM-dd and HH:mm forms that TimeUtil
 * reads.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TimePicker;

import com.garvonor.sjgl.timemanagement.bean.CommonType;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.mine.adapter.ZXRAdapter;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The app's dialogs and pickers; each answers through the ISelectListener it is given.
 */
public class PopUtils {

    public static PopUtils newIntence() {
        return new PopUtils();
    }

    /** A question with 取消 (onCancle) and 确定 (onConfig). */
    public void showNormalDialog(Activity activity, String title, String msg, boolean cancelable,
                                 final ISelectListener listener) {
        // cancelable decides whether back or an outside tap closes the dialog; that path calls
        // neither callback.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancle();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfig();
                    }
                }).show();
    }

    /** Asks to confirm the action just chosen. */
    public void showNormalDialog(Activity activity, boolean cancelable, ISelectListener listener) {
        // Fills in the stock title 提示 and a fixed question, and keeps the two-button behaviour of
        // the full version.
        showNormalDialog(activity, "提示", "确定要这样做吗？", cancelable, listener);
    }

    /** A day, from today on the picker, as "yyyy-MM-dd" to onTimeSelect. */
    public void showPickTimeDay(Activity activity, final ISelectListener listener) {
        // The picker opens on today's date.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months run from 0, hence month + 1: a picked month index of 2 with
                // day 5 is written as yyyy-03-05.
                listener.onTimeSelect(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** A time of day as "HH:mm" to onTimeSelect. */
    public void showPickTimeTwo(Activity activity, final ISelectListener listener) {
        Calendar now = Calendar.getInstance();
        // The final true asks for a 24-hour picker, which matches the two-digit hours written
        // below.
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                listener.onTimeSelect(String.format(Locale.CHINA, "%02d:%02d", hour, minute));
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    /** A list of names; the picked one goes to showChoseData(name, id). */
    public void ShowPopList(Activity activity, final List<CommonType> list, final ISelectListener listener) {
        // names keeps the list's order, so the tapped index which picks the same entry back out of
        // list.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.showChoseData(list.get(which).getName(), list.get(which).getId());
            }
        }).show();
    }

    /**
     * Picks one of children (mode 1, grouped by device), groups (2) or goals (3); 确定 hands the
     * picked one (null when none is) to onConfig.
     */
    public void showZXRDialog(Activity activity, int mode, List<CommonType> list,
                              final ISelectListener<CommonType> listener) {
        // The adapter keeps the picked entry, and getChose reads it back when 确定 is tapped.
        final ZXRAdapter adapter = new ZXRAdapter(activity, new IItemClickListener());
        adapter.setType(mode);
        adapter.setData(list);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        String title = mode == 1 ? "选择执行人" : mode == 2 ? "选择群" : "选择目标";
        // Any mode other than 1 or 2 gets the goal title. 取消 has no listener, so it only closes
        // the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setView(recyclerView)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfig(adapter.getChose());
                    }
                }).show();
    }

    /** The share targets; the picked index goes to onIndex. */
    public void showSHare(Activity activity, final ISelectListener listener) {
        // The index passed on is the row's position in the three-entry list, counting from 0.
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(new String[]{"微信好友", "微信朋友圈", "QQ好友"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onIndex(which);
                    }
                }).show();
    }

    /** 修改 (1) or 删除 (2), to onConfig. */
    public void showSetDialog(Activity activity, final ISelectListener<Integer> listener) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"修改", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shifts the zero-based row so that 修改 gives 1 and 删除 gives 2.
                        listener.onConfig(which + 1);
                    }
                }).show();
    }

    /** A drop-down list under the anchor with the selected entry checked; a tap selects it. */
    public void showPopListWindow(Activity activity, View anchor, final List<CommonType> list,
                                  final ISelectListener<CommonType> listener) {
        String[] names = new String[list.size()];
        // Stays -1 when no entry is selected; when several are, the last one wins.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
            if (list.get(i).isSelect()) {
                checked = i;
            }
        }
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        // Modal, so a tap outside closes the popup instead of reaching the screen below.
        popup.setModal(true);
        // The popup is half the screen's width in pixels.
        popup.setWidth(anchor.getResources().getDisplayMetrics().widthPixels / 2);
        // The single-choice row layout draws a check mark on the checked row.
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped entry selected, so the next call on the same list checks
                // that entry.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(i == position);
                }
                // The popup closes first, and then the chosen entry goes to onConfig.
                popup.dismiss();
                listener.onConfig(list.get(position));
            }
        });
        popup.show();
        // The list view exists only after show, so the choice mode and the initial check are set
        // here.
        popup.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (checked >= 0) {
            popup.getListView().setItemChecked(checked, true);
        }
    }
}
