package unnamed;

/**
 * Prefs files and keys where ShareHelper keeps the Weibo and QQ sign-ins (token and open id).
 * The first/second, SINA/LOGIN and TENCENT/NEWS/AUTH names are the same Weibo/QQ entries under
 * the names some screens use.
 */
public class LoginKeys {

    public static final String WEIBO_PREFS = "sp_weibo";
    public static final String WEIBO_TOKEN = "weibo_token";
    public static final String WEIBO_OPEN_ID = "weibo_open_id";
    public static final String QQ_PREFS = "sp_qq";
    public static final String QQ_TOKEN = "qq_token";
    public static final String QQ_OPEN_ID = "qq_open_id";

    public static final String spFirstLogin = WEIBO_PREFS;
    public static final String firstToken = WEIBO_TOKEN;
    public static final String firstOpenId = WEIBO_OPEN_ID;
    public static final String spSecondLogin = QQ_PREFS;
    public static final String secondToken = QQ_TOKEN;
    public static final String secondOpenId = QQ_OPEN_ID;

    public static final String SINA_PREFS = WEIBO_PREFS;
    public static final String SINA_TOKEN = WEIBO_TOKEN;
    public static final String SINA_ACCESS_TOKEN = WEIBO_TOKEN;
    public static final String SINA_OPEN_ID = WEIBO_OPEN_ID;
    public static final String SINA_UID = WEIBO_OPEN_ID;
    public static final String LOGIN_PREFS = WEIBO_PREFS;
    public static final String LOGIN_OPEN_ID = WEIBO_OPEN_ID;
    public static final String TENCENT_PREFS = QQ_PREFS;
    public static final String TENCENT_ACCESS_TOKEN = QQ_TOKEN;
    public static final String TENCENT_OPEN_ID = QQ_OPEN_ID;
    public static final String NEWS_PREFS = QQ_PREFS;
    public static final String NEWS_TOKEN = QQ_TOKEN;
    public static final String NEWS_OPEN_ID = QQ_OPEN_ID;
    public static final String AUTH_PREFS = QQ_PREFS;
    public static final String AUTH_OPEN_ID = QQ_OPEN_ID;
}
