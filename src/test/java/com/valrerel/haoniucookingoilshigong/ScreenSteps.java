/*
 * Static steps that the job tests chain on Robolectric screens. Every tap, and every screen start
 * it follows, idles the main looper afterwards, so work the app posts there has run before the
 * next step reads or taps.
 */
package com.valrerel.haoniucookingoilshigong;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests do on a screen: tap, type, read, follow to the next screen, bind a list row. */
final class ScreenSteps {

    private ScreenSteps() {
    }

    static void click(View view) {
        // performClick is true only when a click listener ran, so tapping a view with nothing
        // bound to it fails here instead of passing silently.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Types each text into the view of the id before it: type(a, R.id.x, "x", R.id.y, "y"). */
    static void type(Activity activity, Object... idText) {
        // Reads idText in pairs, id then text; an odd count, a non-Integer id or a non-String text
        // throws.
        for (int i = 0; i < idText.length; i += 2) {
            ((TextView) activity.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The intent the screen started, checked to open the given screen; idles so the tap bindings take the next tap. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the shadow's queue and gives null when none
        // is left, which surfaces here as a NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** A freshly bound row of the list, as the adapter binds it. */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a holder straight through the adapter, so any position works even if
        // the list never laid it out; the holder is not attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
