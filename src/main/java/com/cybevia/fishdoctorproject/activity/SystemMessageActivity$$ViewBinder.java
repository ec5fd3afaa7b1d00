/*
 * Connects SystemMessageActivity to its layout. bind finds the scroll view, delete bar, delete-all
 * and select-all buttons, title delete icon, back icon and refresh layout by id and stores each in
 * the matching activity field; unbind clears them. Every lookup is required, so a missing id fails
 * at bind time instead of leaving a field null for initData or initListener.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class SystemMessageActivity$$ViewBinder<T extends com.cybevia.fishdoctorproject.activity.SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView locates the view and castView converts it to the field's type. The quoted
    // name appears only in the error raised on failure.
    view = finder.findRequiredView(source, R.id.pullListView_system, "field 'pullScroll'");
    target.pullScroll = finder.castView(view, R.id.pullListView_system, "field 'pullScroll'");
    view = finder.findRequiredView(source, R.id.id_lin_dele_system, "field 'deleteLin'");
    target.deleteLin = finder.castView(view, R.id.id_lin_dele_system, "field 'deleteLin'");
    view = finder.findRequiredView(source, R.id.id_deleteall_system, "field 'deleteAll'");
    target.deleteAll = finder.castView(view, R.id.id_deleteall_system, "field 'deleteAll'");
    view = finder.findRequiredView(source, R.id.id_title_deletesystem, "field 'titleDelete'");
    target.titleDelete = finder.castView(view, R.id.id_title_deletesystem, "field 'titleDelete'");
    view = finder.findRequiredView(source, R.id.id_selectall_system, "field 'selectAll'");
    target.selectAll = finder.castView(view, R.id.id_selectall_system, "field 'selectAll'");
    view = finder.findRequiredView(source, R.id.system_back, "field 'systemBack'");
    target.systemBack = finder.castView(view, R.id.system_back, "field 'systemBack'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout_system, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.pullToRefreshLayout_system, "field 'refreshLayout'");
  }

  /**
   * Clears all seven fields set in bind so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.pullScroll = null;
    target.deleteLin = null;
    target.deleteAll = null;
    target.titleDelete = null;
    target.selectAll = null;
    target.systemBack = null;
    target.refreshLayout = null;
  }
}
