/*
 * Reads the saved coin balance from private shared preferences and returns it exactly as stored,
 * so any parsing and any handling of null are left to the caller.
 */
package app.data.coins;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The coin balance lives as a string under the key "coins" in the app's "coins" preferences.
 */
public class CoinStore {
    private final SharedPreferences preferences;

    public CoinStore(Context context) {
        this.preferences = context.getSharedPreferences("coins", Context.MODE_PRIVATE);
    }

    /** Returns the stored balance as written, or null when none is stored. */
    public String getCoins() {
        return this.preferences.getString("coins", null);
    }
}
