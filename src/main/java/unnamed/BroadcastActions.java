/*
 * Holds the action strings, each beginning "broad_", that name broadcasts; the fields are public
 * static but not final, so any code can reassign them at run time.
 */
package unnamed;

public class BroadcastActions {

	public static String dataAction = "broad_data";
	public static String commentAction = "broad_comment";
	public static String chatAction = "broad_chat";
	public static String cartoonAction = "broad_cartoon";
	public static String iconAction = "broad_icon";
	public static String leftAction = "broad_left";
	public static String commentDataAction = "broad_comment_data";
	public static String photoAction = "broad_photo";
	public static String huaAction = "broad_hua";
	public static String headAction = "broad_head";

	public static String refreshAction = "broad_refresh";

}
