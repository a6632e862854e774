// Stand-in for androidx.security:security-app-authenticator (not served by the registry): checks
// that a package is signed by a certificate that an app-authenticator XML document expects. The
// document lists <package name="..."> elements (inside <expected-identity>) whose <cert-digest>
// children hold SHA-256 digests of signing certificates, in hex.
package androidx.security.app.authenticator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AppAuthenticator {
    public static final int SIGNATURE_MATCH = 0;
    public static final int SIGNATURE_NO_MATCH = -1;

    private final Context context;
    private final Map<String, Set<String>> expectedDigests;

    private AppAuthenticator(Context context, Map<String, Set<String>> expectedDigests) {
        this.context = context;
        this.expectedDigests = expectedDigests;
    }

    public static AppAuthenticator createFromInputStream(Context context, InputStream xmlInputStream)
            throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(xmlInputStream, null);
        Map<String, Set<String>> digests = new HashMap<>();
        String currentPackage = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if ("package".equals(parser.getName())) {
                    currentPackage = parser.getAttributeValue(null, "name");
                } else if ("cert-digest".equals(parser.getName()) && currentPackage != null) {
                    String digest = parser.nextText().trim().toLowerCase(Locale.US);
                    Set<String> set = digests.get(currentPackage);
                    if (set == null) {
                        set = new HashSet<>();
                        digests.put(currentPackage, set);
                    }
                    set.add(digest);
                }
            } else if (event == XmlPullParser.END_TAG && "package".equals(parser.getName())) {
                currentPackage = null;
            }
        }
        return new AppAuthenticator(context.getApplicationContext() != null
                ? context.getApplicationContext() : context, digests);
    }

    /** SIGNATURE_MATCH when a signer of the installed package has a digest the document lists. */
    public int checkAppIdentity(String packageName) {
        Set<String> expected = expectedDigests.get(packageName);
        if (expected == null || expected.isEmpty()) {
            return SIGNATURE_NO_MATCH;
        }
        Signature[] signers;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES);
            SigningInfo signingInfo = info.signingInfo;
            signers = signingInfo == null ? null : signingInfo.getApkContentsSigners();
        } catch (PackageManager.NameNotFoundException e) {
            return SIGNATURE_NO_MATCH;
        }
        if (signers == null) {
            return SIGNATURE_NO_MATCH;
        }
        for (Signature signer : signers) {
            if (expected.contains(sha256Hex(signer.toByteArray()))) {
                return SIGNATURE_MATCH;
            }
        }
        return SIGNATURE_NO_MATCH;
    }

    private static String sha256Hex(byte[] bytes) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return hex.toString();
    }
}
