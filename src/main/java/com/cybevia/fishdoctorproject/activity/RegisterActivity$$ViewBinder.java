/*
 * Wires RegisterActivity's three view fields to their layout views through ButterKnife. bind looks
 * up each id in the source as a required view, casts it to the field's declared type and assigns
 * it. unbind sets the same three fields back to null, so the activity stops holding references to
 * its views.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_register_nexttext, "field 'registerNext'");
    target.registerNext = finder.castView(view, R.id.id_register_nexttext, "field 'registerNext'");
    view = finder.findRequiredView(source, R.id.id_edit_phonenumber, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.id_edit_phonenumber, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.id_login_back, "field 'registerBack'");
    target.registerBack = finder.castView(view, R.id.id_login_back, "field 'registerBack'");
  }

  @Override public void unbind(T target) {
    target.registerNext = null;
    target.phoneNumber = null;
    target.registerBack = null;
  }
}
