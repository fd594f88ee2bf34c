/*
 * Single-method callback that a list's scroll handling can invoke to fetch its next page; it takes
 * and returns nothing.
 */
package com.altetro.rca.home.activity;

/**
 * 列表滚动加载更多
 */
public interface OnLoadMore {
    void onLoadMore();
}
