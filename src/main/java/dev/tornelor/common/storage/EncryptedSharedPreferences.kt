package dev.tornelor.common.storage

// Yields the available configs in order of preference, skipping the ones that are missing
internal fun configs(owner: EncryptedSharedPreferences) = sequence {
    // The yield order is the preference order, so the first config taken is always the primary
    // when it is set.
    owner.primaryConfig?.let { yield(it) }
    owner.secondaryConfig?.let { yield(it) }
    owner.fallbackConfig?.let { yield(it) }
}
