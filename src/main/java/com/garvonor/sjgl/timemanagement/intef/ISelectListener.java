/*
 * Provides a no-op for every IListener method, so callers subclass it and override only the
 * callbacks they need, and every other event is silently ignored.
 */
package com.garvonor.sjgl.timemanagement.intef;

public class ISelectListener<T> implements IListener<T> {


    @Override
    public void onConfig(T t) {

    }

    @Override
    public void onConfig() {

    }

    @Override
    public void onCancle() {

    }

    @Override
    public void onChose(String start, String end, String value, String bankVlaue) {

    }

    @Override
    public void onTimeSelect(String time) {

    }

    @Override
    public void onIndex(int index) {

    }

    @Override
    public void showChoseData(String join, String spit) {

    }
}
