package com.leon.cartoon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.leon.cartoon.R;

import unnamed.VersionUtil;

/**
 * The "about" screen opened from the settings: the app's name and version.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen is a single centered TextView built in code, so no layout resource is
		// inflated.
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		// The app name, then a newline, then the version name from VersionUtil.
		text.setText(getString(R.string.app_name) + "\n版本 " + VersionUtil.getVersionName(this));
		setContentView(text);
	}
}
