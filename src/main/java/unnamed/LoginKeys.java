package unnamed;

/**
 * Prefs files and keys where ShareHelper keeps the Weibo and QQ sign-ins (token and open id).
 */
public class LoginKeys {

    /**
     * Each service keeps its own prefs file; its token and open id keys are read within that file.
     */
    public static final String WEIBO_PREFS = "sp_weibo";
    public static final String WEIBO_TOKEN = "weibo_token";
    public static final String WEIBO_OPEN_ID = "weibo_open_id";
    public static final String QQ_PREFS = "sp_qq";
    public static final String QQ_TOKEN = "qq_token";
    public static final String QQ_OPEN_ID = "qq_open_id";
}
