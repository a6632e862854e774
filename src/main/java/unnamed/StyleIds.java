/*
 * Holds a flat table of named int constants with values from 2132017152 to 2132018745. The fields
 * are public, static and not final. Callers therefore read each value when they run instead of
 * having it inlined at compile time, and any assignment changes the value for every later reader.
 * Lines are listed in ASCII name order, but the values rise in a different order, so neighbouring
 * lines can be out of numeric sequence. Because the class is abstract it cannot be instantiated
 * directly, and its members are read statically.
 */
package unnamed;

public abstract class StyleIds {

    /**
     * This is the lowest value in the table. The run 2132017152 to 2132017155 has no gaps, so any
     * value added inside it would equal an existing one.
     */
    public static int AccountSettingGroupTitle = 2132017152;
    public static int AccountSettingItem = 2132017153;
    public static int AccountSettingItem_TextView = 2132017154;
    public static int ActionBarRippleButton = 2132017155;
    /**
     * The values jump from 2132017155 to 2132017158, so no field here uses 2132017156 or
     * 2132017157.
     */
    public static int AlertDialogThemeOverlay = 2132017158;
    public static int AlertDialogThemeOverlay_Dark = 2132017159;
    /**
     * This line is listed ahead of AppAlertDialog_Dark because 'B' (66) sorts before '_' (95), yet
     * its value 2132017171 is above _Dark (2132017169) and _Light (2132017170). No field here uses
     * 2132017160 to 2132017168.
     */
    public static int AppAlertDialogButton = 2132017171;
    public static int AppAlertDialogButton_Dark = 2132017172;
    public static int AppAlertDialog_Dark = 2132017169;
    public static int AppAlertDialog_Light = 2132017170;
    /**
     * At 2132017173 this value follows directly after AppAlertDialogButton_Dark (2132017172), so
     * the numeric run picks up again here.
     */
    public static int AppAutoCompleteTextView = 2132017173;
    /**
     * The eleven AppButtonBorderless lines take 2132017174 through 2132017184, one per line in
     * listed order.
     */
    public static int AppButtonBorderless = 2132017174;
    public static int AppButtonBorderless_14 = 2132017175;
    public static int AppButtonBorderless_14_Caps = 2132017176;
    public static int AppButtonBorderless_14_Caps_Accent = 2132017177;
    public static int AppButtonBorderless_16 = 2132017178;
    public static int AppButtonBorderless_16_Accent = 2132017179;
    public static int AppButtonBorderless_16_Caps = 2132017180;
    public static int AppButtonBorderless_16_Caps_Accent = 2132017181;
    public static int AppButtonBorderless_16_Red = 2132017182;
    public static int AppButtonBorderless_Accent = 2132017183;
    public static int AppButtonBorderless_Red = 2132017184;
    /**
     * The AppTextView lines span 2132017185 to 2132017241, which is 57 lines and 57 consecutive
     * values, so listed order and numeric order agree throughout.
     */
    public static int AppTextView = 2132017185;
    public static int AppTextView_12 = 2132017186;
    public static int AppTextView_12_Center = 2132017187;
    public static int AppTextView_12_Center_Bold = 2132017188;
    public static int AppTextView_12_Center_Bold_AllCaps = 2132017189;
    public static int AppTextView_12_Hint = 2132017190;
    public static int AppTextView_12_OneLine = 2132017191;
    public static int AppTextView_13 = 2132017192;
    public static int AppTextView_13_Center = 2132017193;
    public static int AppTextView_13_Center_Bold = 2132017194;
    public static int AppTextView_14 = 2132017195;
    public static int AppTextView_14_Accent = 2132017196;
    public static int AppTextView_14_Accent_AllCaps = 2132017197;
    public static int AppTextView_14_Hint = 2132017198;
    public static int AppTextView_14_OneLine = 2132017199;
    public static int AppTextView_14_OneLine_Secondary = 2132017200;
    public static int AppTextView_14_OneLine_Secondary_EllipsizeStart = 2132017201;
    public static int AppTextView_14_OneLine_Secondary_EllipsizeStart_Sans = 2132017202;
    public static int AppTextView_14_OneLine_Secondary_Sans = 2132017203;
    public static int AppTextView_14_Primary = 2132017204;
    public static int AppTextView_14_Primary_OneLine = 2132017205;
    public static int AppTextView_14_Sans = 2132017206;
    public static int AppTextView_14_Secondary = 2132017207;
    public static int AppTextView_14_Secondary_Bold = 2132017208;
    public static int AppTextView_14_Secondary_Gravity = 2132017209;
    public static int AppTextView_14_Secondary_Gravity_Sans = 2132017210;
    public static int AppTextView_14_Secondary_OneLine = 2132017211;
    public static int AppTextView_14_TwoLine = 2132017212;
    public static int AppTextView_14_White = 2132017213;
    public static int AppTextView_14_White_OneLine = 2132017214;
    public static int AppTextView_15 = 2132017215;
    public static int AppTextView_16 = 2132017216;
    public static int AppTextView_16_Center = 2132017217;
    public static int AppTextView_16_Center_AllCaps = 2132017218;
    public static int AppTextView_16_Center_AllCaps_Sans = 2132017219;
    public static int AppTextView_16_OneLine = 2132017220;
    public static int AppTextView_16_OneLine_Sans = 2132017221;
    public static int AppTextView_16_Sans = 2132017222;
    public static int AppTextView_16_Secondary = 2132017223;
    public static int AppTextView_16_Secondary_GravityEnd = 2132017224;
    public static int AppTextView_16_Secondary_OneLine = 2132017225;
    public static int AppTextView_16_Secondary_OneLine_GravityEnd = 2132017226;
    public static int AppTextView_16_White = 2132017227;
    public static int AppTextView_16_White_SingleLine = 2132017228;
    public static int AppTextView_18 = 2132017229;
    public static int AppTextView_18_White = 2132017230;
    public static int AppTextView_18_White_Center = 2132017231;
    public static int AppTextView_18_White_Center_Bold = 2132017232;
    public static int AppTextView_20 = 2132017233;
    public static int AppTextView_20_Bold = 2132017234;
    public static int AppTextView_20_SingleLine = 2132017235;
    public static int AppTextView_22 = 2132017236;
    public static int AppTextView_22_Bold = 2132017237;
    public static int AppTextView_48 = 2132017238;
    public static int AppTextView_48_Bold = 2132017239;
    public static int AppTextView_48_OneLine = 2132017240;
    public static int AppTextView_48_OneLine_Bold = 2132017241;
    /**
     * The two AutosaveDialog lines take 2132017242 and 2132017243, the last values before a
     * 290-value gap.
     */
    public static int AutosaveDialogCloseIcon = 2132017242;
    public static int AutosaveDialogLogoIcon = 2132017243;
    /**
     * The values leap from 2132017243 to 2132017534, so no field here uses the 290 values from
     * 2132017244 through 2132017533.
     */
    public static int BaseFullscreenDialogTheme = 2132017534;
    /**
     * The values jump again from 2132017534 to 2132017542, skipping seven, and then climb by one
     * up to ButtonRoundedTop28 at 2132017549.
     */
    public static int BlueTransparentButton = 2132017542;
    public static int BorderButtonWithAccentRectangle = 2132017543;
    public static int BorderButtonWithAccentRectangle_Autosave = 2132017544;
    public static int ButtonDialogStyle = 2132017545;
    public static int ButtonGrayText = 2132017546;
    public static int ButtonRoundedBottom = 2132017547;
    public static int ButtonRoundedTop = 2132017548;
    public static int ButtonRoundedTop28 = 2132017549;
    /**
     * The values resume at 2132017553 after skipping 2132017550 to 2132017552. From here to
     * ContextMenuDialog they run 2132017553 to 2132017562 with no gaps.
     */
    public static int ClickableText = 2132017553;
    public static int CollapsedTextAppearance = 2132017554;
    public static int CollapsingTextAppearance = 2132017555;
    public static int CollapsingTextAppearance_20 = 2132017556;
    public static int CollapsingTextAppearance_20_White = 2132017557;
    public static int CollapsingTextAppearance_30 = 2132017558;
    public static int CollapsingTextAppearance_30_White = 2132017559;
    public static int CollapsingTextAppearance_34 = 2132017560;
    public static int CollapsingTextAppearance_34_OneLine = 2132017561;
    public static int ContextMenuDialog = 2132017562;
    public static int CreateAccountAndLogIn = 2132017563;
    public static int CreateAccountAndLogInMaterialUneditable = 2132017565;
    public static int CreateAccountAndLogInThemeUneditable = 2132017566;
    /**
     * In ASCII this name sorts last of the four CreateAccountAndLogIn lines, since '_' (95) is
     * above 'M' (77) and 'T' (84). Its value 2132017564, however, comes right after
     * CreateAccountAndLogIn (2132017563), ahead of the other two.
     */
    public static int CreateAccountAndLogIn_Uneditable = 2132017564;
    /**
     * From here to DialogButtonsContainer, the ten lines take 2132017567 to 2132017576 in order.
     */
    public static int CreateFileSpeedDial = 2132017567;
    public static int CustomBottomSheet = 2132017568;
    public static int CustomBottomSheetDialog = 2132017569;
    public static int CustomBottomSheetDialogTheme = 2132017570;
    public static int CustomBottomSheetDialogTheme_NoDim = 2132017571;
    public static int CustomBottomSheetStyle = 2132017572;
    public static int CustomShapeAppearanceBottomSheetDialog = 2132017573;
    public static int DefaultNumberPickerTheme = 2132017574;
    public static int DialogBodyTextStyle = 2132017575;
    public static int DialogButtonsContainer = 2132017576;
    /**
     * 2132017577 is skipped before this line, and 2132017579 is skipped before the next one.
     */
    public static int DialogSpinnerStyle = 2132017578;
    public static int DialogTitleTextStyle = 2132017580;
    /**
     * The values skip 2132017581 to 2132017583 and then climb by one to FileList_ListableItemText
     * at 2132017601.
     */
    public static int EditFileToolbarSaveButton = 2132017584;
    public static int EditIdentityFABIcon = 2132017585;
    public static int EditIdentityFABText = 2132017586;
    public static int EditIdentityTextInputLayout = 2132017587;
    public static int EditIdentityTextInputLayoutTitle = 2132017588;
    public static int EditIdentityTextInputText = 2132017589;
    public static int EditTextDark = 2132017590;
    public static int EditTextLight = 2132017591;
    public static int EditTextLight_Password = 2132017592;
    public static int EmergencyCategoryTitleTextView = 2132017593;
    public static int EmptyStartPageText = 2132017594;
    public static int ErrorText = 2132017595;
    public static int ExpandedTextAppearance = 2132017596;
    public static int FileFragmentTitle = 2132017597;
    public static int FileList = 2132017598;
    public static int FileList_ListableItem = 2132017599;
    public static int FileList_ListableItemIcon = 2132017600;
    public static int FileList_ListableItemText = 2132017601;
    /**
     * This line takes 2132017606, while the four FileList_ListableItemText_ lines listed after it
     * take 2132017602 to 2132017605, so read in line order the values drop here.
     */
    public static int FileList_ListableItemTextContainer = 2132017606;
    public static int FileList_ListableItemText_CategoryItem = 2132017602;
    public static int FileList_ListableItemText_SettingItem = 2132017603;
    public static int FileList_ListableItemText_Subtitle = 2132017604;
    public static int FileList_ListableItemText_Subtitle_SettingItem = 2132017605;
    public static int FileNavigatorButton = 2132017607;
    public static int FileNavigatorButtonText = 2132017609;
    /**
     * By ASCII order this line is listed after FileNavigatorButtonText (2132017609), but its value
     * 2132017608 falls between that line and FileNavigatorButton (2132017607).
     */
    public static int FileNavigatorButton_Green = 2132017608;
    /**
     * From here to FloatingButton_WebTitle, the six lines take 2132017610 to 2132017615.
     */
    public static int FlatButton = 2132017610;
    public static int FlatButton_Matching = 2132017611;
    public static int FlatButton_MatchingAccessibility = 2132017612;
    public static int FlatButton_SecureSettingNavigation = 2132017613;
    public static int FloatingButton = 2132017614;
    public static int FloatingButton_WebTitle = 2132017615;
    /**
     * 2132017616 is skipped before this line. Values then run with no gaps to
     * LoginFragment_ButtonTextView at 2132017630.
     */
    public static int FloatingHintDefaultStyle = 2132017617;
    public static int FloatingHintErrorStyle = 2132017618;
    public static int FormFillerBottomSheet = 2132017619;
    public static int Headline = 2132017620;
    public static int IdentityInstanceTwoLineItem = 2132017621;
    public static int LearnHowAutofillIcon = 2132017622;
    public static int LearnHowAutofillText = 2132017623;
    public static int LearnHowAutofillTextNum = 2132017624;
    public static int LoginBlueButtons = 2132017625;
    public static int LoginButtons = 2132017626;
    public static int LoginFragment = 2132017627;
    public static int LoginFragment_ButtonImageView = 2132017628;
    public static int LoginFragment_ButtonLayout = 2132017629;
    public static int LoginFragment_ButtonTextView = 2132017630;
    /**
     * The values jump from 2132017630 to 2132017651, so no field here uses the twenty values from
     * 2132017631 to 2132017650. The next thirteen lines run to 2132017663.
     */
    public static int MaterialButton = 2132017651;
    public static int MaterialButton_Accent = 2132017652;
    public static int MaterialButton_AccentLightBackground = 2132017653;
    public static int MaterialButton_AccentSaturatedBlue2Color = 2132017654;
    public static int MaterialButton_AccentSaturatedBlueColor = 2132017655;
    public static int MaterialButton_AccentWhiteColor = 2132017656;
    public static int MaterialButton_PasswordGeneration = 2132017657;
    public static int MaterialTextInputEditText = 2132017658;
    public static int MaterialTextInputEditText_Folder = 2132017659;
    public static int MaterialTextInputEditText_Uneditable = 2132017660;
    public static int MaterialTextInputLayout = 2132017661;
    public static int MaterialTextInputLayout_Folder = 2132017662;
    public static int MaterialTextInputLayout_Uneditable = 2132017663;
    /**
     * Six values, 2132017664 to 2132017669, are skipped. Values then run by one over thirty lines
     * up to PinCodeButton at 2132017699.
     */
    public static int NameEditStyle = 2132017670;
    public static int NewMaterialTextInputLayout = 2132017671;
    public static int NewMaterialTextInputText = 2132017672;
    public static int NoHandlesStyle = 2132017673;
    public static int NoSharedItems = 2132017674;
    public static int NumberPickerCustomText = 2132017675;
    public static int OtpImageViewStyle = 2132017676;
    public static int OtpTextViewSubscription = 2132017677;
    public static int OtpTextViewTitle = 2132017678;
    public static int OutlinedMaterialButton = 2132017679;
    public static int OutlinedMaterialButton_AccentText = 2132017680;
    public static int OutlinedMaterialButton_AccentText_AccentOutline = 2132017681;
    public static int OutlinedMaterialButton_AccentText_GrayOutline = 2132017682;
    public static int OutlinedMaterialButton_BlackText = 2132017683;
    public static int OutlinedMaterialButton_ErrorText = 2132017684;
    public static int OutlinedMaterialButton_ErrorText_ErrorOutline = 2132017685;
    public static int OutlinedMaterialButton_ErrorText_GrayOutline = 2132017686;
    public static int OutlinedMaterialButton_PrimaryText = 2132017687;
    public static int OutlinedMaterialButton_PrimaryText_PrimaryOutLine = 2132017688;
    public static int PasswordAudit = 2132017689;
    public static int PasswordAudit_CategoryContainerLayout = 2132017690;
    public static int PasswordAudit_CategoryIconImageView = 2132017691;
    public static int PasswordAudit_CategoryTCountTextView = 2132017692;
    public static int PasswordAudit_CategoryTitleTextView = 2132017693;
    public static int PasswordGenerateCheckbox = 2132017694;
    public static int PasswordGenerateNumberPicker = 2132017695;
    public static int PasswordGenerationSeparator = 2132017696;
    public static int PasswordGeneratorTabLayout = 2132017697;
    public static int PasswordTextField = 2132017698;
    public static int PinCodeButton = 2132017699;
    /**
     * The fourteen values from 2132017700 to 2132017713 are skipped. Values then run with no gaps
     * to RFListItem at 2132017730.
     */
    public static int PopupMenuListView = 2132017714;
    public static int PopupMenuStyle = 2132017715;
    public static int PopupWindowAnimation = 2132017716;
    public static int PrimaryTextTwoLinesListItem = 2132017717;
    public static int ProgressBarHorizontalBlue = 2132017718;
    public static int ProgressBarHorizontalBlueDetermined = 2132017719;
    public static int ProgressBarLayout = 2132017720;
    public static int ProgressPercentTextView = 2132017721;
    public static int ProgressTitleTextView = 2132017722;
    public static int PurchaseNotificationBenefitItemIcon = 2132017723;
    public static int PurchaseNotificationBenefitItemText = 2132017724;
    public static int PurchaseNotificationTheme = 2132017725;
    public static int RFBottomNavigationView = 2132017726;
    public static int RFColoredButton = 2132017727;
    public static int RFColoredButton_Autosave = 2132017728;
    public static int RFColoredButton_FirstRunScreen = 2132017729;
    public static int RFListItem = 2132017730;
    public static int RFListItemDescription = 2132017733;
    public static int RFListItemIcon = 2132017734;
    public static int RFListItemTitle = 2132017735;
    /**
     * RFListItemDescription, RFListItemIcon and RFListItemTitle (2132017733 to 2132017735) are
     * listed before this line and the next (2132017731 and 2132017732) because '_' sorts after
     * letters in ASCII.
     */
    public static int RFListItem_CategoryItem = 2132017731;
    public static int RFListItem_SettingsItem = 2132017732;
    /**
     * The run continues from 2132017736 to RoboForm_RadioButton_DeletingAccount at 2132017754 with
     * no gaps.
     */
    public static int RFLoginEditText = 2132017736;
    public static int RFLoginEditText_Credential = 2132017737;
    public static int RFLoginEditText_RegistrationEverywhereSetting = 2132017738;
    public static int RFToolbar = 2132017739;
    public static int RFToolbar_MasterPassword = 2132017740;
    public static int Reader_Slider = 2132017741;
    public static int Reader_Slider_Label = 2132017742;
    public static int RegistrationEditText = 2132017743;
    public static int RegistrationEditText_Password = 2132017744;
    public static int RegistrationEditText_UserId = 2132017745;
    public static int RegistrationEditText_UserName = 2132017746;
    public static int RippleColoredButton = 2132017747;
    public static int RippleTransparentButton = 2132017748;
    public static int RoboForm = 2132017749;
    public static int RoboForm_CheckBox = 2132017750;
    public static int RoboForm_CheckedTextView = 2132017751;
    public static int RoboForm_RadioButton = 2132017752;
    public static int RoboForm_RadioButton_CreateNewFile = 2132017753;
    public static int RoboForm_RadioButton_DeletingAccount = 2132017754;
    /**
     * The seventeen values from 2132017755 to 2132017771 are skipped. Values then run by one to
     * 2132017785.
     */
    public static int SafeNote_FastNavigator = 2132017772;
    public static int SaveDialogStyle = 2132017773;
    public static int SecondaryTextTwoLinesListItem = 2132017774;
    public static int SecondaryTextTwoLinesListItem_AccountSetting = 2132017775;
    public static int SecureDialogTitle = 2132017776;
    public static int SecureDialogTitle_Fingerprint = 2132017777;
    public static int SecureDialogTitle_MasterPassword = 2132017778;
    public static int SecurityCenterTabLayout = 2132017779;
    public static int SecurityCenterTabLayoutText = 2132017780;
    public static int SecurityCenterTabs = 2132017781;
    public static int SettingsButton = 2132017782;
    public static int SettingsSwitcher = 2132017783;
    public static int SettingsTextInputLayout = 2132017784;
    public static int SettingsTextInputLayoutTextLabel = 2132017785;
    /**
     * The values jump from 2132017785 to 2132017877, skipping 91, and then run with no gaps to
     * TabTitleUnselected at 2132017895.
     */
    public static int ShowPasswordButton = 2132017877;
    public static int SpinnerEditTextStyle = 2132017878;
    public static int SpinnerStyle = 2132017879;
    public static int StartPageCollapsingTextAppearance = 2132017880;
    public static int StartPageHostAppCompatTextViewStyle = 2132017881;
    public static int StartPageHostFABStyle = 2132017882;
    public static int StartPageTabLayout = 2132017883;
    public static int StartPageTabTextView = 2132017884;
    public static int StarterActivitySplashTheme = 2132017885;
    public static int StarterActivityTheme = 2132017886;
    public static int Subtitle = 2132017887;
    public static int SwitcherColorStyle = 2132017888;
    public static int SyncConfirmationButtonsLayout = 2132017889;
    public static int TabAllCapsFalse = 2132017890;
    public static int TabLayout = 2132017891;
    public static int TabLayoutStyle = 2132017892;
    public static int TabLayoutTitle = 2132017893;
    public static int TabTitleSelected = 2132017894;
    public static int TabTitleUnselected = 2132017895;
    /**
     * The values jump from 2132017895 to 2132018051, so no field here uses the 155 values in
     * between.
     */
    public static int TextBody = 2132018051;
    public static int TextMaterialButton = 2132018052;
    public static int TextMaterialButton_Accent = 2132018053;
    public static int TextMaterialButton_ActionBarButton = 2132018054;
    public static int TextMaterialButton_PrimaryText = 2132018055;
    /**
     * The ThemeOverlay lines (2132018294 to 2132018298) come before the Theme_ lines because 'O'
     * (79) sorts before '_' (95). Between ThemeOverlay_Reader_Material and Theme_Roboform_Dark the
     * values therefore fall by 129.
     */
    public static int ThemeOverlaySpinnerEditText = 2132018295;
    public static int ThemeOverlayTextInputEditText = 2132018296;
    public static int ThemeOverlayTextInputEditText_Folder = 2132018297;
    public static int ThemeOverlayTextInputEditText_Uneditable = 2132018298;
    public static int ThemeOverlay_Reader_Material = 2132018294;
    public static int Theme_Roboform_Dark = 2132018165;
    public static int Theme_Roboform_Light = 2132018166;
    /**
     * The five values from 2132018167 to 2132018171 are skipped between the two Theme_ pairs.
     */
    public static int Theme_Transparent_Dark = 2132018172;
    public static int Theme_Transparent_Light = 2132018173;
    public static int TitleTextStyle = 2132018299;
    public static int ToolBarStyle = 2132018300;
    public static int ToolbarMenuTextView = 2132018302;
    public static int ToolbarSubmitButton = 2132018303;
    /**
     * This line is listed after ToolbarMenuTextView and ToolbarSubmitButton, but its value
     * 2132018301 falls between ToolBarStyle (2132018300) and ToolbarMenuTextView (2132018302). The
     * uppercase 'B' in ToolBarStyle sorts that line ahead of every Toolbar name.
     */
    public static int Toolbar_TitleText = 2132018301;
    /**
     * From here to WebCaptionHint, the nine lines take 2132018304 to 2132018312 with no gaps.
     */
    public static int TranslucentTheme = 2132018304;
    public static int TwoLineWithIconEditText = 2132018305;
    public static int TwoLineWithIconImageView = 2132018306;
    public static int TwoLineWithIconInputLayout = 2132018307;
    public static int TwoLineWithIconLayout = 2132018308;
    public static int TwoLineWithIconOneLineEditText = 2132018309;
    public static int TwoLinesTextListItem = 2132018310;
    public static int UpdateNowListItem = 2132018311;
    public static int WebCaptionHint = 2132018312;
    /**
     * 2132018313 and 2132018314 are skipped before this line.
     */
    public static int WideRippleColoredButton = 2132018315;
    /**
     * The values jump to 2132018408, so no field here uses the 92 values after 2132018315.
     */
    public static int Widget_FloatingHintEditText = 2132018408;
    public static int Widget_FloatingHintEditText_ListItem = 2132018409;
    /**
     * The values jump from 2132018409 to 2132018736, skipping 326 values.
     */
    public static int Widget_Spinner_ListItem = 2132018736;
    /**
     * Lowercase names come last because ASCII lowercase letters sort after every uppercase letter
     * and after '_'. 2132018737 is skipped before this line.
     */
    public static int bottomNavigationItemTextAppearanceActive = 2132018738;
    public static int bottomNavigationItemTextAppearanceInactive = 2132018739;
    /**
     * The four values from 2132018740 to 2132018743 are skipped before this line.
     */
    public static int sharingChips = 2132018744;
    // Fields the callers read that this table lacked (numbers from the other tables, or new ones).
    public static int MaterialAlertDialog_MaterialComponents = 2132018745;
}
