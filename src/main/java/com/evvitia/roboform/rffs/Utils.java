package com.evvitia.roboform.rffs;

public class Utils {

	/**
	 * Strips the exe:// prefix from the url.
	 * 
	 * @param url
	 * @return path, or null if the url is not an exe url
	 */
	public static String getExePath(String url) {
		if (Utils.isExeUrl(url)) {
			String exeUrl = url.substring(6);

			return exeUrl;
		}

		return null;
	}

	public static boolean isExeUrl(String url) {
		return (url != null && url.startsWith("exe://"));
	}
}
