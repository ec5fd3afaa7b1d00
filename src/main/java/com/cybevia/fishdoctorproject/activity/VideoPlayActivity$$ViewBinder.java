/*
 * Binds thirteen views of VideoPlayActivity's layout to its fields by resource id and clears them
 * again. ButterKnife.bind(this) in the activity calls bind after setContentView, so every id must
 * exist in the inflated layout by then. unbind reverses bind field by field, so any field added to
 * one method needs a matching line in the other.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id in source, then casts it to the declared type of the
   * target field. The quoted text names the field in ButterKnife's error message, raised when the
   * id is absent or the cast fails, so binding stops at the first missing view. Fields are written
   * directly, which is why the activity declares them package-private rather than private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_photo_video, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_photo_video, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.id_focususer, "field 'followButton'");
    target.followButton = finder.castView(view, R.id.id_focususer, "field 'followButton'");
    view = finder.findRequiredView(source, R.id.id_observer_text, "field 'noDataText'");
    target.noDataText = finder.castView(view, R.id.id_observer_text, "field 'noDataText'");
    view = finder.findRequiredView(source, R.id.custom_scroll_view, "field 'videoWrite'");
    target.videoWrite = finder.castView(view, R.id.custom_scroll_view, "field 'videoWrite'");
    view = finder.findRequiredView(source, R.id.id_lin_observerlist, "field 'observerList'");
    target.observerList = finder.castView(view, R.id.id_lin_observerlist, "field 'observerList'");
    view = finder.findRequiredView(source, R.id.id_video_back, "field 'videoBack'");
    target.videoBack = finder.castView(view, R.id.id_video_back, "field 'videoBack'");
    view = finder.findRequiredView(source, R.id.mn_videoplayer, "field 'mnViderPlayer'");
    target.mnViderPlayer = finder.castView(view, R.id.mn_videoplayer, "field 'mnViderPlayer'");
    view = finder.findRequiredView(source, R.id.id_fishtypename, "field 'videoTag'");
    target.videoTag = finder.castView(view, R.id.id_fishtypename, "field 'videoTag'");
    view = finder.findRequiredView(source, R.id.id_videomessage, "field 'videoMessage'");
    target.videoMessage = finder.castView(view, R.id.id_videomessage, "field 'videoMessage'");
    view = finder.findRequiredView(source, R.id.id_nickname_video, "field 'userNickName'");
    target.userNickName = finder.castView(view, R.id.id_nickname_video, "field 'userNickName'");
    view = finder.findRequiredView(source, R.id.id_observer_edit, "field 'observermessage'");
    target.observermessage = finder.castView(view, R.id.id_observer_edit, "field 'observermessage'");
    view = finder.findRequiredView(source, R.id.id_titlespace, "field 'titleSpace'");
    target.titleSpace = finder.castView(view, R.id.id_titlespace, "field 'titleSpace'");
    view = finder.findRequiredView(source, R.id.id_submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.id_submit, "field 'submit'");
  }

  /**
   * Nulls every bound field so the activity stops referring to its views; code touching these
   * fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.userImage = null;
    target.followButton = null;
    target.noDataText = null;
    target.videoWrite = null;
    target.observerList = null;
    target.videoBack = null;
    target.mnViderPlayer = null;
    target.videoTag = null;
    target.videoMessage = null;
    target.userNickName = null;
    target.observermessage = null;
    target.titleSpace = null;
    target.submit = null;
  }
}
