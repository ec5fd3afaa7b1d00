/*
 * Connects the seven view fields of RegisterSetPasswordActivity to their layout ids. bind finds
 * each id in the source as a required view, casts it to the declared field type and assigns it to
 * the target; unbind clears the same seven fields. bind must run before the activity's
 * initListener or initData touch these fields, which is why onCreate calls ButterKnife.bind right
 * after setContentView.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class RegisterSetPasswordActivity$$ViewBinder<T extends RegisterSetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair uses the same id for both the lookup and the cast. The quoted field name only
    // labels the error reported when a view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.id_getverificationcode_set, "field 'getVerificationCode'");
    target.getVerificationCode = finder.castView(view, R.id.id_getverificationcode_set, "field 'getVerificationCode'");
    view = finder.findRequiredView(source, R.id.id_showpassword_register, "field 'showPassword'");
    target.showPassword = finder.castView(view, R.id.id_showpassword_register, "field 'showPassword'");
    view = finder.findRequiredView(source, R.id.id_edit_password_set, "field 'passWord'");
    target.passWord = finder.castView(view, R.id.id_edit_password_set, "field 'passWord'");
    view = finder.findRequiredView(source, R.id.id_edit_username, "field 'userName'");
    target.userName = finder.castView(view, R.id.id_edit_username, "field 'userName'");
    view = finder.findRequiredView(source, R.id.id_verificationcode_edittext_set, "field 'verificationCode'");
    target.verificationCode = finder.castView(view, R.id.id_verificationcode_edittext_set, "field 'verificationCode'");
    view = finder.findRequiredView(source, R.id.id_register_set_back, "field 'back'");
    target.back = finder.castView(view, R.id.id_register_set_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.id_button_register_set, "field 'btnRegister'");
    target.btnRegister = finder.castView(view, R.id.id_button_register_set, "field 'btnRegister'");
  }

  @Override public void unbind(T target) {
    target.getVerificationCode = null;
    target.showPassword = null;
    target.passWord = null;
    target.userName = null;
    target.verificationCode = null;
    target.back = null;
    target.btnRegister = null;
  }
}
