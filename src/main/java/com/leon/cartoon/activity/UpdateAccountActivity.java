/*
 * Edits a stored profile: name, signature, introduction, gender, city and avatar. onCreate loads
 * the values stored in the spKey preferences into the form, then wires the focus, clear, photo,
 * gender, back and save listeners, each given this activity. Gender and avatar changes recorded in
 * AppState are picked up in onRestart, which refreshes the gender text and may start an avatar
 * upload. The static getters expose the form views, dialog, client and preferences to code outside
 * the class.
 */
package com.leon.cartoon.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leon.cartoon.R;
import com.leon.city.CitySelect;

import unnamed.UpdateAccountAvatarCallback;
import unnamed.UpdateAccountBackListener;
import unnamed.UpdateAccountSaveListener;
import unnamed.UpdateAccountResultHandler;
import unnamed.AvatarUpdateResultHandler;
import unnamed.AvatarUploadThread;
import unnamed.NameFocusListener;
import unnamed.SignFocusListener;
import unnamed.IntroFocusListener;
import unnamed.PhotoPickListener;
import unnamed.NameClearListener;
import unnamed.SignClearListener;
import unnamed.IntroClearListener;
import unnamed.SexSelectListener;
import unnamed.PrefNames;
import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.CityDatabase;
import unnamed.CachedImageLoader;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;

/**
 * 更新用户信息的类
 * 
 */
public class UpdateAccountActivity extends Activity {
	private ImageView headImage;
	private ImageView deleteNameButton;
	private ImageView deleteSignButton;
	private ImageView deleteIntroButton;
	private EditText nameEdit;
	private EditText signEdit;
	private EditText introEdit;
	private TextView sexView;
	private ProgressDialog progressDialog;
	private ApiClient apiClient;
	private LinearLayout sexLayout;
	private ImageView leftButton;
	private ImageView rightButton;
	private TextView titleView;
	private CachedImageLoader imageLoader;
	private SharedPreferences prefs;
	private CityDatabase cityDb;
	private CitySelect cityPicker;
	
			
	/*更新用户信息的回调*/
	public Handler updateHandler = new UpdateAccountResultHandler(this);
	/*更新头像的回调*/
	public Handler uploadHandler = new AvatarUpdateResultHandler(this);

	void initViews(){
		headImage = (ImageView) findViewById(R.id.update_img_head);
		deleteNameButton = (ImageView) findViewById(R.id.update_delete_name);
		deleteSignButton = (ImageView) findViewById(R.id.update_delete_sign);
		deleteIntroButton = (ImageView) findViewById(R.id.update_delete_intr);
		nameEdit = (EditText) findViewById(R.id.update_edit_name);
		signEdit = (EditText) findViewById(R.id.update_edit_sign);
		introEdit = (EditText) findViewById(R.id.update_edit_intr);
		sexView = (TextView) findViewById(R.id.update_edit_sex);
		cityPicker = (CitySelect) findViewById(R.id.select_city);
		sexLayout = (LinearLayout) findViewById(R.id.linear_sex);
		leftButton =  (ImageView) findViewById(R.id.head_img_left);
		rightButton =  (ImageView) findViewById(R.id.head_img_right);
		titleView =   (TextView) findViewById(R.id.head_text_title);
		titleView.setText("编辑个人信息");
		leftButton.setBackgroundResource(R.drawable.back_s);
		rightButton.setBackgroundResource(R.drawable.sure_s);
		
	}
	/**
	 * Shows a bitmap at once when load returns one, and the default head otherwise;
	 * UpdateAccountAvatarCallback is also passed to the loader.
	 */
	public void loadHead(String headImg){
		Bitmap bitmap = imageLoader.load(this, headImg, new UpdateAccountAvatarCallback(this) , null);
		if(bitmap!=null){
			headImage.setImageBitmap(bitmap);
		}else{
			headImage.setImageResource(R.drawable.default_head);
		}
	}
	
