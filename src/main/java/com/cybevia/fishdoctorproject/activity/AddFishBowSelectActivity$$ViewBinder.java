/*
 * Binds the four entries of AddFishBowSelectActivity (the manual, camera and smart-link rows and
 * the back image) by resource id; unbind nulls the same four fields.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class AddFishBowSelectActivity$$ViewBinder<T extends AddFishBowSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup stops binding with the quoted description if its id is missing from the
    // source view tree.
    view = finder.findRequiredView(source, R.id.id_addbynumber, "field 'addByNumber'");
    target.addByNumber = finder.castView(view, R.id.id_addbynumber, "field 'addByNumber'");
    view = finder.findRequiredView(source, R.id.id_addbycamera, "field 'addByCamera'");
    target.addByCamera = finder.castView(view, R.id.id_addbycamera, "field 'addByCamera'");
    view = finder.findRequiredView(source, R.id.id_addbynumber_smart, "field 'smartRela'");
    target.smartRela = finder.castView(view, R.id.id_addbynumber_smart, "field 'smartRela'");
    view = finder.findRequiredView(source, R.id.id_addfishbow_back, "field 'addFishBowBack'");
    target.addFishBowBack = finder.castView(view, R.id.id_addfishbow_back, "field 'addFishBowBack'");
  }

  @Override public void unbind(T target) {
    target.addByNumber = null;
    target.addByCamera = null;
    target.smartRela = null;
    target.addFishBowBack = null;
  }
}
