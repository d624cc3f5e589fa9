/*
 * Handles a tap on a friend-circle row. It clears that chapter's "isChat" flag in the fragment's
 * preferences, redraws the list, and opens ChatActivity with the row's chapter name as "title" and
 * its chapter id as "id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.ChatActivity;

//所属页面：FriendCircleFragment
class ChatItemClickListener implements AdapterView.OnItemClickListener {
    final FriendCircleFragment fragment;

    ChatItemClickListener(FriendCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 indexes friends directly. The flag is committed before notifyDataSetChanged, so a
        // redraw that reads it sees false.
        fragment.prefs.edit().putBoolean("isChat" + fragment.friends.get(arg2).getChapterId(), false).commit();//更改是否有未读消息的状态
        fragment.friendAdapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), ChatActivity.class);//跳转到聊天页面
        intent.putExtra("title", fragment.friends.get(arg2).getChapterName());
        intent.putExtra("id", fragment.friends.get(arg2).getChapterId());
        fragment.startActivity(intent);
    }
}
