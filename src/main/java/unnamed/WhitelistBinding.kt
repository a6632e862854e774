package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R

/** Binding of layout f_adblock_whitelist (WhitelistFragment): the allowlist. */
class WhitelistBinding(val root: View, val recyclerView: RecyclerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WhitelistBinding {
            val root = inflater.inflate(R.layout.f_adblock_whitelist, parent, false)
            if (attachToParent) parent?.addView(root)
            return WhitelistBinding(root, root.findViewById(R.id.recycler_view_whitelist))
        }
    }
}
