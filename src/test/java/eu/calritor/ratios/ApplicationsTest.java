/*
 * Walks the last topics of the course. Each lesson screen reached from the index is checked for
 * its picture and text. The quiz that follows is then played through quiz with a computed right
 * answer, the shared WRONG and EMPTY answers and its score file. The ManProportions run also opens
 * Assessment from the menu and checks that initialize resets every score to 0/10. The standards
 * menu item must open Standard.
 */
package eu.calritor.ratios;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static eu.calritor.ratios.RatesTest.EMPTY;
import static eu.calritor.ratios.RatesTest.WRONG;
import static eu.calritor.ratios.RatesTest.assertPicture;
import static eu.calritor.ratios.RatesTest.calculate;
import static eu.calritor.ratios.RatesTest.numbers;
import static eu.calritor.ratios.Screens.follow;
import static eu.calritor.ratios.Screens.fromIndex;
import static eu.calritor.ratios.Screens.next;
import static eu.calritor.ratios.Screens.press;
import static eu.calritor.ratios.Screens.quiz;
import static eu.calritor.ratios.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 33 to 44: the applications, Assessment, Standard and Credits. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest {

    /**
     * A lesson page passes when the balloon image was created from the picture resource and the
     * equivalent view shows the description string.
     */
    private static void assertPage(Activity a, int picture, int description) {
        assertPicture(a, R.id.balloon, picture);
        assertEquals(a.getString(description), text(a, R.id.equivalent));
    }

    @Test
    public void mapScaleThenProblemsR10AsksTheScale() {
        Activity a = fromIndex(28);
        assertPage(a, R.drawable.canaryislands, R.string.map_scale);
        a = next(a, ProblemsR10.class);
        assertPicture(a, R.id.f14, R.drawable.espana);
        quiz(a, q -> {
            List<Double> n = numbers(text(q, R.id.equivalent));
            // The right answer is the first number shown times 100000 over the second, rounded:
            // for 3 and 150000 that is 300000 / 150000 = 2.
            calculate(q, Math.round(n.get(0) * 100000 / n.get(1)));
        }, WRONG, EMPTY, "score_p10.txt", PiNumber.class);
    }

    @Test
    public void piNumberThenProblemsR11AsksTheMetresAnHour() {
        Activity a = fromIndex(30);
        assertPage(a, R.drawable.pi_number, R.string.pi_number);
        a = next(a, ProblemsR11.class);
        assertPicture(a, R.id.f14, R.drawable.ramon_casas);
        assertEquals("m", text(a, R.id.ratio_sign));
        quiz(a, q -> {
            List<Double> n = numbers(text(q, R.id.equivalent));
            // The value is truncated, not rounded: for shown numbers 26 and 2, the product 2 * 60
            // * 3.14 * 26 * 0.0254 is about 248.84, so 248 is typed.
            calculate(q, (int) (n.get(1) * 60 * 3.14 * n.get(0) * 0.0254));
        }, WRONG, EMPTY, "score_p11.txt", ManProportions.class);
    }

    @Test
    public void manProportionsThenProblemsR12ThenAssessmentShowsTheScores() {
        Activity a = fromIndex(32);
        assertPage(a, R.drawable.davinci, R.string.man_proportion_description);
        a = next(a, ProblemsR12.class);
        assertPicture(a, R.id.f14, R.drawable.jan_victors_diogenes);
        // The right answer is the first number in the equivalent text times 6, as an int, and the
        // quiz must then land on Probability.
        Activity probability = quiz(a, q -> calculate(q, numbers(text(q, R.id.equivalent)).get(0).intValue() * 6),
                WRONG, EMPTY, "score_p12.txt", Probability.class);

        shadowOf(probability).clickMenuItem(R.id.action_assessment);
        Activity assessment = follow(probability);
        // The score_p12.txt written by the quiz above shows here as 9/10, and the latest toast
        // must be the error_read text.
        assertEquals(a.getString(R.string.p12_assessment) + " 9/10", text(assessment, R.id.p12));
        assertEquals(a.getString(R.string.error_read), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts first lets the count below prove that the reopened screen shows
        // none.
        ShadowToast.reset();
        press(assessment, R.string.initialize);
        assessment = follow(assessment);
        assertEquals(0, ShadowToast.shownToastCount());
        // views and labels are parallel, with one entry per score line including p3bis; after
        // initialize every line must read 0/10.
        int[] views = {R.id.p1, R.id.p2, R.id.p3, R.id.p3bis, R.id.p4, R.id.p5, R.id.p6, R.id.p7, R.id.p8,
                R.id.p9, R.id.p10, R.id.p11, R.id.p12};
        int[] labels = {R.string.p1_assessment, R.string.p2_assessment, R.string.p3_assessment,
                R.string.p3bis_assessment, R.string.p4_assessment, R.string.p5_assessment, R.string.p6_assessment,
                R.string.p7_assessment, R.string.p8_assessment, R.string.p9_assessment, R.string.p10_assessment,
                R.string.p11_assessment, R.string.p12_assessment};
        for (int i = 0; i < views.length; i++) {
            assertEquals(a.getString(labels[i]) + " 0/10", text(assessment, views[i]));
        }
    }

    @Test
    public void probabilityIndexNumberAndEquationLeadToCredits() {
        Activity a = fromIndex(34);
        assertPage(a, R.drawable.euro, R.string.probability);
        a = next(a, IndexNumber.class);
        assertPage(a, R.drawable.nyse, R.string.index_description);
        a = next(a, Equation.class);
        assertPage(a, R.drawable.slope, R.string.equation_description);
        a = next(a, Credits.class);
        assertEquals(a.getString(R.string.credits_images), text(a, R.id.textView));
    }

    @Test
    public void standardShowsTheStandards() {
        Activity a = fromIndex(0);
        shadowOf(a).clickMenuItem(R.id.action_standards);
        Activity standard = follow(a);
        assertEquals(Standard.class, standard.getClass());
        assertEquals(a.getString(R.string.standard), text(standard, R.id.textView));
    }
}
