/*
 * Gives an empty body to every IClickListeber callback, so an anonymous subclass overrides only
 * the events it needs, and any callback left alone simply does nothing.
 */
package com.garvonor.sjgl.timemanagement.intef;

import android.view.View;

public class IItemClickListener implements IClickListeber {
    @Override
    public void onItemClickListener(View v, int position) {

    }

    @Override
    public void onItemLongClickLiastener(View v, int position) {

    }

    @Override
    public void onLookItemListener(int posotion) {

    }

    @Override
    public void onAddItemListener() {

    }

    @Override
    public void onDelListener(int position) {

    }

    @Override
    public void onChoseDataListener(int pos, String data) {

    }
}
