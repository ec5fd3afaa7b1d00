/*
 * Wires the three views of the add-device selection screen into AddDeviceSelectActivity: bind
 * looks up each id in the source, casts the view to the field's type and stores it, and unbind
 * clears the same fields so the activity no longer holds the views.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class AddDeviceSelectActivity$$ViewBinder<T extends AddDeviceSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so
    // after bind returns none of the three fields is null.
    view = finder.findRequiredView(source, R.id.id_addselect_back, "field 'deviceSelectBack'");
    target.deviceSelectBack = finder.castView(view, R.id.id_addselect_back, "field 'deviceSelectBack'");
    view = finder.findRequiredView(source, R.id.id_add_camera, "field 'addCamera'");
    target.addCamera = finder.castView(view, R.id.id_add_camera, "field 'addCamera'");
    view = finder.findRequiredView(source, R.id.id_add_fishbow, "field 'addFishBow'");
    target.addFishBow = finder.castView(view, R.id.id_add_fishbow, "field 'addFishBow'");
  }

  @Override public void unbind(T target) {
    target.deviceSelectBack = null;
    target.addCamera = null;
    target.addFishBow = null;
  }
}
