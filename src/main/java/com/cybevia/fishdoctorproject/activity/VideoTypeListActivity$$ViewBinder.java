/*
 * Binds four views of VideoTypeListActivity by id into its fields, and clears them again on
 * unbind. bind can only run after the activity's layout is set, because every lookup is required.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class VideoTypeListActivity$$ViewBinder<T extends com.cybevia.fishdoctorproject.activity.VideoTypeListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source and cast to the field's declared type. The description string
   * names the field in the error raised when an id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.pullToRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.id_video_back, "field 'videoBack'");
    target.videoBack = finder.castView(view, R.id.id_video_back, "field 'videoBack'");
    view = finder.findRequiredView(source, R.id.id_videolist_name, "field 'videoListName'");
    target.videoListName = finder.castView(view, R.id.id_videolist_name, "field 'videoListName'");
    view = finder.findRequiredView(source, R.id.pullListView, "field 'mPullListView'");
    target.mPullListView = finder.castView(view, R.id.pullListView, "field 'mPullListView'");
  }

  /**
   * Nulls every bound field so that the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.videoBack = null;
    target.videoListName = null;
    target.mPullListView = null;
  }
}
