/*
 * Robolectric test helpers that drive the app's screens the way a user would: start the launcher,
 * tap a list row, build each started intent into a live activity, press buttons found by their
 * label text, type into fields and send touches. Each screen built by follow replaces the shared
 * static last, so recreateUntil always acts on the most recent one. The quiz routine combines
 * these helpers to check scoring and feedback over ten answers, then reads the score file the app
 * wrote to private storage.
 */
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
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the screens as a user does: list taps, typing, the layouts' own buttons and touches. */
final class Screens {

    /** The controller of the screen opened last, to pause or recreate it. */
    static ActivityController<? extends Activity> last;

    /** Types or presses one answer on a quiz screen. */
    interface Answer {
        void give(Activity quiz);
    }

    private Screens() {
    }

    /** Starts the launcher screen, taps the given topic row and opens the screen it starts. */
    static Activity fromIndex(int row) {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        ListView list = index.findViewById(android.R.id.list);
        // getChildAt counts only the list's current child views, so the row must be laid out after
        // setup. The click makes Index start an activity, which follow then picks up.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        return follow(index);
    }

    /** Opens the activity that the given one has just started. */
    static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so calling follow
        // twice without a new start fails the assertion below.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), started);
        try {
            // The target class is read from the intent's component, so the intent must name an
            // explicit class.
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup takes the activity through create, start and resume with the started intent,
            // so it is ready for input.
            last = Robolectric.buildActivity(type, started).setup();
            return last.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Recreates the screen opened last until it shows what the test needs, and returns it. */
    static Activity recreateUntil(Predicate<Activity> shows) {
        // The predicate is re-tested on last.get() after each pass because recreate replaces the
        // activity instance. This loop suits screens whose content can differ from one creation to
        // the next, and it gives up after 5000 tries, at which point the assertion below fails.
        for (int i = 0; i < 5000 && !shows.test(last.get()); i++) {
            last.recreate();
        }
        assertTrue("never shown", shows.test(last.get()));
        return last.get();
    }

    /** Presses the layout's Next button and opens the screen it starts, checking its class. */
    static Activity next(Activity from, Class<? extends Activity> expected) {
        press(from, from.getString(R.string.button_next));
        Activity to = follow(from);
        assertEquals(expected, to.getClass());
        return to;
    }

    /**
     * Runs a ten-question quiz: a right answer scores, a wrong one does not, an empty field (where
     * given) only asks for numbers, the tenth answer ends the test and later ones are not scored.
     * Next then stores the score and opens the given screen, which is returned.
     */
    static Activity quiz(Activity a, Answer right, Answer wrong, Answer empty, String file,
                         Class<? extends Activity> next) {
        right.give(a);
        // After one right answer the score reads 1/1.
        assertEquals(a.getString(R.string.well), text(a, R.id.menssage));
        assertEquals(score(a, 1, 1), text(a, R.id.score));
        wrong.give(a);
        String feedback = text(a, R.id.menssage);
        assertTrue(feedback, feedback.startsWith(a.getString(R.string.wrong)));
        assertEquals(score(a, 1, 2), text(a, R.id.score));
        // An empty answer must leave the score at 1/2, so it counts neither as right nor as
        // answered.
        if (empty != null) {
            empty.give(a);
            assertEquals(a.getString(R.string.sms_introduce), text(a, R.id.menssage));
            assertEquals(score(a, 1, 2), text(a, R.id.score));
        }
        // Answers 3 to 10 are all right, giving 1 + 8 = 9 right out of 10.
        for (int i = 3; i <= 10; i++) {
            right.give(a);
        }
        assertEquals(a.getString(R.string.test_over), text(a, R.id.menssage));
        // An eleventh answer comes after test_over and must leave the score at 9/10.
        right.give(a);
        assertEquals(score(a, 9, 10), text(a, R.id.score));
        Activity to = next(a, next);
        // The file is checked only after Next, because pressing Next stores the right count, 9.
        assertEquals("9", stored(a, file));
        return to;
    }

    static String score(Activity a, int score, int answered) {
        // For example, score 9 of 10 gives the score_only label followed by " 9/10".
        return a.getString(R.string.score_only) + " " + score + "/" + answered;
    }

    /** The first line of a file in the app's private storage. */
    static String stored(Activity a, String file) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(a.openFileInput(file)))) {
            // Only the first line is read, and readLine returns null if the file is empty.
            return in.readLine();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity a, int id, Object value) {
        ((EditText) a.findViewById(id)).setText(String.valueOf(value));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Presses the button that carries the given label. */
    static void press(Activity a, String label) {
        // The search starts at the decor view and is depth-first, so the first match in child
        // order wins.
        Button button = find(a.getWindow().getDecorView(), label);
        assertNotNull("no button " + label + " on " + a.getClass().getSimpleName(), button);
        button.performClick();
    }

    static void press(Activity a, int labelId) {
        press(a, a.getString(labelId));
    }

    /** A finger put down on the view at (x, y). */
    static void touch(View view, float x, float y) {
        // Only ACTION_DOWN is sent, with zero times and meta state and no ACTION_UP, so only code
        // that reacts to the down event runs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static Button find(View view, String label) {
        // contentEquals compares against any CharSequence, so styled button text still matches the
        // plain label.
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
