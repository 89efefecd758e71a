package com.garvonor.sjgl.timemanagement.view;

/**
 * <p>根据外部设置进行初始化选择，实现此接口的isSelectedPosition(int pos)方法,
 * 内部进行初始化时回调该方法,pos为当前item位置,若该位置返回true,则表示该item默认选择
 * <p/>
 *
 */
public interface OnInitSelectedPosition {


    /**
     * 内部回调该方法,若返回true,则返回true的pos位置item默认被选择
     *
     */
    public boolean isSelectedPosition(int pos);
}
