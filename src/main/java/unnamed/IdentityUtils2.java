/*
 * Static helpers for identity records: creating and saving a new identity file, picking a free
 * identity name, formatting a month, and mapping group and credit-card types to color and drawable
 * resource IDs. Each group lookup returns the PERSON resource when the type is null or not among
 * its cases. The gradient builder combines two of those color lookups into one top-to-bottom
 * drawable. createIdentity and uniqueIdentityName both probe the file system with FileExists, and
 * any failure inside createIdentity is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.CreditCardType;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.rffs.identity.exceptions.IdentityAlreadyExistException;

public abstract class IdentityUtils2 {
    /**
     * Creates an identity with the given country, decode flag and name, saves it as a new file at
     * filePath and returns the editor's identity. With overwriteExisted false, an existing file at
     * filePath stops it before anything is built.
     */
    public static Identity createIdentity(String country, String identityName, String filePath, boolean decode, boolean overwriteExisted) {
        try {
            SibErrorInfo errEx = new SibErrorInfo();
            if (!overwriteExisted && RFlib.FileExists(filePath, errEx)) {
                throw new IdentityAlreadyExistException();
            }

            Identity identity = new Identity();
            identity.decodeFlag = decode;
            identity.setCountry(country);
            identity.decodeEmpty(identityName);

            IdentityEditor editor = new IdentityEditor(identity);
            editor.saveAsNewIdentity(filePath, identityName);
            return editor.identity;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns a rectangle with 12 dp corners and a 1 dp stroke in the given color; no fill color
     * is set.
     */
    public static GradientDrawable createOutlineDrawable(int outlineColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(12));
        gradientDrawable.setStroke(DisplayUtils.dpToPx(1), outlineColor);
        return gradientDrawable;
    }

    /**
     * The array order is the top-to-bottom order of the colors.
     */
    public static GradientDrawable createGradient(int[] gradientColors) {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setShape(GradientDrawable.RECTANGLE);
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gradient.setColors(gradientColors);
        return gradient;
    }

    /**
     * Resolves the group's toolbar and header-end color resources to color values through the
     * context, then uses them as the top and bottom of a linear gradient.
     */
    public static GradientDrawable createGroupGradient(Context context, GroupType groupType) {
        int toolBarColor = getGroupToolBarRes(groupType);
        int groupColorEnd = getGroupHeaderEndRes(groupType);
        return createGradient(new int[]{androidx.core.content.ContextCompat.getColor(context, toolBarColor),
                androidx.core.content.ContextCompat.getColor(context, groupColorEnd)});
    }

    /**
     * Gives the color resource used at the top of the group gradient; PERSON's resource is also
     * the result for null.
     */
    public static int getGroupToolBarRes(GroupType groupType) {
        if (groupType != null) {
            switch (groupType) {
                case PERSON: {
                    return ColorResources2.identity_person_tool_bar;
                }
                case BUSINESS: {
                    return ColorResources2.identity_business_tool_bar;
                }
                case PASSPORT: {
                    return ColorResources2.identity_passport_header_end;
                }
                case DEFAULT_PASSWORD: {
                    return ColorResources2.identity_default_password_tool_bar;
                }
                case LOCATION: {
                    return ColorResources2.identity_location_header_end;
                }
                case CREDIT_CARD: {
                    return ColorResources2.identity_credit_card;
                }
                case BANK_ACCOUNT: {
                    return ColorResources2.identity_bank_account_header_end;
                }
                case CUSTOM: {
                    return ColorResources2.identity_custom_tool_bar;
                }
                case CAR: {
                    return ColorResources2.identity_car_tool_bar;
                }
            }
        }
        return ColorResources2.identity_person_tool_bar;
    }

    /**
     * Gives the color resource used at the bottom of the group gradient, with PERSON's header-end
     * resource for null.
     */
    public static int getGroupHeaderEndRes(GroupType groupType) {
        if (groupType != null) {
            switch (groupType) {
                case PERSON: {
                    return ColorResources2.identity_person_header_end;
                }
                case BUSINESS: {
                    return ColorResources2.identity_business_header_end;
                }
                case PASSPORT: {
                    return ColorResources2.identity_passport_tool_bar;
                }
                case DEFAULT_PASSWORD: {
                    return ColorResources2.identity_default_password_header_end;
                }
                case LOCATION: {
                    return ColorResources2.identity_location_tool_bar;
                }
                case CREDIT_CARD: {
                    return ColorResources2.identity_credit_card_end;
                }
                case BANK_ACCOUNT: {
                    return ColorResources2.identity_bank_account_tool_bar;
                }
                case CUSTOM: {
                    return ColorResources2.identity_custom_tool_bar;
                }
                case CAR: {
                    return ColorResources2.identity_car_header_end;
                }
            }
        }
        return ColorResources2.identity_person_header_end;
    }

    /**
     * Maps a group to its logo drawable resource, with the person logo for null.
     */
    public static int getGroupLogoRes(GroupType groupType) {
        if (groupType != null) {
            switch (groupType) {
                case PERSON: {
                    return DrawableResources.ic_identity_person_logo;
                }
                case BUSINESS: {
                    return DrawableResources.ic_identity_business_logo_cropped;
                }
                case PASSPORT: {
                    return DrawableResources.ic_identity_passport_logo_cropped;
                }
                case DEFAULT_PASSWORD: {
                    return DrawableResources.ic_identity_default_password_logo;
                }
                case LOCATION: {
                    return DrawableResources.ic_identity_location_logo;
                }
                case CREDIT_CARD: {
                    return DrawableResources.ic_credit_card_logo_new;
                }
                case BANK_ACCOUNT: {
                    return DrawableResources.ic_identity_bank_account_logo_cropped;
                }
                case CUSTOM: {
                    return DrawableResources.ic_identity_custom_logo;
                }
                case CAR: {
                    return DrawableResources.ic_identity_card_logo_cropped;
                }
            }
        }
        return DrawableResources.ic_identity_person_logo;
    }

    /**
     * Maps a group to its carousel logo, with the person carousel logo for null; DEFAULT_PASSWORD
     * and CUSTOM reuse their plain logos.
     */
    public static int getGroupCarouselLogoRes(GroupType groupType) {
        if (groupType != null) {
            switch (groupType) {
                case PERSON: {
                    return DrawableResources.ic_identity_carouse_person_logo;
                }
                case BUSINESS: {
                    return DrawableResources.ic_identity_carouse_business_logo;
                }
                case PASSPORT: {
                    return DrawableResources.ic_identity_carouse_passport_logo;
                }
                case DEFAULT_PASSWORD: {
                    return DrawableResources.ic_identity_default_password_logo;
                }
                case LOCATION: {
                    return DrawableResources.ic_identity_carouse_location_logo;
                }
                case CREDIT_CARD: {
                    return DrawableResources.ic_identity_carouse_credit_card_logo;
                }
                case BANK_ACCOUNT: {
                    return DrawableResources.ic_identity_carouse_bank_account_logo;
                }
                case CUSTOM: {
                    return DrawableResources.ic_identity_custom_logo;
                }
                case CAR: {
                    return DrawableResources.ic_identity_carouse_car_logo;
                }
            }
        }
        return DrawableResources.ic_identity_carouse_person_logo;
    }

    /**
     * Null, OTHER and any type without a case get the generic credit-card color; UATP shares the
     * MasterCard color, and the three Carte types share one color.
     */
    public static int getCreditCardTitleRes(CreditCardType creditCardType) {
        if (creditCardType == null) {
            return ColorResources2.identity_credit_card;
        }
        switch (creditCardType) {
            case VISA:
                return ColorResources2.identity_card_visa;
            case MASTER_CARD:
                return ColorResources2.identity_card_master_card;
            case DINERS_CLUB:
                return ColorResources2.identity_card_diners_club;
            case AMERICAN_EXPRESS:
                return ColorResources2.identity_card_american_express;
            case DISCOVER:
                return ColorResources2.identity_card_discover;
            case JCB:
                return ColorResources2.identity_card_jcb;
            case DELTA:
                return ColorResources2.identity_card_delta;
            case MAESTRO:
                return ColorResources2.identity_card_maestro;
            case UATP:
                return ColorResources2.identity_card_master_card;
            case CARTE_BANCAIRE:
            case CARTE_BLEUE:
            case CARTE_BLANCHE:
                return ColorResources2.identity_card_carte_bancaire;
            case UNION_PAY:
                return ColorResources2.identity_card_union_pay;
            case MIR:
                return ColorResources2.identity_card_mir;
            default:
                return ColorResources2.identity_credit_card;
        }
    }

    /**
     * Unlike the title lookup, there is no null check, so a null type throws NullPointerException
     * at the switch; any constant without a case reaches ThrowHelpers2.throwNoBranchMatched.
     */
    public static int getCreditCardLogoRes(CreditCardType creditCardType) {
        switch (creditCardType) {
            case VISA:
                return DrawableResources.ic_visa_logo;
            case MASTER_CARD:
                return DrawableResources.ic_master_card_logo;
            case DINERS_CLUB:
                return DrawableResources.ic_diners_club_logo;
            case AMERICAN_EXPRESS:
                return DrawableResources.ic_american_express_logo;
            case DISCOVER:
                return DrawableResources.ic_discover_logo;
            case JCB:
                return DrawableResources.ic_jcb_logo;
            case DELTA:
                return DrawableResources.ic_delta_logo;
            case MAESTRO:
                return DrawableResources.ic_maestro_logo;
            case UNION_PAY:
                return DrawableResources.ic_union_pay_logo;
            case MIR:
                return DrawableResources.ic_mir_logo;
            case CARTE_BANCAIRE:
            case CARTE_BLEUE:
            case CARTE_BLANCHE:
                return DrawableResources.ic_carte_bancaire_logo;
            case UATP:
                return DrawableResources.ic_uatp_logo;
            case OTHER:
                return DrawableResources.ic_credit_card_logo_new;
        }
        ThrowHelpers2.throwNoBranchMatched();
        return 0;
    }

    /**
     * Values 0 to 12 become two digits, so 3 gives "03" and 12 gives "12"; anything outside that
     * range gives "".
     */
    public static String padMonth(int month) {
        return month < 0 || month > 12 ? "" : (month < 10 ? "0" : "") + month;
    }

    /**
     * An empty string is rejected before matching, and the whole string must match
     * NUMBERED_SUFFIX_PATTERN, not just a part of it.
     */
    public static boolean matchesPattern(String str) {
        if (str.length() <= 0) {
            return false;
        }
        return IdentityHelper.NUMBERED_SUFFIX_PATTERN.matcher(str).matches();
    }

    /**
     * Tries the name itself first, then appends " - 1", " - 2" and so on until no identity file
     * exists for it; if "Home" and "Home - 1" exist, the result is "Home - 2".
     */
    public static String uniqueIdentityName(String identityName) {
        SibErrorInfo errorInfo = new SibErrorInfo();
        int i = 0;
        String name = identityName;
        while (true) {
            Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
            String filePath = FileItemFactory.buildFilePath("", name, FileType.IDENTITY);
            boolean fileExists = RFlib.FileExists(filePath, errorInfo);
            if (!fileExists) {
                break;
            }
            // The suffix is always built on the original name, so suffixes never stack.
            name = identityName + " - " + (i + 1);
            i++;
        }
        return name;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at runtime and the original
        // throwable is thrown as it is; the RuntimeException return type only lets callers write
        // "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
