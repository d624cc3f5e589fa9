/*
 * Handler that answers every message by broadcasting an Intent with BroadcastActions.dataAction
 * from the letter activity; it ignores the message content.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.leon.cartoon.activity.LetterToActivity;

public class LetterToBroadcastHandler extends Handler {
    final LetterToActivity activity;
    public LetterToBroadcastHandler(LetterToActivity letterToActivity){
        activity = letterToActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The intent has no extras, so receivers get only the action.
        Intent intent = new Intent(BroadcastActions.dataAction);
        activity.sendBroadcast(intent);
    }
}
