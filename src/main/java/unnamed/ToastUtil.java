/*
 * Thin wrappers over Android calls: show posts a short toast of the given text, and openActivity
 * starts the target class through an explicit Intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Short toasts and plain activity starts by class.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void openActivity(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }
}
