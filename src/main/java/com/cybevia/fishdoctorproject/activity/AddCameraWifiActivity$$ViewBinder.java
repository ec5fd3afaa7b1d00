/*
 * ButterKnife binder for AddCameraWifiActivity that looks up seven views by id and stores them in
 * the matching @Bind fields. Two ids do not share their field's name: tv fills textProgress and
 * superview fills mSuperCircleView. The ids and field names here must stay in step with the
 * annotations in the activity. unbind nulls the same seven fields.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.view.SuperCircleView;

public class AddCameraWifiActivity$$ViewBinder<T extends com.cybevia.fishdoctorproject.activity.AddCameraWifiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds a required view, failing if the id is absent, and then casts it to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'textProgress'");
    target.textProgress = finder.castView(view, R.id.tv, "field 'textProgress'");
    view = finder.findRequiredView(source, R.id.superview, "field 'mSuperCircleView'");
    target.mSuperCircleView = finder.castView(view, R.id.superview, "field 'mSuperCircleView'");
    view = finder.findRequiredView(source, R.id.id_wifi_password, "field 'password'");
    target.password = finder.castView(view, R.id.id_wifi_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.id_wifi_ssid, "field 'ssid'");
    target.ssid = finder.castView(view, R.id.id_wifi_ssid, "field 'ssid'");
    view = finder.findRequiredView(source, R.id.id_showwifipassword, "field 'showPassword'");
    target.showPassword = finder.castView(view, R.id.id_showwifipassword, "field 'showPassword'");
    view = finder.findRequiredView(source, R.id.id_connected_wifi, "field 'connected'");
    target.connected = finder.castView(view, R.id.id_connected_wifi, "field 'connected'");
    view = finder.findRequiredView(source, R.id.id_addcamera_back, "field 'addCameraBack'");
    target.addCameraBack = finder.castView(view, R.id.id_addcamera_back, "field 'addCameraBack'");
  }

  @Override public void unbind(T target) {
    target.textProgress = null;
    target.mSuperCircleView = null;
    target.password = null;
    target.ssid = null;
    target.showPassword = null;
    target.connected = null;
    target.addCameraBack = null;
  }
}
