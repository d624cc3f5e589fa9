/*
 * Builds the comic list screen: a pull-to-refresh list with a notice header and a loading footer,
 * plus loading, no-network and no-data layouts. onCreate makes the ApiClient and onCreateView
 * inflates the views. onActivityCreated then binds the listeners, starts the first page load and
 * fetches the top comic for the header. The list state (comics, adapter, listView) is static and
 * shared with the tasks and listeners, which read and write the fragment's fields directly.
 * loadMoreBusy gates paging: the list tasks clear it after a page arrives, and the scroll listener
 * sets it before asking for more.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;
import com.leon.commons.widget.PullToRefreshListView;

import java.util.ArrayList;

public class ComicListFragment extends Fragment {
    private View rootView;
    private ImageView leftButton;
    private ImageView rightButton;
    private TextView titleView;
    TextView noticeView;
    /**
     * Static, so every instance shares one list view, and each onCreateView call replaces it.
     */
    public static ListView listView;
    PullToRefreshListView refreshView;
    public static PostListAdapter adapter;
    /**
     * Holds CartoonItem entries. LoadComicListTask replaces it on each refresh and
     * LoadMoreComicsTask appends to it. loadMoreComics reads the id of its last item as the paging
     * cursor.
     */
    public static ArrayList comics;
    public static ArrayList topComics;
    ApiClient dataSource;
    LinearLayout loadingLayout;
    LinearLayout footLoadingLayout;
    RelativeLayout noNetworkLayout;
    RelativeLayout noDataLayout;
    ArrayList moreComics;
    CartoonItem topComic;
    /**
     * Sent as a string with every getHomeItems call.
     */
    String pageSize = "30";
    /**
     * loadMoreBusy: true blocks the next load-more, false allows it.
     */
    boolean loadMoreBusy = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pull_listview_new, null);
        leftButton = (ImageView) this.rootView.findViewById(R.id.head_img_left);
        rightButton = (ImageView) this.rootView.findViewById(R.id.head_img_right);
        rightButton.setBackgroundResource(R.drawable.post_article);
        leftButton.setBackgroundResource(R.drawable.menu_s);
        titleView = (TextView) rootView.findViewById(R.id.head_text_title);
        titleView.setText("速递漫画");
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.pull_container);
        listView = refreshView.getList();
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.load_linear_data);
        noNetworkLayout = (RelativeLayout) rootView.findViewById(R.id.no_network);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rela_no_data);
        View view = inflater.inflate(R.layout.gg, null);
        noticeView = (TextView) view.findViewById(R.id.gg_text);
        noticeView.setSelected(true);
        View footView = inflater.inflate(R.layout.load_foot, null);
        footLoadingLayout = (LinearLayout) footView.findViewById(R.id.load_foot);
        // Added here, before LoadComicListTask sets any adapter; the header shifts data positions
        // by one.
        listView.addHeaderView(view);
        listView.addFooterView(footView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSource = new ApiClient(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view the listeners attach to already exists.
        bindListeners();
        loadComics();
        // Runs alongside the list load; LoadTopComicTask ignores its argument.
        new LoadTopComicTask(this).execute(new String[]{""});
    }

    void bindListeners() {
        leftButton.setOnClickListener(new HeaderClickListener(this, R.id.head_img_left));
        rightButton.setOnClickListener(new HeaderClickListener(this, R.id.head_img_right));
        refreshView.setOnChangeStateListener(new ComicListRefreshStateListener(this));
        noticeView.setOnClickListener(new HeaderClickListener(this, R.id.gg_text));
        listView.setOnItemClickListener(new ComicItemClickListener(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        noNetworkLayout.setOnClickListener(new ComicListRetryClickListener(this));
        this.noDataLayout.setOnClickListener(new ComicListRetryClickListener(this));
    }

    void loadComics() {
        if (NetworkUtil.isNetworkAvailable(this.getActivity())) {
            loadingLayout.setVisibility(View.VISIBLE);
            // "0" asks for the first page; LoadComicListTask hides the loading layout when it
            // finishes.
            new LoadComicListTask(this).execute(new String[]{"0"});
            return;
        }
        loadingLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getActivity(), "无网络", Toast.LENGTH_SHORT).show();
    }

    void loadMoreComics() {
        if (NetworkUtil.isNetworkAvailable(this.getActivity())) {
            footLoadingLayout.setVisibility(View.VISIBLE);
            new LoadMoreComicsTask(this).
                    execute(new String[]{((CartoonItem) comics.get(comics.size() - 1)).getCartoonId()});
            return;
        }
        // loadMoreBusy stays true as the scroll listener left it, so paging stops until a later
        // load clears it.
        ToastUtil.show(getActivity(), this.getActivity().getResources().getString(R.string.no_network));
    }

}
