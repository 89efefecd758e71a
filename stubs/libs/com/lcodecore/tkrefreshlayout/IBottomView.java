/*
 * Stands in for IBottomView of TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout), which
 * no registry serves: the footer a TwinklingRefreshLayout shows while pulled up and loading more.
 * Fractions are negative: the pull distance over the footer height (-1 at the load threshold).
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
