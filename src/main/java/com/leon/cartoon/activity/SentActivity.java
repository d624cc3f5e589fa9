/*
 * Runs a comic submission form with a title field, a content field, one camera photo shown as a
 * thumbnail strip, and a send button. Clicks on the header and image views go to
 * SentActionClickListener instances, each given this activity and the view id. takePhoto records
 * photoPath and starts the camera. onActivityResult turns that path into a thumbnail and a
 * single-entry selectedFiles list. submit checks the form and starts SubmitFeedbackTask, and the
 * static getters expose the form fields, the file list and thumbSize to code outside the class.
 */
package com.leon.cartoon.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.cartoon.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SentActionClickListener;
import unnamed.SentPhotosReceiver;
import unnamed.SubmitFeedbackTask;
import unnamed.BroadcastActions;
import unnamed.ApiConfig;
import unnamed.BitmapLoader;
import unnamed.NetworkUtil;
import unnamed.DialogUtils;
import unnamed.ToastUtil;

public class SentActivity extends FragmentActivity{
	public static float scale = 0.3f;
	private float quarterWidth;
	private float thumbSize;
	private ImageView photoImage;
	private ImageView coverImage;
	private EditText titleEdit;
	private EditText contentEdit;
	private LinearLayout imageContainer;
	private ImageView headLeftImage;
	private ImageView headRightImage;
	private TextView titleView ;
	/**
	 * Null until a photo is captured and again after reset; otherwise a list holding the one
	 * captured File.
	 */
	private List selectedFiles = null;
	/**
	 * Absolute path of the file the camera is told to write; it is kept across recreation through
	 * onSaveInstanceState.
	 */
	private String photoPath;
	public HashMap extras;
	private BroadcastReceiver sentReceiver; 
	public void initViews(){
		headLeftImage =   (ImageView) findViewById(R.id.head_img_left);
		headRightImage =   (ImageView) findViewById(R.id.head_img_right);
		titleView =   (TextView) findViewById(R.id.head_text_title);
		titleView.setText("漫画投稿");
		headLeftImage.setBackgroundResource(R.drawable.back_s);
		headRightImage.setBackgroundResource(R.drawable.sent_s);
		photoImage = (ImageView) findViewById(R.id.img_f_second_photo);
		coverImage = (ImageView) findViewById(R.id.img_f_second_img);
		titleEdit = (EditText) findViewById(R.id.edit_f_second_title);
		contentEdit = (EditText) findViewById(R.id.edit_f_second_content);
		imageContainer = (LinearLayout) findViewById(R.id.post_linear_img);
		reset();
	}
	
	void bindClicks() {
		headLeftImage.setOnClickListener(new SentActionClickListener(this,R.id.head_img_left));
		headRightImage.setOnClickListener(new SentActionClickListener(this,R.id.head_img_right));
		photoImage.setOnClickListener(new SentActionClickListener(this, R.id.img_f_second_photo));
		coverImage.setOnClickListener(new SentActionClickListener(this, R.id.img_f_second_img));
	}
	
	public void takePhoto() {
		// The old thumbnail is removed before the camera opens, so a cancelled capture leaves the
		// strip empty while selectedFiles still holds the previous file.
		imageContainer.removeAllViews();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File vDirPath = new File(ApiConfig.cameraDir);
		if(!vDirPath.exists()){
			vDirPath.mkdirs();
		}
		// The file name is the current time in milliseconds. photoPath is built by string
		// concatenation while vFile joins with a separator, so the two name the same file when
		// cameraDir ends in a separator.
		String fileName = System.currentTimeMillis()+"";
		File vFile = new File(vDirPath, fileName + ".jpg");
		photoPath = ApiConfig.cameraDir + fileName + ".jpg";
		// An empty file is created up front. Each IOException is only printed, and the camera is
		// started either way.
		if (!vFile.exists()) {
			try {
				vFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				FileOutputStream ou = new FileOutputStream(vFile);
				try {
					ou.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					ou.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(vFile));
		// Request code 0. The result arrives in onActivityResult, which reads the file location
		// from photoPath rather than from the returned Intent.
		startActivityForResult(intent, 0);
	}

	public void submit() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// Checks run in the order network, title, content, and only the first failure is
			// reported. trim makes a whitespace-only field count as empty.
			if (titleEdit.getText().toString().trim().equals("")) {
				Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
				titleEdit.startAnimation(shake);
			}else if(contentEdit.getText().toString().trim().equals("")){
				Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
				contentEdit.startAnimation(shake);
			} else {
				// The progress dialog is shown before the task starts, and no method in this class
				// dismisses it.
				DialogUtils.showProgress(this, "投稿进行时,请稍等...");
				SubmitFeedbackTask submitTask = new SubmitFeedbackTask(this);
				submitTask.execute("");
			}
		} else {
			ToastUtil.show(this, "没有网络-_-");
		}
	}
	
