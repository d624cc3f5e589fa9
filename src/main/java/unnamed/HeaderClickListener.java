/*
 * One click handler serves three header views, chosen by the view id passed to the constructor.
 * The notice text opens GgActivity with the top comic as the current cartoon, the left image
 * toggles the sliding menu, and the right image opens SentActivity.
 */
package unnamed;

import android.view.View;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.GgActivity;
import com.leon.cartoon.activity.SentActivity;
import com.leon.cartoon.activity.Sliding_MenuActivity;

class HeaderClickListener implements View.OnClickListener {
    final ComicListFragment fragment;

    private int viewId = 0;

    public HeaderClickListener(ComicListFragment comicListFragment, int i) {
        this.fragment = comicListFragment;
        viewId = i;
    }

    @Override
    public void onClick(View view) {
        switch (viewId) {
            case R.id.gg_text:
                // topComic is null when LoadTopComicTask found nothing, and LoadTopComicTask then
                // hides the notice.
                AppState.currentCartoon = fragment.topComic;
                ToastUtil.openActivity(fragment.getActivity(), GgActivity.class);
                return;
            case R.id.head_img_left:
                Sliding_MenuActivity.slidingMenu.toggle();
                return;
            case R.id.head_img_right:
                ToastUtil.openActivity(fragment.getActivity(), SentActivity.class);
                return;
            default:
                return;
        }
    }
}
