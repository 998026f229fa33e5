/*
 * String keys for AppPreferences; where a string key is not stored, a string resource with the
 * same name gives the default.
 */
package unnamed;

/** The keys of AppPreferences. */
public final class Constants {
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String API_BASE_URL = "API_BASE_URL";
    public static final String IMAGE_BASE_URL = "IMAGE_BASE_URL";
    public static final String HIDE_COINS = "HIDE_COINS";
    public static final String GENDER = "GENDER";
    public static final String GENDER_SELECTED = "GENDER_SELECTED";
}
