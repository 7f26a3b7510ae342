/*
 * Small working replacement of the pull-to-refresh widget, which no registry serves: only the
 * members this app calls. It holds a MaterialListView; pulling to refresh is not part of it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dexafree.materialList.view.MaterialListView;

public class PullToRefreshMaterialListView extends FrameLayout {

    private final MaterialListView mListView;

    public PullToRefreshMaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mListView = new MaterialListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MaterialListView getRefreshableView() {
        return mListView;
    }
}
