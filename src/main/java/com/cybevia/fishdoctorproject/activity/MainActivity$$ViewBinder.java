/*
 * Binds the thirteen views of the main tab screen into MainActivity's fields: the page pager plus,
 * for each of the four tabs, a clickable row, an icon and a label. bind looks up each id in the
 * source with findRequiredView and casts it to the field's declared type with castView. A missing
 * id or a view of the wrong type therefore stops binding at that field. unbind nulls the same
 * thirteen fields, so the two lists must be kept identical when a view is added or removed.
 */
package com.cybevia.fishdoctorproject.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids. When MainActivity calls ButterKnife.bind(this), it
   * is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_mytext, "field 'myText'");
    target.myText = finder.castView(view, R.id.id_mytext, "field 'myText'");
    view = finder.findRequiredView(source, R.id.id_menutext, "field 'menuText'");
    target.menuText = finder.castView(view, R.id.id_menutext, "field 'menuText'");
    // MainActivity sets the adapter on this pager right after binding, so this id must be in the
    // layout for the screen to start.
    view = finder.findRequiredView(source, R.id.pager_main, "field 'mainPager'");
    target.mainPager = finder.castView(view, R.id.pager_main, "field 'mainPager'");
    view = finder.findRequiredView(source, R.id.id_devicetext, "field 'deviceText'");
    target.deviceText = finder.castView(view, R.id.id_devicetext, "field 'deviceText'");
    view = finder.findRequiredView(source, R.id.id_menuimage, "field 'menuImage'");
    target.menuImage = finder.castView(view, R.id.id_menuimage, "field 'menuImage'");
    view = finder.findRequiredView(source, R.id.id_deviceimage, "field 'deviceImage'");
    target.deviceImage = finder.castView(view, R.id.id_deviceimage, "field 'deviceImage'");
    view = finder.findRequiredView(source, R.id.id_findimage, "field 'findImage'");
    target.findImage = finder.castView(view, R.id.id_findimage, "field 'findImage'");
    // The three row containers bound from here on are the click targets; MainActivity registers
    // each one with its own onClick listener.
    view = finder.findRequiredView(source, R.id.id_lin_find, "field 'findLinearlayout'");
    target.findLinearlayout = finder.castView(view, R.id.id_lin_find, "field 'findLinearlayout'");
    view = finder.findRequiredView(source, R.id.id_lin_device, "field 'deviceLinearlayout'");
    target.deviceLinearlayout = finder.castView(view, R.id.id_lin_device, "field 'deviceLinearlayout'");
    view = finder.findRequiredView(source, R.id.id_lin_menu, "field 'menuLinearlayout'");
    target.menuLinearlayout = finder.castView(view, R.id.id_lin_menu, "field 'menuLinearlayout'");
    view = finder.findRequiredView(source, R.id.id_findtext, "field 'findText'");
    target.findText = finder.castView(view, R.id.id_findtext, "field 'findText'");
    view = finder.findRequiredView(source, R.id.id_myimage, "field 'myImage'");
    target.myImage = finder.castView(view, R.id.id_myimage, "field 'myImage'");
    view = finder.findRequiredView(source, R.id.id_lin_my, "field 'myLinearlayout'");
    target.myLinearlayout = finder.castView(view, R.id.id_lin_my, "field 'myLinearlayout'");
  }

  /**
   * Releases every field bind set, leaving the activity without references to the views.
   */
  @Override public void unbind(T target) {
    target.myText = null;
    target.menuText = null;
    target.mainPager = null;
    target.deviceText = null;
    target.menuImage = null;
    target.deviceImage = null;
    target.findImage = null;
    target.findLinearlayout = null;
    target.deviceLinearlayout = null;
    target.menuLinearlayout = null;
    target.findText = null;
    target.myImage = null;
    target.myLinearlayout = null;
  }
}
