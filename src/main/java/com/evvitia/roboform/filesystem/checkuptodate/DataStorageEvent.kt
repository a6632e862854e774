/*
 * Describes one data-storage event: its kind kept as an enum ordinal, a generation number and an
 * item path with a destination path, all settable only inside the class.
 */
package com.evvitia.roboform.filesystem.checkuptodate

class DataStorageEvent() {
    constructor(type: EventType) : this() {
        typeInt = type.ordinal
    }

    var generation: Int = 0
        private set
    var typeInt: Int = 0
        private set
    var itemPath: String = ""
        private set
    var itemPathTo: String = ""
        private set

    val type: EventType
        get() = try {
            // An out-of-range ordinal, say 20 or -1, yields ActionTypeMax rather than throwing.
            EventType.values()[typeInt]
        } catch (e: IndexOutOfBoundsException) {
            EventType.ActionTypeMax
        }

    enum class EventType(value: Int) {
        None(0),
        Connect(1),
        FullUpdate(2),
        Logon(3),
        CachedPassword(4),
        AddDataItem(5),
        ModifyDataItem(6),
        DeleteDataItem(7),
        MoveDataItem(8),
        SettingChange(9),
        Logoff(10),
        Disconnect(11),
        UsageInfoChange(12),
        GlobalStatusChange(13),
        ActionTypeMax(14)
    }
}
