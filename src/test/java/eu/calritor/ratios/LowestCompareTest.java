/*
 * Plays the lowest-terms and comparison lessons. shown, lowest and comparison read the ratio or
 * fractions on screen and compute the expected answer, which answer or press then enters. draw and
 * touch from the shared helpers check the graph screens.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;

import static eu.calritor.ratios.LessonsTest.draw;
import static eu.calritor.ratios.Screens.fromIndex;
import static eu.calritor.ratios.Screens.next;
import static eu.calritor.ratios.Screens.press;
import static eu.calritor.ratios.Screens.quiz;
import static eu.calritor.ratios.Screens.text;
import static eu.calritor.ratios.Screens.touch;
import static eu.calritor.ratios.Screens.type;
import static org.junit.Assert.assertEquals;

/** Jobs 11 to 17: lowest terms and comparing ratios. */
@RunWith(RobolectricTestRunner.class)
public class LowestCompareTest {

    @Test
    public void lowestMultipliesDecimalsAndDividesCommonFactors() {
        Activity a = fromIndex(8);
        assertEquals(a.getString(R.string.lowest), text(a, R.id.menssage));
        // A 0 divisor asks for numbers; 1.5/2 times 2 is 3/4, 6/8 over 2 is 3/4, 4.5/1.5 over 1.5
        // is 3/1, and 0.07/1 times 100 is 7/100.
        answer(a, 0.5, 0);
        assertEquals(a.getString(R.string.sms_introduce), text(a, R.id.menssage));
        answer(a, 1.5, 2);
        assertEquals(a.getString(R.string.multiply) + " 2 " + a.getString(R.string.simplest) + " 3/4",
                text(a, R.id.menssage));
        answer(a, 6, 8);
        assertEquals(a.getString(R.string.divide) + " 2 " + a.getString(R.string.simplest) + " 3/4",
                text(a, R.id.menssage));
        answer(a, 4.5, 1.5);
        assertEquals(a.getString(R.string.divide) + " 1.5 " + a.getString(R.string.simplest) + " 3/1",
                text(a, R.id.menssage));
        answer(a, 0.07, 1);
        assertEquals(a.getString(R.string.multiply) + " 100 " + a.getString(R.string.simplest) + " 7/100",
                text(a, R.id.menssage));
        next(a, ProblemsR3.class);
    }

    /** The shown "dividend/divisor" as two numbers. */
    private static long[] shown(Activity q) {
        String[] terms = text(q, R.id.ratio).split("/");
        // Long.parseLong expects whole terms on screen; a decimal term would throw
        // NumberFormatException.
        return new long[]{Long.parseLong(terms[0]), Long.parseLong(terms[1])};
    }

    /** The shown ratio in lowest terms. */
    private static long[] lowest(Activity q) {
        long[] r = shown(q);
        // Divides both terms by their greatest common divisor: 6/8 has gcd 2 and becomes 3/4.
        long gcd = BigInteger.valueOf(r[0]).gcd(BigInteger.valueOf(r[1])).longValue();
        return new long[]{r[0] / gcd, r[1] / gcd};
    }

    private static void answer(Activity q, Object dividend, Object divisor) {
        type(q, R.id.dividend, dividend);
        type(q, R.id.divisor, divisor);
        press(q, R.string.calculate);
    }

    @Test
    public void problemsR3AcceptsOnlyTheLowestTermsThenR3BisTheUnitRate() {
        Activity a = fromIndex(9);
        assertEquals(a.getString(R.string.jordan), text(a, R.id.equivalent));
        // In ProblemsR3 the reduced ratio is right and the shown, unreduced one is wrong; both
        // terms empty is the empty answer.
        Activity bis = quiz(a, q -> answer(q, lowest(q)[0], lowest(q)[1]), q -> answer(q, shown(q)[0], shown(q)[1]),
                q -> answer(q, "", ""), "score_p3.txt", ProblemsR3Bis.class);

        assertEquals(a.getString(R.string.f14), text(bis, R.id.equivalent));
        // In ProblemsR3Bis the right answer is the whole-number quotient over 1, so 12/4 gives
        // 3/1. Adding 1 to the dividend is wrong, and 0/1 is the third answer.
        quiz(bis, q -> answer(q, shown(q)[0] / shown(q)[1], 1), q -> answer(q, shown(q)[0] + 1, shown(q)[1]),
                q -> answer(q, 0, 1), "score_p3bis.txt", GraphLower.class);
        assertEquals(a.getString(R.string.rate_introduction), text(bis, R.id.equivalent));

        // A shown n/n is 1/1 in lowest terms, and a wrong answer is told the shown ratio reduced.
        fromIndex(9);
        // recreateUntil repeats until the shown ratio is n/n, whose lowest terms are 1/1. So 2/2,
        // equivalent but not reduced, must be marked wrong with 1/1.
        Activity q = Screens.recreateUntil(s -> shown(s)[0] == shown(s)[1]);
        String wrong = a.getString(R.string.wrong) + " " + a.getString(R.string.feedback_answer) + " ";
        answer(q, 2, 2);
        assertEquals(wrong + "1/1", text(q, R.id.menssage));
        // r is read again before each answer so that the expected feedback matches the ratio shown
        // at that moment.
        long[] r = lowest(q);
        answer(q, 1, 9999);
        assertEquals(wrong + r[0] + "/" + r[1], text(q, R.id.menssage));
        r = lowest(q);
        answer(q, 0.07, 1);
        assertEquals(wrong + r[0] + "/" + r[1], text(q, R.id.menssage));
    }

