/*
 * A ScrollView with only the inflation constructor, so it can be declared in XML as the child that
 * PullToRefreshLayout wraps.
 */
package com.cybevia.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView a PullToRefreshLayout wraps; the layout pulls when it cannot scroll further.
 */
public class PullScrollView extends ScrollView {

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
