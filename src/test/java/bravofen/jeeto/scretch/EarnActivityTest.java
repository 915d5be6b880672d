/*
 * Drives EarnActivity under Robolectric and checks it through what it leaves behind: the text of
 * the balance views, the visibility of each card's hide overlay, the dialogs it shows and the
 * values it writes to mypref5. Each test seeds preferences before building the screen, because the
 * screen reads them while it is being set up. The daily record holds a date, a count of watches
 * left and a load flag for each of cards 1 to 40. Dialog timing is advanced by idling the main
 * looper.
 */
package bravofen.jeeto.scretch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EarnActivityTest {
    /**
     * Built once, when the class loads, in the dd-MM-yyyy pattern, so the dates the tests seed and
     * expect match the string the screen stores for today.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences day() {
        return prefs("mypref5");
    }

    private static EarnActivity open() {
        return Robolectric.buildActivity(EarnActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int overlay(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call in a test needs its own
     * new start to find.
     */
    private static void assertStartedMain(Activity activity) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceShowsCoinsAndRupees() {
        // 4000 coins show as 100.0 rupees, which fixes the rate at 40 coins per rupee and shows
        // the rupee figure as a decimal.
        prefs("coins").edit().putString("coins", "4000").commit();
        EarnActivity earn = open();
        assertEquals("4000", text(earn, R.id.coin1));
        assertEquals("100.0", text(earn, R.id.rupee1));
    }

    @Test
    public void missingOrNonNumericBalanceKeepsTheLayoutText() {
        EarnActivity earn = open();
        assertEquals("0", text(earn, R.id.coin1));
        assertEquals("0.0", text(earn, R.id.rupee1));
        // A value that is not a number leaves the same layout defaults as a missing one.
        prefs("coins").edit().putString("coins", "many").commit();
        earn = open();
        assertEquals("0", text(earn, R.id.coin1));
        assertEquals("0.0", text(earn, R.id.rupee1));
    }

    @Test
    public void firstVisitStartsTheDay() {
        // With no stored date, the first opening writes today's date, 40 watches left and a zero
        // flag for every card.
        open();
        assertEquals(TODAY, day().getString("date", null));
        assertEquals(40, day().getInt("left", -1));
        for (int n = 1; n <= 40; n++) {
            assertEquals(0, day().getInt("load" + n, -1));
        }
    }

    @Test
    public void anEarlierDateResetsTheDay() {
        // A stale date clears both the count and every flag, so card 5's overlay stays hidden.
        day().edit().putString("date", "01-01-2000").putInt("left", 3).putInt("load5", 1).commit();
        EarnActivity earn = open();
        assertEquals(TODAY, day().getString("date", null));
        assertEquals(40, day().getInt("left", -1));
        assertEquals(0, day().getInt("load5", -1));
        assertEquals(View.GONE, overlay(earn, R.id.hide5));
    }

    @Test
    public void aCardUsedTodayShowsItsOverlayAgain() {
        // A matching date keeps the stored flags: card 7 reopens covered, card 8 open, and the
        // count stays at 39.
        day().edit().putString("date", TODAY).putInt("left", 39).putInt("load7", 1).commit();
        EarnActivity earn = open();
        assertEquals(View.VISIBLE, overlay(earn, R.id.hide7));
        assertEquals(View.GONE, overlay(earn, R.id.hide8));
        assertEquals(39, day().getInt("left", -1));
    }

    @Test
    public void aFirstTapCountsTheCardAndWaitsWhileASecondTapChangesNothing() {
        EarnActivity earn = open();
        // The first tap on a card covers it, spends one watch and sets its flag, and the wait
        // dialog appears.
        earn.findViewById(R.id.watch3).performClick();
        assertEquals(View.VISIBLE, overlay(earn, R.id.hide3));
        assertEquals(39, day().getInt("left", -1));
        assertEquals(1, day().getInt("load3", -1));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals("AdLoding...", shadowOf(wait).getTitle().toString());
        assertTrue(wait.isShowing());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(wait.isShowing());

        // A repeat tap on a used card spends nothing and opens no new dialog, so the latest dialog
        // is still the same one.
        earn.findViewById(R.id.watch3).performClick();
        assertEquals(39, day().getInt("left", -1));
        assertSame(wait, ShadowDialog.getLatestDialog());

        earn.findViewById(R.id.watch4).performClick();
        assertEquals(38, day().getInt("left", -1));
        assertEquals(1, day().getInt("load4", -1));
        assertEquals(View.VISIBLE, overlay(earn, R.id.hide4));
    }

    @Test
    public void eachWaitClosesAfterAQuickSecondTapAndWithTheScreen() {
        ActivityController<EarnActivity> screen = Robolectric.buildActivity(EarnActivity.class).setup();
        screen.get().findViewById(R.id.watch1).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // watch2 is tapped while the first wait is still open; after the delay, neither dialog may
        // still be showing.
        screen.get().findViewById(R.id.watch2).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        screen.get().findViewById(R.id.watch3).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // Recreating the screen must close the open wait, while card 3's stored flag brings its
        // overlay back; three cards used leaves 40 - 3 = 37.
        screen.recreate();
        assertFalse(wait.isShowing());
        assertEquals(View.VISIBLE, overlay(screen.get(), R.id.hide3));
        assertEquals(37, day().getInt("left", -1));
    }

    @Test
    public void noWatchesLeftShowsTheAlertWhoseOkGoesToMain() {
        // Zero watches left for today makes the screen show the limit alert as soon as it opens.
        day().edit().putString("date", TODAY).putInt("left", 0).commit();
        EarnActivity earn = open();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = alert.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = alert.findViewById(android.R.id.message);
        assertEquals("Alert", title.getText().toString());
        assertEquals("Today Your Watch Limit Is Over , Better Luck Tomorrow.", message.getText().toString());
        assertFalse(shadowOf(alert).isCancelable());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handling is posted to the main looper, so idling it lets the click
        // run before the started activity is checked.
        ShadowLooper.idleMainLooper();
        assertStartedMain(earn);
    }

    @Test
    public void navigationIconAndBackGoToMain() {
        EarnActivity earn = open();
        ViewGroup toolbar = earn.findViewById(R.id.toolb);
        // The toolbar's navigation icon is its ImageButton child, so clicking every such child
        // fires the navigation listener.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertStartedMain(earn);

        // Back also starts MainActivity, and isFinishing staying false shows that back does not
        // finish the screen.
        earn.onBackPressed();
        assertStartedMain(earn);
        assertFalse(earn.isFinishing());
    }
}
