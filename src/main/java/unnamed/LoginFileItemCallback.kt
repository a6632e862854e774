package unnamed

import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * A row action of LoginFileFragment's list, on the row's file item: 0 edit, 1 delete, 2 share,
 * 3 open, 4 copy, 5 move, 6 favorite. Edit, delete, copy, move and favorite are licence-gated as the viewer's menu
 * (LoginFileMenu).
 */
class LoginFileItemCallback(private val fragment: LoginFileFragment, private val mode: Int) : (FileItem) -> Unit {
    override fun invoke(item: FileItem) {
        val viewModel = fragment.loginViewModel
        val host = fragment.activity as ProtectedFragmentsActivity?
        if (mode in intArrayOf(0, 1, 4, 5, 6) &&
            host?.accountLicenseInfoHelper?.isLicenseExpired() == true) return host.showLicenseDialog()
        when (mode) {
            0 -> viewModel.edit(item)
            1 -> viewModel.delete(item)
            2 -> viewModel.share(item)
            3 -> fragment.openItem(item)
            4 -> fragment.chooseFolder(item, 201)
            5 -> fragment.chooseFolder(item, 200)
            else -> viewModel.toggleFavorite(item)
        }
    }
}
