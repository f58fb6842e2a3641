/*
 * Presents the app's table of contents as a scrolling list and opens the lesson screen for
 * whichever row is tapped. onCreate fills the list from string resources in a fixed order, and
 * onListItemClick maps each row position back to an activity class with a switch. The two must
 * therefore be kept in the same order. The options menu lets the user show an instructions dialog
 * or open the index, standards, credits or assessment screens, and every lesson screen shown here
 * carries an identical copy of it.
 */
package eu.calritor.ratios;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Vector;

/**
 * ListActivity supplies the list view and the row-click callback; a custom layout set on it must
 * contain a ListView with the id android.R.id.list for ListActivity to find.
 */
public class Index extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Row labels in display order; the index of each string here is the position that
        // onListItemClick switches on, so inserting or removing an entry shifts every later case
        // by one.
        Vector<String> lista = new Vector<String>();
        // Rows are grouped by topic, an explanation row followed by its problems row and usually a
        // graphic row; for example fractions, fractions_problems and fractions_graph sit at
        // positions 8, 9 and 10.
        lista.add(getString(R.string.concept));
        lista.add(getString(R.string.concept_problems));
        lista.add(getString(R.string.ratio_problems_bis));
        lista.add(getString(R.string.concept_graphic));
        lista.add(getString(R.string.equivalent));
        lista.add(getString(R.string.equivalent_problems));
        lista.add(getString(R.string.equivalent_graph));
        lista.add(getString(R.string.graphic_set_equivalent));
        lista.add(getString(R.string.fractions));
        lista.add(getString(R.string.fractions_problems));
        lista.add(getString(R.string.fractions_graph));
        lista.add(getString(R.string.compare));
        lista.add(getString(R.string.compare_problems));
        lista.add(getString(R.string.compare_graph));
        lista.add(getString(R.string.rate));
        lista.add(getString(R.string.rate_problems));
        lista.add(getString(R.string.rate_graph));
        lista.add(getString(R.string.percents));
        lista.add(getString(R.string.percents_problems));
        lista.add(getString(R.string.percents_graph));
        lista.add(getString(R.string.tables));
        lista.add(getString(R.string.tables_problems));
        lista.add(getString(R.string.tables_graph));
        lista.add(getString(R.string.product_means));
        lista.add(getString(R.string.problems_product));
        lista.add(getString(R.string.product_graph));
        lista.add(getString(R.string.convert));
        lista.add(getString(R.string.convert_problems));
        lista.add(getString(R.string.scale));
        lista.add(getString(R.string.scale_problems));
        lista.add(getString(R.string.number_pi));
        lista.add(getString(R.string.pi_problems));
        lista.add(getString(R.string.man_proportions));
        lista.add(getString(R.string.vitruvius_problems));
        lista.add(getString(R.string.probabilities));
        // Position 35; the screen it opens has a next handler that leads to Equation, the row at
        // position 36 just below it.
        lista.add(getString(R.string.indexes));
        lista.add(getString(R.string.equations));
        // simple_list_item_1 is a platform row layout holding a single TextView, so each row shows
        // just its string, and the adapter serves lista by position, which keeps row index and
        // switch case aligned.
        ArrayAdapter<String> adaptador = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, lista);
        setListAdapter(adaptador);
    }

    /**
     * Called by ListActivity on a tap with the zero-based row position; the chosen activity is
     * started on top of this one, so the back button returns to the index.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        getListAdapter().getItem(position);
        // Each case number equals the index of its label in lista, 0 to 36, and a position with no
        // case starts nothing. Example: tapping the tenth row, position 9, which shows
        // fractions_problems, opens ProblemsR3.
        switch (position) {
            case 0: {
                Intent concept = new Intent(getApplicationContext(), Concept.class);
                startActivity(concept);
                break;
            }
            case 1:{
                Intent word35 = new Intent(getApplicationContext(), Word35.class);
                startActivity(word35);
                break;
            }
            case 2:{
                // Position 2 is the ratio_problems_bis row, so the first topic has two problem
                // screens, Word35 at 1 and ProblemsR1 here.
                Intent problemsR1 = new Intent(getApplicationContext(), ProblemsR1.class);
                startActivity(problemsR1);
                break;
            }
            case 3: {
                Intent ratioGraphic = new Intent(getApplicationContext(), RatioGraphic.class);
                startActivity(ratioGraphic);
                break;
            }

            case 4: {
                Intent equivalent = new Intent(getApplicationContext(),Equivalent.class);
                startActivity(equivalent);
                break;}
            case 5: {
                Intent problemsR2 = new Intent(getApplicationContext(), ProblemsR2.class);
                startActivity(problemsR2);
                break;
            }
            case 6:{
                Intent graphicEquivalent = new Intent(getApplicationContext(),GraphicEquivalent.class);
                startActivity(graphicEquivalent);
                break;}
            case 7: {
                // Position 7 is the graphic_set_equivalent row, a second graphic screen for the
                // equivalent topic after GraphicEquivalent at 6.
                Intent graphic = new Intent(getApplicationContext(), Graphic.class);
                startActivity(graphic);
                break;
            }

            case 8: {
                Intent lowest = new Intent(getApplicationContext(), Lowest.class);
                startActivity(lowest);
                break;}
            case 9: {
                Intent problemsR3 = new Intent(getApplicationContext(), ProblemsR3.class);
                startActivity(problemsR3);
                break;
            }
            case 10:{
                Intent graphLower = new Intent(getApplicationContext(),GraphLower.class);
                startActivity(graphLower);
                break;}
            case 11: {
                Intent compare = new Intent(getApplicationContext(), Compare.class);
                startActivity(compare);
                break;
            }

            case 12: {
                Intent problemsR4 = new Intent(getApplicationContext(), ProblemsR4.class);
                startActivity(problemsR4);
                break;}
            case 13:{
                Intent graphicCompare = new Intent(getApplicationContext(),GraphicCompare.class);
                startActivity(graphicCompare);
                break;}
            case 14: {
                Intent rate = new Intent(getApplicationContext(), Rate.class);
                startActivity(rate);
                break;
            }
            case 15: {
                Intent problemsR5 = new Intent(getApplicationContext(), ProblemsR5.class);
                startActivity(problemsR5);
                break;}
            case 16:{
                Intent graphicRate = new Intent(getApplicationContext(),GraphicRate.class);
                startActivity(graphicRate);
                break;}
            case 17: {
                Intent percentage = new Intent(getApplicationContext(), Percentage.class);
                startActivity(percentage);
                break;
            }
            case 18: {
                Intent problemsR6 = new Intent(getApplicationContext(), ProblemsR6.class);
                startActivity(problemsR6);
                break;}
            case 19:{
                Intent graphicPercentage = new Intent(getApplicationContext(),GraphicPercentage.class);
                startActivity(graphicPercentage);
                break;}
            case 20: {
                Intent table = new Intent(getApplicationContext(), Table.class);
                startActivity(table);
                break;
            }
            case 21: {
                Intent problemsR7 = new Intent(getApplicationContext(), ProblemsR7.class);
                startActivity(problemsR7);
                break;}
            case 22:{
                Intent graphicTable = new Intent(getApplicationContext(),GraphicTable.class);
                startActivity(graphicTable);
                break;}
            case 23: {
                Intent product = new Intent(getApplicationContext(), Product.class);
                startActivity(product);
                break;
            }
            case 24: {
                Intent problemsR8 = new Intent(getApplicationContext(), ProblemsR8.class);
                startActivity(problemsR8);
                break;}
            case 25:{
                Intent graphicProduct = new Intent(getApplicationContext(),GraphicProduct.class);
                startActivity(graphicProduct);
                break;}
            // From here on the topics take two rows each (explanation, then problems) until the
            // last three rows, which have one screen each.
            case 26: {
                Intent conversion = new Intent(getApplicationContext(), Conversion.class);
                startActivity(conversion);
                break;
            }
            case 27: {
                Intent problemsR9 = new Intent(getApplicationContext(), ProblemsR9.class);
                startActivity(problemsR9);
                break;
            }
            case 28: {
                Intent mapScale = new Intent(getApplicationContext(), MapScale.class);
                startActivity(mapScale);
                break;
            }
            case 29: {
                Intent problemsR10 = new Intent(getApplicationContext(), ProblemsR10.class);
                startActivity(problemsR10);
                break;
            }
            case 30: {
                Intent piNumber = new Intent(getApplicationContext(), PiNumber.class);
                startActivity(piNumber);
                break;
            }
            case 31: {
                Intent problemsR11 = new Intent(getApplicationContext(), ProblemsR11.class);
                startActivity(problemsR11);
                break;
            }
            case 32: {
                Intent manProportions = new Intent(getApplicationContext(), ManProportions.class);
                startActivity(manProportions);
                break;
            }
            case 33: {
                Intent problemsR12 = new Intent(getApplicationContext(), ProblemsR12.class);
                startActivity(problemsR12);
                break;
            }
            case 34: {
                Intent probabilities = new Intent(getApplicationContext(), Probability.class);
                startActivity(probabilities);
                break;
            }
            case 35: {
                Intent indexNumber = new Intent(getApplicationContext(), IndexNumber.class);
                startActivity(indexNumber);
                break;
            }
            case 36: {
                Intent equation = new Intent(getApplicationContext(), Equation.class);
                startActivity(equation);
                break;
            }
        }
    }
    /**
     * Returning true is what makes the inflated menu appear; each screen in these files inflates
     * the same R.menu.main.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * Builds a dialog holding only the instructions_index message and shows it at once; each
     * screen has its own help() with its own message string.
     */
    public void help(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(getString(R.string.instructions_index));
        alert.show();
    }

    /**
     * The ids are tested with separate if statements rather than else-if, but an item has a single
     * id, so at most one branch runs; the item is then still passed to the superclass, whose
     * return value becomes the result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The item with id action_settings opens the help dialog, not a settings screen.
        if (id == R.id.action_settings) {
            help();
        }
        // Starts Index again through a new intent, even when the current screen is already the
        // index.
        if (id == R.id.action_index) {
            Intent index = new Intent(this, Index.class);
            startActivity(index);
        }
        if (id == R.id.action_standards) {
            Intent standard = new Intent(this, Standard.class);
            startActivity(standard);
        }
        // The item with id action_instructions opens Credits.
        if (id == R.id.action_instructions) {
            Intent credits = new Intent(this,Credits.class);
            startActivity(credits);
        }
        if (id == R.id.action_assessment){
            Intent assessment = new Intent(this, Assessment.class);
            startActivity(assessment);
        }
        return super.onOptionsItemSelected(item);
    }
}
