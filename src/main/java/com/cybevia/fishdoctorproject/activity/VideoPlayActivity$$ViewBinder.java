package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.videoplayer.MNViderPlayer;
import com.cybevia.fishdoctorproject.view.CircularImage;
import com.cybevia.fishdoctorproject.view.CustomScrollView;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_photo_video, "field 'userImage'");
    target.userImage = (CircularImage) finder.castView(view, R.id.user_photo_video, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.id_focususer, "field 'followButton'");
    target.followButton = (TextView) finder.castView(view, R.id.id_focususer, "field 'followButton'");
    view = finder.findRequiredView(source, R.id.id_observer_text, "field 'noDataText'");
    target.noDataText = (TextView) finder.castView(view, R.id.id_observer_text, "field 'noDataText'");
    view = finder.findRequiredView(source, R.id.custom_scroll_view, "field 'videoWrite'");
    target.videoWrite = (CustomScrollView) finder.castView(view, R.id.custom_scroll_view, "field 'videoWrite'");
    view = finder.findRequiredView(source, R.id.id_lin_observerlist, "field 'observerList'");
    target.observerList = (LinearLayout) finder.castView(view, R.id.id_lin_observerlist, "field 'observerList'");
    view = finder.findRequiredView(source, R.id.id_video_back, "field 'videoBack'");
    target.videoBack = (ImageView) finder.castView(view, R.id.id_video_back, "field 'videoBack'");
    view = finder.findRequiredView(source, R.id.mn_videoplayer, "field 'mnViderPlayer'");
    target.mnViderPlayer = (MNViderPlayer) finder.castView(view, R.id.mn_videoplayer, "field 'mnViderPlayer'");
    view = finder.findRequiredView(source, R.id.id_fishtypename, "field 'videoTag'");
    target.videoTag = (TextView) finder.castView(view, R.id.id_fishtypename, "field 'videoTag'");
    view = finder.findRequiredView(source, R.id.id_videomessage, "field 'videoMessage'");
    target.videoMessage = (TextView) finder.castView(view, R.id.id_videomessage, "field 'videoMessage'");
    view = finder.findRequiredView(source, R.id.id_nickname_video, "field 'userNickName'");
    target.userNickName = (TextView) finder.castView(view, R.id.id_nickname_video, "field 'userNickName'");
    view = finder.findRequiredView(source, R.id.id_observer_edit, "field 'observermessage'");
    target.observermessage = (EditText) finder.castView(view, R.id.id_observer_edit, "field 'observermessage'");
    view = finder.findRequiredView(source, R.id.id_titlespace, "field 'titleSpace'");
    target.titleSpace = (TextView) finder.castView(view, R.id.id_titlespace, "field 'titleSpace'");
    view = finder.findRequiredView(source, R.id.id_submit, "field 'submit'");
    target.submit = (Button) finder.castView(view, R.id.id_submit, "field 'submit'");
  }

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
