package unnamed

import com.evvitia.roboform.R

/**
 * The identity selector sheet's look: width limit, dialog theme and window background colour, as
 * the app's other adaptive bottom sheets have them.
 */
object SelectIdentityDefaults {
    val style = MaxWidthPolicy(DimenRes.adaptive_bottom_sheet_max_width)
    val flag = StyleIds.CustomBottomSheetDialogTheme
    val color = R.color.dialog_background_color
}
