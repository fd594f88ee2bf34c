package com.altetro.rca;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on a list or a date picker, for the screen tests. */
final class Ui {
    private Ui() {
    }

    /** Lets time pass on the main looper (delayed searches, scrolling). */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view of the screen and lets the looper run (ButterKnife's clicks wait for it). */
    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(0);
    }

    /** The text of the latest toast, a plain one or BaseActivity's own view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return text(t.getView(), R.id.tv_common_toast);
    }

    /** The content of the window added last (a popup on top of its screen). */
    static View topWindow() throws Exception {
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(windows, "mViews");
        return ((ViewGroup) views.get(views.size() - 1)).getChildAt(0);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row pos of the list as its adapter shows it, wherever the list is scrolled. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    static void tapRow(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        idle(100);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Turns the wheels of the date picker on screen (year, month, day[, hour, minute]) and confirms. */
    static void pick(LocalDateTime t) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = find(root, NumberPicker.class, null);
        int[] values = {t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute()};
        for (int i = 0; i < wheels.size(); i++) {
            NumberPicker w = (NumberPicker) wheels.get(i);
            w.setMaxValue(Math.max(w.getMaxValue(), values[i]));
            w.setValue(values[i]);
        }
        View ok = root.findViewById(R.id.tv_finish);
        (ok != null ? ok : find(root, Button.class, "确定").get(0)).performClick();
    }

    private static List<View> find(View v, Class<?> type, String text) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), type, text));
        }
        return out;
    }
}
