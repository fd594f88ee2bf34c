// Stand-in for the NewbieGuide library (com.app.hubert.guide, not served here): only what this app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A view that a guide page leaves uncovered: a rectangle over its bounds. */
public class HighLight {

    /** RECTANGLE, the only shape the app asks for. */
    public enum Shape {
        RECTANGLE
    }

    private final View view;

    public HighLight(View view) {
        this.view = view;
    }

    /** The view's bounds relative to the given view (the overlay), or null before layout. */
    public RectF getRectF(View target) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        int[] own = new int[2];
        int[] base = new int[2];
        view.getLocationInWindow(own);
        target.getLocationInWindow(base);
        float left = own[0] - base[0];
        float top = own[1] - base[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
