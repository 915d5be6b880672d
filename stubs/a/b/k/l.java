// Stand-in for `a.b.k.l`, the shrunk AppCompat build's name for AppCompatActivity: it adds nothing
// to the real androidx.appcompat.app.AppCompatActivity.
package a.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class l extends AppCompatActivity {
}
