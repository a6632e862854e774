/*
 * Declares the Java side of a JNI bridge to the native library "rflib". All methods except two
 * Java helpers are static native declarations, so their work happens inside the library that the
 * static initializer loads. Most calls take a caller-created SibErrorInfo next to a boolean or int
 * result, and many also take caller-supplied lists, objects or long handles. The two helpers build
 * on natives: isPrivateStorageReady combines DataStorageIsNotReady with IsOneFileStoragePrivate,
 * and isHomePathEmpty wraps getHomePath. The class has no Java fields, so any state shared between
 * calls lives on the native side. Class initialization loads the library before any native method
 * can run.
 */
package com.evvitia.roboform;

import android.text.TextUtils;

import com.evvitia.lib_util.CancelFlag;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyDownloadTestatorDataItem;
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContact;
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.recryptdata.IPasswordToRecrypt;
import com.evvitia.roboform.recryptdata.MasterPasswordCheckingResult;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.SafeNoteData;
import com.evvitia.roboform.rffs.SyncConfirmData;
import com.evvitia.roboform.rffs.identity.IdentityDecodeNativeCallback;
import com.evvitia.roboform.sharing.data.SharedAccountInfo;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.util.FillerUtils;
import com.evvitia.roboform.util.StringScore;
import com.evvitia.roboform.web.search.SearchItemFromNativeHandler;

import java.util.List;

/**
 * RFlib has only static members and declares no constructor, so the compiler supplies a public
 * no-argument one that nothing here uses. Each native declaration binds to a library function by
 * class, method name and parameter types. Renaming a method, changing its parameter list or moving
 * the class to another package therefore breaks that binding. This shows up as
 * UnsatisfiedLinkError at the first call, not at build time.
 */
