package unnamed;

import android.content.Intent;
import android.view.View;

import com.leon.cartoon.activity.CartoonDetailActivity;
import com.leon.cartoon.activity.ChatActivity;

/**
 * The detail page's 漫友圈 button ("cf", as the circle ids and icons of the app are named): opens
 * the chat of the first circle the cartoon is posted in.
 */
public class CircleClickListener implements View.OnClickListener {
    final CartoonDetailActivity activity;

    public CircleClickListener(CartoonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        java.util.ArrayList circles = CartoonDetailActivity.getCartoon(activity).items;
        // With no circles, or a null list, only a toast shows, since the chat needs a circle to
        // open.
        if (circles == null || circles.isEmpty()) {
            activity.showToast("这篇漫画还没有加入漫友圈");
            return;
        }
        // Only the first circle is opened, even when the cartoon is in several.
        SubItem circle = (SubItem) circles.get(0);
        Intent intent = new Intent(activity, ChatActivity.class);
        // The extras carry the circle's name as "title" and its id as "id".
        intent.putExtra("title", circle.ccName);
        intent.putExtra("id", circle.ccId);
        activity.startActivity(intent);
    }
}
