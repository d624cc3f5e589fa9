/*
 * Wraps the app's server API. Each public method builds a request URL through ApiUrls, usually
 * from the logged-in account that getCurrentAccount rebuilds on every call. It then sends the
 * request with ResponseDecoder.fetch or MultipartClient.post and turns the JSON reply, with status
 * C and data D, into model objects. In most post replies each NW entry points by index into the
 * shared GA, UA and QA arrays, so one lookup-and-copy loop recurs in many methods. Side effects go
 * to the login, collect and follow preference files, a separate counter preferences file, and the
 * CartoonDao store. Failures are mostly caught and logged, and show up as null, an empty or
 * partial list, or the status "1".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API网络请求工具类
 * 负责拼接请求地址、发送请求并解析服务器返回的JSON数据
 */
public class ApiClient {

	/**
	 * Kept after construction for two uses: getUpdates opens a further preferences file with it,
	 * and getCircleList passes it to LoginState before writing follow flags.
	 */
	private Context context;
	private String deviceId;
	/**
	 * The installed version code, converted to a string once in the constructor; getAppVersion is
	 * the reader, and a later app update is not seen by an existing instance.
	 */
	private String versionCode;
	/**
	 * Holds uid and key, which getCurrentAccount reads on every call, plus the profile values
	 * written by loginAndSaveUser and the image value that uploadAvatar replaces under im.
	 */
	private SharedPreferences userPrefs;				// 用户信息SharedPreferences
	/**
	 * Flags keyed "collect" + postId; getCollectList writes true for each post it returns, and
	 * nothing in this class writes false or removes a key.
	 */
	private SharedPreferences collectPrefs;             // 收藏状态SharedPreferences
    /**
     * Flags keyed id + "follow", written by getFollowedAccounts, and id + "follow_chat", written
     * by getCircleList; this class only ever stores true under either form.
     */
    private SharedPreferences followPrefs;              // 关注状态SharedPreferences
    /**
     * Local copy of the home list and the collect list; getHomeItems and getCollectList each wipe
     * their table and refill it from the reply they just parsed.
     */
    private CartoonDao localStore;

	/**
	 * 构造方法
     *
	 * @param context 上下文
	 */
	public ApiClient(Context context) {
		this.context = context;
		deviceId = DeviceInfo.getDeviceId(this.context);
		// Prefs objects are fetched once here, but their contents are read again on each request,
		// so a login or logout after construction is still seen by later calls.
		versionCode = VersionUtil.getVersionCode(this.context) + "";
		userPrefs = context.getSharedPreferences(PrefNames.spKey, Context.MODE_PRIVATE);
        collectPrefs = context.getSharedPreferences(PrefNames.spCollect, Context.MODE_PRIVATE);
        followPrefs = context.getSharedPreferences(PrefNames.spFollow, Context.MODE_PRIVATE);
        localStore = new CartoonDao(context);
	}

