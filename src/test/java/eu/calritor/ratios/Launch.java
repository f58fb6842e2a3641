/*
 * Starts the app the way a launcher would and prints its title and list rows. This is a quick look
 * rather than a check: only the presence of a launch intent is asserted.
 */
package eu.calritor.ratios;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/**
 * The start: Robolectric plays the Android host, starts the manifest's MAIN/LAUNCHER activity and
 * prints what its screen shows. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        // The launch intent names the activity class, and building with that same intent hands the
        // screen what a real start would deliver.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(screen.getTitle() + " (" + launcher.getSimpleName() + ")");
        ListView list = screen.findViewById(android.R.id.list);
        // Each row is printed as its position and item, so the output shows which number picks
        // which topic.
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            System.out.println(row + "  " + list.getAdapter().getItem(row));
        }
    }
}
