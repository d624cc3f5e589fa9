/*
 * Maps a numeric server error code to a localized message from the app's string resources, read
 * through the given Context. Codes 0, 1 and 3 through 14 have messages. Code 2, negative codes and
 * codes above 14 fall through the switch and return null, so callers must handle a null result.
 */
package unnamed;

import android.content.Context;

import com.leon.cartoon.R;

public class ErrorMessages {
    public static String getErrorMessage(int errorCode,
            Context c) {
        String errorMessage=null;
        // Resources are read only inside a matched case, so an unknown code returns null without
        // touching c, while a null c throws only for a known code. For example, 4 returns the
        // server_busy string and 2 returns null.
        switch (errorCode) {
        case 0:
            errorMessage = c.getResources().getString(R.string.success);
            break;
        case 1:
            errorMessage = c.getResources().getString(R.string.internal_error);
            break;
        case 3:
            errorMessage = c.getResources().getString(R.string.undefined_service);
            break;
        case 4:
            errorMessage = c.getResources().getString(R.string.server_busy);
            break;
        case 5:
            errorMessage = c.getResources().getString(R.string.SERVER_COMMUNICATION_ERROR);
            break;
        case 6:
            errorMessage = c.getResources().getString(R.string.PARAMETER_ERROR);
            break;
        case 7:
            errorMessage = c.getResources().getString(R.string.VALIDATE_ERROR);
            break;
        case 8:
            errorMessage = c.getResources().getString(R.string.NO_PRIVILEGE);
            break;
        case 9:
            errorMessage = c.getResources().getString(R.string.RESERVED);
            break;
        case 10:
            errorMessage = c .getResources()
                    .getString(R.string.VIOLATE_POLICY);
            break;
        case 11:
            errorMessage = c.getResources().getString(R.string.DUPLICATED_NAME);
            break;
        case 12:
            errorMessage = c.getResources().getString(R.string.CUSTOM_CODE);
            break;
        case 13:
            errorMessage = c.getResources().getString(R.string.WEIBO_ALREADY_BIND);
            break;
        case 14:
            errorMessage = c.getResources().getString(R.string.QQ_ALREADY_BIND);
            break;

        }
        return errorMessage;
    }

}
