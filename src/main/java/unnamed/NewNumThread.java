/*
 * Runs a background loop for NewNumService that asks the server for updates once a minute when the
 * network is up and two preference switches allow it. It then reads qc_num from the service's
 * preferences. If qc_num is positive and is_qc_num is set, it posts a notification through the
 * service's shared manager and clears is_qc_num, so the same count is not posted twice. Call
 * setRunning with true before start, since running begins false and the loop would otherwise end
 * at once.
 */
package unnamed;

import android.os.Looper;

import com.leon.cartoon.R;
import com.leon.cartoon.service.NewNumService;

/**
 * Background poller for a service. It runs while the running flag is set; the service clears the
 * flag and interrupts the sleep when it stops.
 */
public class NewNumThread extends Thread {

    final NewNumService service;

    private boolean running = false;


    public NewNumThread(NewNumService service) {
        super();
        this.service = service;
    }

    /**
     * A static setter that takes the instance and returns the value it set, so a caller can use
     * the call inline.
     */
    public static boolean setRunning(NewNumThread instance, boolean newValue) {
        instance.running = newValue;
        return newValue;
    }


    @Override
    public void run() {
        Looper.prepare();
        while (running) {
            try {
                while (running) {
                    sleep(60000);
                    // isStartService defaults to false and switchEnabled to true, so with fresh
                    // preferences polling waits until isStartService is stored as true.
                    if (NetworkUtil.isNetworkAvailable(service)
                            && service.preferences.getBoolean(PrefNames.isStartService, false)
                            && service.preferences.getBoolean(PrefNames.switchEnabled, true)) {
                        String cartoonId = service.preferences.getString(PrefNames.cartoonId, "0");
                        String commentId = service.preferences.getString(PrefNames.commentId, "0");
                        String chatId = service.preferences.getString(PrefNames.chatId, "0");
                        NewNumService.getApiClient(service).getUpdates(cartoonId, commentId, chatId);
                        int qcNum = service.preferences.getInt("qc_num", 0);
                        if(qcNum > 0 && service.preferences.getBoolean("is_qc_num", false)) {
                            NewNumService.getNotification(service).setLatestEventInfo(service,
                                    service.getResources().getString(R.string.app_name),
                                    "漫友圈有" + qcNum + "条消息",
                                    NewNumService.getPendingIntent(service));
                            NewNumService.notificationManager.notify(NewNumService.notifyId,
                                    NewNumService.getNotification(service));
                            service.preferences.edit().putBoolean("is_qc_num", false).commit();
                        }
                    }
                }

            } catch (InterruptedException e) {
                // An interrupt ends the thread once the flag is cleared; otherwise the loop goes on.
                e.printStackTrace();
            }
        }
    }
}
