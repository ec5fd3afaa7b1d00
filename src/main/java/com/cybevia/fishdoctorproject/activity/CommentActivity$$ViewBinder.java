/*
 * Binds CommentActivity's seven view fields to views found by resource id, and clears them again.
 * ButterKnife.bind(this) in the activity drives bind. Every lookup is required, so a layout
 * without one of these ids fails at bind time, and the message names the quoted field.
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

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView locates the view under source, then
   * castView converts it to the field's declared type, reporting the same field description if the
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_selectall_item, "field 'selectAll'");
    target.selectAll = finder.<Button>castView(view, R.id.id_selectall_item, "field 'selectAll'");
    view = finder.findRequiredView(source, R.id.comment_back, "field 'commentBack'");
    target.commentBack = finder.<ImageView>castView(view, R.id.comment_back, "field 'commentBack'");
    view = finder.findRequiredView(source, R.id.pullListView_comment, "field 'scroll'");
    target.scroll = finder.<PullScrollView>castView(view, R.id.pullListView_comment, "field 'scroll'");
    view = finder.findRequiredView(source, R.id.id_title_deletecomment, "field 'deleteComment'");
    target.deleteComment = finder.<ImageView>castView(view, R.id.id_title_deletecomment, "field 'deleteComment'");
    view = finder.findRequiredView(source, R.id.id_lin_dele, "field 'deleteLayout'");
    target.deleteLayout = finder.<LinearLayout>castView(view, R.id.id_lin_dele, "field 'deleteLayout'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout_comment, "field 'layout'");
    target.layout = finder.<PullToRefreshLayout>castView(view, R.id.pullToRefreshLayout_comment, "field 'layout'");
    view = finder.findRequiredView(source, R.id.id_deleteall_item, "field 'deleteAll'");
    target.deleteAll = finder.<Button>castView(view, R.id.id_deleteall_item, "field 'deleteAll'");
  }

  /**
   * Clears exactly the set of fields that bind fills, so the activity holds no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.selectAll = null;
    target.commentBack = null;
    target.scroll = null;
    target.deleteComment = null;
    target.deleteLayout = null;
    target.layout = null;
    target.deleteAll = null;
  }
}
