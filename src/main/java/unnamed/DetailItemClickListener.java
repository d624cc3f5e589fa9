/*
 * Handles taps on DetailFragment's comment list. For a comment row it requires a network
 * connection and a logged-in user. It then opens a comment popup for that comment's author, unless
 * the author's id matches the stored "uid". A logged-out user gets the login dialog, and an
 * offline user gets a toast.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final DetailFragment fragment;

    DetailItemClickListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
        //跳过头部视图和底部的加载栏
        if (arg2 > 0 && fragment.comments != null && arg2 - 1 < fragment.comments.size()) {
            if (NetworkUtil.isNetworkAvailable(fragment.getActivity()))
                if (LoginState.isLoggedIn(fragment.getActivity())) {
                    // Loading the preferences here also fills the fragment's prefs field.
                    fragment.prefs=fragment.getActivity().getSharedPreferences(PrefNames.spKey, Context.MODE_PRIVATE);
                    // No popup is shown for a comment whose userId equals the stored "uid".
                    if (!fragment.comments.get(arg2 - 1).getUserId().equals(fragment.prefs.getString("uid",""))) {
                        fragment.commentDialogs.showPopupComment(fragment.getActivity(), fragment.getActivity(),
                                fragment.comments.get(arg2 - 1).getUserId(), v);
                    }
                } else {
                    CommentDialogs.showLoginDialog(fragment.getActivity(), fragment.getActivity());
                }
            else
                ToastUtil.show(fragment.getActivity(), "没有网络");
        }
    }
}
