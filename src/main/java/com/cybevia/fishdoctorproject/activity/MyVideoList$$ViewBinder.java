/*
 * Binds the fifteen view fields of MyVideoList to the views in its layout, and clears them again.
 * ButterKnife.bind(this) in MyVideoList.onCreate reaches bind, which looks up each id in the
 * source and casts the result to the field's declared type. unbind nulls exactly the same fields.
 * Both methods must stay in step with the @Bind annotations in MyVideoList.
 */
package com.cybevia.fishdoctorproject.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.pulltorefreshlistview.PullScrollView;
import com.cybevia.pulltorefreshlistview.PullToRefreshLayout;

/**
 * Fields are assigned directly on the target, so in MyVideoList they must be visible from this
 * package and never private. The type parameter lets the same binder serve MyVideoList or any
 * subclass of it.
 */
public class MyVideoList$$ViewBinder<T extends MyVideoList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of lines finds the view by id and
    // then casts it to the type inferred from the field being assigned.
    View view;
    // findRequiredView treats every view here as mandatory. The quoted field description only says
    // which binding failed when an id is absent from the layout.
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout_has, "field 'hasLayout'");
    target.hasLayout = finder.castView(view, R.id.pullToRefreshLayout_has, "field 'hasLayout'");
    view = finder.findRequiredView(source, R.id.id_deleteall_item_list, "field 'deleteAll'");
    target.deleteAll = finder.castView(view, R.id.id_deleteall_item_list, "field 'deleteAll'");
    view = finder.findRequiredView(source, R.id.id_text_nopush, "field 'noText'");
    target.noText = finder.castView(view, R.id.id_text_nopush, "field 'noText'");
    view = finder.findRequiredView(source, R.id.id_lin_dele_list, "field 'linDelete'");
    target.linDelete = finder.castView(view, R.id.id_lin_dele_list, "field 'linDelete'");
    view = finder.findRequiredView(source, R.id.id_selectall_item_list, "field 'selectAll'");
    target.selectAll = finder.castView(view, R.id.id_selectall_item_list, "field 'selectAll'");
    view = finder.findRequiredView(source, R.id.id_text_haspush, "field 'hasText'");
    target.hasText = finder.castView(view, R.id.id_text_haspush, "field 'hasText'");
    view = finder.findRequiredView(source, R.id.pullToRefreshLayout_no, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.pullToRefreshLayout_no, "field 'noLayout'");
    view = finder.findRequiredView(source, R.id.id_myvideo_back, "field 'myvideoBack'");
    target.myvideoBack = finder.castView(view, R.id.id_myvideo_back, "field 'myvideoBack'");
    view = finder.findRequiredView(source, R.id.id_text_haspushnumber, "field 'hasTextnumber'");
    target.hasTextnumber = finder.castView(view, R.id.id_text_haspushnumber, "field 'hasTextnumber'");
    view = finder.findRequiredView(source, R.id.id_text_nopushnumber, "field 'noTextnumber'");
    target.noTextnumber = finder.castView(view, R.id.id_text_nopushnumber, "field 'noTextnumber'");
    view = finder.findRequiredView(source, R.id.id_title_deletemyvideo, "field 'deleteVideo'");
    target.deleteVideo = finder.castView(view, R.id.id_title_deletemyvideo, "field 'deleteVideo'");
    view = finder.findRequiredView(source, R.id.id_haspush_relat, "field 'hasPush'");
    target.hasPush = finder.castView(view, R.id.id_haspush_relat, "field 'hasPush'");
    view = finder.findRequiredView(source, R.id.pullListView_has, "field 'hasScroll'");
    target.hasScroll = finder.castView(view, R.id.pullListView_has, "field 'hasScroll'");
    view = finder.findRequiredView(source, R.id.id_nopush_relat, "field 'noPush'");
    target.noPush = finder.castView(view, R.id.id_nopush_relat, "field 'noPush'");
    view = finder.findRequiredView(source, R.id.pullListView_no, "field 'noScroll'");
    target.noScroll = finder.castView(view, R.id.pullListView_no, "field 'noScroll'");
  }

  /**
   * Only the fields are cleared; the views themselves are not touched. After this the target no
   * longer holds references into the view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.hasLayout = null;
    target.deleteAll = null;
    target.noText = null;
    target.linDelete = null;
    target.selectAll = null;
    target.hasText = null;
    target.noLayout = null;
    target.myvideoBack = null;
    target.hasTextnumber = null;
    target.noTextnumber = null;
    target.deleteVideo = null;
    target.hasPush = null;
    target.hasScroll = null;
    target.noPush = null;
    target.noScroll = null;
  }
}
