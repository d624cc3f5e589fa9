/*
 * Handles a tap on a circle row. It clears that circle's stored unread flag, redraws the list so
 * the row's badge can update, and opens the chat screen with the circle's name and id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.ChatActivity;
import com.leon.cartoon.activity.FriendAllActivity;

/** Opens the tapped circle's chat and marks its messages read. */
public class FriendAllItemClickListener implements AdapterView.OnItemClickListener {
    final FriendAllActivity activity;

    public FriendAllItemClickListener(FriendAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header and footer rows hold no circle.
        ChapterInfo circle = (ChapterInfo) parent.getItemAtPosition(position);
        if (circle == null) {
            return;
        }
        // The key is "isChat" plus the circle id, and false marks it read. commit() writes the
        // flag before the adapter is notified on the next line.
        FriendAllActivity.getPrefs(activity).edit().putBoolean("isChat" + circle.getChapterId(), false).commit();
        FriendAllActivity.getAdapter(activity).notifyDataSetChanged();
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("title", circle.getChapterName());
        intent.putExtra("id", circle.getChapterId());
        activity.startActivity(intent);
    }
}
