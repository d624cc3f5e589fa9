package unnamed;

import com.leon.cartoon.activity.ChatActivity;

public class ChatPageChangeListener implements dp {
    final ChatActivity activity;

    public ChatPageChangeListener(ChatActivity owner) {
        this.activity = owner;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int state) {
    }

    // a page was selected; the first page closes the chat
    @Override
    public void a(int position) {
        // Page 0 sits before the chat, so swiping back to it closes the screen like a back press.
        if (position == 0)
            this.activity.finish();
    }
}
