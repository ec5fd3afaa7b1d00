/*
 * Connects TimeListActivity's view fields to the views of its layout: bind looks up each of 22 ids
 * in the source, casts the found view to the field's declared type and stores it on the target,
 * and unbind sets the same 22 fields back to null. ButterKnife.bind(this) in the activity's
 * onCreate leads here, so every field used by the activity's listeners and status updates is
 * filled before initListener runs. The ids used here must stay in step with the activity's @Bind
 * annotations and with the layout, or a field is never set or its lookup fails.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

/**
 * T extends TimeListActivity lets one binder serve the activity and any subclass, since fields are
 * written through target; the fields are package-private so this class in the same package can
 * assign them directly.
 */
public class TimeListActivity$$ViewBinder<T extends TimeListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views (the activity itself when bound with
   * ButterKnife.bind(this)) and finder hides how that search is done; findRequiredView throws when
   * an id is absent, quoting the field description, so a layout missing any of these views fails
   * at bind time instead of with a later NullPointerException.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup, and each pair of lines handles one field on
    // its own, so the order of the pairs does not matter.
    view = finder.findRequiredView(source, R.id.id_sterilitation_image_time, "field 'sterilitationTimeImage'");
    // castView takes its target type from the assignment, so a view of the wrong class fails with
    // an error naming the field instead of a bare ClassCastException.
    target.sterilitationTimeImage = finder.castView(view, R.id.id_sterilitation_image_time, "field 'sterilitationTimeImage'");
    view = finder.findRequiredView(source, R.id.id_relative_oxygen, "field 'oxygenSetting'");
    target.oxygenSetting = finder.castView(view, R.id.id_relative_oxygen, "field 'oxygenSetting'");
    view = finder.findRequiredView(source, R.id.id_light_image_time, "field 'lightTimeImage'");
    target.lightTimeImage = finder.castView(view, R.id.id_light_image_time, "field 'lightTimeImage'");
    view = finder.findRequiredView(source, R.id.id_oxygen_image_time, "field 'oxygenTimeImage'");
    target.oxygenTimeImage = finder.castView(view, R.id.id_oxygen_image_time, "field 'oxygenTimeImage'");
    view = finder.findRequiredView(source, R.id.id_ds_sterilization_text, "field 'sterilitationChangeText'");
    target.sterilitationChangeText = finder.castView(view, R.id.id_ds_sterilization_text, "field 'sterilitationChangeText'");
    view = finder.findRequiredView(source, R.id.id_relative_feed, "field 'feedSetting'");
    target.feedSetting = finder.castView(view, R.id.id_relative_feed, "field 'feedSetting'");
    view = finder.findRequiredView(source, R.id.id_oxygen_text_time, "field 'oxygenTimeText'");
    target.oxygenTimeText = finder.castView(view, R.id.id_oxygen_text_time, "field 'oxygenTimeText'");
    view = finder.findRequiredView(source, R.id.id_wave_text_time, "field 'waveTimeText'");
    target.waveTimeText = finder.castView(view, R.id.id_wave_text_time, "field 'waveTimeText'");
    view = finder.findRequiredView(source, R.id.id_wave_image_time, "field 'waveTimeImage'");
    target.waveTimeImage = finder.castView(view, R.id.id_wave_image_time, "field 'waveTimeImage'");
    view = finder.findRequiredView(source, R.id.id_ds_wave_text, "field 'waveChangeText'");
    target.waveChangeText = finder.castView(view, R.id.id_ds_wave_text, "field 'waveChangeText'");
    view = finder.findRequiredView(source, R.id.id_relative_light, "field 'lightSetting'");
    target.lightSetting = finder.castView(view, R.id.id_relative_light, "field 'lightSetting'");
    view = finder.findRequiredView(source, R.id.id_relative_wave, "field 'waveSetting'");
    target.waveSetting = finder.castView(view, R.id.id_relative_wave, "field 'waveSetting'");
    view = finder.findRequiredView(source, R.id.id_sterilitation_text_time, "field 'sterilitationTimeText'");
    target.sterilitationTimeText = finder.castView(view, R.id.id_sterilitation_text_time, "field 'sterilitationTimeText'");
    view = finder.findRequiredView(source, R.id.id_ds_sterilization_changeimage, "field 'sterilitationChangeImage'");
    target.sterilitationChangeImage = finder.castView(view, R.id.id_ds_sterilization_changeimage, "field 'sterilitationChangeImage'");
    view = finder.findRequiredView(source, R.id.id_feed_image_time, "field 'feedTimeImage'");
    target.feedTimeImage = finder.castView(view, R.id.id_feed_image_time, "field 'feedTimeImage'");
    view = finder.findRequiredView(source, R.id.id_ds_wave_changeimage, "field 'waveChangeImage'");
    target.waveChangeImage = finder.castView(view, R.id.id_ds_wave_changeimage, "field 'waveChangeImage'");
    view = finder.findRequiredView(source, R.id.id_ds_light_changeimage, "field 'lightChangeImage'");
    target.lightChangeImage = finder.castView(view, R.id.id_ds_light_changeimage, "field 'lightChangeImage'");
    view = finder.findRequiredView(source, R.id.id_light_text_time, "field 'lightTimeText'");
    target.lightTimeText = finder.castView(view, R.id.id_light_text_time, "field 'lightTimeText'");
    view = finder.findRequiredView(source, R.id.id_timesettingback, "field 'timeSettingBack'");
    target.timeSettingBack = finder.castView(view, R.id.id_timesettingback, "field 'timeSettingBack'");
    view = finder.findRequiredView(source, R.id.id_relative_sterilization, "field 'sterilizationSetting'");
    target.sterilizationSetting = finder.castView(view, R.id.id_relative_sterilization, "field 'sterilizationSetting'");
    view = finder.findRequiredView(source, R.id.id_ds_light_text, "field 'lightChangeText'");
    target.lightChangeText = finder.castView(view, R.id.id_ds_light_text, "field 'lightChangeText'");
    view = finder.findRequiredView(source, R.id.id_feed_text_time, "field 'feedTimeText'");
    target.feedTimeText = finder.castView(view, R.id.id_feed_text_time, "field 'feedTimeText'");
  }

  /**
   * Clears every reference that bind set, so the activity no longer holds its views after
   * unbinding; this list has to name the same fields as bind, or a view stays reachable through a
   * field that was never cleared.
   */
  @Override public void unbind(T target) {
    target.sterilitationTimeImage = null;
    target.oxygenSetting = null;
    target.lightTimeImage = null;
    target.oxygenTimeImage = null;
    target.sterilitationChangeText = null;
    target.feedSetting = null;
    target.oxygenTimeText = null;
    target.waveTimeText = null;
    target.waveTimeImage = null;
    target.waveChangeText = null;
    target.lightSetting = null;
    target.waveSetting = null;
    target.sterilitationTimeText = null;
    target.sterilitationChangeImage = null;
    target.feedTimeImage = null;
    target.waveChangeImage = null;
    target.lightChangeImage = null;
    target.lightTimeText = null;
    target.timeSettingBack = null;
    target.sterilizationSetting = null;
    target.lightChangeText = null;
    target.feedTimeText = null;
  }
}
