/*
 * Shows the images of one folder in a four-column grid. onCreate calls initViews, then
 * getStoragePath, then bindListeners. getStoragePath runs initData only when external storage is
 * mounted; otherwise it shows a toast and leaves the lists and itemWidth unset. initData reads the
 * "data" string list and the "name" title from the Intent, derives the cell width, creates fresh
 * collections and starts a RefreshThread. Static fields and static accessors let the handler,
 * listeners and thread reach this state.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import unnamed.CancelPhotoClickListener;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoGridHandler;
import unnamed.PhotoScrollListener;
import unnamed.PhotoSelectListener;
import unnamed.PhotoShareClickListener;
import unnamed.RefreshThread;

public class Phone_photo extends Activity {
	/**
	 * Static, so one set is shared by every instance; initData replaces allImages and imageMap
	 * each time it runs.
	 */
	public static List allImages;
	public static boolean isSelecting = false;
	public static HashMap imageMap;
	private ContentResolver resolver;
	public static int[] positions;
	public static int[] selectedIndexes;
	private PhotoGridAdapter imageAdapter;
	private ImageView completeButton;
	private TextView sizeText;
	private ImageView headLeftImage;
	private TextView titleText;
	private GridView gridView;
	private LinearLayout addLayout;
	private RelativeLayout textLayout;
	private RelativeLayout bottomLayout;
	private List imageList;
	private ArrayList dataList;
	/**
	 * The column count is used only to derive itemWidth in initData.
	 */
	private int columns = 4;
	private float itemWidth;
	private Display display;
	private List folderList;
	public Handler handler = new PhotoGridHandler(this);

	private void initViews() {
		addLayout = (LinearLayout) findViewById(R.id.LinearLayout_add);
		gridView = (GridView) findViewById(R.id.grd);
		completeButton = (ImageView) findViewById(R.id.complete);
		sizeText = (TextView) findViewById(R.id.img_size);
		headLeftImage = (ImageView) findViewById(R.id.head_img_left);
		headLeftImage.setBackgroundResource(R.drawable.back_s);
		titleText = (TextView) findViewById(R.id.head_text_title);
		textLayout = (RelativeLayout) findViewById(R.id.Rel_text);
		bottomLayout = (RelativeLayout) findViewById(R.id.relate_bottom);

		// When pickingAvatar is set, the bottom bar and text row are hidden.
		if (AppState.pickingAvatar) {
			bottomLayout.setVisibility(View.GONE);
			textLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initData() {
		Intent intent = getIntent();
		dataList = intent.getStringArrayListExtra("data");
		String name = intent.getStringExtra("name");
		// 更新标题
		titleText.setText(name);

		display = getWindowManager().getDefaultDisplay();

		// The integer division happens before widening to float, so the remainder is dropped: a
		// width of 1080 gives 270.0, and 1078 gives 269.0.
		itemWidth = display.getWidth() / columns;
		allImages = new ArrayList();
		folderList = new ArrayList();
		imageMap = new HashMap();
		resolver = this.getContentResolver();
		imageList = new ArrayList();
		// Runs last, so the thread starts only after every collection above exists.
		scanImages();
	}

	private void bindListeners() {
		headLeftImage.setOnClickListener(new CancelPhotoClickListener(this));

		gridView.setOnItemClickListener(new PhotoSelectListener(this));
		gridView.setOnScrollListener(new PhotoScrollListener(this));
		completeButton.setOnClickListener(new PhotoShareClickListener(this));
	}

	/* 入口方法 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_photo);
		initViews();
		// The returned path is ignored; the call matters for its initData side effect, which needs
		// titleText from initViews.
		getStoragePath();
		// Listeners are bound even when storage is missing and initData has not run.
		bindListeners();
	}

	/**
	 * Returns the external storage root as a string when it is mounted, or null after showing a
	 * toast.
	 */
	private String getStoragePath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdDir = null;
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
			initData();
			return sdDir.toString();
		} else {
			Toast.makeText(this, "未检出存储卡", Toast.LENGTH_SHORT).show();

		}
		return null;
	}

	private void scanImages() {
		RefreshThread refreshThread = new RefreshThread(this);
		refreshThread.start();

	}

	public static PhotoGridAdapter getImageAdapter(Phone_photo activity) {
		return activity.imageAdapter;
	}

	public static ArrayList getDataList(Phone_photo activity) {
		return activity.dataList;
	}

	public static GridView getGridView(Phone_photo activity) {
		return activity.gridView;
	}

	public static PhotoGridAdapter setImageAdapter(Phone_photo activity,
			PhotoGridAdapter adapter) {
		return activity.imageAdapter = adapter;
	}

	public static float getItemWidth(Phone_photo activity) {
		return activity.itemWidth;
	}

	public static TextView getSizeText(Phone_photo activity) {
		return activity.sizeText;
	}

	public static LinearLayout getAddLayout(Phone_photo activity) {
		return activity.addLayout;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
