/*
 * Checks the launch path end to end: the package's launch intent resolves to MainActivity, its
 * earn button starts EarnActivity, and that intent can bring the Earn screen through setup.
 */
package bravofen.jeeto.scretch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpensMainActivityWhoseButtonOpensTheEarnScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry, so this assertion fails if another activity
        // is made the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        main.findViewById(R.id.earn).performClick();

        Intent earn = shadowOf(main).getNextStartedActivity();
        assertEquals(EarnActivity.class.getName(), earn.getComponent().getClassName());
        // No assertion follows; the test passes as long as setup throws nothing.
        Robolectric.buildActivity(EarnActivity.class, earn).setup();
    }
}
