package unnamed;

/**
 * The account a post goes to, as chosen on the post screen: its id and shown name.
 */
public class PostDataHolder {
    /**
     * Static fields, so the choice outlives the screen until set again.
     */
    public static String accountId;
    public static String accountName;
}
