/*
 * Connects SpileSettingActivity to its layout. bind looks up the back ImageView and the nine radio
 * buttons by resource id and stores them in the activity's package-visible fields, and unbind
 * clears those same fields. Every lookup is required, so a layout missing one of the ids makes
 * bind fail at once instead of leaving a null field for initListener to hit later.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class SpileSettingActivity$$ViewBinder<T extends com.cybevia.fishdoctorproject.activity.SpileSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view and then casts it to the field's declared type. The
    // quoted string only names the field in the error raised when the id is absent or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.id_linetwo_3, "field 'radioLineTwo_three'");
    target.radioLineTwo_three = finder.castView(view, R.id.id_linetwo_3, "field 'radioLineTwo_three'");
    view = finder.findRequiredView(source, R.id.id_linetwo_1, "field 'radioLineTwo_one'");
    target.radioLineTwo_one = finder.castView(view, R.id.id_linetwo_1, "field 'radioLineTwo_one'");
    view = finder.findRequiredView(source, R.id.id_linethree_3, "field 'radioLineThree_three'");
    target.radioLineThree_three = finder.castView(view, R.id.id_linethree_3, "field 'radioLineThree_three'");
    view = finder.findRequiredView(source, R.id.id_lineone_3, "field 'radioLineOne_three'");
    target.radioLineOne_three = finder.castView(view, R.id.id_lineone_3, "field 'radioLineOne_three'");
    view = finder.findRequiredView(source, R.id.id_spilesetting_back, "field 'spileBack'");
    target.spileBack = finder.castView(view, R.id.id_spilesetting_back, "field 'spileBack'");
    view = finder.findRequiredView(source, R.id.id_linetwo_2, "field 'radioLineTwo_two'");
    target.radioLineTwo_two = finder.castView(view, R.id.id_linetwo_2, "field 'radioLineTwo_two'");
    view = finder.findRequiredView(source, R.id.id_linethree_1, "field 'radioLineThree_one'");
    target.radioLineThree_one = finder.castView(view, R.id.id_linethree_1, "field 'radioLineThree_one'");
    view = finder.findRequiredView(source, R.id.id_lineone_1, "field 'radioLineOne_one'");
    target.radioLineOne_one = finder.castView(view, R.id.id_lineone_1, "field 'radioLineOne_one'");
    view = finder.findRequiredView(source, R.id.id_linethree_2, "field 'radioLineThree_two'");
    target.radioLineThree_two = finder.castView(view, R.id.id_linethree_2, "field 'radioLineThree_two'");
    view = finder.findRequiredView(source, R.id.id_lineone_2, "field 'radioLineOne_two'");
    target.radioLineOne_two = finder.castView(view, R.id.id_lineone_2, "field 'radioLineOne_two'");
  }

  /**
   * Sets every field bound above back to null, so a finished activity no longer holds its views.
   * This list must stay in step with bind whenever a field is added.
   */
  @Override public void unbind(T target) {
    target.radioLineTwo_three = null;
    target.radioLineTwo_one = null;
    target.radioLineThree_three = null;
    target.radioLineOne_three = null;
    target.spileBack = null;
    target.radioLineTwo_two = null;
    target.radioLineThree_one = null;
    target.radioLineOne_one = null;
    target.radioLineThree_two = null;
    target.radioLineOne_two = null;
  }
}
