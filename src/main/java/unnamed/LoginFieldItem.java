package unnamed;

import kotlin.collections.ArraysKt;

import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType;
import com.evvitia.roboform.rffs.PasscardDataCommon;

import java.util.ArrayList;
import java.util.Set;

public final class LoginFieldItem {
    public final FileItem fileItem;
    public final PasscardDataCommon.FieldData fieldData;
    public final String incomingValue;
    public final String description;
    public final PasskeyStoredData passkeyStoredData;
    public final int passkeyStoredDataIndex;
    public final ArrayList valueWatcher;
    public boolean dirty;
    public String currentValue;
    public final BaseConfig type;

    public LoginFieldItem(BaseConfig type, FileItem item, PasscardDataCommon.FieldData data, String initialValue, String description, PasskeyStoredData passkeyStoredData, int passkeyStoredDataIndex) {
        this(type, item, data, initialValue, description, passkeyStoredData, passkeyStoredDataIndex, new ArrayList());
    }

    public LoginFieldItem(BaseConfig type, FileItem fileItem, PasscardDataCommon.FieldData fieldData, String incomingValue, String description, PasskeyStoredData passkeyStoredData, int passkeyStoredDataIndex, ArrayList valueWatcher) {
        this.type = type;
        this.fileItem = fileItem;
        this.fieldData = fieldData;
        this.incomingValue = incomingValue;
        this.description = description;
        this.passkeyStoredData = passkeyStoredData;
        this.passkeyStoredDataIndex = passkeyStoredDataIndex;
        this.valueWatcher = valueWatcher;
        currentValue = incomingValue;  // Initialize currentValue with incomingValue
    }

    public final void setCurrentValue(String currentValue) {
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.currentValue, currentValue)) {
            this.currentValue = currentValue;
            for (Object callback : valueWatcher) {
                ((Callback4) callback).invoke(currentValue);
            }
        }
    }

    public static final Set SENSITIVE_BREACH_TYPES = ArraysKt.toSet(new UserDataBreachType[]{UserDataBreachType.AuthToken, UserDataBreachType.BankAccount, UserDataBreachType.AccountPassword, UserDataBreachType.CreditCard, UserDataBreachType.CreditCardCVV, UserDataBreachType.HistoricalPassword, UserDataBreachType.PasswordHints, UserDataBreachType.Pin, UserDataBreachType.SSN, UserDataBreachType.SecurityQuestion});

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginFieldItem)) return false;
        LoginFieldItem that = (LoginFieldItem) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.type, that.type) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, that.fileItem) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.fieldData, that.fieldData) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.incomingValue, that.incomingValue) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.description, that.description) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.passkeyStoredData, that.passkeyStoredData) &&
                this.passkeyStoredDataIndex == that.passkeyStoredDataIndex &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.valueWatcher, that.valueWatcher);
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + fileItem.hashCode();
        result = 31 * result + (fieldData == null ? 0 : fieldData.hashCode());
        result = 31 * result + incomingValue.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + (passkeyStoredData == null ? 0 : passkeyStoredData.hashCode());
        result = 31 * result + Integer.hashCode(passkeyStoredDataIndex);
        result = 31 * result + valueWatcher.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginFieldItem(").append("type=").append(this.type).append(", ").append("fileItem=").append(this.fileItem).append(", ").append("fieldData=").append(this.fieldData).append(", ").append("incomingValue=").append(this.incomingValue).append(", ").append("description=").append(this.description).append(", ").append("passkeyStoredData=").append(this.passkeyStoredData).append(", ").append("passkeyStoredDataIndex=").append(this.passkeyStoredDataIndex).append(", ").append("valueWatcher=").append(this.valueWatcher).append(")");
        return sb.toString();
    }
}
