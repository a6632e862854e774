/*
 * Value object for a harmful-file check outcome: a required check state plus an optional reason
 * and user message. Equality compares the state by identity and both strings null-safely, and
 * hashCode uses the same three fields, so equal objects hash alike.
 */
package unnamed;

import com.evvitia.roboform.web.HarmfulFileCheck;

public final class VerdictDetails {
    public final HarmfulFileCheck.CheckState state;
    public final String reason;
    public final String userMessage;

    /**
     * Only state is null-checked through getClass(); reason and userMessage may be null.
     */
    public VerdictDetails(HarmfulFileCheck.CheckState state, String reason, String userMessage) {
        state.getClass();
        this.state = state;
        this.reason = reason;
        this.userMessage = userMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerdictDetails)) {
            return false;
        }
        VerdictDetails verdictDetails = (VerdictDetails) obj;
        if (this.state != verdictDetails.state) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reason, verdictDetails.reason)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.userMessage, verdictDetails.userMessage);
    }

    /**
     * The state hash times 31 is combined with the reason, then the message hash is added, using 0
     * for a null message.
     */
    @Override
    public final int hashCode() {
        int hash = HashUtils2.combine(this.state.hashCode() * 31, 31, this.reason);
        String userMessage = this.userMessage;
        return hash + (userMessage == null ? 0 : userMessage.hashCode());
    }

    @Override
    public final String toString() {
        return StringFormatter.finish(new StringBuilder("VerdictDetails(state=").append(this.state).append(", reason=").append(this.reason)
                .append(", userMessage="), this.userMessage, ")");
    }
}