	/**
	 * 通用请求结果解析方法，请求结果示例：
     * {"T":1401953892,"C":0,"R":"string","D":"string"}
     * 解析得到当前服务器返回状态码
	 *
	 * @param requestUrl 请求地址
	 * @return 返回服务器状态码
	 */
	private int fetchResultCode(String requestUrl) {
		// Zero is both the default and a possible server code, so a failed fetch, an empty reply,
		// or a reply without an integer C all give the same result as a server answer of 0.
		int code = 0;
		try {
			String jsonStr = ResponseDecoder.fetch(requestUrl);
			Log.e("response_String", "response_String" + jsonStr);
			// A null or empty reply skips parsing entirely and leaves code at 0; the surrounding
			// catch also turns any exception from the fetch itself into 0.
			if (jsonStr != null && !jsonStr.equals("")) {
				try {
					JSONObject uploadObj = new JSONObject(jsonStr);
					code = uploadObj.getInt("C");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * 上传头像POST请求，多部分表单形式上传
	 *
	 * @param bmpFile 头像图片文件
     * @return 请求结果状态码
	 */
	public String uploadAvatar(File bmpFile) {
		String resultStr = "";
		String requestUrl = ApiUrls.buildAvatarUrl(getCurrentAccount());
		Map<String, File> fileMap = new HashMap<String, File>();
		// The image travels as the single multipart file field d, and no text fields are sent with
		// it, since the params map passed to post is null.
		fileMap.put("d", bmpFile);
		try {
			String jsonStr = MultipartClient.post(requestUrl, null, fileMap);
			JSONObject uploadObj = new JSONObject(jsonStr);
			// C is read with getString, so the result is compared as text; callers should compare
			// with "0" and "1", not parse a number.
			resultStr = uploadObj.getString("C");
			// Only a "0" reply replaces the cached im value with the new D, so later reads of im
			// from userPrefs see the uploaded image without a profile refetch.
			if (resultStr.equals("0")) {
				userPrefs.edit().putString("im", uploadObj.getString("D")).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from the post or from parsing becomes "1", which a caller cannot tell
			// apart from a server reply whose C is 1.
			resultStr = "1";
			Log.e("e", "sdf=" + e);
		}
		return resultStr;
	}

	/**
	 * 修改用户个人信息数据POST上传，多部分表单形式上传
	 *
	 * @param nickname 昵称
	 * @param sex 性别
	 * @param intro 简介，个人介绍
	 * @param sign 个性签名
	 * @param region 城市、地区编码
	 * @return 请求结果状态码
	 */
	public String updateProfile(String nickname, String sex, String intro, String sign, String region) {
		String resultStr = "";
		String requestUrl = ApiUrls.buildInfoUploadUrl(getCurrentAccount());
		Map<String, String> postParams = new HashMap<String, String>();
		// Form keys n, w, i and x carry nickname, sex, intro and sign exactly as given, null
		// values included.
		postParams.put("n", nickname);
		postParams.put("w", sex);
		postParams.put("i", intro);
		postParams.put("x", sign);
		// The region is split by position: "123456" gives province "12" and city "34", and the
		// rest is dropped, with country set to "CN". Null or empty omits c, p and t. One to three
		// characters throws StringIndexOutOfBoundsException to the caller, because this runs
		// before the try.
		if (region != null && !region.equals("") && region.length() != 0) {
			String province = region.substring(0, 2);
			String city = region.substring(2, 4);
			String country = "CN";
			postParams.put("c", country);
			postParams.put("p", province);
			postParams.put("t", city);
		}
		try {
			String jsonStr = MultipartClient.post(requestUrl, postParams, null);
			JSONObject uploadObj = new JSONObject(jsonStr);
			resultStr = uploadObj.getString("C");
		} catch (Exception e) {
			e.printStackTrace();
			resultStr = "1";
		}
		return resultStr;
	}

	/**
	 * 上传动态内容POST请求，多部分表单形式上传
	 *
	 * @param comId 分类ID
	 * @param content 动态内容
	 * @param picList 添加图片列表
	 * @return 请求结果状态码
	 */
	public String publishPost(String comId, String content, List picList) {
		String resultStr = "";
		String requestUrl = ApiUrls.buildAddUrl(getCurrentAccount());
		Log.e("11", requestUrl);
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("d", comId);
		postParams.put("t", content);
		// 图片依次以p1、p2……为键上传
		Map<String, File> files = new HashMap<String, File>();
		// A null list counts as empty. Three files get keys p1, p2 and p3 in list order. Elements
		// must be File objects; a wrong type throws ClassCastException to the caller, because the
		// loop runs before the try.
		int size = picList == null ? 0 : picList.size();
		for (int i = 1; i < size + 1; i++) {
			files.put("p" + i, (File) picList.get(i - 1));
		}
		try {
			// Category d, text t and the numbered image files all go in one multipart post, and
			// only the reply's C string is read back.
			String jsonStr = MultipartClient.post(requestUrl, postParams, files);
			Log.e("strin", jsonStr);
			JSONObject uploadObj = new JSONObject(jsonStr);
			resultStr = uploadObj.getString("C");
		} catch (Exception e) {
			e.printStackTrace();
			// Failure maps to "1", the same convention as uploadAvatar and updateProfile, so
			// callers can treat the three results alike.
			resultStr = "1";
			Log.e("e", e + "");
		}
		return resultStr;
	}

	/**
	 * 获取用户发布的动态列表
	 *
	 * @param uid 用户ID
	 * @param pos 分页位置
     * @return 搜索列表
	 */
    public ArrayList getUserPosts(String uid, String pos) {
        String dataString;
        String requestUrl = ApiUrls.buildUserNoteUrl(uid, pos);
        Log.e("pass", requestUrl);
        // Stays null for no reply or a D equal to the literal "D". Once created, the list is
        // returned even if parsing stops partway, holding the items read so far.
        ArrayList topicList = null;
        dataString = ResponseDecoder.fetch(requestUrl);
        if (dataString == null) {
        } else try {
            JSONObject dataObj = new JSONObject(dataString);
            String resultString = dataObj.getString("D");
            if (resultString == null || resultString.equals("D")) {
            } else {
                topicList = new ArrayList();
                JSONObject topicObj = dataObj.getJSONObject("D");
                // NW entries refer into GA by the index GI and into QA through the index list QI,
                // so both shared arrays must be read before the loop starts.
                JSONArray groupArray = topicObj.getJSONArray("GA");
                JSONArray subArray = topicObj.getJSONArray("QA");
                JSONArray topicArray = topicObj.getJSONArray("NW");
                for (int i = 0; i < topicArray.length(); i++) {
                    JSONObject postObj = topicArray.getJSONObject(i);
                    int groupIndex = postObj.getInt("GI");
                    // Example: GI 2 picks the third GA entry. An index past the end throws
                    // JSONException, which ends the loop and returns the items already added.
                    JSONObject groupObj = groupArray.getJSONObject(groupIndex);
                    String comId = groupObj.getString("ID");
                    String comName = groupObj.getString("NA");
                    String comIm = groupObj.getString("IM");
                    String comSign = groupObj.getString("WU");
                    String comIntr = groupObj.getString("IN");
                    String comFs = groupObj.getString("FS");
                    String comCo = groupObj.getString("CO");
                    String postId = postObj.getString("ID");
                    String postIm = null;
                    int postImWidth = 0;
                    int postImHeight = 0;
                    // Image fields come as a group: without IM the item keeps null and sizes 0,
                    // but once IM is present both IMw and IMh must exist or parsing stops.
                    if (postObj.has("IM")) {
                        postIm = postObj.getString("IM");
                        postImWidth = postObj.getInt("IMw");
                        postImHeight = postObj.getInt("IMh");
                    }
                    String postIma = postObj.getString("IMa");
                    String updateTime = postObj.getString("MG");
                    String viewPeople = postObj.getString("DLt");
                    String viewNum = postObj.getString("DLs");
                    String time = postObj.getString("TM");
                    String commentNum = postObj.getString("CM");
                    int hotNum = postObj.getInt("ZA");
                    ArrayList subItemList = new ArrayList();
                    // Each number in QI is a position in QA; for QI [0, 3] the item gets sub-items
                    // built from QA entries 0 and 3, in that order.
                    if (postObj.has("QI")) {
                        JSONArray subIndexArray = postObj.getJSONArray("QI");
                        SubItem subItem;
                        for (int j = 0; j < subIndexArray.length(); j++) {
                            JSONObject subObj = subArray.getJSONObject(subIndexArray.getInt(j));
                            String subId = subObj.getString("ID");
                            String subTitle = subObj.getString("NM");
                            String subCommentNum = subObj.getString("CM");
                            String subImUrl = subObj.getString("IM");
                            String subViewPeople = subObj.getString("FS");
                            String subUrl = subObj.getString("WU");
                            subItem = new SubItem();
                            subItem.setId(subId);
                            subItem.setTitle(subTitle);
                            subItem.setCommentNum(subCommentNum);
                            subItem.setViewPeople(subViewPeople);
                            subItem.setImUrl(subImUrl);
                            subItem.setUrl(subUrl);
                            subItemList.add(subItem);
                        }
                    }
                    // Only group data and post data are copied; this reply is parsed without UA,
                    // so the user fields of these items stay unset.
                    CartoonItem item = new CartoonItem();
                    item.setComId(comId);
                    item.setComName(comName);
                    item.setComIm(comIm);
                    item.setComSign(comSign);
                    item.setComIntr(comIntr);
                    item.setComFs(comFs);
                    item.setComCo(comCo);
                    item.setPostId(postId);
                    item.setPostIm(postIm);
                    item.setPostImWidth(postImWidth);
                    item.setPostImHeight(postImHeight);
                    item.setPostIma(postIma);
                    item.setUpdateTime(updateTime);
                    item.setViewNum(viewNum);
                    item.setViewPeople(viewPeople);
                    item.setTime(time);
                    item.setCommentNum(commentNum);
                    item.setHotNum(hotNum);
                    item.setSubItemList(subItemList);
                    topicList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
        return topicList;
    }

	/**
	 * 获取自定义搜索数据列表
	 *
	 * @param nid 搜索类别
	 * @param pos 分页位置
	 * @param count 每页条数
	 * @param keyword 关键词
	 * @return 搜索结果列表
	 */
	public ArrayList searchItems(String nid, String pos, String count, String keyword) {
		ArrayList searchList = null;
		String requestUrl = ApiUrls.buildFindUrl(nid, pos, count);
		Log.e("search", requestUrl);
		// The keyword goes as form field d of a multipart post, while category, position and count
		// are placed in the URL by the builder.
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("d", keyword);
		try {
			String jsonStr = MultipartClient.post(requestUrl, postParams, null);
			Log.e("r", jsonStr);
			if (jsonStr == null) {
			} else {
				JSONObject searchObj = new JSONObject(jsonStr);
				String resultString = searchObj.getString("D");
				if (resultString == null || resultString.equals("D")) {
				} else {
					searchList = new ArrayList();
					JSONObject topicObj = searchObj.getJSONObject("D");
					JSONArray groupArray = topicObj.getJSONArray("GA");
					// UA is required here. A reply without it throws after searchList exists, so
					// the method returns an empty list rather than null.
					JSONArray userArray = topicObj.getJSONArray("UA");
					JSONArray subArray = topicObj.getJSONArray("QA");
					JSONArray topicArray = topicObj.getJSONArray("NW");
                    JSONObject topicItemObj;
                    int groupIndex;
                    int userIndex;
                    JSONObject groupObj;
                    String comId;
                    String comName;
                    String comIm;
                    String comSign;
                    String comIntr;
                    String comFs;
                    String comCo;
                    JSONObject userObj;
                    String userId;
                    String userName;
                    String userIm;
                    String userVs;
                    String postId;
                    // These are declared outside the loop, so the else branch below must reset
                    // them; without it an item lacking IM would inherit the previous item's image
                    // and sizes.
                    String postIm = null;
                    int postImWidth = 0;
                    int postImHeight = 0;
                    String postIma;
                    String updateTime;
                    String viewPeople;
                    String viewNum;
                    String time;
                    String commentNum;
                    int hotNum;
					for (int i = 0; i < topicArray.length(); i++) {
						topicItemObj = topicArray.getJSONObject(i);
                        groupIndex = topicItemObj.getInt("GI");
                        // UI picks the author from UA the same way GI picks the group from GA;
                        // both indexes are required on every NW entry.
                        userIndex = topicItemObj.getInt("UI");
                        groupObj = groupArray.getJSONObject(groupIndex);
                        comId = groupObj.getString("ID");
                        comName = groupObj.getString("NA");
                        comIm = groupObj.getString("IM");
                        comSign = groupObj.getString("WU");
                        comIntr = groupObj.getString("IN");
                        comFs = groupObj.getString("FS");
                        comCo = groupObj.getString("CO");
                        userObj = userArray.getJSONObject(userIndex);
                        userId = userObj.getString("ID");
                        userName = userObj.getString("NA");
                        userIm = userObj.getString("IM");
                        userVs = userObj.getString("VS");
                        postId = topicItemObj.getString("ID");
                        if (topicItemObj.has("IM")) {
                            postIm = topicItemObj.getString("IM");
                            postImWidth = topicItemObj.getInt("IMw");
                            postImHeight = topicItemObj.getInt("IMh");
                        } else {
                            postIm = null;
                            postImWidth = 0;
                            postImHeight = 0;
                        }
                        postIma = topicItemObj.getString("IMa");
                        updateTime = topicItemObj.getString("MG");
                        viewPeople = topicItemObj.getString("DLt");
                        viewNum = topicItemObj.getString("DLs");
                        time = topicItemObj.getString("TM");
                        commentNum = topicItemObj.getString("CM");
                        hotNum = topicItemObj.getInt("ZA");
						ArrayList subItemList = new ArrayList();
						if (topicItemObj.has("QI")) {
							JSONArray subIndexArray = topicItemObj.getJSONArray("QI");
							JSONObject subObj;
                            String subId;
                            String subTitle;
                            String subCommentNum;
                            String subImUrl;
                            String subViewPeople;
                            String subUrl;
                            SubItem subItem;

							for (int j = 0; j < subIndexArray.length(); j++) {
								subObj = subArray.getJSONObject(subIndexArray.getInt(j));
                                subId = subObj.getString("ID");
                                subTitle = subObj.getString("NM");
                                subCommentNum = subObj.getString("CM");
                                subImUrl = subObj.getString("IM");
                                subViewPeople = subObj.getString("FS");
                                subUrl = subObj.getString("WU");
								subItem = new SubItem();
								subItem.setId(subId);
								subItem.setTitle(subTitle);
								subItem.setCommentNum(subCommentNum);
								subItem.setViewPeople(subViewPeople);
								subItem.setImUrl(subImUrl);
								subItem.setUrl(subUrl);
								subItemList.add(subItem);
							}
						}
						CartoonItem item = new CartoonItem();
						item.setComId(comId);
						item.setComName(comName);
						item.setComIm(comIm);
						item.setComSign(comSign);
						item.setComIntr(comIntr);
						item.setComFs(comFs);
						item.setComCo(comCo);
						item.setPostId(postId);
						item.setPostIm(postIm);
						item.setPostImWidth(postImWidth);
						item.setPostImHeight(postImHeight);
						item.setPostIma(postIma);
						item.setUpdateTime(updateTime);
						item.setViewNum(viewNum);
						item.setViewPeople(viewPeople);
						item.setTime(time);
						item.setCommentNum(commentNum);
						item.setHotNum(hotNum);
						item.setSubItemList(subItemList);
                        item.setUserId(userId);
                        item.setUserName(userName);
                        item.setUserIm(userIm);
                        item.setUserVs(userVs);
						searchList.add(item);
					}
				}
			}
		} catch (Exception e) {
            Log.e("e", "" + e);
            e.printStackTrace();
        }
		return searchList;
	}

	/**
	 * 获取新动态、新评论和新留言数据
	 *
	 * @param cartoonId 已知最新漫画ID
	 * @param commentId 已知最新评论ID
	 * @param chatId 已知最新留言ID
	 * @return 分页结果
	 */
	public UserDetail getUpdates(String cartoonId, String commentId, String chatId) {
        // Both counts stay 0 when the reply has no NW object, and the result still carries them.
        int newsNum = 0;
        int commentPageNum = 0;
		ArrayList commentList;
		ArrayList chatList;
		// This separate preferences file keeps per-article copies of new comment and chat text,
		// plus the qc_num counter and the is_qc_num and isChat flags set below.
		SharedPreferences numPrefs = context.getSharedPreferences(PrefNames.spNewNum, Context.MODE_PRIVATE);
		// The caller's newest known cartoon, comment and chat ids go into one URL, together with
		// the current account.
		String requestUrl = ApiUrls.buildSendUrl(getCurrentAccount(), cartoonId, commentId, chatId);
		String jsonStr = ResponseDecoder.fetch(requestUrl);
		UserDetail userDetailResult = null;
		try {
			if (jsonStr != null && !jsonStr.equals("")) {
				String str = new JSONObject(jsonStr).getString("D");
				// Only a D that parses as an object gets past; then the result is non-null even if
				// NW, NC and QC are all absent, with zero counts and empty lists.
				if (str != null && !str.equals("null")) {
					JSONObject sendObj = new JSONObject(str);
					if (sendObj.has("NW")) {
						JSONObject newsObj = sendObj.getJSONObject("NW");
						newsNum = newsObj.getInt("CT");
						commentPageNum = newsObj.getInt("LS");
					}
                    // Both lists are created before their keys are checked, so a returned
                    // UserDetail never carries null lists.
                    commentList = new ArrayList();
                    if (sendObj.has("NC")) {
						JSONArray newsArray = sendObj.getJSONArray("NC");
						CommentInfo info;
                        String articleId;
                        String comment;
                        String time;
						for (int i = 0; i < newsArray.length(); i++) {
							JSONObject commentObj = newsArray.getJSONObject(i);
                            articleId = commentObj.getString("ID");
                            comment = commentObj.getString("CT");
                            time = commentObj.getString("LS");
							info = new CommentInfo();
							info.setComment(comment);
							info.setArticleId(articleId);
							info.setTime(time);
							commentList.add(info);
							// Each new comment is stored under "comment" + ID with a true
							// "isComment" + ID flag; a repeat ID overwrites the text and writes
							// true again.
							numPrefs.edit().putString("comment" + articleId, comment).commit();
							numPrefs.edit().putBoolean("isComment" + articleId, true).commit();
						}
					}
					chatList = new ArrayList();
					if (sendObj.has("QC")) {
						JSONArray chatArray = sendObj.getJSONArray("QC");
						ChatInfo chatInfo;
                        String articleId;
                        String comment;
                        String time;
						// qc_num is the QC length saved by the previous call. Example: saved 2 and
						// now 3 sets is_qc_num true; now 2 sets it false; now 0 also sets it
						// false.
						int qc_num = numPrefs.getInt("qc_num", 0);
						Log.e("cc", qc_num + "=" + chatArray.length());
						if (chatArray.length() != qc_num && chatArray.length()>0) {
							numPrefs.edit().putBoolean("is_qc_num", true).commit();
						} else {
							numPrefs.edit().putBoolean("is_qc_num", false).commit();
						}
						for (int i = 0; i < chatArray.length(); i++) {
							// The same length is written once per element. With an empty QC the
							// loop never runs, so qc_num keeps its old value while is_qc_num was
							// still set false above.
							numPrefs.edit().putInt("qc_num", chatArray.length()).commit();
							JSONObject newsObj = chatArray.getJSONObject(i);
                            articleId = newsObj.getString("ID");
                            comment = newsObj.getString("CT");
                            time = newsObj.getString("LS");
							chatInfo = new ChatInfo();
							chatInfo.setComment(comment);
							chatInfo.setArticleId(articleId);
							chatInfo.setTime(time);
							chatList.add(chatInfo);
							numPrefs.edit().putString("chat" + articleId, comment).commit();
							numPrefs.edit().putBoolean("isChat" + articleId, true).commit();
							// isChat is one shared flag, set whenever at least one chat entry
							// arrives; this method sets it only to true.
							numPrefs.edit().putBoolean("isChat", true).commit();
						}
					}
					userDetailResult = new UserDetail();
					userDetailResult.setNewsNum(newsNum);
					userDetailResult.setCommentPageNum(commentPageNum);
					userDetailResult.setCommentList(commentList);
					userDetailResult.setChatList(chatList);
				}
			}
		} catch (JSONException e) {
			Log.e("num_e", "" + e);
			e.printStackTrace();
		}
		return userDetailResult;
	}

	/**
	 * 获取SharedPreferences中当前用户登录信息
     *
	 * @return 当前用户登录信息Account对象，未登录时为null
	 */
	public RegionItem getCurrentAccount() {
		// A fresh object is built on each call from what userPrefs holds now, so a login by
		// loginAndSaveUser takes effect on the very next request.
		RegionItem account = new RegionItem();
		String uid = userPrefs.getString("uid", null);
		// key may be null while uid is set; only uid decides whether the account or null is
		// returned.
		String key = userPrefs.getString("key", null);
		account.setKey(key);
		account.setUid(uid);
        // Callers pass this result straight to ApiUrls, so for a logged-out user those builders
        // receive null.
        return uid != null ? account : null;
	}

	/**
	 * 收藏动态请求
	 *
	 * @param postId 动态条目ID
	 */
	public void collectPost(String postId) {
		String requestUrl = ApiUrls.buildFsAddUrl(getCurrentAccount(), postId);
		// The server's code is read and dropped, so the caller learns nothing about success; the
		// local collect flag is left as is and only getCollectList sets it.
		fetchResultCode(requestUrl);
	}

    /**
	 * 获取我的投稿列表
	 *
	 * @param pos 分页位置
	 * @param catId 分类
	 * @return 话题类别列表
	 */
	public ArrayList getMySubmissions(String pos, String catId) {
		ArrayList cgList;
		String jsonStr;
		String requestUrl = ApiUrls.buildUserDirUrl(getCurrentAccount(), catId, pos);
        // The fetch runs inside the log argument; a null reply is logged as "null".
        Log.e("res", "" + (jsonStr = ResponseDecoder.fetch(requestUrl)));
        cgList = null;
		if (jsonStr == null) {
		} else try {
            JSONObject cgObj = new JSONObject(jsonStr);
            String resultString = cgObj.getString("D");
            if (resultString == null || resultString.equals("D")) {
            } else {
                cgList = new ArrayList();
                JSONObject dirObj = cgObj.getJSONObject("D");
                JSONArray groupArray = dirObj.getJSONArray("GA");
                JSONArray userArray = null;
                // Unlike most list parsers here, UA and QA are optional; without UA the user
                // fields of every item stay null.
                if (dirObj.has("UA")) {
                    userArray = dirObj.getJSONArray("UA");
                }
                JSONArray subArray = null;
                if (dirObj.has("QA")) {
                    subArray = dirObj.getJSONArray("QA");
                }
                JSONArray topicArray = dirObj.getJSONArray("NW");
                int groupIndex;
                int userIndex;
                String userNote;
                JSONObject groupObj;
                String comId;
                String comName;
                String comIm;
                String comSign;
                String comIntr;
                String comFs;
                String comCo;
                JSONObject userObj = null;
                String userId = null;
                String userName = null;
                String userIm = null;
                String userVs = null;
                String postId;
                String postIm;
                int postImWidth;
                int postImHeight;
                String postIma;
                String updateTime;
                String viewPeople;
                String viewNum;
                String time;
                String commentNum;
                int hotNum;
                JSONArray subIndexArray;
                String subId;
                String subTitle;
                String subCommentNum;
                String subImUrl;
                String subViewPeople;
                String subUrl;
                SubItem subItem;
                ArrayList subItemList;
                JSONObject topicObj;
                for (int i = 0; i < topicArray.length(); i++) {
                    topicObj = topicArray.getJSONObject(i);
                    groupIndex = topicObj.getInt("GI");
                    // A missing UI falls back to index 0, the first UA entry, when UA is present.
                    userIndex = topicObj.has("UI") ? topicObj.getInt("UI") : 0;
                    // AM is required on every entry and becomes the item's user note; a missing AM
                    // ends parsing and returns the items read so far.
                    userNote = topicObj.getString("AM");
                    groupObj = groupArray.getJSONObject(groupIndex);
                    comId = groupObj.getString("ID");
                    comName = groupObj.getString("NA");
                    comIm = groupObj.getString("IM");
                    comSign = groupObj.getString("WU");
                    comIntr = groupObj.getString("IN");
                    comFs = groupObj.getString("FS");
                    comCo = groupObj.getString("CO");
                    if (userArray != null) {
                        userObj = userArray.getJSONObject(userIndex);
                        userId = userObj.getString("ID");
                        userName = userObj.getString("NA");
                        userIm = userObj.getString("IM");
                        userVs = userObj.getString("VS");
                    }
                    postId = topicObj.getString("ID");
                    if (topicObj.has("IM")) {
                        postIm = topicObj.getString("IM");
                        postImWidth = topicObj.getInt("IMw");
                        postImHeight = topicObj.getInt("IMh");
                    } else {
                        postIm = null;
                        postImWidth = 0;
                        postImHeight = 0;
                    }
                    postIma = topicObj.getString("IMa");
                    updateTime = topicObj.getString("MG");
                    viewPeople = topicObj.getString("DLt");
                    // DLs, CM and ZA are optional here, becoming null, null and 0, while the other
                    // post parsers require all three.
                    viewNum = topicObj.has("DLs") ? topicObj.getString("DLs") : null;
                    time = topicObj.getString("TM");
                    commentNum = topicObj.has("CM") ? topicObj.getString("CM") : null;
                    hotNum = topicObj.has("ZA") ? topicObj.getInt("ZA") : 0;
                    subItemList = new ArrayList();
                    if (topicObj.has("QI")) {
                        subIndexArray = topicObj.getJSONArray("QI");
                        for (int j = 0; j < subIndexArray.length(); j++) {
                            JSONObject subObj = subArray.getJSONObject(subIndexArray.getInt(j));
                            subId = subObj.getString("ID");
                            subTitle = subObj.getString("NM");
                            subCommentNum = subObj.getString("CM");
                            subImUrl = subObj.getString("IM");
                            subViewPeople = subObj.getString("FS");
                            subUrl = subObj.getString("WU");
                            subItem = new SubItem();
                            subItem.setId(subId);
                            subItem.setTitle(subTitle);
                            subItem.setCommentNum(subCommentNum);
                            subItem.setViewPeople(subViewPeople);
                            subItem.setImUrl(subImUrl);
                            subItem.setUrl(subUrl);
                            subItemList.add(subItem);
                        }
                    }
                    CartoonItem item = new CartoonItem();
                    item.setComId(comId);
                    item.setComName(comName);
                    item.setComIm(comIm);
                    item.setComSign(comSign);
                    item.setComIntr(comIntr);
                    item.setComFs(comFs);
                    item.setComCo(comCo);
                    item.setPostId(postId);
                    item.setUserNote(userNote);
                    item.setPostIm(postIm);
                    item.setPostImWidth(postImWidth);
                    item.setPostImHeight(postImHeight);
                    item.setPostIma(postIma);
                    item.setUpdateTime(updateTime);
                    item.setViewNum(viewNum);
                    item.setViewPeople(viewPeople);
                    item.setTime(time);
                    item.setCommentNum(commentNum);
                    item.setHotNum(hotNum);
                    item.setSubItemList(subItemList);
                    item.setUserId(userId);
                    item.setUserName(userName);
                    item.setUserIm(userIm);
                    item.setUserVs(userVs);
                    cgList.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
		return cgList;
	}

	/**
	 * 获取首页数据列表，存储到本地数据库中
	 *
	 * @param type 列表类型
	 * @param pos 分页位置
	 * @param count 每页条数
	 * @return 首页动态列表
	 */
	public ArrayList getHomeItems(String type, String pos, String count) {
		ArrayList homeList;
		String jsonStr;
		String requestUrl = ApiUrls.buildNoteUrl(getCurrentAccount(), type, pos, count);
		Log.e("home", requestUrl);
		jsonStr = ResponseDecoder.fetch(requestUrl);
		homeList = null;
		if (jsonStr == null) {
        } else try {
            JSONObject contentObj = new JSONObject(jsonStr);
            String resultString = contentObj.getString("D");
            if (resultString == null || resultString.equals("D")) {
            } else {
                // The store is cleared only after D passes the check, so a failed fetch keeps the
                // previous rows. Items are then inserted as they are built, so a parse error
                // partway leaves only the items before it.
                localStore.deleteAllCartoons();
                homeList = new ArrayList();
                JSONObject homeObj = contentObj.getJSONObject("D");
                JSONArray groupArray = homeObj.getJSONArray("GA");
                JSONArray userArray = homeObj.getJSONArray("UA");
                JSONArray subArray = homeObj.getJSONArray("QA");
                JSONArray topicArray = homeObj.getJSONArray("NW");
                for (int i = 0; i < topicArray.length(); i++) {
                    JSONObject topicObj = topicArray.getJSONObject(i);
                    int groupIndex = topicObj.getInt("GI");
                    int userIndex = topicObj.getInt("UI");
                    JSONObject groupObj = groupArray.getJSONObject(groupIndex);
                    String comId = groupObj.getString("ID");
                    String comName = groupObj.getString("NA");
                    String comIm = groupObj.getString("IM");
                    String comSign = groupObj.getString("WU");
                    String comIntr = groupObj.getString("IN");
                    String comFs = groupObj.getString("FS");
                    String comCo = groupObj.getString("CO");
                    JSONObject userObj = userArray.getJSONObject(userIndex);
                    String userId = userObj.getString("ID");
                    String userName = userObj.getString("NA");
                    String userIm = userObj.getString("IM");
                    String userVs = userObj.getString("VS");
                    String postId = topicObj.getString("ID");
                    String postIm = null;
                    int postImWidth = 0;
                    int postImHeight = 0;
                    if (topicObj.has("IM")) {
                        postIm = topicObj.getString("IM");
                        postImWidth = topicObj.getInt("IMw");
                        postImHeight = topicObj.getInt("IMh");
                    }
                    String postIma = topicObj.getString("IMa");
                    String updateTime = topicObj.getString("MG");
                    String viewPeople = topicObj.getString("DLt");
                    String viewNum = topicObj.getString("DLs");
                    String time = topicObj.getString("TM");
                    String commentNum = topicObj.getString("CM");
                    int hotNum = topicObj.getInt("ZA");
                    // AS is required on each entry here and stored as the item note; no other
                    // parser in this class reads it.
                    String note = topicObj.getString("AS");
                    ArrayList subItemList = new ArrayList();
                    if (topicObj.has("QI")) {
                        JSONArray subIndexArray = topicObj.getJSONArray("QI");
                        JSONObject subObj;
                        String subId;
                        String subTitle;
                        String subCommentNum;
                        String subImUrl;
                        String subViewPeople;
                        String subUrl;
                        SubItem subItem;
                        for (int j = 0; j < subIndexArray.length(); j++) {
                            subObj = subArray.getJSONObject(subIndexArray.getInt(j));
                            subId = subObj.getString("ID");
                            subTitle = subObj.getString("NM");
                            subCommentNum = subObj.getString("CM");
                            subImUrl = subObj.getString("IM");
                            subViewPeople = subObj.getString("FS");
                            subUrl = subObj.getString("WU");
                            subItem = new SubItem();
                            subItem.setId(subId);
                            subItem.setTitle(subTitle);
                            subItem.setCommentNum(subCommentNum);
                            subItem.setViewPeople(subViewPeople);
                            subItem.setImUrl(subImUrl);
                            subItem.setUrl(subUrl);
                            subItemList.add(subItem);
                        }
                    }
                    CartoonItem item = new CartoonItem();
                    item.setComId(comId);
                    item.setComName(comName);
                    item.setComIm(comIm);
                    item.setComSign(comSign);
                    item.setComIntr(comIntr);
                    item.setComFs(comFs);
                    item.setComCo(comCo);
                    item.setPostId(postId);
                    item.setPostIm(postIm);
                    item.setPostImWidth(postImWidth);
                    item.setPostImHeight(postImHeight);
                    item.setPostIma(postIma);
                    item.setUpdateTime(updateTime);
                    item.setViewNum(viewNum);
                    item.setViewPeople(viewPeople);
                    item.setTime(time);
                    item.setCommentNum(commentNum);
                    item.setHotNum(hotNum);
                    item.setSubItemList(subItemList);
                    item.setUserId(userId);
                    item.setUserName(userName);
                    item.setUserIm(userIm);
                    item.setUserVs(userVs);
                    item.setNote(note);
                    homeList.add(item);
                    // Insertion follows the list add, so the returned list and the local store
                    // hold the same items in the same order.
                    localStore.insertCartoon(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
		return homeList;
	}

	/**
	 * 获取评论列表数据
	 *
	 * @param cartoonId 动态条目ID
	 * @param type 查询方式
	 * @param pos 分页位置（评论ID）
	 * @param count 每页条数
	 * @return 评论列表
	 */
	public ArrayList getCommentList(String cartoonId, String type, String pos, String count) {
		ArrayList list = null;
		String requestUrl = ApiUrls.buildCommentUrl(cartoonId, type, pos, count);
		Log.e("comurl", requestUrl);
		// The list is created before the fetch. It becomes null for no reply or a D of "null"; any
		// other D that is not an object throws and the empty list is returned.
		list = new ArrayList();
		String str = ResponseDecoder.fetch(requestUrl);
		if (str == null) {
            list = null;
		} else try {
            JSONObject commentObj = new JSONObject(str);
            String resultString = commentObj.getString("D");
            if (resultString == null || resultString.equals("null")) {
                list = null;
            } else {
                JSONObject jsonObject = commentObj.getJSONObject("D");
                JSONArray userArray = jsonObject.getJSONArray("UA");
                JSONArray commentArray = jsonObject.getJSONArray("CM");
                JSONObject getObj;
                String id;
                String name;
                String im;
                String vs;
                String postId;
                String comment;
                String time;
                JSONObject dataObj;
                CartoonDetail item;
                for (int i = 0; i < commentArray.length(); i++) {
                    // Each CM entry wraps its comment in an M object, and M's UI indexes UA for
                    // the author; example: UI 0 takes the first user.
                    dataObj = commentArray.getJSONObject(i).getJSONObject("M");
                    getObj = userArray.getJSONObject(dataObj.getInt("UI"));
                    id = getObj.getString("ID");
                    name = getObj.getString("NA");
                    im = getObj.getString("IM");
                    vs = getObj.getString("VS");
                    // postId holds the comment's own ID, which is the kind of value the pos
                    // parameter expects when asking for the next page.
                    postId = dataObj.getString("ID");
                    comment = dataObj.getString("MG");
                    time = dataObj.getString("TM");
                    item = new CartoonDetail();
                    item.setUserId(id);
                    item.setUserIm(im);
                    item.setUserName(name);
                    item.setUserVs(vs);
                    item.setPostId(postId);
                    item.setComment(comment);
                    item.setTime(time);
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            Log.e("com_e", "" + e);
            e.printStackTrace();
        }
        return list;
	}

	/**
	 * 获取最新版本信息
	 *
	 * @return 版本信息
	 */
	public VersionInfo getAppVersion() {
		// The field versionCode, the installed version, goes into the URL; the int declared below
		// with the same name shadows the field for the rest of the method.
		String requestUrl = ApiUrls.buildVersionUrl(versionCode);
        VersionInfo version = new VersionInfo();
		String jsonStr = ResponseDecoder.fetch(requestUrl);
		// A null or empty reply, or a D of "null", returns null. A parse error after that returns
		// a VersionInfo with no fields set, because all setters run after every read.
		if (jsonStr != null && !jsonStr.equals("")) {
			try {
				String jsonContent = new JSONObject(jsonStr).getString("D");
				if (jsonContent == null || jsonContent.equals("null")) {
					return null;
				}
				JSONObject versionObj = new JSONObject(jsonContent);
                int versionCode = versionObj.getInt("VR");
                String versionName = versionObj.getString("NA");
                String versionUrl = versionObj.getString("UR");
				StringBuilder sb = new StringBuilder();
				JSONArray jsonArray = versionObj.getJSONArray("DS");
				// DS lines are numbered from 1 and joined with newlines, with none after the last:
				// ["a", "b"] becomes "1.a\n2.b", and an empty DS gives an empty description.
				for (int i = 0; i < jsonArray.length(); i++) {
					if (i != jsonArray.length() - 1){
                        sb.append((i + 1) + "." + jsonArray.getString(i)).append("\n");
                    } else {
                        sb.append((i + 1) + "." + jsonArray.getString(i));
                    }
				}
				version.setVersionCode(versionCode);
				version.setVersionName(versionName);
				version.setUrl(versionUrl);
				version.setDescription(sb.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return version;
		}
		return null;
	}

    /**
     * 点赞动态请求
     *
     * @param postId 动态条目ID
     */
    public void likePost(String postId) {
        String requestUrl = ApiUrls.buildZanUrl(getCurrentAccount(), postId);
        // The server code is discarded as in collectPost, so a refused like is not reported to the
        // caller.
        fetchResultCode(requestUrl);
    }

	/**
	 * 取消收藏动态请求
	 *
	 * @param postId 动态条目ID
	 */
	public void uncollectPost(String postId) {
		String requestUrl = ApiUrls.buildFsReplyUrl(getCurrentAccount(), postId);
        // The collect flag in collectPrefs is not cleared here; this class never writes false for
        // it.
        fetchResultCode(requestUrl);
	}

	/**
	 * 获取关注的媒体账号列表GET请求
	 *
	 * @return 关注用户列表
	 */
	public ArrayList getFollowedAccounts() {
		ArrayList list = null;
		// A null reply or a D of "null" gives null; otherwise a list is returned, empty if D is
		// not an array and partial if an entry lacks a field.
		String jsonStr = ResponseDecoder.fetch(ApiUrls.buildFsUrl(getCurrentAccount()));
		if (jsonStr == null) {
			return null;
		}
		list = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
		    String str = jsonObject.getString("D");
			if (str == null || str.equals("null")) {
				return null;
			}
			// Here D is itself the array of account objects, with no shared index tables like the
			// post replies use.
			JSONArray jsonArray = jsonObject.getJSONArray("D");
			JSONObject userObj;
            String id;
            String name;
            String im;
            String sign;
            String intr;
            String fans;
            String company;
            FollowerItem item;
            for (int i = 0; i < jsonArray.length(); i++) {
				userObj = jsonArray.getJSONObject(i);
				id = userObj.getString("ID");
				name = userObj.getString("NA");
				im = userObj.getString("IM");
                sign = userObj.getString("WU");
                intr = userObj.getString("IN");
				fans = userObj.getString("FS");
				company = userObj.getString("CO");
				item = new FollowerItem();
				item.setId(id);
				item.setIm(im);
				item.setName(name);
				item.setSign(sign);
				item.setIntr(intr);
				item.setFans(fans);
				item.setCompany(company);
				list.add(item);
				// Only true is written, so an account no longer in the followed list keeps
				// whatever flag it had in followPrefs.
				followPrefs.edit().putBoolean(id + "follow", true).commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取媒体账号的动态列表数据
	 *
	 * @param uid 账号ID
	 * @param pos 分页位置
	 * @param count 每页条数
	 * @return 文章列表
	 */
	public ArrayList getAccountPosts(String uid, String pos, String count) {
		ArrayList list = null;
		String requestUrl = ApiUrls.buildMessageUrl(uid, pos, count);
		Log.e("aclist", requestUrl);
		String str = ResponseDecoder.fetch(requestUrl);
		if (str == null) {
		} else try {
            JSONObject jsonObject = new JSONObject(str);
            String jsonStr = jsonObject.getString("D");
			// If "D" is not the literal "D" but has no "NW", topicArray stays null and the list
			// stays empty.
			if (jsonStr == null || jsonStr.equals("D")) {
                return null;
            }
            list = new ArrayList();
            JSONObject topicObj = jsonObject.getJSONObject("D");
            if (topicObj.has("GA")) {
                topicObj.getJSONArray("GA");
            }
            JSONArray subArray = null;
            if (topicObj.has("QA")) {
                subArray = topicObj.getJSONArray("QA");
            }
            JSONArray topicArray = null;
            if (topicObj.has("NW")) {
                topicArray = topicObj.getJSONArray("NW");
            }
            JSONObject itemObj;
			String postId;
            String postIm;
            int postImWidth;
            int postImHeight;
            String postIma;
            String updateTime;
            String viewPeople;
            String viewNum;
            String time;
            String commentNum;
            int state;
            CartoonItem item;
            JSONArray subIndexArray;
            JSONObject subObj;
            String subId;
            String subTitle;
            String subCommentNum;
            String subImUrl;
            String subViewPeople;
            String subUrl;
            SubItem subItem;
            ArrayList subItemList;
            for (int i = 0; topicArray != null && i < topicArray.length(); i++) {
				itemObj = topicArray.getJSONObject(i);
                itemObj.getInt("GI");
                postId = itemObj.getString("ID");
                if (itemObj.has("IM")) {
                    postIm = itemObj.getString("IM");
                    postImWidth = itemObj.getInt("IMw");
                    postImHeight = itemObj.getInt("IMh");
                } else {
                    postIm = null;
                    postImWidth = 0;
                    postImHeight = 0;
                }
                // IMa, MG, DLt, DLs, TM and CM are required on each entry; a missing one ends
                // parsing and returns the items read so far.
                postIma = itemObj.getString("IMa");
                updateTime = itemObj.getString("MG");
                viewPeople = itemObj.getString("DLt");
                viewNum = itemObj.getString("DLs");
                time = itemObj.getString("TM");
                commentNum = itemObj.getString("CM");
                // ZA reaches the item's hot number through the local named state.
                state = itemObj.getInt("ZA");
                subItemList = new ArrayList();
                if (itemObj.has("QI")) {
                    subIndexArray = itemObj.getJSONArray("QI");
                    for (int j = 0; j < subIndexArray.length(); j++) {
                        subObj = subArray.getJSONObject(subIndexArray.getInt(j));
                        subId = subObj.getString("ID");
                        subTitle = subObj.getString("NM");
                        subCommentNum = subObj.getString("CM");
                        subImUrl = subObj.getString("IM");
                        subViewPeople = subObj.getString("FS");
                        subUrl = subObj.getString("WU");
                        subItem = new SubItem();
                        subItem.setId(subId);
                        subItem.setTitle(subTitle);
                        subItem.setCommentNum(subCommentNum);
                        subItem.setViewPeople(subViewPeople);
                        subItem.setImUrl(subImUrl);
                        subItem.setUrl(subUrl);
                        subItemList.add(subItem);
                    }
                }
				// Items here carry post data and sub-items only; group and user fields are left
				// unset.
				item = new CartoonItem();
                item.setPostId(postId);
                item.setPostIm(postIm);
                item.setPostImWidth(postImWidth);
                item.setPostImHeight(postImHeight);
                item.setPostIma(postIma);
                item.setUpdateTime(updateTime);
                item.setViewNum(viewNum);
                item.setViewPeople(viewPeople);
                item.setTime(time);
                item.setCommentNum(commentNum);
                item.setHotNum(state);
                item.setSubItemList(subItemList);
				list.add(item);
			}
		} catch (JSONException e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
        return list;
	}

	/**
	 * 获取漫友圈消息列表数据GET请求
	 *
	 * @param circleId 漫友圈ID
	 * @param type 查询方式
	 * @param pos 分页位置
	 * @param count 每页条数
     * @return 联系人列表
	 */
    public ArrayList getChatMessages(String circleId, String type, String pos, String count) {
        String requestUrl = ApiUrls.buildQueryUrl(getCurrentAccount(), circleId, type, pos, count);
        // Created before the fetch, so a null reply yields an empty list, and only a D of "null"
        // yields null.
        ArrayList list = new ArrayList();
        String jsonStr = ResponseDecoder.fetch(requestUrl);
        if (jsonStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String resultString = jsonObject.getString("D");
                if (resultString != null && !resultString.equals("null")) {
                    JSONObject topicObj = jsonObject.getJSONObject("D");
                    JSONArray subArray = null;
                    // UA, GA, CM and QA are each optional at this level; a missing CM is handled
                    // by the loop condition.
                    JSONArray userArray = topicObj.has("UA") ? topicObj.getJSONArray("UA") : null;
                    JSONArray groupArray = topicObj.has("GA") ? topicObj.getJSONArray("GA") : null;
                    JSONArray commentArray;
                    if (topicObj.has("CM")) {
                        commentArray = topicObj.getJSONArray("CM");
                    } else {
                        commentArray = null;
                    }
                    if (topicObj.has("QA")) {
                        subArray = topicObj.getJSONArray("QA");
                    }
                    // Without "CM" commentArray is null and the list stays empty.
                    for (int i = 0; commentArray != null && i < commentArray.length(); i++) {
                        JSONObject commentObj = commentArray.getJSONObject(i);
                        // hasItem stays null when the entry has no S, becomes "1" for a non-empty
                        // S and "0" for an empty one.
                        String hasItem = null;
                        String comment = null;
                        String userVs;
                        String userIm;
                        String userName;
                        String userId;
                        String commentId;
                        String time;
                        // M holds the speaker and the message. MG and TM are optional inside it,
                        // while UI and ID are required.
                        if (commentObj.has("M")) {
                            JSONObject itemObj = commentObj.getJSONObject("M");
                            JSONObject userObj = userArray.getJSONObject(itemObj.getInt("UI"));
                            userId = userObj.getString("ID");
                            userName = userObj.getString("NA");
                            userIm = userObj.getString("IM");
                            userVs = userObj.getString("VS");
                            commentId = itemObj.getString("ID");
                            if (itemObj.has("MG")) {
                                comment = itemObj.getString("MG");
                            }
                            if (itemObj.has("TM")) {
                                time = itemObj.getString("TM");
                            } else {
                                time = null;
                            }
                        } else {
                            userVs = null;
                            userIm = null;
                            userName = null;
                            // Without M the user id is the empty string while the other user and
                            // message fields stay null.
                            userId = "";
                            comment = null;
                            commentId = null;
                            time = null;
                        }
                        // S holds one post at most, so cartoonList ends with zero or one item.
                        ArrayList cartoonList = new ArrayList();
                        if (commentObj.has("S")) {
                            JSONObject postObj = commentObj.getJSONObject("S");
                            hasItem = postObj.length() > 0 ? "1" : "0";
                            if (postObj.length() > 0) {
                                // S points into GA by GI, just as NW entries do in the other
                                // parsers.
                                JSONObject groupObj = groupArray.getJSONObject(postObj.getInt("GI"));
                                String comId = groupObj.getString("ID");
                                String comName = groupObj.getString("NA");
                                String comIm = groupObj.getString("IM");
                                String comSign = groupObj.getString("WU");
                                String comIntr = groupObj.getString("IN");
                                String comFs = groupObj.getString("FS");
                                String comCo = groupObj.getString("CO");
                                String postId = postObj.getString("ID");
                                String postIm;
                                int postImWidth;
                                int postImHeight;
                                if (postObj.has("IM")) {
                                    postIm = postObj.getString("IM");
                                    postImWidth = postObj.getInt("IMw");
                                    postImHeight = postObj.getInt("IMh");
                                } else {
                                    postIm = null;
                                    postImWidth = 0;
                                    postImHeight = 0;
                                }
                                String postIma = postObj.getString("IMa");
                                String updateTime = postObj.getString("MG");
                                String viewPeople = postObj.getString("DLt");
                                String viewNum = postObj.getString("DLs");
                                String postTime = postObj.getString("TM");
                                String commentNum = postObj.getString("CM");
                                int hotNum = postObj.getInt("ZA");
                                ArrayList subItemList = new ArrayList();
                                if (postObj.has("QI")) {
                                    JSONArray subIndexArray = postObj.getJSONArray("QI");
                                    for (int j = 0; j < subIndexArray.length(); j++) {
                                        JSONObject subObj = subArray.getJSONObject(subIndexArray.getInt(j));
                                        String subId = subObj.getString("ID");
                                        String subTitle = subObj.getString("NM");
                                        String subCommentNum = subObj.getString("CM");
                                        String subImUrl = subObj.getString("IM");
                                        String subViewPeople = subObj.getString("FS");
                                        String subUrl = subObj.getString("WU");
                                        SubItem subItem = new SubItem();
                                        subItem.setId(subId);
                                        subItem.setTitle(subTitle);
                                        subItem.setCommentNum(subCommentNum);
                                        subItem.setViewPeople(subViewPeople);
                                        subItem.setImUrl(subImUrl);
                                        subItem.setUrl(subUrl);
                                        subItemList.add(subItem);
                                    }
                                }
                                CartoonItem item = new CartoonItem();
                                item.setComId(comId);
                                item.setComName(comName);
                                item.setComIm(comIm);
                                item.setComSign(comSign);
                                item.setComIntr(comIntr);
                                item.setComFs(comFs);
                                item.setComCo(comCo);
                                item.setPostId(postId);
                                item.setPostIm(postIm);
                                item.setPostImWidth(postImWidth);
                                item.setPostImHeight(postImHeight);
                                item.setPostIma(postIma);
                                item.setUpdateTime(updateTime);
                                item.setViewNum(viewNum);
                                item.setViewPeople(viewPeople);
                                item.setTime(postTime);
                                item.setCommentNum(commentNum);
                                item.setHotNum(hotNum);
                                item.setSubItemList(subItemList);
                                cartoonList.add(item);
                            }
                        }
                        CartoonSummary topicItem = new CartoonSummary();
                        topicItem.setHasItem(hasItem);
                        topicItem.setUserId(userId);
                        topicItem.setUserIm(userIm);
                        topicItem.setUserName(userName);
                        topicItem.setUserVs(userVs);
                        topicItem.setCommentId(commentId);
                        topicItem.setComment(comment);
                        topicItem.setTime(time);
                        topicItem.setItemList(cartoonList);
                        list.add(topicItem);
                    }
                } else {
                    list = null;
                }
            } catch (JSONException e) {
                Log.e("fs+ee", "" + e);
                e.printStackTrace();
            }
        }
        return list;
	}

	/**
	 * 关注漫友圈请求
	 *
	 * @param circleId 漫友圈ID
	 */
	public void followCircle(String circleId) {
		String requestUrl = ApiUrls.buildQfsAddUrl(getCurrentAccount(), circleId);
        // The server code is discarded; unlike getCircleList nothing is written to followPrefs.
        fetchResultCode(requestUrl);
	}

	/**
	 * 发表评论POST请求，多部分表单形式上传
	 *
	 * @param itemId 动态条目ID
	 * @param content 评论内容
	 */
	public void sendComment(String itemId, String content) {
		String requestUrl = ApiUrls.buildCmAddUrl(getCurrentAccount(), itemId);
		// The comment text goes as form field d. The reply is not read, so a server-side refusal
		// is not reported.
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("d", content);
		try {
			MultipartClient.post(requestUrl, postParams, null);
		} catch (IOException e) {
			e.printStackTrace();
            Log.e("e", "" + e);
		}
	}

	/**
	 * 获取收藏列表数据GET请求
	 *
     * 从服务器获取收藏列表，记录收藏状态并同步保存到本地数据库
     *
	 * @return 收藏列表
	 */
	public ArrayList getCollectList() {
		ArrayList list = null;
		String requestUrl = ApiUrls.buildFs2Url(getCurrentAccount());
		Log.e("collect", requestUrl);
		String jsonStr = ResponseDecoder.fetch(requestUrl);
		if (jsonStr == null) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String resultString = jsonObject.getString("D");
			if (resultString == null || resultString.equals("D")) {
				list = null;
			} else {
				list = new ArrayList();
				JSONObject topicObj = jsonObject.getJSONObject("D");
				JSONArray groupArray = topicObj.getJSONArray("GA");
				JSONArray subArray = topicObj.getJSONArray("QA");
				JSONArray userArray = topicObj.getJSONArray("UA");
                JSONArray topicArray = topicObj.getJSONArray("NW");
                // The collect table is cleared only after GA, QA, UA and NW are all found. A reply
                // missing one keeps the old rows, while a failure inside the loop leaves only the
                // items before it.
                localStore.deleteAllCollects();
                for (int i = 0; i < topicArray.length(); i++) {
                    JSONObject itemObj = topicArray.getJSONObject(i);
                    int groupIndex = itemObj.getInt("GI");
                    int userIndex = itemObj.getInt("UI");
                    JSONObject comObj = groupArray.getJSONObject(groupIndex);
                    String comId = comObj.getString("ID");
                    String comName = comObj.getString("NA");
                    String comIm = comObj.getString("IM");
                    String comSign = comObj.getString("WU");
                    String comIntr = comObj.getString("IN");
                    String comFs = comObj.getString("FS");
                    String comCo = comObj.getString("CO");
                    JSONObject userObj = userArray.getJSONObject(userIndex);
                    String userId = userObj.getString("ID");
                    String userName = userObj.getString("NA");
                    String userIm = userObj.getString("IM");
                    String userVs = userObj.getString("VS");
                    String postId = itemObj.getString("ID");
                    String postIm;
                    int postImWidth;
                    int postImHeight;
                    if (itemObj.has("IM")) {
                        postIm = itemObj.getString("IM");
                        postImWidth = itemObj.getInt("IMw");
                        postImHeight = itemObj.getInt("IMh");
                    } else {
                        postIm = null;
                        postImWidth = 0;
                        postImHeight = 0;
                    }
                    String postIma = itemObj.getString("IMa");
                    String updateTime = itemObj.getString("MG");
                    String viewPeople = itemObj.getString("DLt");
                    String viewNum = itemObj.getString("DLs");
                    String time = itemObj.getString("TM");
                    String commentNum = itemObj.getString("CM");
                    int hotNum = itemObj.getInt("ZA");
                    ArrayList subItemList = new ArrayList();
                    if (itemObj.has("QI")) {
                        JSONArray subIndexArray = itemObj.getJSONArray("QI");
                        for (int j = 0; j < subIndexArray.length(); j++) {
                            JSONObject subObj = subArray.getJSONObject(subIndexArray.getInt(j));
                            String subId = subObj.getString("ID");
                            String subTitle = subObj.getString("NM");
                            String subCommentNum = subObj.getString("CM");
                            String subImUrl = subObj.getString("IM");
                            String subViewPeople = subObj.getString("FS");
                            String subUrl = subObj.getString("WU");
                            SubItem subItem = new SubItem();
                            subItem.setId(subId);
                            subItem.setTitle(subTitle);
                            subItem.setCommentNum(subCommentNum);
                            subItem.setViewPeople(subViewPeople);
                            subItem.setImUrl(subImUrl);
                            subItem.setUrl(subUrl);
                            subItemList.add(subItem);
                        }
                    }
                    CartoonItem item = new CartoonItem();
                    item.setComId(comId);
                    item.setComName(comName);
                    item.setComIm(comIm);
                    item.setComSign(comSign);
                    item.setComIntr(comIntr);
                    item.setComFs(comFs);
                    item.setComCo(comCo);
                    item.setPostId(postId);
                    item.setPostIm(postIm);
                    item.setPostImWidth(postImWidth);
                    item.setPostImHeight(postImHeight);
                    item.setPostIma(postIma);
                    item.setUpdateTime(updateTime);
                    item.setViewNum(viewNum);
                    item.setViewPeople(viewPeople);
                    item.setTime(time);
                    item.setCommentNum(commentNum);
                    item.setHotNum(hotNum);
                    item.setSubItemList(subItemList);
                    item.setUserId(userId);
                    item.setUserName(userName);
                    item.setUserIm(userIm);
                    item.setUserVs(userVs);
                    // Each returned post gets a true collect flag; flags for posts that are no
                    // longer returned are left as they were.
                    collectPrefs.edit().putBoolean("collect" + postId, true).commit();
                    list.add(item);
                    localStore.insertCollect(item);
                }
			}
		} catch (JSONException e) {
            e.printStackTrace();
            Log.e("e", "" + e);
        }
		return list;
	}

	/**
	 * 获取更多用户列表数据GET请求
	 *
	 * @param dup 标识
     * @param pageNum 页数
     * @param sortTag 排序标识
	 * @return 更多用户列表
	 */
	public ArrayList getAccountList(String dup, String pageNum, String sortTag) {
        ArrayList list = null;
        JSONArray jsonArray;
        JSONObject jsonObject;
        JSONObject userObj;
        String name;
        String im;
        String sign;
        String intr;
        String fans;
        String company;
        FollowerItem item;
        getCurrentAccount();
        // The URL is built with a null account, so this request does not carry the login data.
        String requestUrl = ApiUrls.buildListUrl(null, dup, pageNum, sortTag);
        Log.e("account", requestUrl);
        String jsonStr = ResponseDecoder.fetch(requestUrl);
		// A null reply or a D of "null" gives null. Otherwise the list is returned, possibly
		// partial, even after a parse error.
		if (jsonStr != null) {
			ArrayList accountList = new ArrayList();
			try {
				jsonObject = new JSONObject(jsonStr);
                String resultString = jsonObject.getString("D");
                if (resultString == null || resultString.equals("null")) {
                    return list;
                }
                // D is an array of account objects, each needing ID, NA, IM, WU, IN, FS and CO; a
                // missing key stops the loop and keeps the accounts before it.
                jsonArray = jsonObject.getJSONArray("D");
				for (int i = 0; i < jsonArray.length(); i++) {
					userObj = jsonArray.getJSONObject(i);
                    String id = userObj.getString("ID");
                    name = userObj.getString("NA");
                    im = userObj.getString("IM");
                    sign = userObj.getString("WU");
                    intr = userObj.getString("IN");
                    fans = userObj.getString("FS");
                    company = userObj.getString("CO");
                    item = new FollowerItem();
                    item.setId(id);
                    item.setIm(im);
                    item.setName(name);
                    item.setSign(sign);
                    item.setIntr(intr);
                    item.setFans(fans);
                    item.setCompany(company);
                    accountList.add(item);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			list = accountList;
		}
		return list;
	}

	/**
	 * 获取单聊列表数据GET请求
	 *
	 * @param oid 对方用户ID
     * @param conversation 会话标识
     * @param since 起始消息ID
     * @param numRequested 每页条数
     * @return 单聊列表
	 */
	public ArrayList getLetters(String oid,  String conversation, String since, String numRequested) {
        // Starts empty and is returned as is on any failure, so callers cannot tell an error from
        // a conversation with no messages.
        ArrayList list = new ArrayList();
        String requestUrl = ApiUrls.buildConvInfoUrl(getCurrentAccount(), oid, conversation, since, numRequested);
        Log.e("smsurl", requestUrl);
        try {
            String jsonStr = ResponseDecoder.fetch(requestUrl);
            if (jsonStr != null && !jsonStr.equals("")) {
                JSONObject jsonObject = new JSONObject(jsonStr).getJSONObject("D");
                if (jsonObject.has("SG")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("SG");
                    // Only the first UA entry is read; its ID, NA, IM and VS are copied onto every
                    // message in SG.
                    JSONObject userObj = jsonObject.getJSONArray("UA").getJSONObject(0);
                    String authCode = userObj.getString("ID");
                    String userAccount = userObj.getString("NA");
                    String userImg = userObj.getString("IM");
                    String isVerify = userObj.getString("VS");
                    String time;
                    int reviewNum;
                    String genre;
                    SearchResult noticeItem;
                    JSONObject msgObj;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        msgObj = jsonArray.getJSONObject(i);
                        // RV is required on each message and read as an int; a missing or
                        // non-numeric RV drops the rest silently.
                        String msgStr = msgObj.getString("ID");
                        reviewNum = msgObj.getInt("RV");
                        genre = msgObj.getString("MG");
                        time = msgObj.getString("TM");
                        noticeItem = new SearchResult();
                        noticeItem.setMsgId(msgStr);
                        noticeItem.setReviewNum(reviewNum);
                        noticeItem.setMessage(genre);
                        noticeItem.setTime(time);
                        noticeItem.setUserId(authCode);
                        noticeItem.setUserIm(userImg);
                        noticeItem.setUserName(userAccount);
                        noticeItem.setUserVs(isVerify);
                        list.add(noticeItem);
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
	}

	/**
	 * 取消关注漫友圈请求
	 *
	 * @param circleId 漫友圈ID
	 */
	public void unfollowCircle(String circleId) {
		String requestUrl = ApiUrls.buildQfsReplyUrl(getCurrentAccount(), circleId);
        // The server code is discarded, and the follow_chat flag in followPrefs is not cleared
        // here.
        fetchResultCode(requestUrl);
	}

	/**
	 * 漫友圈发言POST请求
	 *
	 * @param circleId 漫友圈ID
	 * @param content 提交内容
	 */
	public void sendChatMessage(String circleId, String content) {
		String requestUrl = ApiUrls.buildQCmAddUrl(getCurrentAccount(), circleId);
		Map<String, String> postParams = new HashMap<String, String>();
		// The text goes as form field d. The reply is discarded and only IOException is caught;
		// unlike sendComment, the error is not logged.
		postParams.put("d", content);
		try {
			MultipartClient.post(requestUrl, postParams, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取漫友圈列表数据，登录状态下记录关注聊天状态到SharedPreferences
	 *
	 * @return 好友列表
	 */
    public ArrayList getCircleList() {
        // When logged out getCurrentAccount returns null, so on this path the follow_chat flags
        // below are not written.
        return getCircleList(getCurrentAccount());
    }

    /** The circles of the given account; with null, every circle (the list asked for without a user). */
    public ArrayList getCircleList(RegionItem account) {
        JSONObject chatObj;
        String messageInfoId;
        String userName;
        String userImg;
        String time;
        String msgNum;
        String circleType;
        ChapterInfo friendItem;
        // Three outcomes: null for a D of "null" or any JSON error, even one halfway through the
        // array, which discards circles already read; an empty list for a null reply; otherwise
        // the full list.
        ArrayList list = null;
        ArrayList list2;
        String requestUrl = ApiUrls.buildQfsUrl(account);
        Log.e("fsurl", requestUrl);
        String jsonStr = ResponseDecoder.fetch(requestUrl);
        Log.e("re", "rd" + jsonStr);
        list2 = new ArrayList();
        if (jsonStr != null) {
            try {
                chatObj = new JSONObject(jsonStr);
                String str = chatObj.getString("D");
                if (str == null || str.equals("null")) {
                    return list;
                }
                JSONArray chatArray = chatObj.getJSONArray("D");
                for (int i = 0; i < chatArray.length(); i++) {
                    chatObj = chatArray.getJSONObject(i);
                    messageInfoId = chatObj.getString("ID");
                    userName = chatObj.getString("NM");
                    userImg = chatObj.getString("IM");
                    // Key mapping for each circle: ID to id, NM to name, IM to im, WU to url, FS
                    // to fans and CM to commentNum.
                    time = chatObj.getString("WU");
                    msgNum = chatObj.getString("FS");
                    circleType = chatObj.getString("CM");
                    friendItem = new ChapterInfo();
                    friendItem.setId(messageInfoId);
                    friendItem.setIm(userImg);
                    friendItem.setName(userName);
                    friendItem.setUrl(time);
                    friendItem.setFans(msgNum);
                    friendItem.setCommentNum(circleType);
                    // Both checks must pass: a non-null account argument and LoginState reporting
                    // a login; each listed circle then gets a true follow_chat flag.
                    if (account != null && LoginState.isLoggedIn(context)) {
                        followPrefs.edit().putBoolean(messageInfoId + "follow_chat", true).commit();
                    }
                    list2.add(friendItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return list;
            }
        }
        list = list2;
        return list;
	}

	/**
	 * 获取用户（自己或者别人）头信息GET请求
	 *
	 * @param targetUserId 目标用户ID
     * @param userInfoTag 用户信息标识
     * @return 用户资料对象
	 */
    public UserDetailInfo getUserProfile(String targetUserId, String userInfoTag) {
        // Returned with no fields set when the reply is null or empty, and replaced by null on any
        // exception, a missing key included.
        UserDetailInfo userProfile = new UserDetailInfo();
        String requestUrl = ApiUrls.buildUserInfoUrl(targetUserId, userInfoTag);
        try {
            String jsonString = ResponseDecoder.fetch(requestUrl);
            Log.e("response_String", "response_String" + jsonString);
            if (jsonString != null && !jsonString.equals("")) {
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONObject dataObj = jsonObject.getJSONObject("D");
                String dataObjID = dataObj.getString("ID");
                String dataObjNA = dataObj.getString("NA");
                String dataObjIM = dataObj.getString("IM");
                String dataObjVS = dataObj.getString("VS");
                String dataObjWU = dataObj.getString("WU");
                String dataObjSX = dataObj.getString("SX");
                String dataObjIN = dataObj.getString("IN");
                // CC and EG are read without being kept, but if either is absent the getString
                // still throws and the result becomes null.
                dataObj.getString("CC");
                String dataObjSP = dataObj.getString("SP");
                String dataObjCY = dataObj.getString("CY");
                dataObj.getString("EG");
                // City is SP followed by CY and "00": SP "12" with CY "34" gives "123400", whose
                // first four characters updateProfile splits back into province and city. An empty
                // SP gives an empty city.
                if (dataObjSP.equals("") || dataObjSP == null) {
                    dataObjSP = "";
                } else {
                    dataObjSP += dataObjCY + "00";
                }
                userProfile.setId(dataObjID);
                userProfile.setName(dataObjNA);
                userProfile.setIm(dataObjIM);
                userProfile.setVs(dataObjVS);
                userProfile.setSign(dataObjWU);
                userProfile.setSex(dataObjSX);
                userProfile.setIntr(dataObjIN);
                userProfile.setCity(dataObjSP);
            }
        } catch (Exception e) {
            e.printStackTrace();
            userProfile = null;
        }
        return userProfile;
	}

	/**
	 * 发送建议POST请求
	 *
	 * @param feedback 反馈内容
	 * @return 是否送达
	 */
	public boolean sendFeedback(String feedback) {
		String requestUrl = ApiUrls.buildFeedbackUrl(getCurrentAccount());
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("d", feedback);
        try {
            // true only means the post did not throw IOException; the server reply is not
            // examined.
            MultipartClient.post(requestUrl, postParams, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
	}

	/**
	 * 获取私信会话列表请求
	 *
	 * @param since 起始时间
	 * @param numRequested 每页条数
	 * @return 活动列表
	 */
	public ArrayList getConversations(String since, String numRequested) {
        ArrayList list = new ArrayList();
        String requestUrl = ApiUrls.buildConvOverviewUrl(getCurrentAccount(), "1", since, numRequested);
        try {
            String jsonStr = ResponseDecoder.fetch(requestUrl);
            if (jsonStr != null && !jsonStr.equals("")) {
                JSONObject activityObj = new JSONObject(jsonStr);
                // D must be an object. Otherwise the exception is swallowed and the empty list is
                // returned, just as in getLetters.
                JSONObject jsonObject = activityObj.getJSONObject("D");
                if (jsonObject.has("SG")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("SG");
                    JSONObject activityInfoObj;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        activityInfoObj = jsonArray.getJSONObject(i);
                        String actName = activityInfoObj.getString("ID");
                        // HN supplies the review number here, where getLetters reads RV.
                        int reviewNum = activityInfoObj.getInt("HN");
                        String genre = activityInfoObj.getString("MG");
                        String time = activityInfoObj.getString("TM");
                        // Here UI is an embedded user object, not an index into UA, so the
                        // variable is reused to read the sender's fields.
                        activityInfoObj = activityInfoObj.getJSONObject("UI");
                        String accountId = activityInfoObj.getString("ID");
                        String accountName = activityInfoObj.getString("NA");
                        String accountAvatar = activityInfoObj.getString("IM");
                        String accountIsVerify = activityInfoObj.getString("VS");
                        ChapterDetail item = new ChapterDetail();
                        item.setId(actName);
                        item.setReviewNum(reviewNum);
                        item.setMessage(genre);
                        item.setTime(time);
                        item.setUserId(accountId);
                        item.setUserIm(accountAvatar);
                        item.setUserName(accountName);
                        item.setUserVs(accountIsVerify);
                        list.add(item);
                    }
                }
            }
        } catch (Exception e) {
        }
        return list;
	}

	/**
	 * 登录账号并保存用户资料到SharedPreferences
	 *
	 * @param platform 登录平台ID
	 * @param openId 平台用户ID
	 * @param token 平台令牌
     * @return 请求结果状态码
	 */
	public int loginAndSaveUser(String platform, String openId, String token) {
		int resultCode = 0;
		// The current account, possibly null, goes into the URL with the platform id; openId and
		// token travel as form fields u and t.
		String requestUrl = ApiUrls.buildKyUrl(getCurrentAccount(), platform);
		Log.e("getkeyUrl", requestUrl);
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("u", openId);
		postParams.put("t", token);
		try {
			String jsonStr = MultipartClient.post(requestUrl, postParams, null);
			JSONObject jsonObject  = new JSONObject(jsonStr);
			// resultCode is set before D is read, so a later failure still returns the server's
			// code; 0 comes back only if the post or the C read fails, or C is 0.
			resultCode = jsonObject.getInt("C");
			if (jsonObject.has("D")) {
                String str = jsonObject.getString("D");
                if (str != null && !str.equals("null")) {
                    JSONObject userDataJSONObject = jsonObject.getJSONObject("D");
                    // All fields are read before any preference write, so a missing key throws
                    // first and nothing is stored.
                    String userId = userDataJSONObject.getString("ID");
                    String key = userDataJSONObject.getString("KY");
                    String user = userDataJSONObject.getString("NA");
                    String im = userDataJSONObject.getString("IM");
                    String wu = userDataJSONObject.getString("WU");
                    String in = userDataJSONObject.getString("IN");
                    String sx = userDataJSONObject.getString("SX");
                    userDataJSONObject.getString("CC");
                    String sp = userDataJSONObject.getString("SP");
                    String cy = userDataJSONObject.getString("CY");
                    userDataJSONObject.getString("EG");
                    // City follows the same rule as getUserProfile: SP, then CY, then "00", or
                    // empty when SP is empty.
                    if (sp.equals("") || sp == null) {
                        sp = "";
                    } else {
                        sp = sp + cy + "00";
                    }
                    // The uid and key written here are what getCurrentAccount returns on every
                    // later call, so from here on requests are made as this user; each write
                    // commits on its own.
                    userPrefs.edit().putString("uid", userId).commit();
                    userPrefs.edit().putString("key", key).commit();
                    userPrefs.edit().putString("name", user).commit();
                    userPrefs.edit().putString("im", im).commit();
                    userPrefs.edit().putString("sign", wu).commit();
                    userPrefs.edit().putString("intr", in).commit();
                    userPrefs.edit().putString("city", sp).commit();
                    // An sx of "male" or "female" is stored as the matching Chinese word; any
                    // other value stores an empty string.
                    if (sx.equals("male")) {
                        userPrefs.edit().putString("sex", "男").commit();
                    } else if (sx.equals("female")) {
                        userPrefs.edit().putString("sex", "女").commit();
                    } else {
                        userPrefs.edit().putString("sex", "").commit();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
			Log.e("getKey_e", "" + e);
		}
		return resultCode;
	}

	/**
	 * 发送私信POST请求
	 *
	 * @param userId 目标用户ID
     * @param text 私信内容
	 */
	public void sendLetter(String userId, String text) {
		String requestUrl = ApiUrls.buildSmsUrl(getCurrentAccount(), userId);
		Map<String, String> postParams = new HashMap<String, String>();
		// The text goes as form field d. The reply is discarded, so a failure is reported only as
		// a logged IOException.
		postParams.put("d", text);
		try {
			MultipartClient.post(requestUrl, postParams, null);
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("e", "" + e);
		}
	}
}
