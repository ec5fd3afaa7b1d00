/*
 * Binds the four views of the message center screen into MessageCenterActivity's fields and
 * releases them again. bind looks each view up by resource id in the given source and casts it to
 * the field's type. unbind sets every field to null so the activity no longer holds the views.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails here at bind time; the quoted field name is the
   * label used in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_relate_write, "field 'relaWrite'");
    target.relaWrite = finder.castView(view, R.id.id_relate_write, "field 'relaWrite'");
    view = finder.findRequiredView(source, R.id.message_back, "field 'imageBack'");
    target.imageBack = finder.castView(view, R.id.message_back, "field 'imageBack'");
    view = finder.findRequiredView(source, R.id.id_relate_system, "field 'relaSystem'");
    target.relaSystem = finder.castView(view, R.id.id_relate_system, "field 'relaSystem'");
    view = finder.findRequiredView(source, R.id.id_relate_shop, "field 'relaShop'");
    target.relaShop = finder.castView(view, R.id.id_relate_shop, "field 'relaShop'");
  }

  @Override public void unbind(T target) {
    target.relaWrite = null;
    target.imageBack = null;
    target.relaSystem = null;
    target.relaShop = null;
  }
}