public class RFlib {
    /**
     * A false or failing result is the only signal these calls give directly in Java. Details
     * travel in the SibErrorInfo the caller passed in, as isPrivateStorageReady shows by throwing
     * that same object after a failing call.
     */
    public static native boolean storeMP(String password, SibErrorInfo info);
    public static native String getMP(String common_mp);
    /**
     * setHomePath and StoreUserCredentials return int codes rather than booleans. Nothing in this
     * class attaches meaning to those numbers, so their interpretation belongs to the library.
     */
    public static native int setHomePath(String path, String userName, String password, SibErrorInfo info);
    public static native int StoreUserCredentials(String userName, String password, String masterPassword, SibErrorInfo info);
    public static native boolean UpdateSharedFolderInfo(String folder, SharedAccountInfo oldInfo, SharedAccountInfo info, SibErrorInfo errorInfo);
    /**
     * isHomePathEmpty tests this value, and it counts both a null and an empty return as empty.
     */
    public static native String getHomePath();
    public static native String getRfVersion();
    public static native boolean isLogined(SibErrorInfo info);
    public static native int GetAllowedEmergencyAccessUsers(SibErrorInfo info);
    public static native boolean logoff(SibErrorInfo errorInfo);
    public static native boolean login(String password, SibErrorInfo info);
    /**
     * On a static method, final only stops a subclass from hiding it. It does not change how the
     * native function is bound.
     */
    public static final native String getBuildDateTime();
    public static native boolean IsGoodFileName(String path);
    public static native String getMasterPassword();
    /**
     * Of the calls from CreateDecrypter through DecrypterDataReset, only CollectData takes a
     * SibErrorInfo. For the rest, a false result carries no further detail back to Java.
     * GetNonDecryptedDataItems works on a List<String> that the caller creates and owns.
     */
    public static native boolean CreateDecrypter();
    public static native boolean AddPasswordToDecrypter(String password);
    public static native boolean DecrypterDataInit();
    public static native boolean GetNonDecryptedDataItems(List<String> items);
    public static native boolean SkipRequestAdditionalPassword();
    public static native boolean SkipNonDecryptedDataItems();
    public static native boolean CollectData(SibErrorInfo errorInfo);
    public static native boolean DecrypterDataStop();
    public static native boolean DecrypterDataReset();
    /**
     * ReencryptData takes the direction as a boolean and reports failure detail through errorInfo,
     * like CollectData.
     */
    public static native boolean ReencryptData(boolean encrypt, SibErrorInfo errorInfo);
    public static final native String getSibLibVersion();
    public static native boolean IsFileExists(String path, SibErrorInfo errorInfo);
    public static native int PasscardSave(String url, String name, String login,String password, String PIN, int chrome_id, boolean store, boolean overwrite, SibErrorInfo errorInfo);
    public static native boolean RemoveFile(String fileName, SibErrorInfo errorInfo);
    public static native boolean InFavoritesTop(String name, int type, SibErrorInfo sInfo);
    public static native boolean RmUserFavorites(String name, SibErrorInfo errorInfo);
    public static native boolean AddUserMRU(String name, SibErrorInfo errorInfo);
    /**
     * Java passes the PasscardData reference itself, so the native code works on the caller's
     * instance rather than a copy. The int result is separate from whatever ends up in that
     * object.
     */
    public static native int PasscardDataDecode(PasscardData pd, String path, String name, boolean storeOneTimeConfirm, SibErrorInfo errorInfo);
    public static native String PasscardToJSON(String path, String name, int type, SibErrorInfo errorInfo);
    /**
     * MoveFile handles both moving and copying, chosen by the first argument, and returns an int
     * code rather than a boolean.
     */
    public static native int MoveFile(boolean copy, String fileItemCodeName, String newName, SibErrorInfo errorInfo);
    public static native boolean SetNewMasterPassword(String newPassword);
    public static native int validateUserCredentials(String fullUserName, String password, SibErrorInfo errorInfo);
    public static native int GetIdentitiesCount(SibErrorInfo errorInfo);
    public static native boolean RevokeSharedFile(String file_path, String[] users, SibErrorInfo errorInfo);
    public static native void LoadPolicies(RestrictionManager restrictions);
    public static native boolean SyncStop();
    /**
     * ConnectUserData and SearchFileItems take a CancelFlag, the only cancellation hook in this
     * class. Like every JNI call, they block the calling thread until the native function returns,
     * so a long call on the main thread stalls the UI.
     */
    public static native boolean ConnectUserData(List<EmergencyDownloadTestatorDataItem> list, String passcardName,
                                                 String testator_mp, CancelFlag cf, SibErrorInfo errorInfo);
    public static native boolean DisconnectUserData(SibErrorInfo errorInfo);
    public static native boolean DownloadTestatorItem(String file_id, String local_dir, String name, SibErrorInfo errorInfo);
    public static native boolean RemoveUsageCounter(String filename, SibErrorInfo errorInfo);
    public static native boolean ConvertToOneFile(SibErrorInfo errorInfo);
    public static native boolean CopyToExternal(String file, String folder, String disp_name, String itemID, SibErrorInfo errorInfo);

    public static native boolean DeleteBlockingPasscard(String saved_path,String login);
    public static native boolean CreateBlockingPasscard(String url,boolean ccNum,boolean ssnsNum);
    /**
     * GetFolders and the other calls taking a List<FileItem> receive a list the caller creates.
     * The boolean result reports the outcome, not an item count.
     */
    public static native boolean GetFolders(List<FileItem> folderList,SibErrorInfo errorInfo);
    /**
     * Declaring the parameter as Object means the compiler checks nothing about what is passed.
     * The native side alone decides which type it accepts, so a wrong type can only surface at run
     * time. GetDomainEquivLines, GetAppMatchings and GetMatchings follow the same pattern.
     */
    public static native boolean GetBlockedPasscards(Object passcards, SibErrorInfo errorInfo);

    public static native boolean Autoupdate(String filenamePath, int lang,SibErrorInfo errorInfo);

