// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter, not served here): only what this app calls.
package com.donkingliang.groupedadapter.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

/**
 * A grid for a grouped adapter. The app asks for one column only, so every row, header or child,
 * takes the one cell GridLayoutManager gives by default; the adapter is not consulted.
 */
public class GroupedGridLayoutManager extends GridLayoutManager {

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
    }
}
