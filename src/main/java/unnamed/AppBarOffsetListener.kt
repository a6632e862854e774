package unnamed

import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps a files list's bottom controls on screen under its host's collapsing app bar: while the
 * bar is (partly) expanded the list reaches below the screen by the bar's still visible scroll
 * range, so the multi-select actions are lifted by that much.
 */
class AppBarOffsetListener(private val binding: FileListBinding) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        binding.multiSelectActionsLayout.translationY = -(appBarLayout.totalScrollRange + verticalOffset).toFloat()
    }
}
