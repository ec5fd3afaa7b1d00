/*
 * Binds the test image and the three option rows of VideoUploadTypeActivity by id into its fields,
 * and clears them on unbind.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class VideoUploadTypeActivity$$ViewBinder<T extends com.cybevia.fishdoctorproject.activity.VideoUploadTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids raises an error naming the
   * field. castView fits each view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_test_image, "field 'testimage'");
    target.testimage = finder.castView(view, R.id.id_test_image, "field 'testimage'");
    view = finder.findRequiredView(source, R.id.id_type_phonevideo, "field 'phoneVideo'");
    target.phoneVideo = finder.castView(view, R.id.id_type_phonevideo, "field 'phoneVideo'");
    view = finder.findRequiredView(source, R.id.id_type_cameravideo, "field 'cameraVideo'");
    target.cameraVideo = finder.castView(view, R.id.id_type_cameravideo, "field 'cameraVideo'");
    view = finder.findRequiredView(source, R.id.id_type_myvideo, "field 'myVideo'");
    target.myVideo = finder.castView(view, R.id.id_type_myvideo, "field 'myVideo'");
  }

  /**
   * Releases the view references held by the target.
   */
  @Override public void unbind(T target) {
    target.testimage = null;
    target.phoneVideo = null;
    target.cameraVideo = null;
    target.myVideo = null;
  }
}
