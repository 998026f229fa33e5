package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. A string that is not stored falls back to the string resource named
 * like its key (res/values/settings.xml), if there is one.
 */
public class AppPreferences {
    public final Context context;
    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return prefs.getString(key, id == 0 ? null : context.getString(id));
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
