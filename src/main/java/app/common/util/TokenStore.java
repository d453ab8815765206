/*
 * Reads an auth token from two preference files through PrefsMigrator.appContext, so
 * PrefsMigrator.init must run first.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenStore {


    private static SharedPreferences getPrefs() {
        return PrefsMigrator.appContext.getSharedPreferences("GLOBAL_SP", Context.MODE_PRIVATE);
    }


    // Prefers the stored app token; otherwise builds a bearer token from the saved token
    public static String getToken() {
        String accessToken = PrefsMigrator.appContext.getSharedPreferences("app_token_sp", Context.MODE_PRIVATE).getString("app_token_key", "");
        // Example: app_token_key empty and SAVE_TOKEN "abc" give "Bearer abc"; both empty give an
        // empty string.
        if (accessToken.isEmpty()) {
            String token = getPrefs().getString("SAVE_TOKEN", "");
            if (!token.isEmpty()) {
                accessToken = "Bearer " + token;
            }
        }
        return accessToken;
    }


}
