/*
 * Shows forty tappable cards, each of which can be counted once per calendar day: a tap marks the
 * card done, lowers a daily counter and covers the screen with a wait dialog for two seconds.
 * onCreate reads a coin balance from CoinStore and shows it next to a converted amount. It then
 * loads the preferences file "mypref5" and, when the stored date differs from today, resets the
 * date, the "left" count and forty "loadN" flags, then reveals the panel of each card already
 * done. The card listeners share that preferences object, one editor and the remainingWatches
 * field, committing each change before createHandler schedules the dialog's close. A stored count
 * of zero brings up a non-cancelable alert that leads back to MainActivity, as the toolbar arrow
 * and the back key also do.
 */
package bravofen.jeeto.scretch;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.data.coins.CoinStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds one card view and one panel view per slot, numbered 1 to 40. Slot N pairs layout ids
 * watchN and hideN with preference key loadN, and only the matching number ties the three
 * together.
 */
public class EarnActivity extends AppCompatActivity {
    /**
     * Tap targets, each given its own listener in onCreate. Adding a card means adding a field, a
     * lookup, an entry in both reset lists, a restore check and a listener, all with the same
     * number.
     */
    public CardView watchCard1;
    public CardView watchCard2;
    public CardView watchCard3;
    public CardView watchCard4;
    public CardView watchCard5;
    public CardView watchCard6;
    public CardView watchCard7;
    public CardView watchCard8;
    public CardView watchCard9;
    public CardView watchCard10;
    public CardView watchCard11;
    public CardView watchCard12;
    public CardView watchCard13;
    public CardView watchCard14;
    public CardView watchCard15;
    public CardView watchCard16;
    public CardView watchCard17;
    public CardView watchCard18;
    public CardView watchCard19;
    public CardView watchCard20;
    public CardView watchCard21;
    public CardView watchCard22;
    public CardView watchCard23;
    public CardView watchCard24;
    public CardView watchCard25;
    public CardView watchCard26;
    public CardView watchCard27;
    public CardView watchCard28;
    public CardView watchCard29;
    public CardView watchCard30;
    public CardView watchCard31;
    public CardView watchCard32;
    public CardView watchCard33;
    public CardView watchCard34;
    public CardView watchCard35;
    public CardView watchCard36;
    public CardView watchCard37;
    public CardView watchCard38;
    public CardView watchCard39;
    public CardView watchCard40;
    /**
     * Shows the coin balance divided by 40. Like coinText, it is set only when the balance parses
     * as a number; otherwise it keeps its layout text.
     */
    public TextView rupeeText;
    public TextView coinText;
    /**
     * The most recently opened wait dialog. It is null until the first card tap, which is why
     * onDestroy tests it before dismissing.
     */
    public ProgressDialog progressDialog;
    /**
     * These start with the visibility the layout gives them. Code in this class only ever sets
     * them VISIBLE, so a panel revealed by a tap stays shown until the activity is recreated.
     */
    public LinearLayout hiddenPanel1;
    public LinearLayout hiddenPanel2;
    public LinearLayout hiddenPanel3;
    public LinearLayout hiddenPanel4;
    public LinearLayout hiddenPanel5;
    public LinearLayout hiddenPanel6;
    public LinearLayout hiddenPanel7;
    public LinearLayout hiddenPanel8;
    public LinearLayout hiddenPanel9;
    public LinearLayout hiddenPanel10;
    public LinearLayout hiddenPanel11;
    public LinearLayout hiddenPanel12;
    public LinearLayout hiddenPanel13;
    public LinearLayout hiddenPanel14;
    public LinearLayout hiddenPanel15;
    public LinearLayout hiddenPanel16;
    public LinearLayout hiddenPanel17;
    public LinearLayout hiddenPanel18;
    public LinearLayout hiddenPanel19;
    public LinearLayout hiddenPanel20;
    public LinearLayout hiddenPanel21;
    public LinearLayout hiddenPanel22;
    public LinearLayout hiddenPanel23;
    public LinearLayout hiddenPanel24;
    public LinearLayout hiddenPanel25;
    public LinearLayout hiddenPanel26;
    public LinearLayout hiddenPanel27;
    public LinearLayout hiddenPanel28;
    public LinearLayout hiddenPanel29;
    public LinearLayout hiddenPanel30;
    public LinearLayout hiddenPanel31;
    public LinearLayout hiddenPanel32;
    public LinearLayout hiddenPanel33;
    public LinearLayout hiddenPanel34;
    public LinearLayout hiddenPanel35;
    public LinearLayout hiddenPanel36;
    public LinearLayout hiddenPanel37;
    public LinearLayout hiddenPanel38;
    public LinearLayout hiddenPanel39;
    public LinearLayout hiddenPanel40;
    /**
     * The raw string from CoinStore, kept as text for display while coinValue holds its parsed
     * number.
     */
    public String coinBalance;
    /**
     * Copy of the preference "left", read once in onCreate after the daily reset. Listeners lower
     * this copy and write it back. If a stored date exists without a "left" key, the field starts
     * at -1 and the first tap stores -2.
     */
    public int remainingWatches;
    /**
     * The parsed balance, used only for the conversion in onCreate.
     */
    public Double coinValue;
    public Toolbar toolbar;

