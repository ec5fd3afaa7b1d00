/*
 * Connects the twelve view fields of WriteVideoMessageActivity to views in an inflated layout and
 * disconnects them again. bind looks up each field's view by resource id in source through the
 * Finder, casts it to the field's declared type and assigns it to target; unbind later sets the
 * same fields back to null. bind must run before the activity touches any of these fields, which
 * ButterKnife.bind(this) in the activity's onCreate arranges.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class WriteVideoMessageActivity$$ViewBinder<T extends WriteVideoMessageActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id makes the Finder fail instead of leaving a field null,
   * and the quoted field description is what that failure reports. The lookups have no meaningful
   * order; each field is filled independently of the others.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_button_3, "field 'btn3'");
    target.btn3 = finder.castView(view, R.id.id_button_3, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.id_edit_brief, "field 'videoBrief'");
    target.videoBrief = finder.castView(view, R.id.id_edit_brief, "field 'videoBrief'");
    view = finder.findRequiredView(source, R.id.id_button_2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.id_button_2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.id_button_4, "field 'btn4'");
    target.btn4 = finder.castView(view, R.id.id_button_4, "field 'btn4'");
    view = finder.findRequiredView(source, R.id.id_button_1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.id_button_1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.id_write_image, "field 'videoImage'");
    target.videoImage = finder.castView(view, R.id.id_write_image, "field 'videoImage'");
    view = finder.findRequiredView(source, R.id.id_text_length, "field 'textLength'");
    target.textLength = finder.castView(view, R.id.id_text_length, "field 'textLength'");
    view = finder.findRequiredView(source, R.id.id_writemessageback, "field 'writeBack'");
    target.writeBack = finder.castView(view, R.id.id_writemessageback, "field 'writeBack'");
    view = finder.findRequiredView(source, R.id.id_edit_title, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.id_edit_title, "field 'videoTitle'");
    view = finder.findRequiredView(source, R.id.id_button_6, "field 'btn6'");
    target.btn6 = finder.castView(view, R.id.id_button_6, "field 'btn6'");
    view = finder.findRequiredView(source, R.id.id_button_5, "field 'btn5'");
    target.btn5 = finder.castView(view, R.id.id_button_5, "field 'btn5'");
    view = finder.findRequiredView(source, R.id.id_video_next, "field 'next'");
    target.next = finder.castView(view, R.id.id_video_next, "field 'next'");
  }

  /**
   * Clears every field that bind set, so the target stops holding the views after unbinding; any
   * later access to these fields sees null.
   */
  @Override public void unbind(T target) {
    target.btn3 = null;
    target.videoBrief = null;
    target.btn2 = null;
    target.btn4 = null;
    target.btn1 = null;
    target.videoImage = null;
    target.textLength = null;
    target.writeBack = null;
    target.videoTitle = null;
    target.btn6 = null;
    target.btn5 = null;
    target.next = null;
  }
}
