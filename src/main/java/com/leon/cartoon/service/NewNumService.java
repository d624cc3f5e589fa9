/*
 * Runs a NewNumThread for as long as the service lives: onCreate builds what that thread needs and
 * starts it, and onDestroy stops it. The thread reaches these objects through the static getters,
 * which take the service as an argument: an ApiClient, a single EventNotification that cancels
 * itself when tapped, and a PendingIntent that opens Sliding_MenuActivity. The notification
 * manager is held in a static field, so code without a service reference can use it. onBind
 * returns null, so the service can only be started, not bound.
 */
package com.leon.cartoon.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.leon.cartoon.R;
import com.leon.cartoon.activity.Sliding_MenuActivity;

import unnamed.ApiClient;
import unnamed.NewNumThread;
import unnamed.PrefNames;

/**
 * Background service that runs NewNumThread, which polls for new circle messages and notifies.
 */
public class NewNumService extends Service {

    /**
     * Static and set in onCreate, so it stays null until a NewNumService has been created.
     */
    public static NotificationManager notificationManager;
    public static int notifyId = 1;
    public SharedPreferences preferences;
    private ApiClient apiClient;
    private EventNotification notification;
    private PendingIntent pendingIntent;
    private NewNumThread thread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The preferences file named by PrefNames.spNewNum, readable only by this app.
        preferences = getSharedPreferences(PrefNames.spNewNum, Context.MODE_PRIVATE);
        apiClient = new ApiClient(this);
        notification = new EventNotification();
        notification.icon = R.drawable.ic_launcher;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Request code 0 with FLAG_IMMUTABLE means the receiver of the intent can't fill in or
        // change it; Android 12 and later require the mutability flag to be set.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, Sliding_MenuActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        thread = new NewNumThread(this);
        // The flag is set before start(), and Java guarantees that a started thread sees every
        // write made before start().
        NewNumThread.setRunning(thread, true);
        thread.start();
    }

    @Override
    public void onDestroy() {
        NewNumThread.setRunning(thread, false);
        // Clearing the flag alone would not wake a thread blocked in sleep or wait; interrupt()
        // makes such a call throw InterruptedException at once.
        thread.interrupt();
        super.onDestroy();
    }

    public static ApiClient getApiClient(NewNumService service) {
        return service.apiClient;
    }

    public static EventNotification getNotification(NewNumService service) {
        return service.notification;
    }

    public static PendingIntent getPendingIntent(NewNumService service) {
        return service.pendingIntent;
    }

    /**
     * A notification that takes its title, text and target in one call.
     */
    public static class EventNotification extends Notification {

        /**
         * Puts the title and text into extras under Notification's standard keys, and the intent
         * into contentIntent, which is sent when the notification is tapped.
         */
        public void setLatestEventInfo(Context context, CharSequence title, CharSequence text,
                PendingIntent intent) {
            extras.putCharSequence(EXTRA_TITLE, title);
            extras.putCharSequence(EXTRA_TEXT, text);
            contentIntent = intent;
        }
    }
}
