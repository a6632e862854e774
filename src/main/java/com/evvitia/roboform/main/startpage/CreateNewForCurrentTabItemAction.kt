/*
 * Passes a data item to the fragment's performItemAction, with the other two arguments null, and
 * returns its result.
 */
package com.evvitia.roboform.main.startpage

import unnamed.BaseDataItem

internal class CreateNewForCurrentTabItemAction(
    private val receiver: NewStartPageFragment
) : (BaseDataItem) -> Any? {

    override operator fun invoke(item: BaseDataItem): Any? {
        return receiver.performItemAction(item, null, null)
    }
}
