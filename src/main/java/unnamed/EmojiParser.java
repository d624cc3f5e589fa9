/*
 * Singleton that loads emoji definitions once through init. Each asset line fills expressionMap,
 * which maps text keys to drawable names, and emojiList of FaceItems. init then cuts the list into
 * pages of grid items. parse turns each bracketed token found in expressionMap into a 50 px image
 * span. createEmojiSpan wraps one token in a 35 px span. Until init runs, parse matches nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.leon.cartoon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiParser {

	private static EmojiParser instance;

	/**
	 * Each page holds 20 emoji cells, plus one delete cell that buildPage appends, 21 items in
	 * all.
	 */
	private int pageSize = 20;
	/**
	 * Keyed by the text field of an asset line, mapping to its drawable name without the
	 * extension.
	 */
	private HashMap expressionMap;
	private List emojiList;
	// 将本地表情资源处理成分页模型
	public List pages;

	private EmojiParser() {
		expressionMap = new HashMap();
		emojiList = new ArrayList();
		pages = new ArrayList();
	}

	// 组成分页模型
	private List buildPage(int index) {
		// Index 2 covers emojiList positions 40 to 59, with end clipped to the list size.
		int begin = index * pageSize;
		int end = begin + pageSize;
		if (end > emojiList.size())
			end = emojiList.size();
		List page = new ArrayList();
		page.addAll(emojiList.subList(begin, end));
		// 表情不足一个界面的情况，空图标补齐
		if (page.size() < pageSize) {
			// Empty FaceItems pad the last page, so every page has pageSize cells before the
			// delete item.
			for (int i = page.size(); i < pageSize; i++) {
				page.add(new FaceItem());
			}
		}
		// 补上删除图标
		if (page.size() == pageSize) {
			FaceItem item = new FaceItem();
			item.setResourceId(R.drawable.face_del_icon);
			page.add(item);
		}
		return page;
	}

	public static EmojiParser getInstance() {
		if (instance == null) {
			instance = new EmojiParser();
		}
		return instance;
	}

	// 根据自定义匹配模式设置表情图片
	private void applyEmojiSpans(Context context, SpannableString spannable, Pattern pattern, int startPos) {

		Matcher matcher = pattern.matcher(spannable);
		while (matcher.find()) {
			String emojiStr = matcher.group();
			// Each recursive call rescans from the start of the text, so matches before startPos
			// were handled earlier and are skipped.
			if (matcher.start() < startPos) {
				continue;
			}
			String key = (String) expressionMap.get(emojiStr);
			// An unknown token or a missing drawable leaves the text as it is, and the scan moves
			// on.
			if (TextUtils.isEmpty(key))
				continue;

			// 通过上面匹配得到的字符串来生成图片资源id
			int resId = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
			if (resId == 0)
				continue;

			Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
			Bitmap bitmap = Bitmap.createScaledBitmap(bmp, 50, 50, true);
			ImageSpan imageSpan = new ImageSpan(bitmap);
			int start = matcher.start();
			int end = start + emojiStr.length();
			spannable.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			// The recursive call handles every match after end, and the break below stops this
			// loop so those matches are not spanned twice.
			if (end < spannable.length()) {
				// 加载下一个
				applyEmojiSpans(context, spannable, pattern, end);
			}
			break;
		}
	}

	// 加载本地表情
	private void loadEmojis(List data, Context context) {

		if (data == null)
			return;
		Log.e("data", "data" + data.size());
		try {

			// Each line splits at its comma: field 0 is the file name, with the part from its last
			// dot dropped, and field 1 is the text key. A line with no comma or no dot throws, and
			// the catch skips the rest of the lines and the paging.
			for (String emoji : (List<String>) data) {
				String[] str_line = emoji.split(",");
				String facefile = str_line[0].substring(0, str_line[0].lastIndexOf("."));
				// 将表情文本信息组成key-value对保存到map
				expressionMap.put(str_line[1], facefile);

				// 根据文件名得到资源id
				int resId = context.getResources().getIdentifier(facefile, "drawable", context.getPackageName());
				// The map gets an entry even when no drawable exists, but only lines with a
				// drawable become grid items.
				if (resId != 0) {
					FaceItem item = new FaceItem();
					item.setResourceId(resId);
					item.setText(str_line[1]);
					item.setLabel(facefile);
					emojiList.add(item);
				}
			}
			// 加载本地表情一共分页数量
			int pageCount = (int) Math.ceil(emojiList.size() / pageSize + 0.1);
			for (int i = 0; i < pageCount; i++) {
				pages.add(buildPage(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 把本地表情在Edittext里面用表情大小显示出来
	public SpannableString createEmojiSpan(Context context, int resId, String emojiStr) {

		// Empty or null text returns null without decoding anything.
		if (TextUtils.isEmpty(emojiStr)) {
			return null;
		}
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), resId);
		Bitmap bitmap = Bitmap.createScaledBitmap(bmp, 35, 35, true);
		ImageSpan imageSpan = new ImageSpan(context, bitmap);
		SpannableString spannableString = new SpannableString(emojiStr);
		spannableString.setSpan(imageSpan, 0, emojiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public SpannableString parse(Context context, String content) {

		// The pattern matches a '[' followed by one or more characters other than ']' and then a
		// ']', such as "[abc]".
		SpannableString spannableString = new SpannableString(content);
		// 通过正则表达式来匹配[]里面的字符串
		String zhengze = "\\[[^\\]]+\\]";
		// 通过传入的正则表达式来生成一个pattern
		Pattern pattern = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE);
		// An exception is logged, and the spans set before it stay on the returned string.
		try {
			applyEmojiSpans(context, spannableString, pattern, 0);
		} catch (Exception e) {
			Log.e("dealExpression", e.getMessage());
		}
		return spannableString;
	}

	/**
	 * Nothing clears the lists, so each call to init appends entries and pages again.
	 */
	public void init(Context context) {
		List emojiCache = EmojiAssetReader.readEmojiList(context);
		loadEmojis(emojiCache, context);
	}
}
