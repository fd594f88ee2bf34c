package com.altetro.rca;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static com.altetro.rca.AppTestBase.idle;
import static com.altetro.rca.AppTestBase.tap;
import static com.altetro.rca.AppTestBase.waitForToast;

/** What a user does on a list or a date picker, for the screen tests. */
final class Ui {
    private Ui() {
    }

    /** Lets the drawer slide to its end, with the frames a device would draw (Robolectric draws none). */
    static void slide(View drawer) {
        for (int i = 0; i < 40; i++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    /** The content of the window added last (a popup on top of its screen). */
    static View topWindow() throws Exception {
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(windows, "mViews");
        return ((ViewGroup) views.get(views.size() - 1)).getChildAt(0);
    }

    /** Row pos of the list as its adapter shows it, wherever the list is scrolled. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** Each row of the list, as the function reads it. */
    static List<String> rows(RecyclerView list, Function<View, String> read) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(read.apply(row(list, i)));
        return out;
    }

    static void tapRow(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        idle(100);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** The texts shown in v and below it, in tree order, empty ones left out. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        for (TextView t : find(v, TextView.class)) {
            if (t.isShown() && t.getText().length() > 0) out.add(t.getText().toString());
        }
        return out;
    }

    /** Turns the wheels of the date picker on screen (year, month, day[, hour, minute]) and confirms. */
    static void pick(LocalDateTime t) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = find(root, NumberPicker.class);
        int[] values = {t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute()};
        for (int i = 0; i < wheels.size(); i++) {
            NumberPicker w = wheels.get(i);
            w.setMaxValue(Math.max(w.getMaxValue(), values[i]));
            w.setValue(values[i]);
        }
        View ok = root.findViewById(R.id.tv_finish);
        (ok != null ? ok : find(root, Button.class).stream().filter(b -> "确定".contentEquals(b.getText())).findFirst().get()).performClick();
    }

    /** Taps the field, then turns the wheels of the picker it opens to the time and confirms. */
    static void pick(View field, LocalDateTime t) {
        tap(field);
        pick(t);
    }

    static void pickExpectingToast(View field, LocalDateTime t, String toast) {
        ShadowToast.reset();
        pick(field, t);
        waitForToast(toast);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> find(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add((T) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }
}
