/*
 * Connects MenuFragment's ten view fields to the views in an inflated layout and later releases
 * them. bind looks up each id in source through the finder, which treats every view as required,
 * then casts it to the field's declared type. unbind clears the same fields so the fragment stops
 * holding the views.
 */
package com.cybevia.fishdoctorproject.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;

public class MenuFragment$$ViewBinder<T extends com.cybevia.fishdoctorproject.fragment.MenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text after each id names the field, so a missing view or wrong type reports which
   * field failed. The order of the lookups has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_pagetext3, "field 'pageText3'");
    target.pageText3 = finder.castView(view, R.id.id_pagetext3, "field 'pageText3'");
    view = finder.findRequiredView(source, R.id.id_settingmore, "field 'settingMore'");
    target.settingMore = finder.castView(view, R.id.id_settingmore, "field 'settingMore'");
    view = finder.findRequiredView(source, R.id.id_pagetext4, "field 'pageText4'");
    target.pageText4 = finder.castView(view, R.id.id_pagetext4, "field 'pageText4'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.id_pagetext1, "field 'pageText1'");
    target.pageText1 = finder.castView(view, R.id.id_pagetext1, "field 'pageText1'");
    view = finder.findRequiredView(source, R.id.id_lin_horizontalscroll, "field 'fishBowTypeList'");
    target.fishBowTypeList = finder.castView(view, R.id.id_lin_horizontalscroll, "field 'fishBowTypeList'");
    view = finder.findRequiredView(source, R.id.id_pagetext2, "field 'pageText2'");
    target.pageText2 = finder.castView(view, R.id.id_pagetext2, "field 'pageText2'");
    view = finder.findRequiredView(source, R.id.view_pager_main, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager_main, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.id_lin_videolist, "field 'videoList'");
    target.videoList = finder.castView(view, R.id.id_lin_videolist, "field 'videoList'");
    view = finder.findRequiredView(source, R.id.id_titlename, "field 'nickName'");
    target.nickName = finder.castView(view, R.id.id_titlename, "field 'nickName'");
  }

  /**
   * Sets exactly the fields that bind assigns back to null. Any field added to bind must also be
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.pageText3 = null;
    target.settingMore = null;
    target.pageText4 = null;
    target.indicator = null;
    target.pageText1 = null;
    target.fishBowTypeList = null;
    target.pageText2 = null;
    target.viewPager = null;
    target.videoList = null;
    target.nickName = null;
  }
}
