/*
 * Holds one context menu entry as an id, title and icon resource.
 */
package com.evvitia.roboform.listableitems.contextmenu

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

data class FileItemContextMenuItem(@IdRes val idRes: Int, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int)
