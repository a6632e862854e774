/*
 * Static string helpers for file paths and URLs: they split off names, extensions and separators,
 * read a host or base address, and read a stream into text. Paths are split at the last "/", and
 * at the last "\" only when no "/" appears. The nested FilePath holds a path as directory, name
 * and extension, so the name can be swapped and the path rebuilt.
 */
package com.evvitia.lib_util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class FileUtils {

	/**
	 * "/a/b/old.txt" with "new" becomes "/a/b/new.txt"; the last segment must contain a dot, as
	 * FilePath requires.
	 */
	public static String replaceFileName(String oldPath, String fileName) {
	    FilePath path = new FilePath(oldPath);
	    path.setName(fileName);
	    return path.getFullPath();      
	}

	// split file name
	public static String getNameBeforeLastDot(String itemName) {
		if (itemName == null)
			return itemName;
		if (!itemName.contains(".")) {
			return itemName;
		}
		String[] dirsName = itemName.split("\\.");
		if (dirsName.length < 2) {
			return itemName;
		}
		// Takes the segment just before the last dot, not everything before it: "archive.tar.gz"
		// gives "tar".
		String name = dirsName[dirsName.length - 2];

		return name;
	}

	public static boolean isPrefixOf(String str, String comparedStr) {
		if (TextUtils.isEmpty(str) || TextUtils.isEmpty(comparedStr)) {
			return false;
		}
		return comparedStr.startsWith(str);
	}

	public static String getFileExtension(String s) {
		if (s == null) {
			return null;
		}
		// A dot in a directory is ignored: "d.v2/file" gives "". No dot gives "".
		int dot = s.lastIndexOf(".");
		return dot > s.lastIndexOf("/") ? new String(s.substring(dot + 1)) : "";
	}

	/**
	 * Returns the last segment without its extension, not the whole path: "/a/b/file.txt" gives
	 * "file", and for "dir/" it falls back to the full text, giving "dir/".
	 */
	public static String getPathWithoutExtension(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		// parts[0] stays null so that splitPathParts fills only the name half.
		String[] parts = new String[2];

		parts[1] = new String();
		splitPathParts(s, parts);
		if (parts[1].length() == 0) {
			parts[1] = s;
		}
		int nDot = parts[1].lastIndexOf(".");

		return nDot >= 0 ? new String(parts[1].substring(0, nDot)) : parts[1];
	}

	public static FilePath parsePath(String path) {

		FilePath fileName = new FilePath(path);

		return fileName;
	}

	/**
	 * Returns everything after the last "/"; a path with no "/" is returned whole, and one ending
	 * in "/" gives "".
	 */
	public static String getFileName(String path) {
		int lastSlashPos = path.lastIndexOf("/") + 1;
        try {
            path = path.substring(lastSlashPos);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return path;
	}
	

	public static String removeExtension(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}

		int nDot = s.lastIndexOf(".");
		// "a/b.txt" gives "a/b"; "d.v2/file" is unchanged because its only dot is in a directory.
		return nDot > s.lastIndexOf("/") ? s.substring(0, nDot) : s;
	}

	public static String removeLeadingSlash(String s) {
		return s.startsWith("/") ? new String(s.substring(1)) : s;
	}

	public static String removeTrailingSlash(String s) {
		return s.endsWith("/") ? new String(s.substring(0, s.length() - 1)) : s;
	}

	public static String toLowerCaseName(String s) {
		return s.toLowerCase();
	}

	public static String getHost(String url) {

		if (url == null || url.equals("")) {
			return null;
		}

		URI uri = null;
		try {
			uri = new URI(url);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return null;
		}
		String host = uri.getHost();

		if (host != null && host.startsWith("www.")) {
			host = host.substring(4);
		}
		return host;
	}
	
	/**
	 * The url's scheme and authority ("https://host:port"), without path, query or fragment; the url
	 * itself when it has no host.
	 */
	public static String getBaseUrl(String url) {
		try {
			URI uri = new URI(url);
			if (uri.getScheme() != null && uri.getAuthority() != null) {
				return uri.getScheme() + "://" + uri.getAuthority();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return url;
	}

	public static File uriToFile(Uri uri){
		if(uri != null){
			String path = uri.getPath();
			if(path != null){
				return new File(path);
			}
		}
		
		return null;
	}

	/**
	 * A null-aware inequality: two nulls count as equal, and exactly one null counts as different.
	 */
	public static boolean isDifferent(String str1, String str2) {

		if (str2 == null && str1 == null) {
			return false;
		} else if (str2 == null || str1 == null) {
			return true;
		}
		return !str2.equals(str1);

	}

	/**
	 * Writes the directory into parts[0] and the name into parts[1], each only if that slot is not
	 * null, so callers choose which halves they want. Arrays shorter than two are left untouched.
	 */
	public static void splitPathParts(String path, String[] parts) {
		int nSlash;

		if (parts.length < 2) {
			return;
		}

		if (path.contains("/")) {
			nSlash = path.lastIndexOf("/");
			if (parts[1] != null) {
				parts[1] = new String(path.substring(nSlash + 1));
			}
			if (parts[0] != null) {
				parts[0] = new String(path.substring(0, nSlash));
			}
		} else {
			nSlash = path.lastIndexOf("\\");
			if (parts[1] != null) {
				parts[1] = new String(path.substring(nSlash + 1));
			}
			if (parts[0] != null) {
				parts[0] = new String(path.substring(0, nSlash));
			}
		}
	}

	public static String addTrailingSlash(String s) {
		return s.endsWith("/") ? s : (s + "/");
	}
	
	/**
	 * Reads byte by byte until end of stream and decodes with the platform default charset; the
	 * stream is not closed here.
	 */
	public static String readStreamToString(InputStream in) throws IOException{
		InputStream bis = new BufferedInputStream(in);
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int result = bis.read();
		while(result != -1) {
			byte b = (byte)result;
			buf.write(b);
			result = bis.read();
		}

		return buf.toString();
	}

	/**
	 * directory keeps its trailing separator, so getFullPath is plain concatenation. The
	 * constructor needs a dot in the last segment: without one, lastIndexOf gives -1 and substring
	 * throws.
	 */
	public static class FilePath {
		String directory;
		String name;
		String extension;

		FilePath(String path) {
			int posPoint = 0;

			if (path.contains("/")) {
				posPoint = path.lastIndexOf("/");
			} else {
				posPoint = path.lastIndexOf("\\");
			}

			posPoint++;
			String source = path.substring(posPoint);
			directory = path.substring(0, posPoint);

			posPoint = source.lastIndexOf(".");

			name = source.substring(0, posPoint);
			extension = source.substring(posPoint + 1);
		}

		public String getNameWithExtension() {
			return name + "." + extension;
		}

		public String getFullPath() {
			return directory + getNameWithExtension();
		}
		
		public void setName(String n1) {
		    name = n1;
		}
	}
}
