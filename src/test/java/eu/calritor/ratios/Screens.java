package eu.calritor.ratios;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the screens as a user does: list taps, typing, the layouts' own buttons and touches. */
final class Screens {

    private Screens() {
    }

    /** Starts the launcher screen, taps the given topic row and opens the screen it starts. */
    static Activity fromIndex(int row) {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        ListView list = index.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        return follow(index);
    }

    /** Opens the activity that the given one has just started. */
    static Activity follow(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), started);
        try {
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses the layout's Next button and opens the screen it starts, checking its class. */
    static Activity next(Activity from, Class<? extends Activity> expected) {
        press(from, from.getString(R.string.button_next));
        Activity to = follow(from);
        assertEquals(expected, to.getClass());
        return to;
    }

    static void type(Activity a, int id, Object value) {
        ((EditText) a.findViewById(id)).setText(String.valueOf(value));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Presses the button that carries the given label. */
    static void press(Activity a, String label) {
        Button button = find(a.getWindow().getDecorView(), label);
        assertNotNull("no button " + label + " on " + a.getClass().getSimpleName(), button);
        button.performClick();
    }

    static void press(Activity a, int labelId) {
        press(a, a.getString(labelId));
    }

    /** A finger put down on the view at (x, y). */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static Button find(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
