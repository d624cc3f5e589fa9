/*
 * Hosts a chat page inside a two-page pager whose first page is a transparent view, and opens on
 * the chat page at index 1. onCreate builds the pager, opens the preference stores, reads the chat
 * id and title from the intent, then runs initViews, bindListeners and loadMessages, and starts an
 * auto-load thread. Handlers, listeners and tasks are built with this activity, and the static
 * accessor pairs at the end expose its fields (messages, history, loading flags, last message
 * time, poll interval) to code outside the class. initViews must run before bindListeners, because
 * bindListeners attaches listeners to the views initViews looks up.
 */
package com.leon.cartoon.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.commons.face.ChatFaceRelativeLayout;
import com.leon.commons.widget.ParentViewPager;
import com.leon.mm.ui.MMPullDownView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsAgent;
import unnamed.ApiClient;
import unnamed.ApiConfig;
import unnamed.AdapterRefreshHandler;
import unnamed.AutoLoadThread;
import unnamed.BottomChecker;
import unnamed.BottomReachedChecker;
import unnamed.BroadcastHandler;
import unnamed.ChatLoadHandler;
import unnamed.ChatMessageAdapter;
import unnamed.ChatPageChangeListener;
import unnamed.OnRefreshAdapterDataListener;
import unnamed.ChatRefreshListener;
import unnamed.ChatScrollListener;
import unnamed.CommentDialogs;
import unnamed.ExitClickListener;
import unnamed.FollowClickListener;
import unnamed.HideTipClickListener;
import unnamed.LoadMessagesTask;
import unnamed.LoginKeys;
import unnamed.NetworkUtil;
import unnamed.OnTopPullListener;
import unnamed.PhotoPagerAdapter;
import unnamed.PrefNames;
import unnamed.ScrollToBottomRunnable;
import unnamed.SendMessageClickListener;
import unnamed.ShareHelper;
import unnamed.TopReachedChecker;

/**
 * Cartoon chat window (activity_chat.xml)
 */
public class ChatActivity extends FragmentActivity{

    // Login, reply and share dialogs
    private CommentDialogs commentDialogs;
    // Chat message loader
    private ApiClient apiClient;

    // Share manager
    private ShareHelper shareManager;
    // First platform SharedPreferences
    private SharedPreferences firstLoginPrefs;
    // Second platform SharedPreferences
    private SharedPreferences secondLoginPrefs;
    // Messages per page
    private String pageSize = "10";
    // Message ID
    private String chatId;
    // Message title
    private String chatTitle;

    // Loading layout
    private LinearLayout loadLayout;
    // Message list
    private ListView chatList;
    // Message adapter
    private ChatMessageAdapter chatAdapter;
    // Message list data
    private ArrayList messages;
    // Message history array
    private ArrayList history;
    // Message input field
    private EditText messageInput;
    // Send message button
    private Button sendButton;
    // User data SharedPreferences
    private SharedPreferences userPrefs;
    // App state SharedPreferences
    private SharedPreferences appPrefs;
    // Follow state SharedPreferences
    private SharedPreferences followPrefs;
    // Message polling interval (ms)
    private int pollInterval = 5000;
    // Whether loading more history
    private boolean isLoadingMore = false;
    // Whether loading chat data
    private boolean loadingData = false;
    // Whether back button is enabled
    private boolean backEnabled = true;
    // Whether there are more messages above
    private boolean hasMoreTop = false;
    // Whether bottom-reach is enabled
    private boolean bottomEnabled = true;
    // Whether this is first launch of the chat window
    private boolean firstLaunch = true;
    /**
     * Timestamp with no setter of its own in this class; it starts at 0 and is changed only
     * through setLastMessageTime below.
     */
    private long lastMessageTime = 0L;
    // Pull-to-refresh view
    private MMPullDownView pullDownView;
    // List header view
    private View headerView;
    // Left title bar image
    private ImageView headLeftImage;
    // Right title bar image
    private ImageView headRightImage;
    // Guide image view
    private ImageView guideImage;
    // Title text view
    private TextView titleText;
    // First time guide SharedPreferences
    private SharedPreferences guidePrefs;

