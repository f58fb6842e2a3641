/*
 * Plays the first lessons in course order; each test opens its screen through fromIndex and ends
 * with next onto the following screen. Text lessons are driven by typing into fields and pressing
 * buttons by their label, and quizzes go through Screens.quiz. The static helpers drawn,
 * assertBanner, assertRefuses and draw serve every graph screen and are reused by
 * LowestCompareTest and RatesTest. draw calls assertBanner and assertRefuses before reading the
 * new bitmap with drawn.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static eu.calritor.ratios.Screens.follow;
import static eu.calritor.ratios.Screens.fromIndex;
import static eu.calritor.ratios.Screens.next;
import static eu.calritor.ratios.Screens.press;
import static eu.calritor.ratios.Screens.quiz;
import static eu.calritor.ratios.Screens.score;
import static eu.calritor.ratios.Screens.text;
import static eu.calritor.ratios.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 to 10: Concept, Word35, ProblemsR1, RatioGraphic, Equivalent, ProblemsR2 and the graphs. */
@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    @Test
    public void conceptGivesTheFourRatioLinesOnlyForThreeAndFive() {
        Activity a = fromIndex(0);
        assertEquals(Concept.class, a.getClass());
        type(a, R.id.editText1, 3);
        type(a, R.id.editText2, 5);
        // Only 3 and 5 give the four ratio lines: 3/5, 3 to 5 in words on two lines, and 3 : 5.
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.answer110) + " 3/5 " + a.getString(R.string.answer111),
                text(a, R.id.textView1));
        assertEquals(a.getString(R.string.answer120) + " 3 " + a.getString(R.string.answer121) + " 5 "
                + a.getString(R.string.answer122), text(a, R.id.textView3));
        assertEquals(a.getString(R.string.answer130) + " 3 " + a.getString(R.string.answer131) + " 5 "
                + a.getString(R.string.answer132), text(a, R.id.textView4));
        assertEquals(a.getString(R.string.answer140) + " 3 : 5 " + a.getString(R.string.answer141),
                text(a, R.id.textView2));

        // A wrong first field gives smsErrorMotorbikes, a wrong second smsErrorCars, and an empty
        // second smsErrorCarsMotorbikes; editText1 still holds 3 when the second field is emptied.
        type(a, R.id.editText1, 4);
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.smsErrorMotorbikes), text(a, R.id.textView1));
        type(a, R.id.editText1, 3);
        type(a, R.id.editText2, 6);
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.smsErrorCars), text(a, R.id.textView1));
        type(a, R.id.editText2, "");
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.smsErrorCarsMotorbikes), text(a, R.id.textView1));
        next(a, Word35.class);
    }

    @Test
    public void word35AsksElevenRatiosInTurn() {
        Activity a = fromIndex(1);
        int[][] pairs = {{5, 3}, {3, 8}, {5, 8}, {6, 3}, {3, 6}, {6, 9}, {3, 9}, {5, 2}, {2, 5}, {5, 7}, {2, 7}};
        int[] asks = {R.string.word35, R.string.word35_des1, R.string.word35_des2, R.string.word35_des3,
                R.string.word35_des4, R.string.word35_des5, R.string.word35_des6, R.string.word35_des3,
                R.string.word35_des4, R.string.word35_des5, R.string.word35_des6};
        // Before the steps begin, 10/6 is refused as a mere equivalent of 5/3, and the reversed
        // 3/5 is marked wrong with 5/3 as the answer.
        type(a, R.id.dividend, 10);
        type(a, R.id.divisor, 6);
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.sms_no_use_equivalent), text(a, R.id.menssage));
        type(a, R.id.dividend, 3);
        type(a, R.id.divisor, 5);
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.wrong) + " " + a.getString(R.string.feedback_answer) + " 5/3",
                text(a, R.id.menssage));
        // pairs and asks are parallel: step i shows asks[i] and takes pairs[i], and the des3 to
        // des6 questions come twice with different pairs. button_next moves to the next step
        // without starting an activity; only after the eleventh step must next start ProblemsR1.
        for (int step = 0; step < pairs.length; step++) {
            assertEquals("step " + (step + 1), a.getString(asks[step]), text(a, R.id.description));
            type(a, R.id.dividend, pairs[step][0]);
            type(a, R.id.divisor, pairs[step][1]);
            press(a, R.string.enter);
            assertEquals("step " + (step + 1), a.getString(R.string.well), text(a, R.id.menssage));
            if (step < pairs.length - 1) {
                press(a, R.string.button_next);
                assertNull(shadowOf(a).getNextStartedActivity());
            }
        }
        next(a, ProblemsR1.class);
    }

    @Test
    public void problemsR1ScoresTheShownNumbersAndKeepsTheScoreOnRecreation() {
        Activity a = fromIndex(2);
        Screens.Answer right = q -> {
            type(q, R.id.dividend, text(q, R.id.imageText1));
            type(q, R.id.divisor, text(q, R.id.imageText2));
            press(q, R.string.enter);
        };
        // After one right answer, the same activity recreated must still show a score of 1 of 1.
        right.give(a);
        a = Screens.last.recreate().get();
        assertEquals(score(a, 1, 1), text(a, R.id.score));
        int shown = Integer.parseInt(text(a, R.id.imageText1));
        // Doubling both shown numbers gives an equivalent ratio, which is refused, yet the second
        // score argument grows to 2; an empty field then makes it 3.
        type(a, R.id.dividend, 2 * shown);
        type(a, R.id.divisor, 2 * Integer.parseInt(text(a, R.id.imageText2)));
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.sms_no_use_equivalent), text(a, R.id.menssage));
        assertEquals(score(a, 1, 2), text(a, R.id.score));
        type(a, R.id.dividend, "");
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.sms_introduce), text(a, R.id.menssage));
        assertEquals(score(a, 1, 3), text(a, R.id.score));
        // The controller is kept so the quiz can be recreated after leaving. Leaving stores 1 in
        // score_p1.txt, and the recreated quiz starts again at 0 of 0.
        ActivityController<? extends Activity> quiz = Screens.last;
        next(a, RatioGraphic.class);
        assertEquals("1", Screens.stored(a, "score_p1.txt"));
        a = quiz.recreate().get();
        assertEquals(score(a, 0, 0), text(a, R.id.score));
        // 0/1 is the wrong answer, and null is passed where the other quizzes give an empty-field
        // answer.
        quiz(a, right, q -> {
            type(q, R.id.dividend, 0);
            type(q, R.id.divisor, 1);
            press(q, R.string.enter);
        }, null, "score_p1.txt", RatioGraphic.class);
    }

    /** The bitmap that the draw button put in imageView. */
    static Bitmap drawn(Activity a) {
        // Fails with the screen's name when nothing was drawn; the cast assumes the draw button
        // sets a BitmapDrawable.
        ImageView view = a.findViewById(R.id.imageView);
        assertNotNull(a.getClass().getSimpleName() + " drew nothing", view.getDrawable());
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The banner fragment sits in milayout. */
    static void assertBanner(Activity a) {
        // Idling the main looper runs pending fragment transactions, so the banner tagged otro can
        // be found, and its view must sit directly in milayout.
        shadowOf(a.getMainLooper()).idle();
        Fragment banner = a.getFragmentManager().findFragmentByTag("otro");
        assertNotNull(banner);
        assertSame(a.findViewById(R.id.milayout), banner.getView().getParent());
    }

    /** Bad input leaves the picture as it was and asks for numbers. */
    static void assertRefuses(Activity a, int field, Object value) {
        ImageView view = a.findViewById(R.id.imageView);
        // The drawable object is kept so that identity shows refused input does not redraw.
        Object before = view.getDrawable();
        type(a, field, value);
        press(a, R.string.boton_pintar);
        assertEquals(a.getString(R.string.sms_introduce), text(a, R.id.menssage));
        assertSame(before, view.getDrawable());
    }

    /**
     * On a graph screen with its banner: types the terms into dividend, divisor, dividend2 and
     * divisor2 in turn, first trying the refused value in the last field, then draws.
     */
    static Bitmap draw(Activity a, Object refused, Object... terms) {
        assertBanner(a);
        int[] fields = {R.id.dividend, R.id.divisor, R.id.dividend2, R.id.divisor2};
        // The last term goes to the field at terms.length - 1, so two terms end in divisor and
        // four in divisor2; more than four would run past fields. Example: draw(a, "", 3, 4, 6, 8)
        // types 3, 4 and 6, has "" refused in divisor2, then types 8 and draws.
        int last = terms.length - 1;
        for (int i = 0; i < last; i++) {
            type(a, fields[i], terms[i]);
        }
        assertRefuses(a, fields[last], refused);
        type(a, fields[last], terms[last]);
        press(a, R.string.boton_pintar);
        return drawn(a);
    }

    @Test
    public void ratioGraphicDrawsAPointThenScalesItsAxes() {
        fromIndex(3);
        // Recreating the screen must leave a single child in milayout, so the banner is not added
        // twice.
        Activity a = Screens.last.recreate().get();
        assertBanner(a);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.milayout)).getChildCount());
        assertRefuses(a, R.id.dividend, "");
        type(a, R.id.dividend, 3);
        type(a, R.id.divisor, 4);
        press(a, R.string.boton_pintar);
        Bitmap first = drawn(a);
        // The first drawing is four thirds as wide as it is high: a height of 300 gives a width of
        // 400.
        assertEquals(first.getHeight() * 4 / 3, first.getWidth());
        // A 0 divisor is refused like empty input, while 20 gets the x limit message instead.
        assertRefuses(a, R.id.divisor, 0);
        type(a, R.id.divisor, 20);
        press(a, R.string.boton_pintar);
        assertEquals("x must be lower than 14.0", text(a, R.id.menssage));

        // button_next first switches this screen to the scaled-axis step, where 30/400 draws a new
        // bitmap with no message; only the next press starts Equivalent.
        press(a, R.string.button_next);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.scaled_axis), text(a, R.id.description));
        type(a, R.id.dividend, 30);
        type(a, R.id.divisor, 400);
        press(a, R.string.boton_pintar);
        assertEquals("", text(a, R.id.menssage));
        assertNotSame(first, drawn(a));
        next(a, Equivalent.class);
    }

    @Test
    public void equivalentAcceptsNineteenOverFiveHundredThenThirtyEightOverAThousand() {
        Activity a = fromIndex(4);
        type(a, R.id.dividend, "");
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.sms_introduce), text(a, R.id.menssage));
        type(a, R.id.dividend, 20);
        type(a, R.id.divisor, 500);
        press(a, R.string.enter);
        // The order matters: 38/1000 is wrong until 19/500 has been accepted. After that it is
        // right, and the equivalent text changes to the question and explanation.
        String wrong = a.getString(R.string.wrong) + " " + a.getString(R.string.feedback_answer) + " 19/500";
        assertEquals(wrong, text(a, R.id.menssage));
        type(a, R.id.dividend, 38);
        type(a, R.id.divisor, 1000);
        press(a, R.string.enter);
        assertEquals(wrong, text(a, R.id.menssage));
        type(a, R.id.dividend, 19);
        type(a, R.id.divisor, 500);
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.well), text(a, R.id.menssage));
        assertEquals(a.getString(R.string.equivalent_mary), text(a, R.id.equivalent));
        type(a, R.id.dividend, 38);
        type(a, R.id.divisor, 1000);
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.well), text(a, R.id.menssage));
        assertEquals(a.getString(R.string.equivalent_question) + a.getString(R.string.equivalent_explanation),
                text(a, R.id.equivalent));
        next(a, ProblemsR2.class);
    }

    @Test
    public void problemsR2ScoresYesAndNoAgainstTheShownPair() {
        Activity a = fromIndex(5);
        // right presses the button that matches equivalentShown, and wrong presses the other one.
        Screens.Answer right = q -> press(q, equivalentShown(q) ? R.string.button_equivalent : R.string.button_no_equivalent);
        Screens.Answer wrong = q -> press(q, equivalentShown(q) ? R.string.button_no_equivalent : R.string.button_equivalent);
        quiz(a, right, wrong, null, "score_p2.txt", GraphicEquivalent.class);
    }

    /** Reads "a/500" and "b/1000" off the screen: equivalent when b is twice a. */
    private static boolean equivalentShown(Activity q) {
        // Expects three lines, such as 7/500, 14/1000 and the equivalent_are text; 2 * 7 == 14
        // makes that pair equivalent.
        String[] lines = text(q, R.id.descripcion_add).split("\n");
        assertEquals(q.getString(R.string.equivalent_are), lines[2]);
        int a = Integer.parseInt(lines[0].replace("/500", ""));
        int b = Integer.parseInt(lines[1].replace("/1000", ""));
        return 2 * a == b;
    }

    @Test
    public void graphicEquivalentDrawsBothPairs() {
        Activity a = fromIndex(6);
        assertEquals(a.getString(R.string.graphic_equivalent), text(a, R.id.description));
        draw(a, "", 3, 4, 6, 8);
        next(a, Graphic.class);
    }

    @Test
    public void graphicDrawsThePairAndItsLine() {
        Activity a = fromIndex(7);
        assertEquals(a.getString(R.string.graphic_equivalent_set), text(a, R.id.description));
        // With only two terms, the refused 0 is tried in divisor.
        draw(a, 0, 3, 4);
        next(a, Lowest.class);
    }
}
