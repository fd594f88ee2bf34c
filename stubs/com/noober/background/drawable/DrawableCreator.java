// Stand-in for BackgroundLibrary (com.noober.background, not served here): only what this app calls.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds drawables in code. */
public class DrawableCreator {

    private DrawableCreator() {
    }

    /** A rectangle with a solid fill and rounded corners. */
    public static class Builder {

        private float cornersRadius;
        private int solidColor;

        public Builder setCornersRadius(float radius) {
            this.cornersRadius = radius;
            return this;
        }

        public Builder setSolidColor(int color) {
            this.solidColor = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornersRadius);
            drawable.setColor(solidColor);
            return drawable;
        }
    }
}
