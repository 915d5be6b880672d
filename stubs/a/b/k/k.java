// Stand-in for `a.b.k.k`, the shrunk AppCompat build's name for AlertDialog: only its builder `a_2`,
// which shows the framework's android.app.AlertDialog built from the alert parameters `a_5`.
package a.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class k {
    public static class a_2 {
        public final AlertController.b_2 a_5 = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Builds the dialog from the alert parameters and shows it. */
        public AlertDialog b() {
            AlertDialog dialog = new AlertDialog.Builder(this.context)
                    .setTitle(this.a_5.f)
                    .setMessage(this.a_5.h)
                    .setPositiveButton(this.a_5.l, this.a_5.n)
                    .setCancelable(this.a_5.r)
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