    /**
     * The extensions array and the recursive flag go to the library unchanged. No Java-side
     * filtering happens here.
     */
    public static native boolean GetFolderFileItems(List<FileItem> filesList, String path,boolean recursive, String[] extensions, SibErrorInfo errorInfo);
    public static native FileItem CreateFileItemFromPath(String filename, SibErrorInfo errorInfo);
    /**
     * StringScore and SearchItemFromNativeHandler are handed to native code alongside the phrase.
     * Any results reach Java through those objects, since the return value is only a boolean.
     */
    public static native boolean SearchFileItems(CancelFlag cancelFlag,
                                                 StringScore stringScore, SearchItemFromNativeHandler searchItemFromNativeHandler, String phrase, SibErrorInfo errorInfo);
    public static native boolean ConnectAndLoginToRfoWithCredentials(String credentials, SibErrorInfo errorInfo);
    public static native boolean StartSync(int syncSyntax, SibErrorInfo errorInfo);
    public static native boolean SetPhoneFavoritesNewOrder(String[] namesArr);
    public static native boolean testCache(String path, SibErrorInfo errorInfo);
    /**
     * updateCache takes neither a SibErrorInfo nor a path and returns an int. This differs from
     * testCache just above, which takes both a path and error info.
     */
    public static native int updateCache(boolean force, int flags);
    public static native void SetFillerRules(String rules);
    public static native void SetFillerSrc(String src);
    public static native String GetFillerRules();
    public static native String GetFillerSrc();
    public static native int AnalyzeAutosave(FillerUtils fillerUtils, SibErrorInfo errorInfo);
    public static native boolean GetPasswordStat(List<IPasswordToRecrypt> list);
    /**
     * The long returned by CreateExistIdentityReference or CreateNewIdentityReference is the same
     * kind of value that every SaveIdentity call and DeleteIdentityReference take. Java never
     * interprets it; it only carries it between calls. Using a value after DeleteIdentityReference
     * has been called with it is not guarded anywhere in Java.
     */
    public static native long CreateExistIdentityReference(String filepath ,SibErrorInfo errorInfo);
    public static native long CreateNewIdentityReference(boolean Isdefault, String profName, int nFlags, SibErrorInfo errorInfo);
    /**
     * DecodeIdentity and DecodeEmptyIdentity deliver their data through the
     * IdentityDecodeNativeCallback the caller passes. The boolean return only reports the outcome.
     */
    public static native boolean DecodeIdentity(IdentityDecodeNativeCallback handler, String filepath, String password, SibErrorInfo errorInfo);
    public static native boolean DecodeEmptyIdentity(IdentityDecodeNativeCallback decodeCallback, boolean bIsDefault, String profName, int nFlags, SibErrorInfo errorInfo);
    public static native boolean SaveIdentityRenameInstance(long reference, String pathname, String oldname, String curname, SibErrorInfo errorInfo);
    public static native boolean SaveIdentitySetCurrentInstance(long reference, String pathname, String curinstance, SibErrorInfo errorInfo);
    public static native boolean SaveIdentitySetDefaultInstanceDisplayName(long reference, String pathname, String instance, SibErrorInfo errorInfo);
    public static native boolean SaveIdentityAddInstance(long reference, String pathname, String instance, SibErrorInfo errorInfo);
    public static native boolean SaveIdentityDeleteInstance(long reference, String pathname, String instance, SibErrorInfo errorInfo);
    public static native boolean SaveIdentityAddFieldValue(long reference, String pathname, String fieldname, String value, String groupname, SibErrorInfo errorInfo);
    public static native boolean SaveIdentityAddCustomField(long reference, String pathname, String fieldname, String curinstance, boolean bPassword, SibErrorInfo errorInfo);
    public static native boolean SaveIdentityWithPath(long reference, String pathname, SibErrorInfo errorInfo);

