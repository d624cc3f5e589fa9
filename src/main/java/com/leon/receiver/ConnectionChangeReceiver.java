/*
 * Shows a long toast whenever a registered broadcast arrives while mobile data is connected and
 * Wi-Fi is not. The constructor keeps the given context, and registerAction later registers this
 * receiver on it. Each delivery rechecks the network state in onReceive.
 */
package com.leon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class ConnectionChangeReceiver extends BroadcastReceiver{
	ConnectionChangeReceiver receiver;
	String packageName=null;
	Context context=null;
	
	public ConnectionChangeReceiver(Context con) {
		context=con;
		// Holds this same instance, which registerAction passes to registerReceiver.
		receiver = this;
	}

	// Register this receiver for the given broadcast action
	public void registerAction(String action) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		// Registers on the constructor's context, not on the context later handed to onReceive.
		context.registerReceiver(receiver, filter);
	}
	
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		packageName = context.getPackageName();
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// A null Wi-Fi result counts the same as a disconnected one, so the toast still shows when
		// no Wi-Fi network is reported.
		NetworkInfo netInfo2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Warn about data usage when on mobile data without Wi-Fi
		if (netInfo != null && netInfo.isConnected() && (netInfo2 == null || !netInfo2.isConnected())) {
			Toast.makeText(context, "\u5df2\u5207\u6362\u52302g/3g\u7f51\u7edc,\u8bf7\u6ce8\u610f\u6d41\u91cf", Toast.LENGTH_LONG).show();
		}

		
	}

	
	
	
}