	//重置数值，清空所有
	public void reset(){
		if(contentEdit!=null){
			contentEdit.setText("");
			titleEdit.setText("");
			// selectedFiles goes back to null, not to an empty list, so callers of
			// getSelectedFiles must handle null.
			selectedFiles = null;
			imageContainer.removeAllViews();
		}
	}
	
	void initReceiver(){
		sentReceiver = new SentPhotosReceiver(this);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture changes nothing. When storage is mounted, photoPath is added to
		// selectedFiles even if the bitmap failed to load.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "未检测出SD卡设备", Toast.LENGTH_SHORT).show();
		} else if (resultCode == RESULT_OK) {
			Bitmap mybitmap = BitmapLoader.loadBitmap(photoPath, 100, 100);
			imageContainer.removeAllViews();
			ImageView imageView = new ImageView(this);
			// The thumbnail side is thumbSize minus 3 px, for example 186 px when thumbSize is
			// 189. The strip is cleared first, so at most one thumbnail shows.
			imageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams((int) thumbSize - 3,(int) thumbSize - 3));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			if(mybitmap!=null){
				imageView.setImageBitmap(mybitmap);
				imageContainer.addView(imageView);
			}
			// A new single-element list replaces any earlier one, so each capture supersedes the
			// previous photo.
			selectedFiles = new ArrayList();
			File file = new File(photoPath);
			selectedFiles.add(file);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sent);
		// getWidth returns an int, so the division truncates before the float is stored: a width
		// of 1081 gives quarterWidth 270.0 and thumbSize 270*7/10 = 189.0.
		quarterWidth =  getWindowManager().getDefaultDisplay().getWidth() / 4;
		thumbSize = quarterWidth * 7 / 10;
		// The receiver must exist before it is registered on the next lines; onDestroy unregisters
		// it.
		initReceiver();
		IntentFilter intentFilter = new IntentFilter(BroadcastActions.photoAction);
		registerReceiver(sentReceiver, intentFilter);
		// initViews runs before bindClicks because bindClicks calls setOnClickListener on the
		// views that initViews looks up.
		initViews();
		bindClicks();
		if (savedInstanceState != null) {
			// Restores the path written by onSaveInstanceState, so a camera result delivered after
			// recreation still finds its file.
			photoPath = savedInstanceState.getString("photoPath");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(sentReceiver);
		super.onDestroy();
	}
	/**
	 * These static accessors return the live field references, so callers read and change this
	 * activity's own views and list.
	 */
	public static EditText getTitleEdit(SentActivity activity) {
		return activity.titleEdit;
	}

	public static List getSelectedFiles(SentActivity activity) {
		return activity.selectedFiles;
	}

	public static List setSelectedFiles(SentActivity activity, List entryList) {
		activity.selectedFiles = entryList;
		return entryList;
	}

	public static EditText getContentEdit(SentActivity activity) {
		return activity.contentEdit;
	}

	public static LinearLayout getImageContainer(SentActivity activity) {
		return activity.imageContainer;
	}

	public static float getThumbSize(SentActivity activity) {
		return activity.thumbSize;
	}
	
}
