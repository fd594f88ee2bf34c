// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): only what this app calls.
package com.scwang.smartrefresh.layout.api;

/** Marks the view shown above the content while a refresh runs; only Views implement it. */
public interface RefreshHeader {
}