	/**
	 * 加载用户信息
	 */
	void loadUserInfo(){
		// When a key is missing, the avatar, sign, intro and city default to empty, while the name
		// and sex fall back to fixed strings.
		String headImg = prefs.getString("im","");
		String userName = prefs.getString("name","漫友");
		String userSign = prefs.getString("sign", "");
		String userIntro = prefs.getString("intr", "");
		String userSex = prefs.getString("sex", "男");
		String userCity = prefs.getString("city", "");
		// The stored city code is copied into AppState.cityCode before it is formatted for
		// display.
		AppState.cityCode = userCity;
		if(userCity!=null&&!userCity.equals("")&&userCity.length()!=0){
			// The first two characters plus 0000 form the province key; city 330102 looks up
			// province 330000, and the text shown is the province name, a space, then the city
			// name.
			String pCode = userCity.substring(0, 2);
			userCity = cityDb.getProvinceName(pCode+"0000") + " " +cityDb.getCityName(userCity);
			cityPicker.setText(userCity);
		}
		nameEdit.setText(userName);
		// Places the cursor after the last character of the name.
		nameEdit.setSelection(userName.length());
		sexView.setText(userSex);
		// Seeds the value SelectSexActivity reads to decide which tick to show.
		AppState.selectedGender = userSex;
		// An empty stored value leaves the field empty and shows a hint instead.
		if(userSign.equals("")){
			signEdit.setHint("记录此刻你的心情");
		}else{
			signEdit.setText(userSign);
		}
		if(userIntro.equals("")){
			introEdit.setHint("让大家认识你吧！ O(∩_∩)O");
		}else{
			introEdit.setText(userIntro);
		}
		
		loadHead(headImg);
	}
	
	void bindListeners(){
		nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
		introEdit.setOnFocusChangeListener(new IntroFocusListener(this));
		signEdit.setOnFocusChangeListener(new SignFocusListener(this));
		headImage.setOnClickListener(new PhotoPickListener(this));
		deleteNameButton.setOnClickListener(new NameClearListener(this));
		deleteSignButton.setOnClickListener(new SignClearListener(this));
		deleteIntroButton.setOnClickListener(new IntroClearListener(this));
		sexLayout.setOnClickListener(new SexSelectListener(this));
		leftButton.setOnClickListener(new UpdateAccountBackListener(this));
		rightButton.setOnClickListener(new UpdateAccountSaveListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_acount);
		// prefs, imageLoader and cityDb are set before loadUserInfo, which uses all three.
		// initViews runs before it so the views it fills are non-null, and listeners are attached
		// last.
		prefs = getSharedPreferences(PrefNames.spKey, MODE_PRIVATE);
		imageLoader = new CachedImageLoader();
		apiClient = new ApiClient(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在修改...");
		cityDb = CityDatabase.getInstance(this);
		initViews();
		loadUserInfo();
		bindListeners();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK==keyCode){
			// Only the name clear button is hidden here, while all three cursors are hidden; the
			// key event still goes to super.
			deleteNameButton.setVisibility(View.GONE);
			introEdit.setCursorVisible(false);
			nameEdit.setCursorVisible(false);
			signEdit.setCursorVisible(false);
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the gender text each time the activity restarts, so a value changed in
		// AppState while it was stopped shows on return.
		sexView.setText(AppState.selectedGender); 
		if(AppState.pickingAvatar){
			// The flag is cleared before the network check, so without a network the pick is
			// dropped after the toast and is not retried on a later restart.
			AppState.pickingAvatar = false;
			if(NetworkUtil.isNetworkAvailable(this)){
				// The dialog is shown before the upload thread starts; the thread is given this
				// activity.
				progressDialog.show();
				AvatarUploadThread avatarThread = new AvatarUploadThread(this);
				avatarThread.start();
			}
			else{
				ToastUtil.show(this, "没有网络");
			}
		}
	}
	/**
	 * These static accessors return the live field references for code outside the class.
	 */
	public static ImageView getHeadImage(UpdateAccountActivity activity) {
		return activity.headImage;
	}
	public static EditText getNameEdit(UpdateAccountActivity activity) {
		return activity.nameEdit;
	}
	public static ImageView getDeleteNameButton(UpdateAccountActivity activity) {
		return activity.deleteNameButton;
	}
	public static ImageView getDeleteIntroButton(UpdateAccountActivity activity) {
		return activity.deleteIntroButton;
	}
	public static ImageView getDeleteSignButton(UpdateAccountActivity activity) {
		return activity.deleteSignButton;
	}
	public static EditText getSignEdit(UpdateAccountActivity activity) {
		return activity.signEdit;
	}
	public static EditText getIntroEdit(UpdateAccountActivity activity) {
		return activity.introEdit;
	}
	public static ProgressDialog getProgressDialog(UpdateAccountActivity activity) {
		return activity.progressDialog;
	}
	public static ApiClient getApiClient(UpdateAccountActivity activity) {
		return activity.apiClient;
	}
	public static SharedPreferences getPrefs(UpdateAccountActivity activity) {
		return activity.prefs;
	}
	public static TextView getSexView(UpdateAccountActivity activity) {
		return activity.sexView;
	}
	
	
}
