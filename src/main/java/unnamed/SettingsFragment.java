package unnamed;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leon.cartoon.R;

public class SettingsFragment extends Fragment {

	ImageLoader cacheManager;
	SharedPreferences prefs;
	ProgressDialog cacheDialog;
	ApiClient updateChecker;
	ProgressDialog updateDialog;
	VersionInfo updateInfo;
	private View rootView;
	private ImageView backButton;
	private TextView titleView;
	private LinearLayout bgLinear1;
	private LinearLayout bgLinear2;
	private LinearLayout bgLinear3;
	private LinearLayout bgLinear4;
	private ImageView slipSwitch;
	private LinearLayout bgLinear0;
	private LinearLayout bgLinear00;
	/**
	 * The handlers are created with the fragment, so they bind to the thread that builds it. The
	 * worker threads post back through them to touch the UI.
	 */
	public Handler cacheHandler = new ClearCacheHandler(SettingsFragment.this);
    Handler updateHandler = new CheckUpdateHandler(this);

	void updateSwitch() {
		// The switch is on by default when the key has never been written.
		boolean b = prefs.getBoolean(PrefNames.switchEnabled, true);
		if (b) {
            slipSwitch.setBackgroundResource(R.drawable.on);
		} else {
            slipSwitch.setBackgroundResource(R.drawable.off);
		}

	}

	/**
	 * Each row gets its own listener, keyed by the row's view id, which SettingsClickListener
	 * switches on.
	 */
	void bindClicks() {

		backButton.setOnClickListener(new SettingsClickListener(SettingsFragment.this, R.id.head_img_left));
        bgLinear0.setOnClickListener(new SettingsClickListener(SettingsFragment.this,R.id.linear_setitem_bg0));
        bgLinear00.setOnClickListener(new SettingsClickListener(SettingsFragment.this,R.id.linear_setitem_bg00));
        bgLinear1.setOnClickListener(new SettingsClickListener(SettingsFragment.this,R.id.linear_setitem_bg1));
        bgLinear2.setOnClickListener(new SettingsClickListener(SettingsFragment.this,R.id.linear_setitem_bg2));
        bgLinear3.setOnClickListener(new SettingsClickListener(SettingsFragment.this,R.id.linear_setitem_bg3));
        bgLinear4.setOnClickListener(new SettingsClickListener(SettingsFragment.this,R.id.linear_setitem_bg4));
        slipSwitch.setOnClickListener(new SettingsClickListener(SettingsFragment.this,R.id.img_slip));

	}

	/**
	 * The image cache manager must be assigned before the thread starts, because ClearCacheThread
	 * calls clearCache on it.
	 */
	void clearCache() {
		cacheManager = new ImageLoader(getActivity(), 100);
		cacheDialog = ProgressDialog.show(getActivity(), "请稍等片刻...",
				"正在努力的为您清空图片文件", true, true);
		cacheDialog.setCancelable(true);
		new ClearCacheThread(SettingsFragment.this).start();
	}

	/**
	 * Without a network, nothing is shown and no thread starts, so the user gets no feedback.
	 */
	void checkUpdate() {
		updateChecker = new ApiClient(getActivity());
		updateDialog = new ProgressDialog(getActivity());
		updateDialog.setMessage("正在检查更新...");
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            updateDialog.show();
            new CheckUpdateThread(SettingsFragment.this).start();
        }

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_set, null);
		backButton = (ImageView) rootView
				.findViewById(R.id.head_img_left);
		titleView = (TextView) rootView
				.findViewById(R.id.head_text_title);
        backButton.setBackgroundResource(R.drawable.menu_s);
		titleView.setText("设  置");
		bgLinear0 = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg0);
		bgLinear00 = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg00);
		bgLinear1 = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg1);
		bgLinear2 = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg2);
		bgLinear3 = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg3);
		bgLinear4 = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg4);
		slipSwitch = (ImageView) rootView.findViewById(R.id.img_slip);
		// Mode 0 is private access to this preferences file.
		prefs = getActivity().getSharedPreferences(
				PrefNames.spNewNum, 0);
		updateSwitch();
		return rootView;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Click binding waits for this later callback, after the views from onCreateView exist.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindClicks();

	}

}
