/*
 * Names the SharedPreferences files and keys the app shares. The fields are changeable statics, so
 * code reads the current value each time it uses one.
 */
package unnamed;

public class PrefNames {

    public static String spKey = "sp_key";
    public static String spCollect = "sp_collect";
    public static String spFollow = "sp_follow";
    public static String spLike = "sp_like";
    public static String spNewNum = "sp_new_num";
    public static String spAd = "sp_ad";
    public static String spFirst = "sp_frist";
    public static String spFragment = "sp_fragment";
    public static String appFlag = "app_f";
    /**
     * chatId, commentId and cartoonId hold the last seen ids that both pollers send to getUpdates,
     * with "0" when a key is missing.
     */
    public static String chatId = "chat_id";
    public static String commentId = "comment_id";
    public static String cartoonId = "cartoon_id";
    public static String likeId = "like_id";
    public static String adDownload = "ad_dl";
    public static String adList = "ad_ls";
    public static String fragmentTag = "fragment";
    public static String isStartService = "is_start_service";
    public static String switchEnabled = "off_on";

    /** Display names of the bound Weibo and QQ accounts. */
    public static String ACCOUNT_PREFS = "sp_account";
}
