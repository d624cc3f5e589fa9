package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

	/**
	 * time should match yyyy-MM-dd HH:mm:ss; another form is returned as it is. Over 5 days returns
	 * the date, otherwise days, hours or minutes ago; 90061 s elapsed gives 1 day.
	 */
	public static String format(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date2 = null;
		try {
			date2 = sdf2.parse(time);
		} catch (ParseException e1) {
			e1.printStackTrace();
			return time;
		}
		String str = "";
		Date date;

		date = new Date(System.currentTimeMillis());
		str = sdf.format(date2);
		long l = (date.getTime() - date2.getTime());
		long fd = l / 1000;
		long dd = fd / (24 * 60 * 60);
		long hd = fd % (24 * 60 * 60) / (60 * 60);
		long md = fd % (60 * 60) / 60;
		if (dd > 5) {
			return str;
		} else if (dd <= 5 && dd > 0) {
			return dd + "天前";
		} else if (hd > 0) {
			return hd + "小时前";
		} else {
			return md + "分钟前";
		}
	}
}
