/*
 * Generic callback: confirm with or without a result of type T, cancel, range choice, time choice,
 * index choice and joined-list text.
 */
package com.garvonor.sjgl.timemanagement.intef;

public interface IListener<T> {
    /**
     * 成功
     */
    void onConfig(T t);

    void onConfig();


    /**
     * 取消
     */
    void onCancle();

    /**
     * 选择
     */
    void onChose(String start, String end, String value, String bankVlaue);

    /**
     * 时间选择
     */
    void onTimeSelect(String time);

    /**
     * 角色、权限
     */
    void onIndex(int index);

    /**
     * 连接list成string
     */
    void showChoseData(String join, String spit);
}
