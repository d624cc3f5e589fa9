/*
 * Displays the loading layout, builds a handler bound to this activity, then posts an empty
 * message with code 1 that the handler receives 1500 ms later.
 */
package com.leon.cartoon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LoadingHandler;

public class LoadingActivity extends Activity {
	private Handler initHandler;

	private void initHandler() {
		this.initHandler = new LoadingHandler(this);
	}

	// The handler moves on from the loading screen after the delay.
	private void sendDelayedMessage() {
		this.initHandler.sendEmptyMessageDelayed(1, 1500L);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_loading);
		// initHandler must run first, since sendDelayedMessage uses the handler field it sets.
		this.initHandler();
		this.sendDelayedMessage();

	}
}
