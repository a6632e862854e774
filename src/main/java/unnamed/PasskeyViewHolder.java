package unnamed;

import java.util.Objects;

import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData;

public final class PasskeyViewHolder extends BaseViewHolder {
    public final ItemViewHolder2 binding;
    public PasskeyStoredData storedData;

    public PasskeyViewHolder(ItemViewHolder2 binding) {
        super(Objects.requireNonNull(binding.root));
        this.binding = binding;
    }
}
