package unnamed

import android.content.ContentValues
import com.google.android.gms.common.data.DataHolder
import com.google.android.gms.wearable.DataEvent

// A wear data event read as a DataHolder row, the form DataLayerListenerService reads its item's
// "path" column in: the served library keeps the event's own holder and row protected, so the
// row is built from the event's data item (its uri under "path").

val DataEvent.dataHolder: DataHolder
    get() = DataHolder.builder(arrayOf("path"))
        .withRow(ContentValues().apply { put("path", dataItem.uri.toString()) })
        .build(0)

val DataEvent.dataRow: Int
    get() = 0