    public static native int CreateFolder(String name, SibErrorInfo errorInfo);
    /**
     * The SyncPairAdapter calls take no SibErrorInfo and address items by plain int positions.
     * Java passes those positions through unchecked, and SyncPairAdapterGetCount is the count
     * available for choosing them.
     */
    public static native void SyncPairAdapterClear();
    public static native int SyncPairAdapterGetCount();
    public static native SyncConfirmData SyncPairAdapterGetItem(int i);
    public static native void SyncPairAdapterSetDirection(int position, int direction);
    public static native void SyncPairAdapterSetExclude(int position, boolean exclude);
    public static native boolean SyncPairAdapterSetWinsSide(int side);
    /**
     * StartAnalyze takes six unnamed positional boolean options. A caller that swaps two of them
     * still compiles, so the argument order must be kept exactly.
     */
    public static native boolean StartAnalyze(SyncDelegate delegate, boolean firstOption, boolean secondOption, boolean thirdOption,
                                              boolean fourthOption, boolean fifthOption, boolean sixthOption, SibErrorInfo errorInfo);

    public static native boolean storePINinPasscard(String PIN, SibErrorInfo errorInfo);
    public static native String getPINfromPasscard(SibErrorInfo errorInfo);

    /**
     * CreateGlobalPasscard, GlobalPasscardAddField, GlobalPasscardSetUrls and GlobalPasscardStore
     * share no Java state. Anything built up between these calls is therefore held by the native
     * library. GlobalPasscardAddField and GlobalPasscardSetUrls return nothing and take no error
     * info.
     */
    public static native boolean CreateGlobalPasscard(String masterPassword, String PIN, int action, boolean isOk, SibErrorInfo errorInfo);
    public static native void GlobalPasscardAddField(PasscardDataCommon.FieldData field);
    public static native void GlobalPasscardSetUrls(String thisPageUrl, String activeFrameUrl, String messageUrl);
    public static native int GlobalPasscardStore(String name, String id, int action, boolean checkFrames, boolean ie, boolean overwrite, SibErrorInfo errorInfo);
    public static native boolean SafeNoteSave(String url, String name, String password, boolean overwrite, SibErrorInfo errorInfo);
    /**
     * Both filler-script builders return the script as a String. Neither takes a SibErrorInfo, so
     * a failure can only appear in the returned value.
     */
    public static native String BuildFillerScriptShort(String url, boolean namesOnly);
    public static native String BuildFillerScript(String url, boolean base64enc);
    public static native boolean RequestOTP(String login, SibErrorInfo errorInfo);
    public static native boolean GetIdentityLocalizedCountries(List<CountryInfo> list);
    public static native MasterPasswordCheckingResult GetMasterPasswordCheckingResult();
    public static native String GetUrlDomain(String loginUrl, boolean includePort, boolean removeSubDomain,SibErrorInfo errorInfo);
    public static native boolean PutDomainEquivLine(String url, String line,SibErrorInfo errorInfo);
    public static native String GetDomainEquivLine(String url, SibErrorInfo errorInfo);
    public static native boolean GetDomainEquivLines(Object lines, SibErrorInfo errorInfo);
    public static native boolean GetAppMatchings(Object urls, String appId, SibErrorInfo errorInfo);
    public static native boolean GetMatchings(Object urls, String loginUrl, SibErrorInfo errorInfo);
    public static native boolean AlreadyInFavorites(int type, String fileName, SibErrorInfo errorInfo);
    public static native boolean RequestOTPWithCredential(String login, String passwordOnline, String phone, SibErrorInfo errorInfo);

    public static native boolean createRFOAccount(String RFOLogin, String RFOPassword, String HP2ServiceUrl, String SecurityServiceUrl, String Email, boolean AgreeTerms, SibErrorInfo errorInfo);

    public static native boolean GetLicenseActiveOnServer(RestrictionManager rm, SibErrorInfo errorInfo);
    /**
     * hSession is a long handle passed through from Java untouched. The rememberDevice flag is
     * forwarded as given.
     */
    public static native boolean SendOTPInSync(String authCode, long hSession, boolean rememberDevice, SibErrorInfo errorInfo);
    public static native boolean SendOTPWithCredentials(String Email, String Password, String Code, long hSession, boolean rememberDevice, SibErrorInfo errorInfo);

    public static native String getOnlinePassword(SibErrorInfo errorInfo);

