/*
 * Binds SetDeviceNameActivity's back button and name field to their layout ids as required views,
 * casting each to its field's type. unbind sets both fields to null so the activity no longer
 * holds its views.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class SetDeviceNameActivity$$ViewBinder<T extends SetDeviceNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setname_back, "field 'setBack'");
    target.setBack = finder.castView(view, R.id.setname_back, "field 'setBack'");
    view = finder.findRequiredView(source, R.id.id_name_edit, "field 'editName'");
    target.editName = finder.castView(view, R.id.id_name_edit, "field 'editName'");
  }

  @Override public void unbind(T target) {
    target.setBack = null;
    target.editName = null;
  }
}
