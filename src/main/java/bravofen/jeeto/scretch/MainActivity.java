/*
 * Shows the main layout and wires its earn button to start EarnActivity through an explicit intent
 * that carries no extras.
 */
package bravofen.jeeto.scretch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. Its one button opens the Earn screen.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.findViewById(R.id.earn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Inside the anonymous listener, plain this names the listener, so
                // MainActivity.this supplies the Context.
                MainActivity.this.startActivity(new Intent(MainActivity.this, EarnActivity.class));
            }
        });
    }
}
