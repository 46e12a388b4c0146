/*
 * Wraps the app's private preferences file so that callers read and write single int and boolean
 * keys. The premium check is only a read of the stored "Premium" int.
 */
package za;

import android.content.Context;
import android.content.SharedPreferences;

import jalretor.neonlightenergymandalaonwatch.neonenergyonwristwatch.R;

/**
 * The app's one preferences file, named after the app. Premium is one stored state, the
 * "Premium" int: 1 when the purchase query found an owned purchase.
 */
public final class BillingPreferences {
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    public BillingPreferences(Context context) {
        // The file is named by the app_name string, so every instance in the process shares one
        // file and sees the others' writes.
        preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        sharedPreferences = preferences;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory values at once and writes to disk later, so a read right
        // after this returns the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isPremium() {
        // Any other stored value counts as not premium, and so does a missing key, which reads as
        // 0; isSubscribed asks the same question.
        return getInt("Premium", 0) == 1;
    }

    public boolean isSubscribed() {
        return isPremium();
    }
}
