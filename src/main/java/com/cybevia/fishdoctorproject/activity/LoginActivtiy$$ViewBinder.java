/*
 * Fills the login screen's seven view fields (text inputs, buttons, links and the password eye
 * icon) from the layout by id, and nulls them again on unbind. Each lookup is required, so a
 * layout missing any of these ids fails at bind time. The lookups are independent of one another,
 * so their order carries no meaning.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class LoginActivtiy$$ViewBinder<T extends LoginActivtiy> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the target field, so a failed lookup or
   * cast can report which field it was for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_loginbyother, "field 'loginByOther'");
    target.loginByOther = finder.castView(view, R.id.id_loginbyother, "field 'loginByOther'");
    view = finder.findRequiredView(source, R.id.id_password, "field 'password'");
    target.password = finder.castView(view, R.id.id_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.id_login_back, "field 'loginBack'");
    target.loginBack = finder.castView(view, R.id.id_login_back, "field 'loginBack'");
    view = finder.findRequiredView(source, R.id.id_button_login, "field 'login'");
    target.login = finder.castView(view, R.id.id_button_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.id_showpassword, "field 'showPassWord'");
    target.showPassWord = finder.castView(view, R.id.id_showpassword, "field 'showPassWord'");
    view = finder.findRequiredView(source, R.id.id_username, "field 'username'");
    target.username = finder.castView(view, R.id.id_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.id_goregister, "field 'goRegister'");
    target.goRegister = finder.castView(view, R.id.id_goregister, "field 'goRegister'");
  }

  /**
   * After this the fields are null; the activity's click and validation code reads them without
   * checks, so it must not run once unbind has happened.
   */
  @Override public void unbind(T target) {
    target.loginByOther = null;
    target.password = null;
    target.loginBack = null;
    target.login = null;
    target.showPassWord = null;
    target.username = null;
    target.goRegister = null;
  }
}
