// Stand-in for the handmark pull-to-refresh RecyclerView extra: PullToRefreshBase around a
// RecyclerView, plus the app's setCorrectFreshing (restart a refresh even while one is under way).
package com.handmark.pulltorefresh.library.extras.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    public void setCorrectFreshing() {
        onRefreshComplete();
        setRefreshing();
    }
}
