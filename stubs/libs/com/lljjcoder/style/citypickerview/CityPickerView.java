/*
 * Stands in for CityPickerView of CityPickerView (com.lljjcoder), which no registry serves: a
 * dialog listing the provinces, then one listing the chosen province's cities, from the small
 * province and city list beside this file (cities.txt: one "province:city,city" line a province).
 * Each list starts on the configured province or city.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPickerView {

    /** Province name to its city names, in the file's order. */
    private final Map<String, List<String>> cities = new LinkedHashMap<>();
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /**
     * Only the short cities.txt list is loaded, not the real library's full area data. A line with
     * no colon throws ArrayIndexOutOfBoundsException.
     */
    public void init(Context context) {
        this.context = context;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                CityPickerView.class.getResourceAsStream("cities.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split(":");
                cities.put(parts[0], Arrays.asList(parts[1].split(",")));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Two list dialogs show one after the other, in place of the real library's single wheel
     * popup.
     */
    public void showCityPicker() {
        final List<String> provinces = new ArrayList<>(cities.keySet());
        show("选择省份", provinces, config.getProvince(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String province = provinces.get(checked(dialog));
                final List<String> names = cities.get(province);
                show("选择城市", names, config.getCity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected(new ProvinceBean(province), new CityBean(names.get(checked(dialog))), null);
                        }
                    }
                });
            }
        });
    }

    private static int checked(DialogInterface dialog) {
        return ((AlertDialog) dialog).getListView().getCheckedItemPosition();
    }

    /** A list dialog starting on the item named start (else the first), confirmed with 确定. */
    private void show(String title, List<String> items, String start, DialogInterface.OnClickListener onConfirm) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), Math.max(items.indexOf(start), 0), null)
                .setPositiveButton("确定", onConfirm)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelled();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelled();
                    }
                })
                .show();
        if (config.getConfirmTextColor() != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.getConfirmTextColor()));
        }
    }

    private void cancelled() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
