/*
 * Reads this app's version code, version name and package name from the PackageManager. When the
 * lookup throws NameNotFoundException, the version methods keep their defaults of 1 and "1.0".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 版本控制
 */
public class VersionUtil {
	/**
	 * 获取版本号
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					getAppPackageName(context),
					PackageManager.GET_ACTIVITIES).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * 获取版本名字
	 */
	public static String getVersionName(Context context) {
		String versionName = "1.0";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					getAppPackageName(context),
					PackageManager.GET_ACTIVITIES).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取版本包名
	 */
	public static String getAppPackageName(Context context) {

		PackageInfo pinfo = null;
		try {
			pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pinfo.packageName;
	}

}