    /**
     * Builds the whole screen in one pass, and the order matters. Views are looked up before any
     * preference is read. The daily reset runs before the flags are checked, so a new day reveals
     * nothing. "left" is read only after the reset, so a new day starts the count at 40.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before every findViewById call; without the content view those lookups
        // return null and later calls on the fields would throw.
        this.setContentView(R.layout.activity_earn);
        this.toolbar = this.findViewById(R.id.toolb);
        // The arrow starts MainActivity with a plain intent and does not call finish on this
        // activity.
        this.toolbar.setNavigationIcon(R.drawable.back);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EarnActivity.this.startActivity(new Intent(EarnActivity.this, MainActivity.class));
            }
        });
        // Setting the status bar color needs API 21, so older devices keep the default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.statusbar));
        }

        this.rupeeText = this.findViewById(R.id.rupee1);
        this.coinText = this.findViewById(R.id.coin1);

        // Any exception in this block is swallowed, for example a null or non-numeric balance.
        // Both coin texts then keep their layout values, and nothing after the block depends on
        // them.
        try {
            this.coinBalance = new CoinStore(this).getCoins();
            // Double.valueOf accepts text such as "150" or "150.5". A null or non-numeric string
            // throws here and skips the rest of the block, so the texts below are set only for a
            // parsable balance.
            this.coinValue = Double.valueOf(this.coinBalance);
            if (this.coinBalance != null) {
                this.coinText.setText(this.coinBalance);
            }

            // Converts at 500 per 20000, which is a division by 40. For example, 2000 coins give
            // 50.0 and 30 coins give 0.75. The result is a Double, so it prints with a decimal
            // point, as in "50.0".
            Double rupee = this.coinValue * 500.0D / 20000.0D;
            // The empty-string prefix turns the value into text and overwrites the text set just
            // above with the same balance.
            this.coinText.setText("" + this.coinBalance);
            this.rupeeText.setText("" + rupee);
            // Logs the raw balance at error level under the tag "incom", every time the screen is
            // created with a parsable balance.
            Log.e("incom", "onCreate: " + this.coinBalance);
        } catch (Exception ignored) {
        }

        // Lookups run in blocks of ten cards followed by ten panels. Each id must exist in
        // activity_earn; otherwise the field stays null and the later setOnClickListener or
        // setVisibility call on it throws.
        this.watchCard1 = this.findViewById(R.id.watch1);
        this.watchCard2 = this.findViewById(R.id.watch2);
        this.watchCard3 = this.findViewById(R.id.watch3);
        this.watchCard4 = this.findViewById(R.id.watch4);
        this.watchCard5 = this.findViewById(R.id.watch5);
        this.watchCard6 = this.findViewById(R.id.watch6);
        this.watchCard7 = this.findViewById(R.id.watch7);
        this.watchCard8 = this.findViewById(R.id.watch8);
        this.watchCard9 = this.findViewById(R.id.watch9);
        this.watchCard10 = this.findViewById(R.id.watch10);
        // Panel N must be looked up with hideN so that card N's listener and restore check reveal
        // the panel beside card N.
        this.hiddenPanel1 = this.findViewById(R.id.hide1);
        this.hiddenPanel2 = this.findViewById(R.id.hide2);
        this.hiddenPanel3 = this.findViewById(R.id.hide3);
        this.hiddenPanel4 = this.findViewById(R.id.hide4);
        this.hiddenPanel5 = this.findViewById(R.id.hide5);
        this.hiddenPanel6 = this.findViewById(R.id.hide6);
        this.hiddenPanel7 = this.findViewById(R.id.hide7);
        this.hiddenPanel8 = this.findViewById(R.id.hide8);
        this.hiddenPanel9 = this.findViewById(R.id.hide9);
        this.hiddenPanel10 = this.findViewById(R.id.hide10);
        // Cards 11 to 20 are looked up after panels 1 to 10. The interleaving is only how the code
        // is laid out, since every lookup finishes before any flag check or listener uses a field.
        this.watchCard11 = this.findViewById(R.id.watch11);
        this.watchCard12 = this.findViewById(R.id.watch12);
        this.watchCard13 = this.findViewById(R.id.watch13);
        this.watchCard14 = this.findViewById(R.id.watch14);
        this.watchCard15 = this.findViewById(R.id.watch15);
        this.watchCard16 = this.findViewById(R.id.watch16);
        this.watchCard17 = this.findViewById(R.id.watch17);
        this.watchCard18 = this.findViewById(R.id.watch18);
        this.watchCard19 = this.findViewById(R.id.watch19);
        this.watchCard20 = this.findViewById(R.id.watch20);
        this.hiddenPanel11 = this.findViewById(R.id.hide11);
        this.hiddenPanel12 = this.findViewById(R.id.hide12);
        this.hiddenPanel13 = this.findViewById(R.id.hide13);
        this.hiddenPanel14 = this.findViewById(R.id.hide14);
        this.hiddenPanel15 = this.findViewById(R.id.hide15);
        this.hiddenPanel16 = this.findViewById(R.id.hide16);
        this.hiddenPanel17 = this.findViewById(R.id.hide17);
        this.hiddenPanel18 = this.findViewById(R.id.hide18);
        this.hiddenPanel19 = this.findViewById(R.id.hide19);
        this.hiddenPanel20 = this.findViewById(R.id.hide20);
        this.watchCard21 = this.findViewById(R.id.watch21);
        this.watchCard22 = this.findViewById(R.id.watch22);
        this.watchCard23 = this.findViewById(R.id.watch23);
        this.watchCard24 = this.findViewById(R.id.watch24);
        this.watchCard25 = this.findViewById(R.id.watch25);
        this.watchCard26 = this.findViewById(R.id.watch26);
        this.watchCard27 = this.findViewById(R.id.watch27);
        this.watchCard28 = this.findViewById(R.id.watch28);
        this.watchCard29 = this.findViewById(R.id.watch29);
        this.watchCard30 = this.findViewById(R.id.watch30);
        this.hiddenPanel21 = this.findViewById(R.id.hide21);
        this.hiddenPanel22 = this.findViewById(R.id.hide22);
        this.hiddenPanel23 = this.findViewById(R.id.hide23);
        this.hiddenPanel24 = this.findViewById(R.id.hide24);
        this.hiddenPanel25 = this.findViewById(R.id.hide25);
        this.hiddenPanel26 = this.findViewById(R.id.hide26);
        this.hiddenPanel27 = this.findViewById(R.id.hide27);
        this.hiddenPanel28 = this.findViewById(R.id.hide28);
        this.hiddenPanel29 = this.findViewById(R.id.hide29);
        this.hiddenPanel30 = this.findViewById(R.id.hide30);
        // This last block, cards and panels 31 to 40, must finish before the restore checks below
        // use hiddenPanel31 to hiddenPanel40.
        this.watchCard31 = this.findViewById(R.id.watch31);
        this.watchCard32 = this.findViewById(R.id.watch32);
        this.watchCard33 = this.findViewById(R.id.watch33);
        this.watchCard34 = this.findViewById(R.id.watch34);
        this.watchCard35 = this.findViewById(R.id.watch35);
        this.watchCard36 = this.findViewById(R.id.watch36);
        this.watchCard37 = this.findViewById(R.id.watch37);
        this.watchCard38 = this.findViewById(R.id.watch38);
        this.watchCard39 = this.findViewById(R.id.watch39);
        this.watchCard40 = this.findViewById(R.id.watch40);
        this.hiddenPanel31 = this.findViewById(R.id.hide31);
        this.hiddenPanel32 = this.findViewById(R.id.hide32);
        this.hiddenPanel33 = this.findViewById(R.id.hide33);
        this.hiddenPanel34 = this.findViewById(R.id.hide34);
        this.hiddenPanel35 = this.findViewById(R.id.hide35);
        this.hiddenPanel36 = this.findViewById(R.id.hide36);
        this.hiddenPanel37 = this.findViewById(R.id.hide37);
        this.hiddenPanel38 = this.findViewById(R.id.hide38);
        this.hiddenPanel39 = this.findViewById(R.id.hide39);
        this.hiddenPanel40 = this.findViewById(R.id.hide40);
        // MODE_PRIVATE opens the file as private to this app. Both the preferences and the editor
        // are captured by every card listener, so they must stay effectively final locals.
        SharedPreferences preferences = this.getSharedPreferences("mypref5", Context.MODE_PRIVATE);
        // One editor serves both reset branches and every listener. Puts from the listeners stage
        // values on it, and each commit saves whatever it holds at that moment.
        SharedPreferences.Editor editor = preferences.edit();
        // Day-month-year text in the device's default time zone. Two dates are compared as exact
        // strings, so the reset triggers once the local date text changes, including when the
        // device clock is changed.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String date = df.format(new Date());
        // The default "Aa" stands for a run on which no date has been stored yet.
        String savedDate = preferences.getString("date", "Aa");
        // Seeds the file on a first run with today's date, a count of 40 and forty zero flags, one
        // count for each card.
        if (savedDate == "Aa") {
            editor.putString("date", date);
            editor.putInt("left", 40);
            // Each loadN starts at 0, meaning card N has not been counted today. Only the value 1
            // is treated as done elsewhere in this class.
            editor.putInt("load1", 0);
            editor.putInt("load2", 0);
            editor.putInt("load3", 0);
            editor.putInt("load4", 0);
            editor.putInt("load5", 0);
            editor.putInt("load6", 0);
            editor.putInt("load7", 0);
            editor.putInt("load8", 0);
            editor.putInt("load9", 0);
            editor.putInt("load10", 0);
            editor.putInt("load11", 0);
            editor.putInt("load12", 0);
            editor.putInt("load13", 0);
            editor.putInt("load14", 0);
            editor.putInt("load15", 0);
            editor.putInt("load16", 0);
            editor.putInt("load17", 0);
            editor.putInt("load18", 0);
            editor.putInt("load19", 0);
            editor.putInt("load20", 0);
            editor.putInt("load21", 0);
            editor.putInt("load22", 0);
            editor.putInt("load23", 0);
            editor.putInt("load24", 0);
            editor.putInt("load25", 0);
            editor.putInt("load26", 0);
            editor.putInt("load27", 0);
            editor.putInt("load28", 0);
            editor.putInt("load29", 0);
            editor.putInt("load30", 0);
            editor.putInt("load31", 0);
            editor.putInt("load32", 0);
            editor.putInt("load33", 0);
            editor.putInt("load34", 0);
            editor.putInt("load35", 0);
            editor.putInt("load36", 0);
            editor.putInt("load37", 0);
            editor.putInt("load38", 0);
            editor.putInt("load39", 0);
            editor.putInt("load40", 0);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // the reads below already see these values.
            editor.apply();
        }

        // A new day resets the watch limit and every watched flag.
        if (!savedDate.equals(date)) {
            // On a first run savedDate still holds "Aa" here, because the seeding above does not
            // reread it. This branch therefore runs as well and writes the same values again, this
            // time with commit.
            editor.putString("date", date);
            editor.putInt("left", 40);
            editor.putString("date", date);
            editor.putInt("left", 40);
            // Setting all forty flags back to 0 hides nothing on screen by itself, but it keeps
            // the restore checks below from revealing any panel on a new day.
            editor.putInt("load1", 0);
            editor.putInt("load2", 0);
            editor.putInt("load3", 0);
            editor.putInt("load4", 0);
            editor.putInt("load5", 0);
            editor.putInt("load6", 0);
            editor.putInt("load7", 0);
            editor.putInt("load8", 0);
            editor.putInt("load9", 0);
            editor.putInt("load10", 0);
            editor.putInt("load11", 0);
            editor.putInt("load12", 0);
            editor.putInt("load13", 0);
            editor.putInt("load14", 0);
            editor.putInt("load15", 0);
            editor.putInt("load16", 0);
            editor.putInt("load17", 0);
            editor.putInt("load18", 0);
            editor.putInt("load19", 0);
            editor.putInt("load20", 0);
            editor.putInt("load21", 0);
            editor.putInt("load22", 0);
            editor.putInt("load23", 0);
            editor.putInt("load24", 0);
            editor.putInt("load25", 0);
            editor.putInt("load26", 0);
            editor.putInt("load27", 0);
            editor.putInt("load28", 0);
            editor.putInt("load29", 0);
            editor.putInt("load30", 0);
            editor.putInt("load31", 0);
            editor.putInt("load32", 0);
            editor.putInt("load33", 0);
            editor.putInt("load34", 0);
            editor.putInt("load35", 0);
            editor.putInt("load36", 0);
            editor.putInt("load37", 0);
            editor.putInt("load38", 0);
            editor.putInt("load39", 0);
            editor.putInt("load40", 0);
            // commit writes to disk before returning, on the main thread, and its result is not
            // used. The in-memory values read just below are updated either way.
            editor.commit();
        }

        // Only a stored value of exactly 1 reveals a panel. A 0, a missing key or any other number
        // leaves the panel as the layout set it. After a date reset every flag is 0, so no panel
        // is revealed on a new day.
        if (preferences.getInt("load1", 0) == 1) {
            this.hiddenPanel1.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load2", 0) == 1) {
            this.hiddenPanel2.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load3", 0) == 1) {
            this.hiddenPanel3.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load4", 0) == 1) {
            this.hiddenPanel4.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load5", 0) == 1) {
            this.hiddenPanel5.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load6", 0) == 1) {
            this.hiddenPanel6.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load7", 0) == 1) {
            this.hiddenPanel7.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load8", 0) == 1) {
            this.hiddenPanel8.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load9", 0) == 1) {
            this.hiddenPanel9.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load10", 0) == 1) {
            this.hiddenPanel10.setVisibility(View.VISIBLE);
        }

        // Flags 11 to 40 use the same test. Each check pairs key loadN with hiddenPanelN by
        // number, so a mismatched number would reveal the wrong panel or none.
        if (preferences.getInt("load11", 0) == 1) {
            this.hiddenPanel11.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load12", 0) == 1) {
            this.hiddenPanel12.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load13", 0) == 1) {
            this.hiddenPanel13.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load14", 0) == 1) {
            this.hiddenPanel14.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load15", 0) == 1) {
            this.hiddenPanel15.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load16", 0) == 1) {
            this.hiddenPanel16.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load17", 0) == 1) {
            this.hiddenPanel17.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load18", 0) == 1) {
            this.hiddenPanel18.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load19", 0) == 1) {
            this.hiddenPanel19.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load20", 0) == 1) {
            this.hiddenPanel20.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load21", 0) == 1) {
            this.hiddenPanel21.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load22", 0) == 1) {
            this.hiddenPanel22.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load23", 0) == 1) {
            this.hiddenPanel23.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load24", 0) == 1) {
            this.hiddenPanel24.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load25", 0) == 1) {
            this.hiddenPanel25.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load26", 0) == 1) {
            this.hiddenPanel26.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load27", 0) == 1) {
            this.hiddenPanel27.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load28", 0) == 1) {
            this.hiddenPanel28.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load29", 0) == 1) {
            this.hiddenPanel29.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load30", 0) == 1) {
            this.hiddenPanel30.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load31", 0) == 1) {
            this.hiddenPanel31.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load32", 0) == 1) {
            this.hiddenPanel32.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load33", 0) == 1) {
            this.hiddenPanel33.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load34", 0) == 1) {
            this.hiddenPanel34.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load35", 0) == 1) {
            this.hiddenPanel35.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load36", 0) == 1) {
            this.hiddenPanel36.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load37", 0) == 1) {
            this.hiddenPanel37.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load38", 0) == 1) {
            this.hiddenPanel38.setVisibility(View.VISIBLE);
        }

        if (preferences.getInt("load39", 0) == 1) {
            this.hiddenPanel39.setVisibility(View.VISIBLE);
        }

        // This is the last of the forty checks. A card numbered beyond 40 would need its own check
        // here, or its done state would not show after a relaunch.
        if (preferences.getInt("load40", 0) == 1) {
            this.hiddenPanel40.setVisibility(View.VISIBLE);
        }

        // Read after the reset, so a new day yields 40. On the same day this is the count left
        // from earlier visits; for example, after five cards were tapped it is 35.
        this.remainingWatches = preferences.getInt("left", -1);
        // Only exactly zero brings up the alert, and the test runs once, here. A count that
        // reaches zero by tapping while the screen is open shows nothing until the next onCreate,
        // and a negative count skips the alert.
        if (this.remainingWatches == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Alert");
            // Not cancelable, so the back key and outside touches leave the alert up; the OK
            // button is its only exit.
            builder.setCancelable(false);
            DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Starts MainActivity without finishing this activity, just like the toolbar
                    // arrow.
                    EarnActivity.this.startActivity(new Intent(EarnActivity.this, MainActivity.class));
                }
            };
            builder.setPositiveButton("OK", ok);
            builder.setMessage("Today Your Watch Limit Is Over , Better Luck Tomorrow.");
            // The card listeners below are still attached after this, and the activity keeps
            // running underneath the alert.
            builder.show();
        }

        // A listener acts only when its own flag is not 1, so a tap on a card already done does
        // nothing at all. The steps run in order: reveal the panel, lower the count, stage both
        // values, commit, then open the wait dialog. The count is therefore saved before any
        // dialog appears.
        this.watchCard1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag is read from preferences on each tap rather than cached, so the commit
                // from an earlier tap is what blocks a repeat.
                if (preferences.getInt("load1", 0) != 1) {
                    EarnActivity.this.hiddenPanel1.setVisibility(View.VISIBLE);
                    // Trace from a fresh day: left is 40, a tap on card 1 stores left 39 and load1
                    // 1, and a later tap on card 2 stores 38.
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load1", 1);
                    // commit writes synchronously before the dialog opens, so the process ending
                    // during the wait still keeps this tap counted.
                    editor.commit();
                    // The last two arguments make the dialog determinate-off and not cancelable,
                    // so back presses and outside touches do not close it; createHandler() closes
                    // it after a short wait. The field keeps only the most recent dialog, so an
                    // earlier one is reachable only through its own createHandler() wait.
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    // Progress stays at 0 of 100 for the whole wait, since no code here calls
                    // setProgress again.
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    // This call must come after the field is assigned, because createHandler
                    // captures progressDialog when it runs. Calling it first would schedule the
                    // close of the previous dialog instead, or hand a null to the runnable on the
                    // very first tap.
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Card 2 differs from card 1 only in key load2 and panel hiddenPanel2. Because
        // remainingWatches is shared, tap order does not affect the count: tapping card 2 and then
        // card 1 also leaves 38.
        this.watchCard2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load2", 0) != 1) {
                    EarnActivity.this.hiddenPanel2.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load2", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Within this class each key is set to 1 only in its own listener. For example, after taps
        // on cards 1, 2 and 3 on a fresh day, three flags are 1 and left is 37.
        this.watchCard3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load3", 0) != 1) {
                    EarnActivity.this.hiddenPanel3.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load3", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The panel appears at once, before the two-second wait starts, so the done state is
        // already visible behind the dialog from the moment of the tap.
        this.watchCard4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load4", 0) != 1) {
                    EarnActivity.this.hiddenPanel4.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load4", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Trace of five taps on cards 1 to 5 on a fresh day: left goes 39, 38, 37, 36, 35, and the
        // last commit leaves load1 to load5 at 1 with left at 35.
        this.watchCard5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load5", 0) != 1) {
                    EarnActivity.this.hiddenPanel5.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load5", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The date is checked only in onCreate. If this screen stays open past midnight, taps keep
        // writing flags, and the next onCreate clears them because the stored date is then the
        // previous day's.
        this.watchCard6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load6", 0) != 1) {
                    EarnActivity.this.hiddenPanel6.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load6", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // After rotation or any other recreation, onCreate runs again. On the same day the reset
        // is skipped, this card's stored 1 reveals its panel, and remainingWatches is reloaded
        // from "left".
        this.watchCard7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load7", 0) != 1) {
                    EarnActivity.this.hiddenPanel7.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load7", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // A tap on a card that is already done fails the guard, so there is no dialog and no
        // write. Tapping card 8 twice therefore lowers the count by one, not two.
        this.watchCard8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load8", 0) != 1) {
                    EarnActivity.this.hiddenPanel8.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load8", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The listener both stages and commits its values before returning, so none of its puts is
        // left waiting for another tap's commit.
        this.watchCard9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load9", 0) != 1) {
                    EarnActivity.this.hiddenPanel9.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load9", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // If this is the fortieth card tapped today, left is stored as 0. The open screen shows no
        // alert, but the next onCreate reads 0 and shows the limit alert.
        this.watchCard10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load10", 0) != 1) {
                    EarnActivity.this.hiddenPanel10.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load10", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Cards 11 onward use two-digit keys such as load11. Each key is typed by hand in the
        // reset lists, the restore checks and this listener, so all of them must use the same
        // spelling.
        this.watchCard11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load11", 0) != 1) {
                    EarnActivity.this.hiddenPanel11.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load11", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The dialog title and message are fixed literals repeated in each listener, so changing
        // their wording means changing all forty copies.
        this.watchCard12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load12", 0) != 1) {
                    EarnActivity.this.hiddenPanel12.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load12", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The listener reaches activity state through EarnActivity.this because it is an anonymous
        // inner class, while preferences and editor come from onCreate's locals.
        this.watchCard13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load13", 0) != 1) {
                    EarnActivity.this.hiddenPanel13.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load13", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // After the daily reset, "left" holds 40, so the -1 start applies only when a date was
        // stored without that key.
        this.watchCard14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load14", 0) != 1) {
                    EarnActivity.this.hiddenPanel14.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load14", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // A tap uses up one count whether or not the wait dialog stays up for its full two
        // seconds; nothing here waits for the dialog to finish.
        this.watchCard15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load15", 0) != 1) {
                    EarnActivity.this.hiddenPanel15.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load15", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Taps on different cards change different flag keys but the same "left" key, so each
        // commit writes both. After two taps, the second commit's left value already includes the
        // first tap's decrease.
        this.watchCard16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load16", 0) != 1) {
                    EarnActivity.this.hiddenPanel16.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load16", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Within this class, only the date reset in onCreate sets a loadN key back to 0, and no
        // panel is ever hidden again, so nothing here undoes a tap.
        this.watchCard17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load17", 0) != 1) {
                    EarnActivity.this.hiddenPanel17.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load17", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The value written to "left" is the in-memory field, not a fresh read of the key, so the
        // stored count follows this activity's own arithmetic from the value read at onCreate.
        this.watchCard18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load18", 0) != 1) {
                    EarnActivity.this.hiddenPanel18.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load18", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // A card's done state on screen comes from two places: the restore check in onCreate
        // covers earlier visits, and this listener's reveal covers the current one.
        this.watchCard19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load19", 0) != 1) {
                    EarnActivity.this.hiddenPanel19.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load19", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Card 20 ends the second block of ten. Cards 21 to 40 follow the same pattern, so any
        // change to the per-tap steps must be repeated in all forty listeners to keep the cards
        // alike.
        this.watchCard20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load20", 0) != 1) {
                    EarnActivity.this.hiddenPanel20.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load20", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Each tap opens a new ProgressDialog object rather than reusing the old one. The old
        // reference drops out of the field, and only its own delayed runnable still points to it.
        this.watchCard21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load21", 0) != 1) {
                    EarnActivity.this.hiddenPanel21.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load21", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The reveal and the decrease both run on the main thread within one click, so no other
        // tap can run between them.
        this.watchCard22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load22", 0) != 1) {
                    EarnActivity.this.hiddenPanel22.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load22", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Mid-day example: with left at 17 on entry and card 23 not yet done, one tap stores left
        // 16 and load23 1. Card 23's panel then stays visible on every visit until the date
        // changes.
        this.watchCard23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load23", 0) != 1) {
                    EarnActivity.this.hiddenPanel23.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load23", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The wait dialog's text is passed as string literals, not resources, so it does not
        // follow the device language.
        this.watchCard24.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load24", 0) != 1) {
                    EarnActivity.this.hiddenPanel24.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load24", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // A tap never starts another activity. Code in this class leaves the screen only through
        // the toolbar arrow, the back key and the limit alert's button, each of which starts
        // MainActivity.
        this.watchCard25.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load25", 0) != 1) {
                    EarnActivity.this.hiddenPanel25.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load25", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The guard reads the committed flag, so tapping card 26 again after a relaunch on the
        // same day still does nothing; the stored 1 outlives the activity.
        this.watchCard26.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load26", 0) != 1) {
                    EarnActivity.this.hiddenPanel26.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load26", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // A tap changes no coin value, and the coin texts set in onCreate stay as they are while
        // cards are tapped.
        this.watchCard27.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load27", 0) != 1) {
                    EarnActivity.this.hiddenPanel27.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load27", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Example across one day: if cards 1 to 27 were done on an earlier visit, onCreate reads
        // left 13, and card 28's tap stores 12.
        this.watchCard28.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load28", 0) != 1) {
                    EarnActivity.this.hiddenPanel28.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load28", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The listener is attached even to a card whose flag is already 1. It stays attached, and
        // only the flag check inside keeps it from acting.
        this.watchCard29.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load29", 0) != 1) {
                    EarnActivity.this.hiddenPanel29.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load29", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // createHandler is called last, so the two-second timer starts only after the dialog is on
        // screen, and the wait is measured from the moment it appears.
        this.watchCard30.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load30", 0) != 1) {
                    EarnActivity.this.hiddenPanel30.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load30", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The highest key written is load40, matching the forty keys cleared by both reset lists.
        // Any card beyond 40 would need its key added to both lists as well.
        this.watchCard31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load31", 0) != 1) {
                    EarnActivity.this.hiddenPanel31.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load31", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Two quick taps on card 32 run one after the other on the main thread. The first commits
        // load32 as 1 before the second is handled, so the second reads 1 and returns.
        this.watchCard32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load32", 0) != 1) {
                    EarnActivity.this.hiddenPanel32.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load32", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The decrease and the write-back happen together on the main thread, so the stored "left"
        // equals the field after each tap.
        this.watchCard33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load33", 0) != 1) {
                    EarnActivity.this.hiddenPanel33.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load33", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The putInt calls only stage values on the editor. Until commit runs, the preferences
        // still return the old flag.
        this.watchCard34.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load34", 0) != 1) {
                    EarnActivity.this.hiddenPanel34.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load34", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Example: after 35 taps today, onCreate reads left 5. A tap here, if card 35 is still
        // open, stores 4.
        this.watchCard35.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load35", 0) != 1) {
                    EarnActivity.this.hiddenPanel35.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load35", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // Each of the forty keys can move from 0 to 1 only once a day within this class. That
        // allows at most forty decreases per day, taking a reset value of 40 down to exactly 0.
        this.watchCard36.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load36", 0) != 1) {
                    EarnActivity.this.hiddenPanel36.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load36", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // All forty listeners share one SharedPreferences instance, so this read sees the values
        // just committed by any other card's listener.
        this.watchCard37.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load37", 0) != 1) {
                    EarnActivity.this.hiddenPanel37.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load37", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // The static show call creates the dialog and shows it in one step, so the setters that
        // follow adjust a dialog that is already visible.
        this.watchCard38.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load38", 0) != 1) {
                    EarnActivity.this.hiddenPanel38.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load38", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // When only cards 39 and 40 remain, left is 2, and their two taps bring it to 0.
        this.watchCard39.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load39", 0) != 1) {
                    EarnActivity.this.hiddenPanel39.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load39", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
        // This is the last card. Its key load40 is the final entry in both reset lists and the
        // final restore check; keeping those places and this listener in step keeps the daily
        // count at forty.
        this.watchCard40.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (preferences.getInt("load40", 0) != 1) {
                    EarnActivity.this.hiddenPanel40.setVisibility(View.VISIBLE);
                    --EarnActivity.this.remainingWatches;
                    editor.putInt("left", EarnActivity.this.remainingWatches);
                    editor.putInt("load40", 1);
                    editor.commit();
                    EarnActivity.this.progressDialog = ProgressDialog.show(EarnActivity.this, "AdLoding...", "Please Wait Ad Is Loding...", false, false);
                    EarnActivity.this.progressDialog.setCancelable(false);
                    EarnActivity.this.progressDialog.setIndeterminate(false);
                    EarnActivity.this.progressDialog.setMax(100);
                    EarnActivity.this.progressDialog.setProgress(0);
                    EarnActivity.this.progressDialog.show();
                    EarnActivity.this.createHandler();
                }
            }
        });
    }

    /**
     * This replaces the default back handling. Because super is not called, the activity is not
     * finished, and the back key starts MainActivity on top of it instead.
     */
    public void onBackPressed() {
        this.startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * A Handler created without a looper binds to the calling thread's looper. The card listeners
     * call this on the main thread, so the dismiss also runs there.
     */
    public void createHandler() {
        Handler handler = new Handler();
        // The wait ends after a short delay, and the dialog that blocks the screen closes. It is
        // the dialog opened just now, even if a quick second tap has replaced the field since.
        final ProgressDialog dialog = this.progressDialog;
        // The 2000 ms delay closes each tap's dialog two seconds later. Until it runs, the
        // runnable holds both the dialog and, through the anonymous class, this activity.
        handler.postDelayed(new Runnable() {
            public void run() {
                // If the activity was destroyed within the two seconds, onDestroy has already
                // dismissed the latest dialog, and this call runs on it again.
                dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * A wait that is still open when the screen goes, as on rotation, closes with it rather than
     * outliving its window.
     */
    @Override
    public void onDestroy() {
        // The null test covers a screen that closes before any card was tapped, when the field was
        // never set.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        // super.onDestroy runs after the dismiss, so the dialog is closed while the activity's
        // window still exists.
        super.onDestroy();
    }
}
