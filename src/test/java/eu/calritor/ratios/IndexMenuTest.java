/*
 * Checks the app's navigation wiring: the index list and the screen each row starts, that every
 * activity in the manifest can be built and shown, and that every screen's options menu shows its
 * help and starts the four shared screens. ROWS and HELP are tables kept in step with the app by
 * hand. Adding, removing or reordering a screen therefore means editing them and the counts
 * asserted below.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexMenuTest {

    /** The screen each Index row opens, in row order. */
    private static final Class<?>[] ROWS = {
            Concept.class, Word35.class, ProblemsR1.class, RatioGraphic.class, Equivalent.class,
            ProblemsR2.class, GraphicEquivalent.class, Graphic.class, Lowest.class, ProblemsR3.class,
            GraphLower.class, Compare.class, ProblemsR4.class, GraphicCompare.class, Rate.class,
            ProblemsR5.class, GraphicRate.class, Percentage.class, ProblemsR6.class,
            GraphicPercentage.class, Table.class, ProblemsR7.class, GraphicTable.class, Product.class,
            ProblemsR8.class, GraphicProduct.class, Conversion.class, ProblemsR9.class, MapScale.class,
            ProblemsR10.class, PiNumber.class, ProblemsR11.class, ManProportions.class,
            ProblemsR12.class, Probability.class, IndexNumber.class, Equation.class};

    @Test
    public void indexListsTheTopicsAndEachRowOpensItsScreen() {
        Index index = Robolectric.buildActivity(Index.class).setup().get();
        ListView list = index.findViewById(android.R.id.list);
        // The list has 37 rows, starting with concept and ending with equations; this must match
        // ROWS.length for the loop below to cover the whole list.
        assertEquals(37, list.getAdapter().getCount());
        assertEquals(index.getString(R.string.concept), list.getAdapter().getItem(0));
        assertEquals(index.getString(R.string.equations), list.getAdapter().getItem(36));
        // performItemClick passes the row as both position and id. getNextStartedActivity removes
        // the intent it returns, so each row is compared only with the start it caused.
        // ProblemsR3Bis and ProductBis are not rows. The positions line up with the fromIndex
        // numbers used elsewhere, e.g. 28 is MapScale and 29 is ProblemsR10.
        for (int row = 0; row < ROWS.length; row++) {
            list.performItemClick(null, row, row);
            Intent started = shadowOf(index).getNextStartedActivity();
            assertEquals("row " + row, ROWS[row].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void everyManifestActivityOpens() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo("eu.calritor.ratios",
                PackageManager.GET_ACTIVITIES).activities;
        // 43 is the 37 row screens plus Index, ProblemsR3Bis, ProductBis, Assessment, Standard and
        // Credits, the same 43 classes that HELP lists.
        assertEquals(43, activities.length);
        for (ActivityInfo info : activities) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertTrue(info.name, screen.getWindow().getDecorView().isShown());
        }
    }

    /** Each screen's help text; 0 where help is consumed without a dialog. */
    private static final Object[][] HELP = {
            {Index.class, R.string.instructions_index}, {Concept.class, R.string.instructions_concept},
            {Word35.class, R.string.instructions_word35}, {ProblemsR1.class, R.string.instructions_r1},
            {RatioGraphic.class, R.string.instructions_ratiographic},
            {Equivalent.class, R.string.instructions_equivalent}, {ProblemsR2.class, R.string.instruction_R2},
            {GraphicEquivalent.class, R.string.instructions_graphic_equivalent},
            {Graphic.class, R.string.instructions_graphic__set}, {Lowest.class, R.string.instructions_lowest},
            {ProblemsR3.class, R.string.instructions_R3}, {ProblemsR3Bis.class, R.string.instructions_R3bis},
            {GraphLower.class, R.string.instructions_graph_lower}, {Compare.class, R.string.instructions_compare},
            {ProblemsR4.class, R.string.instructions_R4},
            {GraphicCompare.class, R.string.instructions_graphic_compare}, {Rate.class, R.string.instructions_rate},
            {ProblemsR5.class, R.string.instructions_R5}, {GraphicRate.class, R.string.instructions_graphic_rate},
            {Percentage.class, R.string.instructions_percentage}, {ProblemsR6.class, R.string.instructions_R6},
            {GraphicPercentage.class, R.string.instructions_graphic_percentage},
            {Table.class, R.string.instructions_table}, {ProblemsR7.class, R.string.instructions_R7},
            {GraphicTable.class, R.string.instructions_graphic_table}, {Product.class, R.string.instructions_product},
            {ProductBis.class, R.string.instruction_product_bis}, {ProblemsR8.class, R.string.instructions_R7},
            {GraphicProduct.class, R.string.instruction_graphic_product},
            {Conversion.class, R.string.instructions_conversion}, {ProblemsR9.class, R.string.instructions_R7},
            {MapScale.class, R.string.instructions_scale}, {ProblemsR10.class, R.string.instructions_R10},
            {PiNumber.class, R.string.instructions_scale}, {ProblemsR11.class, R.string.instructions_R11},
            {ManProportions.class, R.string.instructions_scale}, {ProblemsR12.class, R.string.instructions_R7},
            {Probability.class, R.string.instructions_probability},
            {IndexNumber.class, R.string.instructions_probability},
            {Equation.class, R.string.instructions_probability},
            {Assessment.class, 0}, {Standard.class, 0}, {Credits.class, 0}};

    @Test
    public void everyScreensMenuHelpsAndNavigates() {
        // Every screen in HELP gets a fresh activity and its own RoboMenu. onCreateOptionsMenu
        // must return true and must add the assessment item with the assessment_menu title.
        for (Object[] row : HELP) {
            Activity screen = Robolectric.buildActivity(((Class<?>) row[0]).asSubclass(Activity.class))
                    .setup().get();
            String name = screen.getClass().getSimpleName();
            Menu menu = new RoboMenu(screen);
            assertTrue(name, screen.onCreateOptionsMenu(menu));
            assertEquals(name, screen.getString(R.string.assessment_menu),
                    menu.findItem(R.id.action_assessment).getTitle().toString());

            // The reset comes first so that getLatestAlertDialog cannot return a dialog left by
            // the previous screen; a 0 in HELP then means no dialog at all.
            ShadowAlertDialog.reset();
            shadowOf(screen).clickMenuItem(R.id.action_settings);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if ((Integer) row[1] == 0) {
                assertNull(name, dialog);
            } else {
                String message = shadowOf(dialog).getMessage().toString();
                // startsWith lets the dialog show more after the help text. Some screens share one
                // string, such as instructions_R7 for ProblemsR7, R8, R9 and R12.
                assertTrue(name + ": " + message, message.startsWith(screen.getString((Integer) row[1])));
            }
            // items and opens are parallel, and action_instructions is expected to start Credits.
            // The assertNull after each click proves that each click starts exactly one activity.
            int[] items = {R.id.action_index, R.id.action_standards, R.id.action_instructions,
                    R.id.action_assessment};
            Class<?>[] opens = {Index.class, Standard.class, Credits.class, Assessment.class};
            for (int i = 0; i < items.length; i++) {
                shadowOf(screen).clickMenuItem(items[i]);
                assertEquals(name, opens[i].getName(),
                        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                assertNull(name, shadowOf(screen).getNextStartedActivity());
            }
        }
    }
}
