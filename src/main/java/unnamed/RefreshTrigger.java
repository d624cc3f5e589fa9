package unnamed;

import com.leon.cartoon.activity.LetterToActivity;

/**
 * Pull-to-refresh callback that loads older history on a background thread.
 */
public class RefreshTrigger implements OnRefreshAdapterDataListener {
    final LetterToActivity fragment;

    public RefreshTrigger(LetterToActivity letterToActivity){
        fragment = letterToActivity;
    }

    @Override
    public void onRefresh(){
        new FetchHistoryThread(this).start();
    }

}
