/*
 * Copies the layout's views into the activity's fields, then clears them again. bind finds each
 * view id in the source through the finder and casts it to the field's declared type. unbind sets
 * every field back to null, so the target no longer holds its views. The quoted string passed with
 * each lookup names the field for the finder's messages.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class DeviceSettingsSelectActivity$$ViewBinder<T extends DeviceSettingsSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field uses findRequiredView, so if the layout lacks any of these ids, bind fails
    // instead of leaving that field null.
    view = finder.findRequiredView(source, R.id.id_selectset_back, "field 'settingBack'");
    target.settingBack = finder.castView(view, R.id.id_selectset_back, "field 'settingBack'");
    view = finder.findRequiredView(source, R.id.id_phnumber, "field 'phnumber'");
    target.phnumber = finder.castView(view, R.id.id_phnumber, "field 'phnumber'");
    view = finder.findRequiredView(source, R.id.id_temper_setting, "field 'temperSet'");
    target.temperSet = finder.castView(view, R.id.id_temper_setting, "field 'temperSet'");
    view = finder.findRequiredView(source, R.id.id_devicename_setting, "field 'nameSet'");
    target.nameSet = finder.castView(view, R.id.id_devicename_setting, "field 'nameSet'");
    view = finder.findRequiredView(source, R.id.id_spile_setting, "field 'spileSet'");
    target.spileSet = finder.castView(view, R.id.id_spile_setting, "field 'spileSet'");
    view = finder.findRequiredView(source, R.id.id_tempnumber, "field 'tempnumber'");
    target.tempnumber = finder.castView(view, R.id.id_tempnumber, "field 'tempnumber'");
    view = finder.findRequiredView(source, R.id.id_ph_setting, "field 'phSet'");
    target.phSet = finder.castView(view, R.id.id_ph_setting, "field 'phSet'");
  }

  @Override public void unbind(T target) {
    target.settingBack = null;
    target.phnumber = null;
    target.temperSet = null;
    target.nameSet = null;
    target.spileSet = null;
    target.tempnumber = null;
    target.phSet = null;
  }
}
