/*
 * Lists the folders on external storage that hold images, one row per folder with a stacked
 * thumbnail. onCreate sets up the header, clears AppState.selectedPhotos, stores the inflater and
 * starts a StorageScanThread. scanFolder, reachable through the static scanDirectory, walks
 * directories depth first. It sends a what=0 message carrying a Section for each folder that holds
 * images, and a what=2 message when the call's depth equals the depth field. addFolderItem,
 * reachable through addFolderView, inflates one row per Section; because it changes views, it must
 * run on the UI thread.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.leon.cartoon.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppState;
import unnamed.PhotoCloseClickListener;
import unnamed.PhotoItemClickListener;
import unnamed.PhotoMessageHandler;
import unnamed.Section;
import unnamed.StorageScanThread;

public class Photo extends Activity {
	/**
	 * Static, so it keeps adding across scans and instances; nothing here resets it.
	 */
	private static int totalCount = 0;
	private LinearLayout dataLayout;
	private ImageView headLeftImage;
	private TextView titleText;
	private LayoutInflater inflater;
	public static Activity instance;
	/**
	 * Stays 0, and recursive calls in scanFolder pass 1, so only a top-level call made with depth
	 * 0 sends the what=2 message.
	 */
	private int depth = 0;
	private ProgressBar progressBar;
	/**
	 * Directories whose path equals this string are not descended into.
	 */
	private final String thumbsDir = "/mnt/sdcard/DCIM" + "/" + ".thumbnails";
	private Handler handler = new PhotoMessageHandler(this);

	public static int getDepth(Photo activity) {
		return activity.depth;
	}

	/**
	 * Null input gives null. A 100x80 image becomes a 104x84 copy with a 2-pixel white frame.
	 * Copies rotated by 8 and 5 degrees are then made, each on a bitmap enlarged to fit the turned
	 * content. The 5-degree copy and two unrotated frames at y offsets 4 and 10 are drawn onto the
	 * 8-degree copy to look like a stack. The result is also written as a PNG to a fixed file,
	 * overwriting it on each call; I/O errors are only printed.
	 */
	private Bitmap makePolaroid(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int outWidth = bitmap.getWidth() + 4;
		int outHeight = bitmap.getHeight() + 4;
		Bitmap tmp = Bitmap.createBitmap(outWidth, outHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tmp);

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, outWidth, outHeight, paint);

		canvas.drawBitmap(bitmap, 2, 2, new Paint());

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		Matrix matrix = new Matrix();
		matrix.setRotate(8);
		// 转化后的位图
		Bitmap in = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(),
				tmp.getHeight(), matrix, true);

		matrix.setRotate(5);
		Bitmap out = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(),
				tmp.getHeight(), matrix, true);

		canvas = new Canvas(in);
		canvas.drawBitmap(out, 0, 0, new Paint());
		canvas.drawBitmap(tmp, 0, 4, new Paint());
		canvas.drawBitmap(tmp, 0, 10, new Paint());

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		
		
		File file = new File("/sdcard/12.png");
		try {
			file.createNewFile();
			FileOutputStream out1 = new FileOutputStream(file);
			in.compress(Bitmap.CompressFormat.PNG, 85, out1);
			out1.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return in;
	}

	private void initViews() {
		headLeftImage = (ImageView) findViewById(R.id.head_img_left);
		titleText = (TextView) findViewById(R.id.head_text_title);
		headLeftImage.setBackgroundResource(R.drawable.back_s);
		titleText.setText("正在搜索图片...");
		dataLayout = (LinearLayout) findViewById(R.id.data);
		progressBar = (ProgressBar) findViewById(R.id.head_progress_right);
		progressBar.setVisibility(View.VISIBLE);
		instance = this;
	}

	public static void addFolderView(Photo activity, Section section) {
		activity.addFolderItem(section);
	}

	public static void scanDirectory(Photo activity, String folder, int depth) {
		activity.scanFolder(folder, depth);
	}

	private void scanFolder(String folder, int depth) {
		// listFiles returns null for a path that is not a readable directory; the Section then
		// stays empty, and only the what=2 check below can still send it.
		File[] files = new File(folder).listFiles();
		Section group = new Section();
		group.label = folder;
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				// No path containing a dot is descended into, which covers hidden folders and
				// folders under a dotted parent; such directories fall through to the extension
				// check below.
				if (file.isDirectory() && !file.getPath().equals(thumbsDir)
						&& !file.getPath().contains(".")) {
					scanFolder(file.getPath(), 1);
					continue;
				}
				String name = file.getName();
				// The text after the last dot is upper-cased, so "a.b.jpg" yields "JPG", which is
				// then matched against AppState.getImageTypes().
				if (name.indexOf(".") > -1) {
					String type = name.substring(name.lastIndexOf(".") + 1,
							name.length()).toUpperCase();
					if (AppState.getImageTypes().contains(type)) {
						group.items.add(file.getPath());
					}
				}
			}
		}
		if (!group.items.isEmpty()) {
			group.count = group.items.size();
			totalCount += group.count;
			String path = (String) group.items.get(0);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The decoder rounds 7 down to the power of two 4, so a 4000x3000 photo decodes to
			// about 1000x750.
			options.inSampleSize = 7;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			// Only the first listed image is decoded; if decoding fails, the null passes straight
			// through makePolaroid.
			group.icon = new BitmapDrawable(makePolaroid(bitmap));
			Message msg = new Message();
			msg.what = 0;
			msg.obj = group;
			handler.sendMessage(msg);
		}

		// Because the recursion is synchronous, the what=2 message for a depth-0 call is sent
		// after all its subfolders have sent their what=0 messages.
		if (depth == this.depth) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = group;
			handler.sendMessage(msg);
		}
	}

	private void addFolderItem(Section group) {
		View item = inflater.inflate(R.layout.list_item, null);
		((ImageView) item.findViewById(R.id.icon)).setImageDrawable(group.icon);
		// For the label "/mnt/sdcard/DCIM/Camera" with 12 images, the row title is "Camera(12)".
		String title = new File(group.label).getName() + "(" + group.count
				+ ")";
		((TextView) item.findViewById(R.id.name)).setText(title);
		((TextView) item.findViewById(R.id.path)).setText(group.label);
		// The Section travels with the row as its view tag.
		item.setTag(group);
		item.setOnClickListener(new PhotoItemClickListener(this, title));
		dataLayout.addView(item);
	}

	public static TextView getTitleText(Photo activity) {
		return activity.titleText;
	}

	public static ProgressBar getProgressBar(Photo activity) {
		return activity.progressBar;
	}

	/** 绑定 */
	private void bindListeners() {
		headLeftImage.setOnClickListener(new PhotoCloseClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		initViews();
		AppState.selectedPhotos = null;
		// Assigned before the scan thread starts, because rows inflated from scan results use it.
		this.inflater = LayoutInflater.from(this);
		StorageScanThread storageScanThread = new StorageScanThread(this, null);
		storageScanThread.start();
		bindListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Always true for the event being handled, so any key press clears pickingAvatar.
		if (keyCode == event.getKeyCode()) {
			AppState.pickingAvatar = false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