    public static native boolean GetSharedFolderInfo(String name, SharedAccountInfo info, SibErrorInfo errorInfo);
    public static native boolean GetSharedFolderInfoAndRecipients(String name, SharedInfoKeeper keeper, SibErrorInfo errorInfo);
    public static native boolean GetSharedFileInfo(String name, SharedInfoKeeper keeper, SibErrorInfo errorInfo);
    public static native boolean CreateSharedFolder(String name, boolean bIsWriteMode, boolean bAutoJoin, SibErrorInfo errorInfo);
    public static native boolean RenameSharedFolder(String oldName, String newName, SibErrorInfo errorInfo);
    /**
     * GrantSharedFolder takes four independent permission booleans in a fixed order. Reordering
     * them at a call site changes the permissions granted without any compile error.
     */
    public static native boolean GrantSharedFolder(String name, String email, boolean read, boolean write, boolean noshare, boolean nodelete, SibErrorInfo errorInfo);
    public static native boolean RevokeSharedFolder(String name,String email,SibErrorInfo errorInfo);
    public static native boolean DeleteSharedFolder(String name,SibErrorInfo errorInfo);
    public static native boolean StopSharingFolder(String name,SibErrorInfo errorInfo);
    public static native boolean RejectSharedFolder(String name,SibErrorInfo errorInfo);
    /**
     * The Confirmation calls here take only an email and a boolean and no SibErrorInfo. A false
     * result is their only failure signal.
     */
    public static native boolean ConfirmationSharedAccount(String email, boolean confirmed);
    public static native boolean ConfirmationSharedFile(String email, boolean confirmed);
    public static native boolean RequestEmergencyAccess(String user, SibErrorInfo errorInfo);
    public static native boolean ConfirmationEmergencyInvitation(String email, boolean reject);
    public static native boolean UpdateEmergencyContactInfo(String name, int countdown, String message, SibErrorInfo errorInfo );
    public static native boolean GetEmergencyContacts(List<EmergencyDataItem> list, SibErrorInfo errorInfo);
    public static native boolean GetEmergencySuggestedContacts(List<EmergencySuggestedContact> list, SibErrorInfo errorInfo);
    public static native boolean GetEmergencyTestators(List<EmergencyDataItem> list, SibErrorInfo errorInfo);
    public static native boolean GrantEmergencyAccess(String email, SibErrorInfo errorInfo);
    public static native boolean RejectEmergencyAccess(String email, SibErrorInfo errorInfo);
    public static native boolean RevokeEmergencyAccess(String email, SibErrorInfo errorInfo);
    public static native boolean RevokeEmergencyContact(String email, SibErrorInfo errorInfo);
    public static native boolean RejectEmergencyContactInvitation(String email, SibErrorInfo errorInfo);
    public static native boolean InviteEmergencyContact(String email, boolean needsApproval, int countdown, String message, SibErrorInfo errorInfo);
    public static native String CreateAndSendTicket(String userEmail, String message);
    public static native boolean GetAllUserFavoritesList(List<FileItem> list, int filter , SibErrorInfo errorInfo);
    public static native boolean GetUserFavoritesPasscardsList(List<FileItem> list, int filter , SibErrorInfo errorInfo);
    public static native boolean GetUserFavoritesBookmarksList(List<FileItem> list, int order , SibErrorInfo errorInfo);
    public static native boolean GetUserMostRecentlyUsedList(List<FileItem> list,  int filter, SibErrorInfo errorInfo);
    public static native boolean DeleteIdentityReference(long reference, SibErrorInfo errorInfo);
    /**
     * GeneratePassword takes no SibErrorInfo. Its length and minlength arguments, along with the
     * character-class flags, reach the library with no Java-side range check.
     */
    public static native String GeneratePassword(int length, int minlength, boolean use_digits, boolean use_lowercase, boolean use_punctuation, boolean use_uppercase, boolean use_similar);
    public static native boolean SendFileViaRFAPI(String filename, String userEmail, SibErrorInfo errorInfo);
    public static native boolean GrantSharedFile(String fileName,String email,SibErrorInfo errorInfo);
    public static native String IdentityToJSON(String pathname, String profname, boolean full, SibErrorInfo errorInfo);
    /**
     * Because this method is private, in this class only isPrivateStorageReady calls it. That
     * happens only after DataStorageIsNotReady has returned 0 or -3.
     */
    private static native boolean IsOneFileStoragePrivate();
    public static native boolean IsEnterpriseAccount();
    public static native int SafeNoteDataDecode(SafeNoteData sd, String filename, String lastPartOfC_pwd, SibErrorInfo errorInfo);
    public static native boolean ConvertAccount(String password, SibErrorInfo errorInfo);
    public static native String getDecodeError();
    public static native String getPostInstallUrl(boolean first_install, String store_content, int timeout, SibErrorInfo errorInfo);
    public static native boolean PasswordLost(String login);
    public static native boolean IsRFServiceConnected(SibErrorInfo errorInfo);
    /**
     * This returns an int code rather than a boolean. isPrivateStorageReady treats 0 and -3 as the
     * codes that let it go on to ask about storage privacy, and every other code as failure.
     */
    public static native int DataStorageIsNotReady(SibErrorInfo errorInfo);
    public static native boolean firstStoreMasterPassword(String password, SibErrorInfo errorInfo);
    public static native int checkPassword(String password, SibErrorInfo errorInfo);
    public static native String getSearchEngines();
    public static native String GetConfirmationRequests(SibErrorInfo errorInfo);
    public static native int GetConfirmationRequestsCount(int type);
    public static native boolean ConfirmationCompany(String email, boolean accept);
    public static native boolean ConfirmationEmergencyAccess(String email, boolean accept);

