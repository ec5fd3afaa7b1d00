/*
 * A ListView with only the inflation constructor, so it can be declared in XML as the child that
 * PullToRefreshLayout wraps.
 */
package com.cybevia.pulltorefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView a PullToRefreshLayout wraps; the layout pulls when it cannot scroll further.
 */
public class PullListView extends ListView {

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
