/*
 * Sends web page shares through the WeChat SDK. registerApi must run first, because shareWebpage
 * uses the static api field it sets. shareWebpage wraps the URL in a media message and attaches a
 * 100 by 100 thumbnail from the image file or the default_head drawable. It chooses the title and
 * description from the way and shareTitle flags and sends the request with way as the scene.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.leon.cartoon.R;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WeChatShare
{
    private static String makeUniqueId(String type)
    {
        if (type == null)
        {
            return String.valueOf(System.currentTimeMillis());
        }
        else
        {
            return type + System.currentTimeMillis();
        }
    }
    
    public static IWXAPI api;
    
    public static void registerApi(final Context context)
    {
        WeChatShare.api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        WeChatShare.api.registerApp("YOUR_WECHAT_APP_ID");
    }
    
    public static void shareWebpage(Context context, String text, int way, String url, String img, int shareTitle)
    {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        Bitmap shareBmp = null;
        if (img == null || img.equals(""))
        {
            shareBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_head);
        }
        else
        {
            shareBmp = BitmapFactory.decodeFile(img);
        }
        // Falls back to the default drawable also when a file path was given but could not be
        // decoded.
        if (shareBmp == null)
        {
            shareBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_head);
        }
        msg.thumbData = BitmapUtils.toByteArray(Bitmap.createScaledBitmap(shareBmp, 100, 100, true), true);
        shareBmp.recycle();

        // With way 1 the text becomes the title; any other value puts the app name in the title
        // and the text in the description. shareTitle 1 then forces the app name as title, so way
        // 1 with shareTitle 1 yields the app name and no description.
        if (way == 1)
        {
            msg.title = text;
        }
        else
        {
            msg.title = context.getResources().getString(R.string.app_name).toString();
            msg.description = text;
        }
        if (shareTitle == 1)
        {
            msg.title = context.getResources().getString(R.string.app_name).toString();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the prefix img followed by the current time in milliseconds, so a
        // time of 123456789 gives img123456789.
        req.transaction = makeUniqueId("img");
        req.message = msg;
        req.scene = way;
        try
        {
            Log.e("ee", "" + api.sendReq(req));
        }
        catch (Exception e)
        {
            Log.e("ee", "" + e);
        }
        
    }
}
