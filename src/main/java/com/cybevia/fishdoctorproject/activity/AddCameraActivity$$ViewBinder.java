/*
 * ButterKnife binder that fills AddCameraActivity's three view fields from the layout and clears
 * them on unbind. findRequiredView fails when an id is absent, castView casts the view to the
 * field's type, and the quoted text names the field in error messages.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class AddCameraActivity$$ViewBinder<T extends com.cybevia.fishdoctorproject.activity.AddCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_adddevice_back, "field 'addDeviceBack'");
    target.addDeviceBack = finder.castView(view, R.id.id_adddevice_back, "field 'addDeviceBack'");
    view = finder.findRequiredView(source, R.id.id_searchcamera, "field 'searchCamera'");
    target.searchCamera = finder.castView(view, R.id.id_searchcamera, "field 'searchCamera'");
    view = finder.findRequiredView(source, R.id.id_addbywifi, "field 'addByWifi'");
    target.addByWifi = finder.castView(view, R.id.id_addbywifi, "field 'addByWifi'");
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.addDeviceBack = null;
    target.searchCamera = null;
    target.addByWifi = null;
  }
}
