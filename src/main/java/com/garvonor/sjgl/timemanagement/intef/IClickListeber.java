/*
 * List item callbacks: click and long click with the view and position, plus template view,
 * template add, delete and a position-tagged data choice.
 */
package com.garvonor.sjgl.timemanagement.intef;

import android.view.View;

public interface IClickListeber {
    void onItemClickListener(View v, int position);

    void onItemLongClickLiastener(View v, int position);

    /**
     * 查看模板
     */
    void onLookItemListener(int posotion);

    /**
     * 添加模板
     */
    void onAddItemListener();

    void onDelListener(int position);

    void onChoseDataListener(int pos, String data);
}
