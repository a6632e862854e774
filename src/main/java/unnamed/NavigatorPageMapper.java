/*
 * Two stateless mapping helpers. joinPath checks two name parts and builds an
 * AccessibilityServiceIdentity from them, prefixing the left part when the right part begins with
 * a dot. toNavigatorState turns start-page UI state into a StartPageNavigationLocation made of a
 * navigator page and a folder path. It returns null for any state that has no navigator page.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.jscore.models.MobileStartPageUIStateInfo;
import com.evvitia.roboform.jscore.models.StartPageFilesCategory;
import com.evvitia.roboform.jscore.models.StartPageSelectableViewId;
import com.evvitia.roboform.jscore.models.TopLevelPage;
import com.evvitia.roboform.jscore.models.UIStateInfoStartPage;

public abstract class NavigatorPageMapper {
    public static AccessibilityServiceIdentity joinPath(String leftPart, String rightPart) {
        // A null or blank part, or a right part of exactly ".", yields null.
        if (leftPart != null && !StringsKt.isBlank(leftPart) && rightPart != null && !StringsKt.isBlank(rightPart) && !rightPart.equals(".")) {
            // Neither part may contain whitespace, '/' or ':'; one such character in either part
            // yields null.
            for (int i = 0; i < leftPart.length(); ++i) {
                char h = leftPart.charAt(i);
                if (CharClassifier.isWhitespace(h) || h == '/' || h == ':') {
                    return null;
                }
            }
            for (int i = 0; i < rightPart.length(); ++i) {
                char k = rightPart.charAt(i);
                if (CharClassifier.isWhitespace(k) || k == '/' || k == ':') {
                    return null;
                }
            }
            // A right part starting with '.' is relative to the left part
            String fullName;
            // For example, left "com.app" with right ".Svc" gives "com.app.Svc", while right
            // "org.Other" is kept as given; the left part is stored unchanged.
            if (StringsKt.startsWith(rightPart, '.', false)) {
                fullName = leftPart + rightPart;
            } else {
                fullName = rightPart;
            }
            return new AccessibilityServiceIdentity(leftPart, fullName);
        } else {
            return null;
        }
    }

    public static StartPageNavigationLocation toNavigatorState(MobileStartPageUIStateInfo info) {
        NavigatorPageInfo pageInfo;

        // Only the StartPage top-level page can map; a null info, another page or a null start
        // page gives null.
        if (info != null && info.getPage() == TopLevelPage.StartPage) {
            UIStateInfoStartPage startPage = info.getStartPage();
            if (startPage != null) {
                switch (startPage.getView()) {
                    // Each files category maps to exactly one navigator page, with Pinned mapping
                    // to HOME.
                    case Files:
                        StartPageFilesCategory category = startPage.getFiles().getCategory();
                        switch (category) {
                            case Pinned:
                                pageInfo = NavigatorPageInfo.HOME;
                                break;
                            case All:
                                pageInfo = NavigatorPageInfo.ALL;
                                break;
                            case Logins:
                                pageInfo = NavigatorPageInfo.LOGINS;
                                break;
                            case Bookmarks:
                                pageInfo = NavigatorPageInfo.BOOKMARKS;
                                break;
                            case Safenotes:
                                pageInfo = NavigatorPageInfo.SAFENOTES;
                                break;
                            case Identities:
                                pageInfo = NavigatorPageInfo.IDENTITIES;
                                break;
                            case Contacts:
                                pageInfo = NavigatorPageInfo.CONTACTS;
                                break;
                            default:
                                // An enum value with no case reaches throwNoBranchMatched; the
                                // null return runs only if that call returns.
                                ThrowHelpers2.throwNoBranchMatched();
                                return null;
                        }
                        break;
                    case Authenticator:
                        pageInfo = NavigatorPageInfo.AUTHENTICATOR;
                        break;
                    case PasswordGenerator:
                    // These views have no navigator page, so they leave pageInfo null and the
                    // method returns null.
                    case SecurityCenter:
                    case SharingCenter:
                    case EmergencyAccess:
                    case WhyRoboForm:
                        pageInfo = null;
                        break;
                    default:
                        ThrowHelpers2.throwNoBranchMatched();
                        return null;
                }

                if (pageInfo != null) {
                    String path;
                    // Only the Files view carries a folder path; Authenticator, the only other
                    // view that gets this far, always gets an empty path.
                    if (startPage.getView() == StartPageSelectableViewId.Files) {
                        String folderPath = startPage.getFiles().getFolderPath();
                        path = folderPath;
                        // A blank path such as "  " becomes the empty string; any other path
                        // passes through unchanged.
                        if (StringsKt.isBlank(folderPath)) {
                            path = "";
                        }
                    } else {
                        path = "";
                    }

                    return new StartPageNavigationLocation(pageInfo, path);
                }
            }
        }

        return null;
    }
}
