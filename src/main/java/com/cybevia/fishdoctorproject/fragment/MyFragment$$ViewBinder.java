/*
 * Connects MyFragment's four view fields to views found in a layout, then clears them again. bind
 * must run before the fragment touches those fields, and unbind drops the references after the
 * views are gone.
 */
package com.cybevia.fishdoctorproject.fragment;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.view.CircularImage;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source, then castView converts
   * the view to the field's declared type. The quoted field name labels each lookup in error
   * messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_user_name, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.id_user_name, "field 'nickName'");
    view = finder.findRequiredView(source, R.id.cover_user_photo, "field 'photoImage'");
    target.photoImage = finder.castView(view, R.id.cover_user_photo, "field 'photoImage'");
    view = finder.findRequiredView(source, R.id.id_personalcenter_set, "field 'itemLayout'");
    target.itemLayout = finder.castView(view, R.id.id_personalcenter_set, "field 'itemLayout'");
    view = finder.findRequiredView(source, R.id.id_image_setting, "field 'personalCenterSetting'");
    target.personalCenterSetting = finder.castView(view, R.id.id_image_setting, "field 'personalCenterSetting'");
  }

  @Override public void unbind(T target) {
    target.nickName = null;
    target.photoImage = null;
    target.itemLayout = null;
    target.personalCenterSetting = null;
  }
}