    public static native boolean SetCustomEverywhereServiceLocation(String endpoint);
    public static native boolean SetDefaultEverywhereServiceLocation();
    public static native boolean SetMasterPassword(String password, SibErrorInfo errorInfo);
    public static native boolean SetNewAccountPassword(String login, String password, SibErrorInfo errorInfo);
    public static native boolean DisconnectHomePath();

    public static native boolean EncryptRFOnlineCredentials(String rfoPasswordMasked, SibErrorInfo errorInfo);

    public static native boolean getParentFolderEditable(String folder,SibErrorInfo errorInfo);
    /**
     * Reports whether the one-file storage is private, but only when the storage state code allows
     * asking. It creates a fresh SibErrorInfo, calls DataStorageIsNotReady, and returns
     * IsOneFileStoragePrivate for code 0 or -3. For example, rc 0 or -3 returns that boolean,
     * while rc 1 or -1 throws the SibErrorInfo the native call received. So a false return means
     * "not private", never "not ready", and callers must handle the thrown SibErrorInfo.
     */
    public static boolean isPrivateStorageReady() throws SibErrorInfo {
        // A new SibErrorInfo for each call means error details from one call never carry into the
        // next.
        SibErrorInfo sInfo = new SibErrorInfo();
        int rc = DataStorageIsNotReady(sInfo);
        if (rc == 0 || rc == -3) {
            return IsOneFileStoragePrivate();
        } else {
            // Throwing sInfo requires SibErrorInfo to be a Throwable, as the throws clause also
            // declares. The caller receives whatever the native call left in it.
            throw sInfo;
        }
    }
    /**
     * Returns true when getHomePath yields null or an empty string, since TextUtils.isEmpty covers
     * both cases. A path made only of spaces counts as not empty.
     */
    public static boolean isHomePathEmpty() {
        return TextUtils.isEmpty(getHomePath());
    }
    /**
     * AcceptEmergencyContactInvitation takes a username and password directly, unlike the other
     * emergency calls, which take only an email.
     */
    public static native boolean AcceptEmergencyContactInvitation( String username, String password, SibErrorInfo errorInfo);

    /**
     * Any Object is accepted here, so the compiler checks nothing about the handler. What the
     * library requires of it is decided on the native side.
     */
    public static native void initNativeHandler(Object handler);
    static {
        System.loadLibrary("rflib");
    }

}
