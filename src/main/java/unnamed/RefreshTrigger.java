/*
 * Pull-down refresh callback for the letter activity; it starts a FetchHistoryThread to load older
 * messages off the UI thread.
 */
package unnamed;

import com.leon.cartoon.activity.LetterToActivity;

public class RefreshTrigger implements OnRefreshAdapterDataListener {
    final LetterToActivity activity;

    public RefreshTrigger(LetterToActivity letterToActivity){
        this.activity = letterToActivity;
    }

    @Override
    public void onRefresh(){
        new FetchHistoryThread(this).start();
    }

}
