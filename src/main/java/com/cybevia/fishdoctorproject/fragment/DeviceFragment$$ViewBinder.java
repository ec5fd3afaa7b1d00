/*
 * Links DeviceFragment's two bound fields to views in its layout. bind looks up each view by id
 * and casts it to the field's type, and unbind sets both fields back to null.
 */
package com.cybevia.fishdoctorproject.fragment;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class DeviceFragment$$ViewBinder<T extends com.cybevia.fishdoctorproject.fragment.DeviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so a renamed or removed
    // view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.id_title_deletedevice, "field 'deleteDevice'");
    target.deleteDevice = finder.castView(view, R.id.id_title_deletedevice, "field 'deleteDevice'");
    view = finder.findRequiredView(source, R.id.id_mydevice_grid, "field 'deviceList'");
    target.deviceList = finder.castView(view, R.id.id_mydevice_grid, "field 'deviceList'");
  }

  @Override public void unbind(T target) {
    target.deleteDevice = null;
    target.deviceList = null;
  }
}
