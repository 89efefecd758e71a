/*
 * Stands in for IHeaderView of TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout), which
 * no registry serves: the header a TwinklingRefreshLayout shows while pulled down and refreshing.
 * Fractions are the pull distance over the header height (1 at the refresh threshold).
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** Must call animEndListener.onAnimEnd() when done, which closes the header. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
