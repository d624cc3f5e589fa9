package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.leon.cartoon.activity.LetterToActivity;

class MailboxItemClickListener implements AdapterView.OnItemClickListener {
    final MailboxFragment fragment;
    int actionType;

    public MailboxItemClickListener(MailboxFragment fragment, int actionType) {
        this.fragment = fragment;
        this.actionType = actionType;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only type 2, the letter list, is handled.
        switch (actionType) {
            //信箱
            case 2: {
                // The loading footer, past the letters, opens nothing.
                if (position >= fragment.letters.size()) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(),LetterToActivity.class);
                // The extras come from ChapterDetail fields: id as id, userId as uid, userName
                // as title. position indexes letters directly; the list has a footer but no
                // header.
                intent.putExtra("id",((ChapterDetail)fragment.letters.get(position)).getId());
                intent.putExtra("uid",((ChapterDetail)fragment.letters.get(position)).getUserId());
                intent.putExtra("title",((ChapterDetail)fragment.letters.get(position)).getUserName());
                //通过Intent对象启动另外一个Activity
                fragment.startActivity(intent);
                ((ChapterDetail)fragment.letters.get(position)).setReviewNum(0);
                fragment.letterAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
