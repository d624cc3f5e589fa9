/*
 * Settings screen. onCreateView inflates the layout, finds the rows, opens the preferences and
 * draws the switch. onActivityCreated then attaches a SettingsClickListener to each row, which
 * requires those views to exist. Clearing the cache and checking for updates each show a
 * ProgressDialog and start a worker thread that writes into package-visible fields here. Each
 * finishes in a Handler that reads those fields and dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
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

	/**
	 * The non-private fields are shared with the worker threads and handlers in this package, and
	 * each is assigned again on every cache clear or update check.
	 */
	ImageLoader cacheManager;
	SharedPreferences prefs;
	ProgressDialog cacheDialog;
	ApiClient updateChecker;
	ProgressDialog updateDialog;
	VersionInfo updateInfo;
	private View rootView;
	private ImageView backButton;
	private TextView titleView;
	private LinearLayout clearCacheRow;
	private LinearLayout feedbackRow;
	private LinearLayout updateRow;
	private LinearLayout aboutRow;
	private ImageView slipSwitch;
	private LinearLayout noticeRow;
	private LinearLayout searchRow;
	/**
	 * Both handlers are built when the fragment is constructed, so they deliver on the looper of
	 * the thread that created the fragment.
	 */
	public Handler cacheHandler = new ClearCacheHandler(this);
    Handler updateHandler = new CheckUpdateHandler(this);

	void updateSwitch() {
		// A missing key reads as true, so the switch shows as on until the user turns it off.
		if (prefs.getBoolean(PrefNames.switchEnabled, true)) {
            slipSwitch.setBackgroundResource(R.drawable.on);
		} else {
            slipSwitch.setBackgroundResource(R.drawable.off);
		}

	}

	/**
	 * Requires onCreateView to have run first, because every row field is null before then. Each
	 * listener gets the same id that its view was looked up by.
	 */
	void bindClicks() {

		backButton.setOnClickListener(new SettingsClickListener(this, R.id.head_img_left));
        noticeRow.setOnClickListener(new SettingsClickListener(this,R.id.linear_setitem_bg0));
        searchRow.setOnClickListener(new SettingsClickListener(this,R.id.linear_setitem_bg00));
        clearCacheRow.setOnClickListener(new SettingsClickListener(this,R.id.linear_setitem_bg1));
        feedbackRow.setOnClickListener(new SettingsClickListener(this,R.id.linear_setitem_bg2));
        updateRow.setOnClickListener(new SettingsClickListener(this,R.id.linear_setitem_bg3));
        aboutRow.setOnClickListener(new SettingsClickListener(this,R.id.linear_setitem_bg4));
        slipSwitch.setOnClickListener(new SettingsClickListener(this,R.id.img_slip));

	}

	void clearCache() {
		// A new ImageLoader, created with 100 as its second argument, is stored in cacheManager
		// before the thread starts, because ClearCacheThread calls clearCache on it.
		cacheManager = new ImageLoader(getActivity(), 100);
		cacheDialog = ProgressDialog.show(getActivity(), "请稍等片刻...",
				"正在努力的为您清空图片文件", true, true);
		// The dialog is cancelable, so the user can dismiss it while the thread keeps running; the
		// handler dismisses it again when clearing ends.
		cacheDialog.setCancelable(true);
		new ClearCacheThread(this).start();
	}

	void checkUpdate() {
		updateChecker = new ApiClient(getActivity());
		updateDialog = new ProgressDialog(getActivity());
		updateDialog.setMessage("正在检查更新...");
        // Without a network the dialog is built but never shown, no thread starts, and updateInfo
        // keeps its previous value.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            updateDialog.show();
            new CheckUpdateThread(this).start();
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
		noticeRow = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg0);
		searchRow = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg00);
		clearCacheRow = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg1);
		feedbackRow = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg2);
		updateRow = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg3);
		aboutRow = (LinearLayout) rootView.findViewById(R.id.linear_setitem_bg4);
		slipSwitch = (ImageView) rootView.findViewById(R.id.img_slip);
		// prefs must be set before updateSwitch reads it, which is why the switch is drawn only
		// after this lookup.
		prefs = getActivity().getSharedPreferences(
				PrefNames.spNewNum, Context.MODE_PRIVATE);
		updateSwitch();
		return rootView;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindClicks();

	}

}
