package unnamed;

import com.evvitia.roboform.rffs.PasscardDataCommon;

/**
 * The tab host asks its screen to show a passcard's data (to send it).
 */
public final class ShowPasscardEvent extends DialogEvent {
    public final PasscardDataCommon passcardData;

    public ShowPasscardEvent(PasscardDataCommon passcardData) {
        this.passcardData = passcardData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowPasscardEvent) && kotlin.jvm.internal.Intrinsics.areEqual(this.passcardData, ((ShowPasscardEvent) obj).passcardData);
    }

    @Override
    public final int hashCode() {
        return this.passcardData == null ? 0 : this.passcardData.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowPasscardEvent(passcardData=" + this.passcardData + ")";
    }
}
