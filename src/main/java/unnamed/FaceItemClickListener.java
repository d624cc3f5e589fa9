package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.PostCartoonActivity;

/**
 * A face of the panel goes into the text at the cursor as an image over its text, such as
 * "[微笑]"; the delete cell removes the face or character before the cursor.
 */
public class FaceItemClickListener implements AdapterView.OnItemClickListener {
    final PostCartoonActivity activity;

    public FaceItemClickListener(PostCartoonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The face comes from the adapter of the panel page shown now.
        FaceItem face = (FaceItem) PostCartoonActivity.getFaceAdapters(activity)
                .get(PostCartoonActivity.getCurrentPage(activity)).getItem(position);
        EditText edit = PostCartoonActivity.getContentEdit(activity);
        // getSelectionStart is -1 with no cursor; that case inserts at 0 and deletes nothing.
        int at = Math.max(edit.getSelectionStart(), 0);
        if (face.getResourceId() == R.drawable.face_del_icon) {
            if (at > 0) {
                String before = edit.getText().toString().substring(0, at);
                // Text ending in "]" loses everything back to its last "[": "ab[微笑]" with the
                // cursor at 6 deletes from 2. Otherwise one character goes.
                int start = before.endsWith("]") && before.lastIndexOf('[') >= 0 ? before.lastIndexOf('[') : at - 1;
                edit.getText().delete(start, at);
            }
        } else if (!TextUtils.isEmpty(face.getText())) {
            // Faces with empty text are not inserted.
            edit.getText().insert(at, EmojiParser.getInstance().createEmojiSpan(activity, face.getResourceId(), face.getText()));
        }
    }
}
