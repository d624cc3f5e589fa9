/*
 * Reads the asset named emoji as UTF-8 text and returns its lines in order, one entry per line.
 * EmojiParser splits each line into a file name and a text key at the comma. On an IOException it
 * returns null rather than a partial list.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class EmojiAssetReader {

	public static List readEmojiList(Context context) {
		BufferedReader bufReader = null;
		List list;
		try {
			list = new ArrayList();
			InputStream in = context.getResources().getAssets().open("emoji");
			bufReader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

			String line = null;
			while ((line = bufReader.readLine()) != null) {
				list.add(line);
			}
			bufReader.close();
			Log.e("list", "" + list.size());
		} catch (IOException e) {
			list = null;
			e.printStackTrace();
		}

		return list;
	}
}
