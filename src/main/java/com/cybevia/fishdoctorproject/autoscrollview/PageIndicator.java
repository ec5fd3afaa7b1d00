/*
 * Declares the contract for a page indicator that follows a ViewPager. Because it extends
 * OnPageChangeListener, an implementation gets the pager's scroll and selection events directly.
 * It also binds to a pager, sets the current page on both, passes events on to one extra listener,
 * and redraws when the page list changes.
 */
package com.cybevia.fishdoctorproject.autoscrollview;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     * @param view
     */
    public void setViewPager(ViewPager view);

    /**
     * <p>Bind the indicator to a ViewPager.</p>
     * @param view
     * @param initialPosition
     */
    public void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     * <p>This <strong>must</strong> be used if you need to set the page before the views are drawn on screen (e.g., default
     * start page).</p>
     * @param item
     */
    public void setCurrentItem(int item);

    /**
     * <p>Set a page change listener which will receive forwarded events.</p>
     * @param listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * <p>Notify the indicator that the fragment list has changed.</p>
     */
    public void notifyDataSetChanged();
}
