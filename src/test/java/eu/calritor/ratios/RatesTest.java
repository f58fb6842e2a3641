/*
 * Plays the rate, percentage, table, product and conversion lessons. Single exercises go through
 * exercise, and graph screens through touchAt. Quizzes go through Screens.quiz with a right answer
 * computed by numbers from the shown text and the shared WRONG and EMPTY answers. assertPicture,
 * numbers, calculate, WRONG and EMPTY are also used by ApplicationsTest.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static eu.calritor.ratios.LessonsTest.draw;
import static eu.calritor.ratios.Screens.fromIndex;
import static eu.calritor.ratios.Screens.next;
import static eu.calritor.ratios.Screens.press;
import static eu.calritor.ratios.Screens.quiz;
import static eu.calritor.ratios.Screens.text;
import static eu.calritor.ratios.Screens.touch;
import static eu.calritor.ratios.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18 to 32: rates, percentages, tables, products and conversion. */
@RunWith(RobolectricTestRunner.class)
public class RatesTest {

    static void assertPicture(Activity a, int viewId, int drawable) {
        ImageView view = a.findViewById(viewId);
        // Robolectric's shadow keeps the resource id a drawable was created from, so the picture
        // is checked by resource rather than by pixels.
        assertEquals(drawable, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /**
     * A single exercise on the rate layout: its question, picture and unit, the right answer, a
     * wrong one with its feedback and an empty field with its prompt.
     */
    static void exercise(Activity a, int picture, int question, String unit, Object right, String feedback,
                         int empty) {
        assertPicture(a, R.id.balloon, picture);
        assertEquals(a.getString(question), text(a, R.id.equivalent));
        assertEquals(unit, text(a, R.id.ratio_sign));
        // The order is fixed: empty gives the prompt passed as empty, 1 gives the wrong feedback,
        // and only then does the right value give well.
        type(a, R.id.dividend, "");
        press(a, R.string.enter);
        assertEquals(a.getString(empty), text(a, R.id.menssage));
        type(a, R.id.dividend, 1);
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.wrong) + " " + a.getString(R.string.feedback_answer) + " " + feedback,
                text(a, R.id.menssage));
        type(a, R.id.dividend, right);
        press(a, R.string.enter);
        assertEquals(a.getString(R.string.well), text(a, R.id.menssage));
    }

    /** The numbers that a text shows, in order. */
    static List<Double> numbers(String text) {
        List<Double> found = new ArrayList<>();
        // Only unsigned digits with an optional decimal part match: "120 km in 4 h" gives 120.0
        // and 4.0, and a minus sign is dropped.
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        while (m.find()) {
            found.add(Double.valueOf(m.group()));
        }
        return found;
    }

    static void calculate(Activity q, Object answer) {
        type(q, R.id.dividend, answer);
        press(q, R.string.calculate);
    }

    /**
     * 99999 serves as the wrong answer and an empty field as the empty answer for every quiz here
     * and in ApplicationsTest.
     */
    static final Screens.Answer WRONG = q -> calculate(q, 99999);
    static final Screens.Answer EMPTY = q -> calculate(q, "");

    /** Draws dividend/divisor and touches the graph at the given share of its height. */
    static String touchAt(Activity a, Object dividend, Object divisor, float share) {
        // Uses draw with two terms, so "" is refused in divisor first. The touch is given share
        // times the bitmap height and 10.
        touch(a.findViewById(R.id.imageView), draw(a, "", dividend, divisor).getHeight() * share, 10);
        return text(a, R.id.menssage);
    }

    @Test
    public void rateShowsTheLayoutsQuestionAndAcceptsEighty() {
        Activity a = fromIndex(14);
        exercise(a, R.drawable.balloons, R.string.rate_description, a.getString(R.string.rate_unit), 80,
                a.getString(R.string.feedback_rate), R.string.sms_introduce);
        next(a, ProblemsR5.class);
    }

    @Test
    public void problemsR5AsksTheSpeed() {
        Activity a = fromIndex(15);
        assertEquals(a.getString(R.string.rate_problems_description), text(a, R.id.equivalent));
        assertEquals(a.getString(R.string.kms_hour), text(a, R.id.ratio_sign));
        quiz(a, q -> {
            List<Double> n = numbers(text(q, R.id.ratio));
            // The speed is the first number over the second, truncated: 150 and 2 give 75.
            calculate(q, (int) (n.get(0) / n.get(1)));
        }, WRONG, EMPTY, "score_p5.txt", GraphicRate.class);
    }

    @Test
    public void graphicRateReadsTheUnitRate() {
        Activity a = fromIndex(16);
        assertEquals(a.getString(R.string.look_for_rate), text(a, R.id.description));
        // 120/4 touched at a tenth of the height reads the unit rate 30.0 / 1.
        assertEquals(a.getString(R.string.touch) + " 30.0 / 1\n", touchAt(a, 120, 4, 0.1f));
        next(a, Percentage.class);
    }

    @Test
    public void percentageAcceptsTwenty() {
        Activity a = fromIndex(17);
        exercise(a, R.drawable.students, R.string.percentage_description, "%", 20,
                a.getString(R.string.feedback_percentage), R.string.introduce_quantity);
        next(a, ProblemsR6.class);
    }

