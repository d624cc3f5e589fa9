/*
 * Builds and shows the app's modal UI pieces: a login chooser, a private-message box, a reply box,
 * a small popup menu and a share sheet, each inflated from a layout and wired to listener classes
 * in this package. Every listener receives the dialog or popup it belongs to so it can dismiss it
 * after acting, and the instance methods also pass this object to their listeners. Background work
 * such as ImageFileCheckThread reports through this object's Handler fields, whose handlers show
 * the result as a toast. The Handler fields are created with the instance using the no-argument
 * Handler constructor, so the object must be constructed on a thread that has a Looper.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.io.File;

public class CommentDialogs {
    /**
     * Show the first dialog for login
     * 
     * @param Context
     *            c for context, Activity a for shareHelper
     */
    public static void showLoginDialog(final Context c, final Activity a) {
        // One ShareHelper, built from both the Context and the Activity, is shared by the two
        // login listeners below.
        final ShareHelper shareHelper = new ShareHelper(c, a);
        View view = LayoutInflater.from(c).inflate(R.layout.loading_dialog, null);
        ImageView loginWithSinaBtn = (ImageView) view.findViewById(R.id.loading_img_sina);
        ImageView loginWithQQBtn = (ImageView) view.findViewById(R.id.loading_img_qq);

        AlertDialog dlg = new AlertDialog.Builder(c).create();
        // Zero spacing on all four sides lets the inflated layout fill the AlertDialog without the
        // default padding.
        dlg.setView(view, 0, 0, 0, 0);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.GrowFromBottom);
        dlg.show();

        // Each login listener dismisses dlg after starting its login, so choosing either option
        // closes the chooser.
        loginWithSinaBtn.setOnClickListener(new LoadingSinaClickListener(shareHelper, dlg));
        loginWithQQBtn.setOnClickListener(new LoadingQqClickListener(shareHelper, dlg));


    }

    /**
     * @param c for Context
     * @param a for Activity
     * @param userId target of the private message
     */
    public void showCommentDialog(final Context c,
            Activity a,
            final String userId) {

        // Shows a private-message input box; the text is submitted to the target named by userId.
        View view = LayoutInflater.from(c).inflate(R.layout.comment_dialog, null);
        final EditText et = (EditText) view.findViewById(R.id.comment_dialog_edit);
        et.setHint("有什么要说,发私信吧");
        ImageView detail_cancle = (ImageView) view.findViewById(R.id.detail_cancle);
        ImageView detail_sent = (ImageView) view.findViewById(R.id.detail_sent);

        final Dialog dlg = new Dialog(c, R.style.dialog);
        dlg.setContentView(view);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.GrowFromBottom);

        dlg.show();

        detail_cancle.setOnClickListener(new DismissDialogListener(this, dlg));

        // The listener receives the EditText itself rather than its text, so what gets submitted
        // is whatever is typed when the send button is tapped.
        detail_sent.setOnClickListener(new SubmitInputListener(this, et, c, userId, dlg));

    }

    // Handler for getting comment result from the children thread
    Handler commentHandler = new CommentResultHandler(CommentDialogs.this);

    // Handler for getting send result from the children thread
    Handler sendHandler = new SendResultHandler(CommentDialogs.this);

    /**
     * ImageFileCheckThread posts to this Handler with arg1 0 after publishing and arg1 1 when the
     * image file is missing. ShareResultHandler treats 1 as failure and any other value as
     * success.
     */
    Handler shareHandler = new ShareResultHandler(CommentDialogs.this);

    public void showPopupComment(final Context c, Activity a, final String userId, final View ref) {
        View view = LayoutInflater.from(c)
                .inflate(R.layout.popu_comment, null);

        TextView text1 = (TextView) view.findViewById(R.id.text1);
        TextView text2 = (TextView) view.findViewById(R.id.text2);

        final PopupWindow pop = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.dialog);
        pop.setOutsideTouchable(true);

        Log.e("root", view.getMeasuredHeight() + "");
        WindowManager wm = (WindowManager) ref.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // The popup is anchored below ref and shifted right by half the display width minus 50. On
        // a 1080-pixel-wide display the x offset is 1080 / 2 - 50 = 490, and the y offset of -100
        // moves it 100 pixels up.
        int xpos = wm.getDefaultDisplay().getWidth();

        // show popupWindow at a position relative to ref
        pop.showAsDropDown(ref, xpos / 2 - 50, -100);

        // set touch listener: use a touch dismiss listener
        view.setOnTouchListener(new PopupTouchDismissListener(this, pop));

        // set click listener:do nothing when user click the first text-item
        text1.setOnClickListener(new NoOpClickListener(this));

        // set click listener for the second text-item
        text2.setOnClickListener(new PopupActionClickListener(this, c, a, userId, pop));
    }


    public void showReplyDialog(final Context c,
            final Activity a,
            final CartoonItem item) {

        View view = LayoutInflater.from(a).inflate(R.layout.comment_dialog, null);
        final EditText et = (EditText) view.findViewById(R.id.comment_dialog_edit);
        ImageView detail_cancle = (ImageView) view.findViewById(R.id.detail_cancle);
        ImageView detail_sent = (ImageView) view.findViewById(R.id.detail_sent);

        final Dialog dlg = new Dialog(c, R.style.dialog);
        dlg.setContentView(view);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.GrowFromBottom);
        // Asks for the soft keyboard to be shown when the dialog window gets focus, so the reply
        // can be typed at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        dlg.show();

        detail_cancle.setOnClickListener(new DismissDialogListener(this, dlg));

        // Along with the EditText, the submit listener gets the Activity and the item being
        // replied to.
        detail_sent.setOnClickListener(new SubmitTextListener(this, et, a, item, dlg));
    }

    /**
     * Show a dialog when user is going to share the miscellaneous
     * 
     * @param Context
     *            c for context, Activity a for shareHelper
     * @param item
     *            cartoon item to share
     */
    public void showShareDialog(final Context c,
            final Activity a,
            final CartoonItem item) {

        final ShareHelper shareHelper = new ShareHelper(c, a);
        View view = LayoutInflater.from(c).inflate(R.layout.share_dialog, null);
        ImageView wxpyq = (ImageView) view.findViewById(R.id.share_img_wxpyq);
        ImageView wx = (ImageView) view.findViewById(R.id.share_img_wx);
        ImageView sina = (ImageView) view.findViewById(R.id.share_img_sina);
        ImageView qqWeibo = (ImageView) view.findViewById(R.id.share_img_qqweibo);
        ImageView qqZone = (ImageView) view.findViewById(R.id.share_img_qq);

        final Dialog dlg = new Dialog(c, R.style.dialog);
        dlg.setContentView(view);
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.GrowFromBottom);
        dlg.show();

        final String filePath;
        if (item.getImageUrl() != null && !item.getImageUrl().equals("")) {
            // filePath is the file name that StorageUtils derives from the image URL, placed in
            // the directory it returns for "L_cartoon". Without an image URL, filePath is the
            // empty string.
            String dirName = StorageUtils.getDirectory(c, "L_cartoon");
            String fileName = StorageUtils.getFileName(item.getImageUrl());
            filePath = dirName + "/" + fileName;
        } else {
            filePath = "";
        }

        // f is created even for an empty path, and new File("").exists() is false, so
        // ImageFileCheckThread then reports failure. Only the qqWeibo listener receives f; the
        // other listeners get the path string.
        final File f = new File(filePath);
        Log.e("fle", "" + f.length());

        // share to sina
        sina.setOnClickListener(new WeiboShareClickListener(this, shareHelper, c, item, filePath, dlg));

        // share to qq weibo
        qqWeibo.setOnClickListener(new ImageShareClickListener(this, c, f, shareHelper, item, filePath, dlg));

        // share to wx
        wx.setOnClickListener(new ShareSessionClickListener(this, c, item, filePath, dlg));

        // share to wxpyq
        wxpyq.setOnClickListener(new ShareTimelineClickListener(this, c, item, filePath, dlg));

        // share to qqZone
        qqZone.setOnClickListener(new QzoneShareClickListener(this, shareHelper, item, dlg));
    }
}
