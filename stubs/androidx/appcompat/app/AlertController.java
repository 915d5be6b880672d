// Stand-in for the shrunk AppCompat build's AlertController: only its alert parameters `b_2`. The
// library's own class of this name is package-private, so this one replaces it in target/classes.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class b_2 {
        /** The title. */
        public CharSequence f;
        /** The message. */
        public CharSequence h;
        /** The text of the one button. */
        public CharSequence l;
        /** The listener of that button. */
        public DialogInterface.OnClickListener n;
        /** Whether the dialog can be cancelled. */
        public boolean r = true;
    }
}
