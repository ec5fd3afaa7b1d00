/*
 * Fills the seven @Bind fields of MyCollectActivity from the given source and nulls them again on
 * unbind. bind repeats the same two steps for each field: it finds the view by resource id,
 * failing if the view is absent, then casts it to the field's declared type. A layout whose view
 * under an id has a different class therefore fails here rather than later. unbind clears all
 * seven fields so the activity releases its views. Both methods cover the same field set, which
 * must match the annotated fields in the activity.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.pulltorefreshlistview.PullScrollView;
import com.cybevia.pulltorefreshlistview.PullToRefreshLayout;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_collect_back, "field 'collectBack'");
    target.collectBack = finder.castView(view, R.id.id_collect_back, "field 'collectBack'");
    view = finder.findRequiredView(source, R.id.id_lin_dele, "field 'linDel'");
    target.linDel = finder.castView(view, R.id.id_lin_dele, "field 'linDel'");
    view = finder.findRequiredView(source, R.id.id_selectall_item, "field 'selectAll'");
    target.selectAll = finder.castView(view, R.id.id_selectall_item, "field 'selectAll'");
    view = finder.findRequiredView(source, R.id.pullListView, "field 'scroll'");
    target.scroll = finder.castView(view, R.id.pullListView, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.id_title_deletevideo, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.id_title_deletevideo, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'layout'");
    target.layout = finder.castView(view, R.id.pullToRefreshLayout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.id_deleteall_item, "field 'deleteAll'");
    target.deleteAll = finder.castView(view, R.id.id_deleteall_item, "field 'deleteAll'");
  }

  @Override public void unbind(T target) {
    target.collectBack = null;
    target.linDel = null;
    target.selectAll = null;
    target.scroll = null;
    target.deleteButton = null;
    target.layout = null;
    target.deleteAll = null;
  }
}
