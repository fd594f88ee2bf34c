// Stand-in for the NewbieGuide library (com.app.hubert.guide, not served here): only what this app calls.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Shows a guide's pages one after another as an overlay on the activity's decor view. The
 * overlay paints the page's background colour everywhere except over the highlighted views, and
 * holds the page's layout. A tap, anywhere or on one of the page's dismiss ids, moves to the next
 * page; after the last page the guide is removed. A label is shown once: it is remembered in
 * SharedPreferences.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private GuideLayout current;
    private int currentIndex = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the first page, unless the label was already shown. */
    public void show() {
        if (prefs.getBoolean(builder.label, false)) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        showPage(0);
        builder.onGuideChangedListener.onShowed(this);
    }

    /** Replaces the page on show with the given one. */
    public void showPage(int index) {
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        if (current != null) {
            decor.removeView(current);
        }
        GuidePage page = builder.pages.get(index);
        currentIndex = index;
        current = new GuideLayout(builder.activity, page);
        View content = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), current, false);
        current.addView(content);
        for (int id : page.getClickToDismissIds()) {
            content.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    next();
                }
            });
        }
        current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        current.startAnimation(page.getEnterAnimation());
        builder.onPageChangedListener.onPageChanged(index);
        page.getOnLayoutInflatedListener().onLayoutInflated(content, this);
    }

    /** Moves to the next page, or removes the guide after the last one. */
    public void next() {
        if (currentIndex + 1 < builder.pages.size()) {
            showPage(currentIndex + 1);
        } else {
            remove();
        }
    }

    /** Takes the guide off the screen at once (exit animations are not played). */
    public void remove() {
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        current.clearAnimation();
        decor.removeView(current);
        current = null;
        currentIndex = -1;
        builder.onGuideChangedListener.onRemoved(this);
    }

    /** The overlay of one page: its background with a hole over each highlighted view. */
    private static class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            paint.setColor(page.getBackgroundColor());
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                if (rect != null) {
                    path.addRect(rect, Path.Direction.CW);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
