package unnamed;

import com.leon.cartoon.activity.LetterToActivity;

public class LetterToScrollRunnable implements Runnable{
    final LetterToActivity activity;

    public LetterToScrollRunnable(LetterToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Select the last row so it will scroll into view...
        LetterToActivity.getChatListView(this.activity).setSelection(LetterToActivity.getChatListView(this.activity).getCount());
    }
}
