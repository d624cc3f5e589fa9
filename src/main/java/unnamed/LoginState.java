/*
 * Reports the user as logged in when a "uid" entry exists in the private preferences file named by
 * PrefNames.spKey. Any stored value counts, and only an absent entry returns false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginState {
    private static SharedPreferences prefs;
    public static Boolean isLoggedIn(Context ctx) {
        prefs=ctx.getSharedPreferences(PrefNames.spKey, Context.MODE_PRIVATE);
        String uid=prefs.getString("uid", null);
        if (uid==null) {
            return false;
        } else {
            return true;
        }
    }
}
