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

	/**
	 * True when the target is a path written in double quotes (a program path with its arguments,
	 * "C:\Program Files\app.exe" -x): the name is then read from between the quotes.
	 */
	public static boolean isQuotedPath(String url) {
		String path = isExeUrl(url) ? getExePath(url) : url;
		return path != null && path.startsWith("\"");
	}
}
