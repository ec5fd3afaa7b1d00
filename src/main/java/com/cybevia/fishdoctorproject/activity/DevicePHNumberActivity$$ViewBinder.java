/*
 * Binds DevicePHNumberActivity's back button, range seek bar and line chart to their layout views
 * by id, and nulls them on unbind. Each lookup is required, so a layout missing one of these ids
 * fails when ButterKnife.bind runs.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.linechart.LineView;
import com.cybevia.fishdoctorproject.view.RangeSeekbar;

public class DevicePHNumberActivity$$ViewBinder<T extends DevicePHNumberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView finds each view, and castView converts it to the field's type, naming the
   * field if the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_deviceph_back, "field 'devicePhBack'");
    target.devicePhBack = finder.<ImageView>castView(view, R.id.id_deviceph_back, "field 'devicePhBack'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.<RangeSeekbar>castView(view, R.id.seekbar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineview'");
    target.lineview = finder.<LineView>castView(view, R.id.line_view, "field 'lineview'");
  }

  /**
   * Clears the same three fields that bind fills.
   */
  @Override public void unbind(T target) {
    target.devicePhBack = null;
    target.mSeekBar = null;
    target.lineview = null;
  }
}
