/*
 * Binds the six views of the phone login screen into LoginByPhoneActivity's fields, and clears
 * them again. bind looks up each id in the source, casts it to the field's declared type and
 * stores it. unbind sets the same six fields to null, so bind must run after the layout holding
 * these ids has been inflated.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class LoginByPhoneActivity$$ViewBinder<T extends LoginByPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent. The quoted field
    // name is the text used in that failure, so a layout missing any of these ids stops binding at
    // that field.
    view = finder.findRequiredView(source, R.id.id_loginbutton, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.id_loginbutton, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.id_getsmsnumber, "field 'getCode'");
    target.getCode = finder.castView(view, R.id.id_getsmsnumber, "field 'getCode'");
    view = finder.findRequiredView(source, R.id.id_text_toregister, "field 'goRegister'");
    target.goRegister = finder.castView(view, R.id.id_text_toregister, "field 'goRegister'");
    view = finder.findRequiredView(source, R.id.id_login_back, "field 'loginByPhoneBack'");
    target.loginByPhoneBack = finder.castView(view, R.id.id_login_back, "field 'loginByPhoneBack'");
    view = finder.findRequiredView(source, R.id.id_edit_phone, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.id_edit_phone, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.id_requestcode, "field 'requestCode'");
    target.requestCode = finder.castView(view, R.id.id_requestcode, "field 'requestCode'");
  }

  /**
   * Must clear exactly the fields bind sets. A field added to bind but left out here keeps its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.loginButton = null;
    target.getCode = null;
    target.goRegister = null;
    target.loginByPhoneBack = null;
    target.phoneNumber = null;
    target.requestCode = null;
  }
}
