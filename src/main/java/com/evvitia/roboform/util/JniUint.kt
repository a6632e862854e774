package com.evvitia.roboform.util

/** An unsigned 32-bit value handed to native code, which has no unsigned types: the bits as an Int. */
class JniUint(value: UInt) {
    @JvmField
    val value: Int = value.toInt()
}
