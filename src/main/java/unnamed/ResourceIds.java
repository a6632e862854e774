/*
 * Maps 173 resource names to int identifiers held as public static fields. Every value has the
 * high half 0x7F04, all values are distinct, and they rise strictly from top to bottom in the same
 * order as the names sorted by character code, so each value identifies exactly one name. The
 * class is abstract and declares only these fields.
 */
package unnamed;

/**
 * The fields are not final, so any code can reassign them and later reads see the new value. For
 * the same reason they are not constant expressions and cannot serve as switch case labels, so
 * dispatching on them needs if-else chains.
 */
public abstract class ResourceIds {
    /**
     * Smallest value: 0x7F040002 is 2130706432 + 262144 + 2 = 2130968578 in decimal.
     */
    public static int TOTPImportIcon = 0x7F040002;
    public static int accentMaterialButtonColor = 0x7F040003;
    public static int accentMaterialDisabled = 0x7F040004;
    public static int accessibilityButton = 0x7F040005;
    /**
     * Values are not contiguous: accessibilityButton ends at low bits 0x005 and actionBarTheme
     * starts at 0x010, so adding one to a field's value does not give the next field's value.
     */
    public static int actionBarTheme = 0x7F040010;
    public static int arrowUpLeft24dp = 0x7F040047;
    /**
     * Color and Visible pairs sit one apart: 0x04C and 0x04D here, and likewise flash at 0x26A and
     * 0x26B and gallery at 0x2B1 and 0x2B2.
     */
    public static int autoFocusButtonColor = 0x7F04004C;
    public static int autoFocusButtonVisible = 0x7F04004D;
    public static int autofillButton = 0x7F040055;
    public static int autofillSeparator = 0x7F04005B;
    public static int bgAccessibilitySecure = 0x7F04008D;
    public static int bgBottomSheetTab = 0x7F04008E;
    public static int bgBottomSheetTabLayout = 0x7F04008F;
    /**
     * bgBottomSheetTabLayout is 0x08F and bgInputLayout is 0x092, so no field holds 0x090 or
     * 0x091.
     */
    public static int bgInputLayout = 0x7F040092;
    public static int bgPopupWindow = 0x7F040093;
    public static int bgRectangleWithRoundedCornersWhite = 0x7F040094;
    public static int bgRectangleWithRoundedCornersYellow = 0x7F040095;
    public static int bgSearch = 0x7F040096;
    public static int bgSelectedIdentity = 0x7F040097;
    public static int bgStartpageTab = 0x7F040098;
    public static int bgWebUrl = 0x7F040099;
    public static int blackToWhite = 0x7F04009A;
    public static int blue_500_to_400 = 0x7F04009C;
    public static int bottomMenuDividerColor = 0x7F0400A3;
    public static int bottomMenuIconColor = 0x7F0400A4;
    /**
     * The five breachMonitoring fields run without gaps from 0x0B5 to 0x0B9.
     */
    public static int breachMonitoringCriticalBgColor = 0x7F0400B5;
    public static int breachMonitoringGradientColor = 0x7F0400B6;
    public static int breachMonitoringNonCriticalBgColor = 0x7F0400B7;
    public static int breachMonitoringResolvedBgColor = 0x7F0400B8;
    public static int breachMonitoringResolvedTextColor = 0x7F0400B9;
    public static int buttonOutlineGray = 0x7F0400C6;
    public static int checkableItemBackground = 0x7F0400E7;
    public static int colorImportTutorialBackground = 0x7F04013A;
    public static int colorTabDot = 0x7F04016C;
    /**
     * coloredButtonText follows colorTabDot because uppercase T (0x54) sorts before lowercase e
     * (0x65); their values, 0x16C then 0x171, follow the same order.
     */
    public static int coloredButtonText = 0x7F040171;
    public static int compromisedBackground = 0x7F040174;
    public static int compromisedFrameBackground = 0x7F040175;
    public static int conditionMet = 0x7F040176;
    public static int cool_gray_200_to_700 = 0x7F0401A2;
    public static int cool_gray_400_to_500 = 0x7F0401A3;
    /**
     * createAccountInactiveText through createIdentityText hold 0x1B8 to 0x1BB, each one apart.
     */
    public static int createAccountInactiveText = 0x7F0401B8;
    public static int createAccountMaterialButtonText = 0x7F0401B9;
    public static int createAccountWelcomeLabel = 0x7F0401BA;
    public static int createIdentityText = 0x7F0401BB;
    public static int dialogBackgroundColor = 0x7F0401DD;
    public static int dialogTextColor = 0x7F0401E2;
    /**
     * The three downloads buttons are consecutive, from 0x1F3 to 0x1F5.
     */
    public static int downloadsDeleteBtn = 0x7F0401F3;
    public static int downloadsDeselectAllBtn = 0x7F0401F4;
    public static int downloadsSelectAllBtn = 0x7F0401F5;
    public static int editLoginSecretKeyBg = 0x7F04020D;
    public static int editTextHintColor = 0x7F040210;
    /**
     * Underscore (0x5F) sorts after uppercase and before lowercase letters, so
     * edit_identity_background at 0x212 comes after editTextHintColor at 0x210.
     */
    public static int edit_identity_background = 0x7F040212;
    public static int edit_identity_textColorHint = 0x7F040213;
    public static int flashButtonColor = 0x7F04026A;
    public static int flashButtonVisible = 0x7F04026B;
    public static int floatingHintEditTextStyle = 0x7F04027E;
    public static int folderIcon = 0x7F040294;
    public static int frameAspectRatioHeight = 0x7F0402A5;
    public static int frameAspectRatioWidth = 0x7F0402A6;
    public static int frameColor = 0x7F0402A7;
    public static int frameCornersRadius = 0x7F0402A8;
    public static int frameCornersSize = 0x7F0402A9;
    /**
     * The frame group runs from 0x2A5 to 0x2AC but skips 0x2AA between frameCornersSize and
     * frameSize.
     */
    public static int frameSize = 0x7F0402AB;
    public static int frameThickness = 0x7F0402AC;
    public static int galleryButtonColor = 0x7F0402B1;
    public static int galleryButtonVisible = 0x7F0402B2;
    public static int gradientEndSafenotes = 0x7F0402B6;
    public static int green_400_to_300 = 0x7F0402B8;
    public static int headlineTextColor = 0x7F0402C9;
    public static int hideContacts = 0x7F0402D1;
    /**
     * icAboutLogo through icWebBrowserLogo take 25 consecutive values, 0x2E3 to 0x2FB, one per
     * line.
     */
    public static int icAboutLogo = 0x7F0402E3;
    public static int icAdd = 0x7F0402E4;
    public static int icAutofillIcon = 0x7F0402E5;
    public static int icBrowserFillForm = 0x7F0402E6;
    public static int icChevron = 0x7F0402E7;
    public static int icDeleteBinCheckBox = 0x7F0402E8;
    public static int icDownloadAsHtmlShareSheet = 0x7F0402E9;
    public static int icExpand = 0x7F0402EA;
    public static int icFaceId = 0x7F0402EB;
    public static int icFingerprint = 0x7F0402EC;
    public static int icHome = 0x7F0402ED;
    public static int icImportTutorialStep6 = 0x7F0402EE;
    public static int icLearnHowAutofillBackground = 0x7F0402EF;
    public static int icLearnHowAutofillKeyboardBackground = 0x7F0402F0;
    public static int icLogoWithoutText = 0x7F0402F1;
    public static int icPasswordCheck = 0x7F0402F2;
    public static int icPrintShareSheet = 0x7F0402F3;
    public static int icRfMainWithTextHorizontal = 0x7F0402F4;
    public static int icRfMonoColor = 0x7F0402F5;
    public static int icRfSmallWithBorders = 0x7F0402F6;
    public static int icSaveBookmarkShareSheet = 0x7F0402F7;
    public static int icSaveLoginShareSheet = 0x7F0402F8;
    public static int icShowFile = 0x7F0402F9;
    public static int icViewCheck = 0x7F0402FA;
    public static int icWebBrowserLogo = 0x7F0402FB;
    public static int iconForSave = 0x7F0402FE;
    public static int identityFillForm = 0x7F040307;
    public static int import6TitleBg = 0x7F040312;
    public static int importDotBg = 0x7F040313;
    public static int importTutorialBg = 0x7F040314;
    public static int licenseDialogSubtitle = 0x7F0403AE;
    public static int lightGreyToWhite = 0x7F0403B2;
    public static int light_blue_500_to_400 = 0x7F0403B3;
    public static int light_green_500_to_550 = 0x7F0403B4;
    public static int loginItemBackground = 0x7F0403C9;
    public static int logo72 = 0x7F0403CB;
    public static int mainElementsBackground = 0x7F0403CF;
    public static int maskColor = 0x7F0403D5;
    public static int menuBrowser = 0x7F04041D;
    public static int menuCancel = 0x7F04041E;
    public static int menuSend = 0x7F040420;
    public static int newLoginBackground = 0x7F04046F;
    /**
     * The nine onboarding fields run without gaps from 0x4A0 to 0x4A8.
     */
    public static int onboardingActiveDots = 0x7F0404A0;
    public static int onboardingBackgroundColor = 0x7F0404A1;
    public static int onboardingDialogs = 0x7F0404A2;
    public static int onboardingInactiveDots = 0x7F0404A3;
    public static int onboardingLogoText = 0x7F0404A4;
    public static int onboardingStarsColor = 0x7F0404A5;
    public static int onboardingSvgText = 0x7F0404A6;
    public static int onboardingTShirt = 0x7F0404A7;
    public static int onboardingText = 0x7F0404A8;
    /**
     * passkeySignInBackground at 0x4B8 through passwordGeneratorWeakPassword at 0x4C1 form ten
     * consecutive values.
     */
    public static int passkeySignInBackground = 0x7F0404B8;
    public static int passkeySignInViewHolder = 0x7F0404B9;
    public static int passwordGeneratorBackground = 0x7F0404BA;
    public static int passwordGeneratorBorder = 0x7F0404BB;
    public static int passwordGeneratorBoxColor = 0x7F0404BC;
    public static int passwordGeneratorDialogBg = 0x7F0404BD;
    public static int passwordGeneratorGoodPassword = 0x7F0404BE;
    public static int passwordGeneratorMediumPassword = 0x7F0404BF;
    public static int passwordGeneratorStrongPassword = 0x7F0404C0;
    public static int passwordGeneratorWeakPassword = 0x7F0404C1;
    public static int policyYellowColor = 0x7F0404D5;
    public static int progress_color = 0x7F0404E9;
    public static int progress_thickness = 0x7F0404EA;
    public static int purple_400_to_300 = 0x7F0404EB;
    /**
     * The reflect_ fields take 0x4FC to 0x4FE and the sb_ fields below take 0x510 to 0x513; each
     * group is contiguous.
     */
    public static int reflect_gap = 0x7F0404FC;
    public static int reflect_reflectionLayoutStyle = 0x7F0404FD;
    public static int reflect_relativeDepth = 0x7F0404FE;
    public static int registrationWarning = 0x7F040503;
    public static int removeBtn = 0x7F040504;
    public static int requestEditTextFocusOnClick = 0x7F040506;
    public static int roboformLogoWithText = 0x7F04050A;
    public static int sb_handlerColor = 0x7F040510;
    public static int sb_horizontal = 0x7F040511;
    public static int sb_indicatorColor = 0x7F040512;
    public static int sb_indicatorTextColor = 0x7F040513;
    public static int searchHistory = 0x7F04051C;
    public static int searchIcon = 0x7F04051D;
    public static int secondary_color = 0x7F040523;
    public static int selectedFolder = 0x7F040527;
    public static int separatorColorLogins = 0x7F04052B;
    public static int settingsAccentBackground = 0x7F04052D;
    public static int showContacts = 0x7F040548;
    public static int spinnerBg = 0x7F040564;
    public static int start_page_selected_background = 0x7F040584;
    /**
     * The three syncCircle fields are consecutive, from 0x5AD to 0x5AF, ordered Inner, Middle,
     * Outer by name.
     */
    public static int syncCircleBackgroundInner = 0x7F0405AD;
    public static int syncCircleBackgroundMiddle = 0x7F0405AE;
    public static int syncCircleBackgroundOuter = 0x7F0405AF;
    public static int textColorSelectedStartPageSortTab = 0x7F040610;
    public static int textColorStartPageSortTab = 0x7F040611;
    public static int textInputEditTextColorHint = 0x7F040614;
    public static int textInputLayoutBackground = 0x7F040618;
    public static int textInputStrokeInactive = 0x7F04061D;
    public static int textInputStrokeInactiveEditCard = 0x7F04061E;
    /**
     * transparent_to_red_400_opacity_48 at 0x685 follows textInputStrokeInactiveEditCard at 0x61E,
     * a jump of 0x67 with no field between them.
     */
    public static int transparent_to_red_400_opacity_48 = 0x7F040685;
    public static int upgradeLicenseBackground = 0x7F04068C;
    public static int upgradeNowImage = 0x7F04068D;
    public static int upgradeNowTitle = 0x7F04068E;
    /**
     * The four web fields take 0x6AA, 0x6AD, 0x6AF and 0x6B0, so even one name group can leave
     * gaps.
     */
    public static int webActionBarSize = 0x7F0406AA;
    public static int webGrayCursor = 0x7F0406AD;
    public static int webSearchIcon = 0x7F0406AF;
    public static int webStopBtn = 0x7F0406B0;
    /**
     * Largest value: 0x7F0406C4 is 2130968576 + 1732 = 2130970308, which is 1730 above the
     * smallest, far more values than the 173 fields use.
     */
    public static int yellow_600_to_400 = 0x7F0406C4;
}
