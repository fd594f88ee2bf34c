/*
 * Asks for another page when a list comes to rest with its last item fully in view, unless
 * setHasMore(false) has switched this off.
 */
package com.altetro.rca.home.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // 是否可以加载更多
    private boolean hasMore = true;
    // 加载更多监听
    private OnLoadMore listener;

    public RecyclerViewScrollListener(OnLoadMore onLoadMore) {
        listener = onLoadMore;
    }

    // 设置是否可以加载更多
    public void setHasMore(boolean canMore) {
        hasMore = canMore;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (hasMore) {
            // 获取到最后一项的position
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int totalItemCount = layoutManager == null ? 0 : layoutManager.getItemCount();
            // 判断是否处于最后一项
            int lastVisibleItemPosition = 0;
            if (layoutManager instanceof LinearLayoutManager)
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                        .findLastCompletelyVisibleItemPosition();
            // Example: with 10 items it fires once scrolling stops with item 9 completely visible.
            // With no items, findLastCompletelyVisibleItemPosition returns NO_POSITION (-1), which
            // equals 0 - 1, so an idle scroll also fires it.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItemPosition == totalItemCount - 1) {
                if (listener != null) listener.onLoadMore();
            }
        }
    }
}
