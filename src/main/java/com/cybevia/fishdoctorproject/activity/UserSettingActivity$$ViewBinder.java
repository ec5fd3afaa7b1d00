/*
 * Connects the settings screen's logout text and back image to the activity's fields, and clears
 * both references on unbind.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id and cast to its field's type; the quoted field name
   * appears in the failure if a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_quitlogin, "field 'quitLogin'");
    target.quitLogin = finder.castView(view, R.id.id_quitlogin, "field 'quitLogin'");
    view = finder.findRequiredView(source, R.id.id_setting_back, "field 'settingBack'");
    target.settingBack = finder.castView(view, R.id.id_setting_back, "field 'settingBack'");
  }

  @Override public void unbind(T target) {
    target.quitLogin = null;
    target.settingBack = null;
  }
}
