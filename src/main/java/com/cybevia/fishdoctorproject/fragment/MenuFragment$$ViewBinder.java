package com.cybevia.fishdoctorproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cybevia.fishdoctorproject.R;
import com.cybevia.fishdoctorproject.autoscrollview.AutoScrollViewPager;
import com.cybevia.fishdoctorproject.autoscrollview.CirclePageIndicator;

public class MenuFragment$$ViewBinder<T extends com.cybevia.fishdoctorproject.fragment.MenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_pagetext3, "field 'pageText3'");
    target.pageText3 = (TextView) finder.castView(view, R.id.id_pagetext3, "field 'pageText3'");
    view = (View) finder.findRequiredView(source, R.id.id_settingmore, "field 'settingMore'");
    target.settingMore = (ImageView) finder.castView(view, R.id.id_settingmore, "field 'settingMore'");
    view = (View) finder.findRequiredView(source, R.id.id_pagetext4, "field 'pageText4'");
    target.pageText4 = (TextView) finder.castView(view, R.id.id_pagetext4, "field 'pageText4'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = (View) finder.findRequiredView(source, R.id.id_pagetext1, "field 'pageText1'");
    target.pageText1 = (TextView) finder.castView(view, R.id.id_pagetext1, "field 'pageText1'");
    view = (View) finder.findRequiredView(source, R.id.id_lin_horizontalscroll, "field 'fishBowTypeList'");
    target.fishBowTypeList = (LinearLayout) finder.castView(view, R.id.id_lin_horizontalscroll, "field 'fishBowTypeList'");
    view = (View) finder.findRequiredView(source, R.id.id_pagetext2, "field 'pageText2'");
    target.pageText2 = (TextView) finder.castView(view, R.id.id_pagetext2, "field 'pageText2'");
    view = (View) finder.findRequiredView(source, R.id.view_pager_main, "field 'viewPager'");
    target.viewPager = (AutoScrollViewPager) finder.castView(view, R.id.view_pager_main, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.id_lin_videolist, "field 'videoList'");
    target.videoList = (LinearLayout) finder.castView(view, R.id.id_lin_videolist, "field 'videoList'");
    view = (View) finder.findRequiredView(source, R.id.id_titlename, "field 'nickName'");
    target.nickName = (TextView) finder.castView(view, R.id.id_titlename, "field 'nickName'");
  }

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
