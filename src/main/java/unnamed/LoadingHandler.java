package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.Guide;
import com.leon.cartoon.LoadingActivity;
import com.leon.cartoon.R;
import com.leon.cartoon.activity.Sliding_MenuActivity;

/**
 * Leaves the splash screen: the guide on the first run, the main screen after that.
 */
public class LoadingHandler extends Handler {

    final LoadingActivity activity;

    public LoadingHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1 leaves the splash; any other message is ignored.
        if (msg.what == 1) {
            SharedPreferences prefs = activity.getSharedPreferences(PrefNames.spFirst, Context.MODE_PRIVATE);
            Intent intent;
            // The guide clears this flag on its last page.
            if (prefs.getBoolean(PrefNames.appFlag, true)) {
                intent = new Intent(activity, Guide.class);
                intent.putExtra("imageIds", new int[] { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 });
            } else {
                intent = new Intent(activity, Sliding_MenuActivity.class);
            }
            activity.startActivity(intent);
            // Finishing the splash keeps Back from returning to it.
            activity.finish();
        }
    }
}
