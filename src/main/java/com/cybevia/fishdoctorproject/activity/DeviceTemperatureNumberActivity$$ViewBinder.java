/*
 * Copies the temperature screen's chart, back button and range seek bar from the inflated layout
 * into the activity's fields, and clears them again on unbind. Every lookup is required, so a
 * layout that lacks one of the three ids makes binding fail instead of leaving a field null.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.linechart.LineView;
import com.cybevia.fishdoctorproject.view.SeekBarView;

public class DeviceTemperatureNumberActivity$$ViewBinder<T extends DeviceTemperatureNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_view_temper, "field 'lineview'");
    target.lineview = finder.castView(view, R.id.line_view_temper, "field 'lineview'");
    view = finder.findRequiredView(source, R.id.id_devicetemper_back, "field 'temperBack'");
    target.temperBack = finder.castView(view, R.id.id_devicetemper_back, "field 'temperBack'");
    view = finder.findRequiredView(source, R.id.id_myseekbar, "field 'seekBarView'");
    target.seekBarView = finder.castView(view, R.id.id_myseekbar, "field 'seekBarView'");
  }

  /**
   * Only the three fields are nulled; listeners already set on those views stay in place.
   */
  @Override public void unbind(T target) {
    target.lineview = null;
    target.temperBack = null;
    target.seekBarView = null;
  }
}
