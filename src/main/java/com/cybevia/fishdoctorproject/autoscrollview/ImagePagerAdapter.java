/*
 * Supplies a ViewPager with one full-page ImageView per drawable id in the given list. Each view
 * is created when the pager asks for that page and removed when the pager releases it.
 */
package com.cybevia.fishdoctorproject.autoscrollview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Banner pages: one ImageView per drawable id.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private Context context;
	private List<Integer> imageIdList;

	/**
	 * The list is kept by reference, so it must not be null, and any later change to it must be
	 * followed by notifyDataSetChanged.
	 */
	public ImagePagerAdapter(Context context, List<Integer> imageIdList) {
		this.context = context;
		this.imageIdList = imageIdList;
	}

	@Override
	public int getCount() {
		return imageIdList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity check is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(imageIdList.get(position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
