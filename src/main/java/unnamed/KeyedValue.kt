/*
 * Wraps a provider that must be both a property reference and a LiveDataSource: value reads the
 * property afresh on each access, and equality and hashing use only the provider as key.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference0

class KeyedValue(val provider: () -> Any) : PackedColorSource, ReferenceProvider {

  override val value: Long
    get() = ((provider as PropertyReference0).get() as PackedColor).value

  override val key: LiveDataSource
    get() = provider as LiveDataSource

  override fun equals(arg: Any?): Boolean {
    // Equal to any object implementing both interfaces whose key equals this key.
    return if (arg is PackedColorSource && arg is ReferenceProvider) this.key == (arg as ReferenceProvider).key else false
  }

  override fun hashCode(): Int {
    return key.hashCode()
  }
}
