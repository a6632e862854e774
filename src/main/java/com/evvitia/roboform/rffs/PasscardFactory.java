/*
 * Builds a passcard for a site from a URL and a pair of credentials. It loads passcard data from a
 * file name built from the URL's domain, stores the URL to visit, and with recheck set resolves a
 * match URL from cached URLs. It then appends a user-ID field and a password field to the data's
 * fields.
 */
package com.evvitia.roboform.rffs;

import kotlin.collections.ArraysKt;

import android.os.Looper;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.autofill.tools.StringTool;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.util.matching.UrlMatcher;
import com.evvitia.roboform.web.UrlUtils;

import java.util.HashSet;

import kotlin.coroutines.EmptyCoroutineContext;

import unnamed.CoroutineLauncher;
import unnamed.PasscardDataFactory2;
import kotlin.text.StringsKt;

public abstract class PasscardFactory {

    public static PasscardData createFromUrl(String url, String login, String pass, boolean recheck) {

        // fromPath may return null; every later write checks for that, so the method then returns
        // null.
        PasscardData data = (PasscardData) PasscardDataFactory2.fromPath(FileItemFactory.buildFileName(FileType.PASSCARD, RFlib.GetUrlDomain(url)));

        if(data != null) data.gotoUrl = url;
        if(recheck) {
            String urlNormalized = UrlUtils.normalizeUrl(url);

            HashSet<String> urls = UrlMatcher.getCachedUrls(urlNormalized);
            // An empty cache triggers a lookup, whose form depends on the calling thread.
            if (urls.isEmpty()) {
                // Off the main thread the URLs are loaded right away, on it only a load is requested
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    // runBlocking holds this background thread until the coroutine returns its set
                    // of URLs.
                    urls = (HashSet<String>) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, new PasscardData$Companion$createFrom$urls$1$1(urlNormalized, null));
                } else {
                    // On the main thread only a load is started; urls stays empty here and
                    // matchUrl keeps the given URL.
                    UrlMatcher.requestUrls(urlNormalized);
                    urls = new HashSet<>();
                }
            }

            if (urls.size() > 0) {
                // Takes the first element in HashSet iteration order, which is not defined when
                // there are several URLs.
                url = urls.iterator().next();
            } else {
                StringsKt.trim((CharSequence) kotlin.collections.CollectionsKt.joinToString(ArraysKt.toList(StringTool.splitString(url, ".")), ".", "", "", -1, "...", null)).toString();
            }
        }
        if(data != null) data.matchUrl = url;
        if(data != null) data.needsRecheck = recheck;

        PasscardDataCommon.FieldData user = new PasscardDataCommon.FieldData();
        user.name = "User ID$";
        user.id = "User ID$";
        user.caption = "";
        user.type = 1;
        // A null login or password is stored as an empty string.
        user.value = (login != null) ? login : "";
        user.currentInstance = false;
        user.defaultVal = false;
        user.empty = false;
        user.hidden = false;

        PasscardDataCommon.FieldData pswd = new PasscardDataCommon.FieldData();
        pswd.name = "Password$";
        pswd.id = "Password$";
        pswd.caption = "";
        pswd.type = 2;
        pswd.value = (pass != null) ? pass : "";
        pswd.currentInstance = false;
        pswd.defaultVal = false;
        pswd.empty = false;
        pswd.hidden = false;

        // The user-ID field is added before the password field, and neither is added when fields
        // is null.
        if(data != null && data.fields != null) data.fields.add(user);
        if(data != null && data.fields != null) data.fields.add(pswd);

        return data;
    }
}