    // Background thread refresh handler
    public Handler refreshHandler = new AdapterRefreshHandler(this);
    // Load handler
    public Handler loadHandler = new BroadcastHandler(this);
    // Pull-to-refresh listener
    private OnRefreshAdapterDataListener adapterRefreshListener = new ChatRefreshListener(this);
    // UI thread refresh handler
    public Handler uiHandler = new ChatLoadHandler(this);
    // Bottom-reach listener
    private BottomChecker bottomListener = new BottomReachedChecker(this);
    // Top-reach listener
    private OnTopPullListener topListener = new TopReachedChecker(this);

    // ViewPager switching view
    private ParentViewPager viewPager;
    // Chat page layout
    private View chatPage;
    // ViewPager adapter
    private PhotoPagerAdapter pagerAdapter;
    // ViewPager pages
    private List pageViews;

    /**
     * Activity result callback
     *
     * @param requestCode Request code
     * @param resultCode Result code
     * @param data Intent data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The platform login checks below depend on the static ShareHelper handles, not on
        // requestCode, so each set handle is processed on every activity result.
        super.onActivityResult(requestCode, resultCode, data);
        /* Handle first platform login result */
        if(ShareHelper.weiboAuth != null){
            // The first platform's callback gets the raw result first, and only then are its token
            // and open id read from firstLoginPrefs.
            ShareHelper.weiboAuth.authorizeCallBack(requestCode, resultCode, data);
            // Both reads fall back to the literal "0" when a key is absent, so loginAndSaveUser
            // still runs and receives "0" for any value not stored.
            String token = firstLoginPrefs.getString(LoginKeys.WEIBO_TOKEN,"0");
            String openId = firstLoginPrefs.getString(LoginKeys.WEIBO_OPEN_ID,"0");
            Log.e("open_id", openId);
            // Send info to our backend
            apiClient.loginAndSaveUser(ApiConfig.weiboPlatformId,openId,token);
        }
        // This block does not depend on the one above: when both static handles are set,
        // loginAndSaveUser runs twice, once per platform id.
        if(ShareHelper.openApi != null){
            // The second platform's values come from secondLoginPrefs with the same "0" fallback
            // as above.
            String token= secondLoginPrefs.getString(LoginKeys.QQ_TOKEN,"0");
            String openId= secondLoginPrefs.getString(LoginKeys.QQ_OPEN_ID,"0");
            Log.e("open_id",openId);
            // Send info to our backend
            apiClient.loginAndSaveUser(ApiConfig.qqPlatformId,openId,token);
        }
        // The && short-circuits, so openApi.onActivityResult is called only when openApi is not
        // null, and only after the backend login call above.
        if(ShareHelper.openApi != null && !ShareHelper.openApi.onActivityResult(requestCode, resultCode, data)) {
            if(data != null){
            }
        }
    }

    /**
     * Initialize views
     */
    void initViews(){
        // Every lookup goes through chatPage, not the activity's content view, because the chat
        // layout is inflated separately in onCreate as a pager page; chatPage must be set before
        // this runs.
        guideImage = (ImageView) chatPage.findViewById(R.id.a_chat_img_guide);
        headLeftImage = (ImageView) chatPage.findViewById(R.id.head_img_left);
        headRightImage = (ImageView) chatPage.findViewById(R.id.head_img_right);
        titleText = (TextView) chatPage.findViewById(R.id.head_text_title);
        titleText.setText(chatTitle);
        loadLayout = (LinearLayout) chatPage.findViewById(R.id.load_linear_data);
        headLeftImage.setImageResource(R.drawable.back_s);
        chatList = (ListView) chatPage.findViewById(R.id.a_chat_listview);
        // The default text set below is one character long, so setSelection(1) puts the cursor
        // after it; changing that text means changing the index too, since an index past the text
        // length throws.
        messageInput = (EditText) chatPage.findViewById(R.id.et_sendmessage);
        // Set message input default content
        messageInput.setText(" ");
        // Set default cursor position
        messageInput.setSelection(1);
        sendButton = (Button) chatPage.findViewById(R.id.btn_send);
        pullDownView = (MMPullDownView) chatPage.findViewById(R.id.a_chat_pull_down_view);
        // The header is inflated with no parent and added as the list's first row, so every
        // message row sits one position after its index in the adapter data.
        headerView = this.getLayoutInflater().inflate(R.layout.chatting_list_header,null);
        // This class attaches no adapter itself; adding the header before any adapter is set also
        // suits older ListView releases, which required that order.
        chatList.addHeaderView(headerView);
        // Set listview scroll mode
        chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // Keep screen on
        chatList.setKeepScreenOn(true);
        // Set listview to bottom
        chatList.post(new ScrollToBottomRunnable(this));
        // Set context menu
        registerForContextMenu(chatList);
        // Enable top view initialization display
        pullDownView.setTopViewInitialize(true);
        // Do not allow pull-to-refresh while pulling
        pullDownView.setIsCloseTopAllowRefersh(false);
        // Hide bottom view
        pullDownView.setHasbottomViewWithoutscroll(false);
        // Set listener
        pullDownView.setOnRefreshAdapterDataListener(adapterRefreshListener);
        // Set top-reach listener
        pullDownView.setOnListViewTopListener(topListener);
        // Set bottom-reach listener
        pullDownView.setOnListViewBottomListener(bottomListener);
    }

    /**
     * Bind listeners
     */
    void bindListeners() {
        // Back button
        headLeftImage.setOnClickListener(new ExitClickListener(this));
        // Follow button
        headRightImage.setOnClickListener(new FollowClickListener(this));
        // Set message input listener
        messageInput.setOnClickListener(new HideTipClickListener(this));
        // Send button listener
        sendButton.setOnClickListener(new SendMessageClickListener(this));
        // Listview scroll listener
        chatList.setOnScrollListener(new ChatScrollListener(this));
        // ViewPager paging listener
        viewPager.setOnPageChangeListener(new ChatPageChangeListener(this));
    }

    /**
     * Load message data
     */
    public void loadMessages(){
        // Without a network nothing happens: no load layout is shown, no task starts and no
        // message is given.
        if(NetworkUtil.isNetworkAvailable(this)){
            // Show loading layout
            loadLayout.setVisibility(View.VISIBLE);
            // loadingData is cleared just before the task starts; the task receives chatId and the
            // fixed strings "1" and "0".
            loadingData = false;
            // Load messages
            new LoadMessagesTask(this).execute(chatId, "1", "0");
        }
    }

    /**
     * OnCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's own content is only the pager layout; the chat layout is inflated below
        // and becomes a page.
        setContentView(R.layout.activity_viewpage);
        pageViews = new ArrayList<View>();
        viewPager = (ParentViewPager) findViewById(R.id.viewpager);
        // Both pages are inflated with no parent, leaving their placement to the pager adapter.
        LayoutInflater inflater = LayoutInflater.from(this);
        // 创建聊天界面View
        chatPage = inflater.inflate(R.layout.activity_chat, null);
        // 创建一个透明View
        View transparentView = inflater.inflate(R.layout.img_transparent, null);
        // 装载详情ViewPager列表
        pageViews.add(transparentView);
        // The order of adds fixes the indices: transparent view at 0, chat page at 1, which is why
        // setCurrentItem(1) selects the chat.
        pageViews.add(chatPage);
        // Initialize the dialogs
        commentDialogs = new CommentDialogs();
        // Initialize message loader
        apiClient = new ApiClient(this);
        // Initialize login classes
        shareManager = new ShareHelper(this, this);
        // Get first platform SharedPreferences info
        firstLoginPrefs = getSharedPreferences(LoginKeys.WEIBO_PREFS, MODE_PRIVATE);
        // Get second platform SharedPreferences info
        secondLoginPrefs = getSharedPreferences(LoginKeys.QQ_PREFS, MODE_PRIVATE);
        // Get user data SharedPreferences
        userPrefs = getSharedPreferences(PrefNames.spKey, MODE_PRIVATE);
        // Get app state SharedPreferences
        appPrefs = getSharedPreferences(PrefNames.spNewNum, MODE_PRIVATE);
        // Get follow state
        followPrefs = getSharedPreferences(PrefNames.spFollow, MODE_PRIVATE);
        // First-time guide data
        guidePrefs = getSharedPreferences(PrefNames.spFirst, MODE_PRIVATE);
        // getStringExtra gives null when the extra is missing; chatId is passed to
        // LoadMessagesTask and chatTitle goes to the title bar in initViews.
        chatId = getIntent().getStringExtra("id");
        chatTitle = getIntent().getStringExtra("title");
        // 初始化ViewPager并且装载
        pagerAdapter = new PhotoPagerAdapter(this, pageViews);
        // The adapter must be set before setCurrentItem, since the pager has no pages to select
        // without it.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        // Initialize views
        initViews();
        // Bind listeners
        bindListeners();
        // Load messages
        loadMessages();
        // Start the auto-load thread once
        if(firstLaunch){
            // firstLaunch starts true for each new instance and is cleared here, so one instance
            // starts this thread only once.
            new AutoLoadThread(this).start();
            firstLaunch = false;
        }
        // The guide shows when "f_fc" is true or has never been stored; this class never writes
        // the key, but exposes guidePrefs through getGuidePrefs.
        if(guidePrefs.getBoolean("f_fc",true)){
            guideImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理按键事件
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // && binds tighter than ||, so the test is (BACK and hideFaceView()) or MENU: hideFaceView
        // is only called for the back key, and a back press that hides the face panel is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && ((ChatFaceRelativeLayout) (findViewById(R.id.FaceRelativeLayout))).hideFaceView()
                || keyCode == KeyEvent.KEYCODE_MENU) {
            // Returning true stops the default handling, so the menu key and a back press that
            // closed the face panel do nothing else.
            return true;
        } else if(keyCode == KeyEvent.KEYCODE_BACK){
            // Any other back press clears backEnabled and then falls through to the default key
            // handling.
            backEnabled = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On Pause
     */
    @Override
    public void onPause() {
        super.onPause();
        // Analytics pause and resume calls mirror the activity lifecycle, so each resume is paired
        // with a pause.
        AnalyticsAgent.onPause(this);
    }

    /**
     * On Resume
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

    /**
     * The static accessors take the instance explicitly; each setter stores the value and returns
     * it, so a call can also serve as an expression.
     */
    public static SharedPreferences getUserPrefs(ChatActivity activity) {
        return activity.userPrefs;
    }

    public static ChatMessageAdapter getChatAdapter(ChatActivity activity) {
        return activity.chatAdapter;
    }

    /**
     * chatAdapter is never created in this class; it is only set through this setter.
     */
    public static ChatMessageAdapter setChatAdapter(ChatActivity activity, ChatMessageAdapter chatAdapter) {
        activity.chatAdapter = chatAdapter;
        return chatAdapter;
    }

    public static String getChatId(ChatActivity activity) {
        return activity.chatId;
    }

    public static ListView getChatList(ChatActivity activity) {
        return activity.chatList;
    }

    public static ApiClient getApiClient(ChatActivity activity) {
        return activity.apiClient;
    }

    public static ImageView getGuideImage(ChatActivity activity) {
        return activity.guideImage;
    }

    public static SharedPreferences getGuidePrefs(ChatActivity activity) {
        return activity.guidePrefs;
    }

    public static View getHeaderView(ChatActivity activity) {
        return activity.headerView;
    }

    /**
     * history has no initial value here and stays null until setHistory is called.
     */
    public static ArrayList getHistory(ChatActivity activity) {
        return activity.history;
    }

    public static ArrayList setHistory(ChatActivity activity, ArrayList history) {
        activity.history = history;
        return history;
    }

    public static long getLastMessageTime(ChatActivity activity) {
        return activity.lastMessageTime;
    }

    public static long setLastMessageTime(ChatActivity activity, long lastMessageTime) {
        activity.lastMessageTime = lastMessageTime;
        return lastMessageTime;
    }

    public static LinearLayout getLoadLayout(ChatActivity activity) {
        return activity.loadLayout;
    }

    public static EditText getMessageInput(ChatActivity activity) {
        return activity.messageInput;
    }

    /**
     * messages is null until setMessages stores a list.
     */
    public static ArrayList getMessages(ChatActivity activity) {
        return activity.messages;
    }

    public static ArrayList setMessages(ChatActivity activity, ArrayList messages) {
        activity.messages = messages;
        return messages;
    }

    /**
     * pageSize is the string "10" and has no setter, so outside code can read it but not change
     * it.
     */
    public static String getPageSize(ChatActivity activity) {
        return activity.pageSize;
    }

    /**
     * pollInterval starts at 5000 ms; setPollInterval replaces it for the rest of this instance.
     */
    public static int getPollInterval(ChatActivity activity) {
        return activity.pollInterval;
    }

    public static int setPollInterval(ChatActivity activity, int pollInterval) {
        activity.pollInterval = pollInterval;
        return pollInterval;
    }

    public static MMPullDownView getPullDownView(ChatActivity activity) {
        return activity.pullDownView;
    }

    public static SharedPreferences getAppPrefs(ChatActivity activity) {
        return activity.appPrefs;
    }

    public static CommentDialogs getCommentDialogs(ChatActivity activity) {
        return activity.commentDialogs;
    }

    public static SharedPreferences getFollowPrefs(ChatActivity activity) {
        return activity.followPrefs;
    }

    /**
     * hasMoreTop starts false, so nothing is assumed above the first loaded messages until a
     * setter says so.
     */
    public static boolean hasMoreTop(ChatActivity activity) {
        return activity.hasMoreTop;
    }

    public static boolean setHasMoreTop(ChatActivity activity, boolean hasMoreTop) {
        activity.hasMoreTop = hasMoreTop;
        return hasMoreTop;
    }

    /**
     * backEnabled starts true and onKeyDown sets it false on an unconsumed back press;
     * setBackEnabled can restore it.
     */
    public static boolean isBackEnabled(ChatActivity activity) {
        return activity.backEnabled;
    }

    public static boolean setBackEnabled(ChatActivity activity, boolean backEnabled) {
        activity.backEnabled = backEnabled;
        return backEnabled;
    }

    /**
     * bottomEnabled starts true and changes only through setBottomEnabled.
     */
    public static boolean isBottomEnabled(ChatActivity activity) {
        return activity.bottomEnabled;
    }

    public static boolean setBottomEnabled(ChatActivity activity, boolean bottomEnabled) {
        activity.bottomEnabled = bottomEnabled;
        return bottomEnabled;
    }

    public static boolean isLoadingData(ChatActivity activity) {
        return activity.loadingData;
    }

    /**
     * loadMessages sets loadingData to false before each load; this setter is the only other way
     * it changes.
     */
    public static boolean setLoadingData(ChatActivity activity, boolean loadingData) {
        activity.loadingData = loadingData;
        return loadingData;
    }

    public static boolean isLoadingMore(ChatActivity activity) {
        return activity.isLoadingMore;
    }

    /**
     * isLoadingMore starts false and changes only through setLoadingMore.
     */
    public static boolean setLoadingMore(ChatActivity activity, boolean isLoadingMore) {
        activity.isLoadingMore = isLoadingMore;
        return isLoadingMore;
    }
}