    @Test
    public void problemsR6AsksThePercentagePaid() {
        Activity a = fromIndex(18);
        assertPicture(a, R.id.f14, R.drawable.money);
        assertEquals(a.getString(R.string.saving_account), text(a, R.id.equivalent));
        quiz(a, q -> {
            List<Double> n = numbers(text(q, R.id.ratio));
            // The answer is the second number per thousand of the first, rounded to one decimal: 7
            // of 200 gives round(35.0) / 10.0 = 3.5.
            calculate(q, Math.round(n.get(1) * 1000 / n.get(0)) / 10.0);
        }, WRONG, EMPTY, "score_p6.txt", GraphicPercentage.class);
    }

    @Test
    public void graphicPercentageReadsTheRatioOverFifty() {
        Activity a = fromIndex(19);
        assertEquals(a.getString(R.string.graphic_percentage), text(a, R.id.description));
        // 3/4 touched at half the height reads 37.5 / 50, that is 3 * 50 / 4.
        assertEquals(a.getString(R.string.touch) + " 37.5 / 50\n", touchAt(a, 3, 4, 0.5f));
        next(a, Table.class);
    }

    @Test
    public void tableAcceptsPointSix() {
        Activity a = fromIndex(20);
        exercise(a, R.drawable.shopping, R.string.table_description, "", 0.6,
                a.getString(R.string.feedback_table), R.string.introduce_quantity);
        next(a, ProblemsR7.class);
    }

    @Test
    public void problemsR7AsksThePriceOfThreeUnits() {
        Activity a = fromIndex(21);
        assertPicture(a, R.id.f14, R.drawable.market);
        quiz(a, q -> {
            String table = text(q, R.id.equivalent);
            String question = q.getString(R.string.table_problem_description);
            // The equivalent text must begin with the question, and the numbers after it are
            // prices, the second twice the first. Three of the first, rounded to cents, is right:
            // 0.45 gives 1.35.
            assertEquals(question, table.substring(0, question.length()));
            List<Double> prices = numbers(table.substring(question.length()));
            assertEquals(2 * prices.get(0), prices.get(1), 1e-9);
            calculate(q, Math.round(prices.get(0) * 300) / 100.0);
        }, WRONG, EMPTY, "score_p7.txt", GraphicTable.class);
    }

    @Test
    public void graphicTableReadsOtherQuantities() {
        Activity a = fromIndex(22);
        assertEquals(a.getString(R.string.look_for_table), text(a, R.id.description));
        // 3/2 touched at 0.4 of the height reads 6.0 / 4, that is 3 * 4 / 2.
        assertEquals("6.0 / 4\n", touchAt(a, 3, 2, 0.4f));
        next(a, Product.class);
    }

    @Test
    public void productThenProductBisUseTheMeansAndExtremes() {
        Activity a = fromIndex(23);
        // Product wants 90000 in kg; ProductBis, reached by next, wants 2000 with the dollars
        // unit.
        exercise(a, R.drawable.rice_grower, R.string.product_description, "kg", 90000,
                a.getString(R.string.feedback_product), R.string.sms_introduce);
        a = next(a, ProductBis.class);
        exercise(a, R.drawable.tax, R.string.product_description_bis, a.getString(R.string.dollars), 2000,
                a.getString(R.string.feedback_product_bis), R.string.sms_introduce);
        next(a, ProblemsR8.class);
    }

    @Test
    public void problemsR8AsksThePayAtTwentyFiveAnHour() {
        Activity a = fromIndex(24);
        assertEquals(a.getString(R.string.means_extremes), text(a, R.id.equivalent));
        // The answer is the first number in the ratio text times 25.
        quiz(a, q -> calculate(q, numbers(text(q, R.id.ratio)).get(0).intValue() * 25), WRONG, EMPTY,
                "score_p8.txt", GraphicProduct.class);
    }

    @Test
    public void graphicProductReadsEquivalentRatios() {
        Activity a = fromIndex(25);
        assertEquals(a.getString(R.string.graphic_product), text(a, R.id.description));
        // 3/4 touched at a fifth of the height reads 1.5 / 2.
        assertEquals(a.getString(R.string.touch) + " 1.5 / 2\n", touchAt(a, 3, 4, 0.2f));
        next(a, Conversion.class);
    }

    @Test
    public void conversionAcceptsNinePointOneMetres() {
        Activity a = fromIndex(26);
        // Here the wrong feedback is the number itself, 9.1.
        exercise(a, R.drawable.boat, R.string.conversion_description, "m", 9.1, "9.1", R.string.sms_introduce);
        next(a, ProblemsR9.class);
    }

    @Test
    public void problemsR9AsksCentimetresFromInches() {
        Activity a = fromIndex(27);
        assertEquals(a.getString(R.string.screen_size), text(a, R.id.equivalent));
        assertEquals(a.getString(R.string.cm), text(a, R.id.ratio_sign));
        // The answer is the first number in the ratio text times 2.54.
        quiz(a, q -> calculate(q, numbers(text(q, R.id.ratio)).get(0) * 2.54), WRONG, EMPTY, "score_p9.txt",
                MapScale.class);
        fromIndex(27);
        // Waits for a shown 33, so the wrong answer's feedback must give 33 * 2.54 = 83.82.
        Activity q = Screens.recreateUntil(s -> numbers(text(s, R.id.ratio)).get(0) == 33);
        WRONG.give(q);
        assertEquals(a.getString(R.string.wrong) + " " + a.getString(R.string.feedback_answer) + " 83.82",
                text(q, R.id.menssage));
    }
}
