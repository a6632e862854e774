/*
 * Configuration value for a web bridge: a set of origin rules, a fixed bridge world name, a forced
 * mode, a logging policy and feature flags. The only constructor always sets the mode to null, the
 * policy to ENABLED and the flags to an empty map. equals, hashCode and toString cover all five
 * fields.
 */
package unnamed;

import com.evvitia.roboform.web.runtime.bridge.BridgeLoggingPolicy;
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import java.util.Map;
import java.util.Set;

public final class MessageHandler {
    public final Set originRules;
    public final String bridgeWorldName;
    public final BridgeWorldMode forcedMode;
    public final BridgeLoggingPolicy loggingPolicy;
    public final Map featureFlags;

    /**
     * Only bit 0 of n is read; other bits have no effect on the result.
     */
    public MessageHandler(Set originRules, int n) {
        BridgeLoggingPolicy policy = BridgeLoggingPolicy.ENABLED;
        // bit 0 of the mask selects the default origin rules
        Set rules = (n & 1) != 0 ? Sets.singletonSet("*") : originRules;
        Map flags = kotlin.collections.MapsKt.emptyMap();
        this.originRules = rules;
        bridgeWorldName = "roboform-browser-bridge";
        forcedMode = null;
        loggingPolicy = policy;
        featureFlags = flags;
    }

    /**
     * A key missing from featureFlags counts as enabled, so only an explicit false turns a feature
     * off; with the empty map set by the constructor, every key gives true.
     */
    public static boolean isFeatureEnabled(MessageHandler handler, String key) {
        handler.getClass();
        Boolean enabled = (Boolean) handler.featureFlags.get(key);
        if (enabled != null) {
            return enabled;
        }
        return true;
    }

    /**
     * An empty rule set is treated as allow-all and returns a new set holding "*". Otherwise it
     * returns a mutable copy, so callers can change the result without touching originRules.
     */
    public final Set getOriginRules() {
        Set originRules = this.originRules;
        if (originRules.isEmpty()) {
            return Sets.setOf(new String[]{"*"});
        }
        return kotlin.collections.CollectionsKt.toMutableSet((Iterable) originRules);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MessageHandler)) {
            return false;
        }
        MessageHandler other = (MessageHandler) object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.originRules, other.originRules)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bridgeWorldName, other.bridgeWorldName)) {
            return false;
        }
        if (this.forcedMode != other.forcedMode) {
            return false;
        }
        if (this.loggingPolicy != other.loggingPolicy) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.featureFlags, other.featureFlags);
    }

    /**
     * Folds the fields in the same order that equals compares them, multiplying by 31 between
     * steps; a null forcedMode adds 0.
     */
    @Override
    public final int hashCode() {
        int n = HashUtils2.combine(this.originRules.hashCode() * 31, 31, this.bridgeWorldName);
        BridgeWorldMode mode = this.forcedMode;
        int modeHash = mode == null ? 0 : mode.hashCode();
        return (((n + modeHash) * 31 + this.loggingPolicy.hashCode()) * 31) + this.featureFlags.hashCode();
    }

    @Override
    public final String toString() {
        return "BridgeRuntimeConfig(originRules=" + this.originRules + ", bridgeWorldName=" + this.bridgeWorldName + ", forcedMode=" + this.forcedMode + ", loggingPolicy=" + this.loggingPolicy + ", featureFlags=" + this.featureFlags + ")";
    }
}
