package unnamed;

import com.evvitia.roboform.rffs.PasscardDataCommon;

/**
 * The tab host asks its screen to show a passcard's data (to send it).
 */
public final class ShowPasscardEvent extends DialogEvent {
    public final PasscardDataCommon passcard;

    public ShowPasscardEvent(PasscardDataCommon passcard) {
        this.passcard = passcard;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowPasscardEvent) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.passcard, ((ShowPasscardEvent) obj).passcard);
    }

    @Override
    public final int hashCode() {
        return this.passcard == null ? 0 : this.passcard.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowPasscardEvent(passcard=" + this.passcard + ")";
    }
}
