/*
 * Connects PersonalMessageCenter's thirteen view fields to views found by id in a source: the back
 * button, the avatar image, the clickable profile rows and the text views that show each value.
 * Every lookup is required, and the descriptive string names the field for the failure message, so
 * a layout lacking any of these ids fails during bind.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class PersonalMessageCenter$$ViewBinder<T extends com.cybevia.fishdoctorproject.activity.PersonalMessageCenter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast to the field's declared type. For example, cover_user_photo
   * becomes a CircularImage and id_rela_sex becomes a RelativeLayout. The order of the lookups
   * does not affect the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover_user_photo, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.cover_user_photo, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.id_user_name, "field 'myUsername'");
    target.myUsername = finder.castView(view, R.id.id_user_name, "field 'myUsername'");
    view = finder.findRequiredView(source, R.id.id_user_birthday, "field 'myBirthday'");
    target.myBirthday = finder.castView(view, R.id.id_user_birthday, "field 'myBirthday'");
    view = finder.findRequiredView(source, R.id.id_rela_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.id_rela_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.id_user_address, "field 'myAddress'");
    target.myAddress = finder.castView(view, R.id.id_user_address, "field 'myAddress'");
    view = finder.findRequiredView(source, R.id.personal_center_back, "field 'back'");
    target.back = finder.castView(view, R.id.personal_center_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.id_rela_address, "field 'userAddress'");
    target.userAddress = finder.castView(view, R.id.id_rela_address, "field 'userAddress'");
    view = finder.findRequiredView(source, R.id.id_rela_birthday, "field 'userBirthday'");
    target.userBirthday = finder.castView(view, R.id.id_rela_birthday, "field 'userBirthday'");
    view = finder.findRequiredView(source, R.id.id_user_signature, "field 'mySignature'");
    target.mySignature = finder.castView(view, R.id.id_user_signature, "field 'mySignature'");
    view = finder.findRequiredView(source, R.id.id_relat_userphoto, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.id_relat_userphoto, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.id_user_sex, "field 'mySex'");
    target.mySex = finder.castView(view, R.id.id_user_sex, "field 'mySex'");
    view = finder.findRequiredView(source, R.id.id_rela_signature, "field 'userSignature'");
    target.userSignature = finder.castView(view, R.id.id_rela_signature, "field 'userSignature'");
    view = finder.findRequiredView(source, R.id.id_rela_username, "field 'userName'");
    target.userName = finder.castView(view, R.id.id_rela_username, "field 'userName'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds the views; any later use of
   * these fields by the activity sees null.
   */
  @Override public void unbind(T target) {
    target.userImage = null;
    target.myUsername = null;
    target.myBirthday = null;
    target.userSex = null;
    target.myAddress = null;
    target.back = null;
    target.userAddress = null;
    target.userBirthday = null;
    target.mySignature = null;
    target.userPhoto = null;
    target.mySex = null;
    target.userSignature = null;
    target.userName = null;
  }
}
