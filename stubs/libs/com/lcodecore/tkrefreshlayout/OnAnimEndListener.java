/*
 * Stands in for OnAnimEndListener of TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which
 * no registry serves: a header calls it when its finish animation has ended.
 */
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