    @Test
    public void graphLowerShowsTheEquivalentRatioWhereTheGraphIsTouched() {
        Activity a = fromIndex(10);
        assertEquals(a.getString(R.string.look_for_lowest), text(a, R.id.description));
        assertEquals(a.getString(R.string.touch), text(a, R.id.menssage));
        // -500 is tried in divisor and refused before 500 is typed. Touching at half the height
        // reads 19.0 / 500, and at a tenth it reads 3.8 / 100, that is 19 * 100 / 500.
        int height = draw(a, -500, 19, 500).getHeight();
        touch(a.findViewById(R.id.imageView), height / 2f, 10);
        assertEquals("19.0 / 500", text(a, R.id.menssage));
        touch(a.findViewById(R.id.imageView), height / 10f, 10);
        assertEquals("3.8 / 100", text(a, R.id.menssage));
        next(a, Compare.class);
    }

    @Test
    public void compareAcceptsOnlyTheRightChoice() {
        Activity a = fromIndex(11);
        assertEquals(a.getString(R.string.compare_description), text(a, R.id.menssage));
        String wrong = a.getString(R.string.wrong) + " " + a.getString(R.string.feedback_compare);
        // Only bigger is accepted; smaller and equivalent both get the same wrong feedback.
        press(a, R.string.button_smaller);
        assertEquals(wrong, text(a, R.id.menssage));
        press(a, R.string.button_bigger);
        assertEquals(a.getString(R.string.well), text(a, R.id.menssage));
        press(a, R.string.button_compare_equivalent);
        assertEquals(wrong, text(a, R.id.menssage));
        next(a, ProblemsR4.class);
    }

    /** The button that names how the first shown fraction stands to the second. */
    private static int comparison(Activity q, boolean right) {
        String[] lines = text(q, R.id.descripcion_add).split("\n");
        String[] first = lines[0].split("/");
        String[] second = lines[1].split("/");
        // Cross multiplication compares a/b with c/d as a*d against c*b, giving -1, 0 or 1. Adding
        // 1 indexes the buttons, and a wrong choice shifts one further, mod 3. Example: 2/3
        // against 3/4 gives 8 against 9, so -1 and button_smaller; the wrong answer is then
        // button_compare_equivalent.
        int cross = Integer.compare(Integer.parseInt(first[0]) * Integer.parseInt(second[1]),
                Integer.parseInt(second[0]) * Integer.parseInt(first[1]));
        int[] buttons = {R.string.button_smaller, R.string.button_compare_equivalent, R.string.button_bigger};
        return buttons[(cross + 1 + (right ? 0 : 1)) % 3];
    }

    @Test
    public void problemsR4ScoresBiggerSmallerAndEquivalent() {
        quiz(fromIndex(12), q -> press(q, comparison(q, true)), q -> {
            // Touching button2 is not a press: it must leave the message empty and all three
            // buttons grey 0xFFCCCCCC before the wrong choice is pressed.
            touch(q.findViewById(R.id.button2), 1, 1);
            assertEquals("", text(q, R.id.menssage));
            for (int id : new int[]{R.id.button, R.id.button1, R.id.button2}) {
                assertEquals(0xFFCCCCCC, ((ColorDrawable) q.findViewById(id).getBackground()).getColor());
            }
            press(q, comparison(q, false));
        }, null, "score_p4.txt", GraphicCompare.class);
    }

    @Test
    public void graphicCompareDrawsTwoPairsAndTheLineOfTheSecond() {
        Activity a = fromIndex(13);
        assertEquals(a.getString(R.string.graphic_compare), text(a, R.id.description));
        // Four terms give 3/4 and 2/3, with 0 refused in divisor2.
        draw(a, 0, 3, 4, 2, 3);
        next(a, Rate.class);
    }
}
