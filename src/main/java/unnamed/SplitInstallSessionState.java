/*
 * Value object with final fields describing one split install session: id, status, error code,
 * download byte counts, module names, languages, an optional confirmation intent and split file
 * intents. States come from create, which leaves both intent fields null and refuses status 8, or
 * from fromBundle, which reads every field from fixed Bundle keys. equals, hashCode and toString
 * cover the same nine fields and treat null lists or intents as ordinary values.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import java.util.List;

public final class SplitInstallSessionState {
    public final int sessionId;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    /**
     * moduleNames, languages, resolutionIntent and splitFileIntents may each be null. create
     * passes null for the two intent fields, and fromBundle passes on whatever the Bundle holds.
     */
    public final List moduleNames;
    public final List languages;
    public final PendingIntent resolutionIntent;
    public final List splitFileIntents;

    /**
     * Stores each argument as given. The lists are shared with the caller rather than copied, so a
     * later change to one also changes this state's equals and hashCode results.
     */
    public SplitInstallSessionState(final int sessionId, final int status, final int errorCode, final long bytesDownloaded, final long totalBytesToDownload, final List moduleNames, final List languages, final PendingIntent resolutionIntent, final List splitFileIntents) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNames = moduleNames;
        this.languages = languages;
        this.resolutionIntent = resolutionIntent;
        this.splitFileIntents = splitFileIntents;
    }

    /**
     * Builds a state with no resolution intent and no split file intents. Status 8, called
     * REQUIRES_USER_CONFIRMATION in the error message, is refused through
     * ThrowHelpers2.throwIllegalArgument, because this factory always leaves the intent null.
     * Every other status value is accepted as is.
     */
    public static SplitInstallSessionState create(final int sessionId, final int status, final int errorCode, final long bytesDownloaded, final long totalBytesToDownload, final List moduleNames, final List languages) {
        if (status != 8) {
            return new SplitInstallSessionState(sessionId, status, errorCode, bytesDownloaded, totalBytesToDownload, moduleNames, languages, null, null);
        }
        ThrowHelpers2.throwIllegalArgument("REQUIRES_USER_CONFIRMATION state not supported.");
        return null;
    }

    public static SplitInstallSessionState fromBundle(final Bundle bundle) {
        // Absent keys take the Bundle defaults: 0 for the ints and longs, null for the lists and
        // the intent. A partial bundle therefore still yields a state. Unlike create, no status is
        // refused here.
        return new SplitInstallSessionState(bundle.getInt("session_id"), bundle.getInt("status"), bundle.getInt("error_code"), bundle.getLong("bytes_downloaded"), bundle.getLong("total_bytes_to_download"), bundle.getStringArrayList("module_names"), bundle.getStringArrayList("languages"), (PendingIntent)bundle.getParcelable("user_confirmation_intent"), bundle.getParcelableArrayList("split_file_intents"));
    }

    @Override
    public final boolean equals(final Object o) {
        // Identity shortcut; a state always equals itself without any field checks.
        if (o == this) {
            return true;
        }
        if (o instanceof SplitInstallSessionState) {
            final SplitInstallSessionState splitInstallSessionState = (SplitInstallSessionState)o;
            // The five primitive fields are compared first. Any mismatch skips the list and intent
            // checks and falls through to the final return false.
            if (this.sessionId == splitInstallSessionState.sessionId && this.status == splitInstallSessionState.status && this.errorCode == splitInstallSessionState.errorCode && this.bytesDownloaded == splitInstallSessionState.bytesDownloaded && this.totalBytesToDownload == splitInstallSessionState.totalBytesToDownload) {
                final List moduleNames = this.moduleNames;
                final List moduleNames2 = splitInstallSessionState.moduleNames;
                // Each labelled block handles one nullable field. Two nulls match, exactly one
                // null is a mismatch, and otherwise equals decides. A mismatch breaks out to
                // return false, so reaching the splitFileIntents check means every earlier field
                // matched.
                Label_0139: {
                    if (moduleNames == null) {
                        if (moduleNames2 != null) {
                            break Label_0139;
                        }
                    }
                    else if (!moduleNames.equals(moduleNames2)) {
                        break Label_0139;
                    }
                    final List languages = this.languages;
                    final List languages2 = splitInstallSessionState.languages;
                    Label_0169: {
                        if (languages == null) {
                            if (languages2 != null) {
                                break Label_0169;
                            }
                        }
                        else if (!languages.equals(languages2)) {
                            break Label_0169;
                        }
                        final PendingIntent resolutionIntent = this.resolutionIntent;
                        final PendingIntent resolutionIntent2 = splitInstallSessionState.resolutionIntent;
                        Label_0199: {
                            if (resolutionIntent == null) {
                                if (resolutionIntent2 != null) {
                                    break Label_0199;
                                }
                            }
                            else if (!resolutionIntent.equals(resolutionIntent2)) {
                                break Label_0199;
                            }
                            final List splitFileIntents = this.splitFileIntents;
                            final List splitFileIntents2 = splitInstallSessionState.splitFileIntents;
                            if (splitFileIntents == null) {
                                if (splitFileIntents2 == null) {
                                    return true;
                                }
                            }
                            else if (splitFileIntents.equals(splitFileIntents2)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, the same multiplier applied after every later field, so the chain
        // starts from (sessionId ^ 1000003) * 1000003.
        final int n = (this.sessionId ^ 0xF4243) * 1000003;
        final int status = this.status;
        final int errorCode = this.errorCode;
        final long bytesDownloaded = this.bytesDownloaded;
        // Folds a long into an int by xoring its high and low 32 bits. For example, 0x1_0000_0002
        // gives 1 ^ 2 = 3.
        final int n2 = (int)(bytesDownloaded ^ bytesDownloaded >>> 32);
        final long totalBytesToDownload = this.totalBytesToDownload;
        final int n3 = (int)(totalBytesToDownload ^ totalBytesToDownload >>> 32);
        final List moduleNames = this.moduleNames;
        int hashCode;
        if (moduleNames == null) {
            // A null field contributes 0, matching equals treating two nulls as equal, so equal
            // states always hash alike.
            hashCode = 0;
        }
        else {
            hashCode = moduleNames.hashCode();
        }
        final List languages = this.languages;
        int hashCode2;
        if (languages == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = languages.hashCode();
        }
        final PendingIntent resolutionIntent = this.resolutionIntent;
        int hashCode3;
        if (resolutionIntent == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = resolutionIntent.hashCode();
        }
        final List splitFileIntents = this.splitFileIntents;
        int hashCode4;
        if (splitFileIntents == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = splitFileIntents.hashCode();
        }
        // Fields are folded in the same order equals uses: xor in the next value, then multiply by
        // 1000003, with int overflow wrapping. The last field is xored in without a final
        // multiply, because * binds tighter than ^.
        return (((((((n ^ status) * 1000003 ^ errorCode) * 1000003 ^ n2) * 1000003 ^ n3) * 1000003 ^ hashCode) * 1000003 ^ hashCode2) * 1000003 ^ hashCode3) * 1000003 ^ hashCode4;
    }

    @Override
    public final String toString() {
        // String.valueOf renders a null list or intent as the text null, so toString works for
        // states built by create.
        final String value = String.valueOf(this.moduleNames);
        final String value2 = String.valueOf(this.languages);
        final String value3 = String.valueOf(this.resolutionIntent);
        final String value4 = String.valueOf(this.splitFileIntents);
        final int sessionId = this.sessionId;
        final int status = this.status;
        final int errorCode = this.errorCode;
        final long bytesDownloaded = this.bytesDownloaded;
        final long totalBytesToDownload = this.totalBytesToDownload;
        // The label strings passed in give each value a name= prefix between
        // SplitInstallSessionState{ and }. The two list labels are spelled moduleNamesNullable and
        // languagesNullable.
        final StringBuilder sb = HashUtils2.startBuilder("SplitInstallSessionState{sessionId=", sessionId, ", status=", status, ", errorCode=");
        sb.append(errorCode);
        sb.append(", bytesDownloaded=");
        sb.append(bytesDownloaded);
        HashUtils2.appendFields(sb, ", totalBytesToDownload=", totalBytesToDownload, ", moduleNamesNullable=");
        HashUtils2.appendFields(sb, value, ", languagesNullable=", value2, ", resolutionIntent=");
        return HashUtils2.appendFields(sb, value3, ", splitFileIntents=", value4, "}").toString();
    }
}
