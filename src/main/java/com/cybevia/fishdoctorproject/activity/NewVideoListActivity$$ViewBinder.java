/*
 * Connects NewVideoListActivity's grid, pull-to-refresh layout and back button to the views with
 * matching ids in the given source, and clears them again on unbind. Each lookup is required, so a
 * layout missing one of these ids fails at bind time.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class NewVideoListActivity$$ViewBinder<T extends com.cybevia.fishdoctorproject.activity.NewVideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullgridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.pullgridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout_new, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.pullToRefreshLayout_new, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.id_video_back, "field 'back'");
    target.back = finder.castView(view, R.id.id_video_back, "field 'back'");
  }

  /**
   * Nulls all three fields so the target stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.refreshLayout = null;
    target.back = null;
  }
}
