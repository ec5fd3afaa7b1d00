/*
 * Binds the add-by-number button, the back image and the ID text field of
 * AddFishBowByNumberActivity by resource id, and unbind sets the three fields back to null.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class AddFishBowByNumberActivity$$ViewBinder<T extends AddFishBowByNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description if its id is absent, so the
    // layout must keep all three ids.
    view = finder.findRequiredView(source, R.id.id_addfishbow_number, "field 'addbyNumber'");
    target.addbyNumber = finder.castView(view, R.id.id_addfishbow_number, "field 'addbyNumber'");
    view = finder.findRequiredView(source, R.id.id_addfishbowbunumber_back, "field 'addBack'");
    target.addBack = finder.castView(view, R.id.id_addfishbowbunumber_back, "field 'addBack'");
    view = finder.findRequiredView(source, R.id.id_numbertext, "field 'fishBowNumber'");
    target.fishBowNumber = finder.castView(view, R.id.id_numbertext, "field 'fishBowNumber'");
  }

  @Override public void unbind(T target) {
    target.addbyNumber = null;
    target.addBack = null;
    target.fishBowNumber = null;
  }
}
