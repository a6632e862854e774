/*
 * Handles results of activities started from a login file fragment, and icon updates for that
 * fragment. Each result is first scanned for one-time code parameters, which are either added as
 * an auth key or rejected with a toast. Then, only if the result code is -1, the result is routed
 * by its requestCode extra to a move, clone or item reload on the fragment's view model. A loaded
 * file image sets the icon and, when one is present, the header colour.
 */
package unnamed

import androidx.activity.result.ActivityResult
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.services.fileimage.FileImage

class LoginFragmentListener(@JvmField val fragment: LoginFileFragment) : y5,
    FileImageListener {

    override fun f(result: Any?) {
        val resultMain = result as ActivityResult

        val totpParameters = CameraSourceUtils.readTotpParameters(fragment.requireActivity(), resultMain.data)

        if (totpParameters.isNotEmpty()) {
            val authKey = totpParameters.first().secretBase32

            // Exactly one entry with a non-empty secret is accepted. An empty secret or more than
            // one entry shows the wrong-key toast instead.
            if (authKey.isEmpty() || totpParameters.size > 1) {
                ToastHelper.showShortToast(
                    fragment.getActivity(),
                    fragment.getString(StringResourceIds2.cm_Login_OneTimeCode_WrongTOTPKey_Error)
                )
            } else {
                fragment.loginViewModel.addAuthKey(authKey)
                ToastHelper.showShortToast(
                    fragment.getActivity(),
                    fragment.getString(
                        StringResourceIds2.cm_Login_OneTimeCode_AuthKeyAdded_Notification,
                        PathUtils.stripExtension(fragment.loginViewModel.currentFileItem().path)
                    )
                )
            }
        }

        // The scan above runs whatever the resultCode is. requestCode is null when data is null,
        // so no branch matches. -1 is Activity.RESULT_OK.
        val requestCode = resultMain.data?.getIntExtra("requestCode", 0)

        if (resultMain.resultCode == -1) {
            when (requestCode) {
                200 -> fragment.loginViewModel.moveToFolder(
                    ClipboardHelper.getChosenFolder(resultMain.data)
                )

                201 -> fragment.loginViewModel.cloneItem(
                    ClipboardHelper.getChosenFolder(resultMain.data)
                )

                202 -> {
                    resultMain.data?.let {
                        IntentExtras.getParcelableExtraCompat(
                            it,
                            "file_item_extra",
                            FileItem::class.java
                        )?.let {
                            // The parcelled item replaces the view model's item and is passed to
                            // the current environment before onDataLoaded runs.
                            fragment.loginViewModel.fileItem = it
                            fragment.loginViewModel.environment.current().item.j(it)
                            fragment.loginViewModel.onDataLoaded()
                        }
                    }
                }
            }
        }
    }

    override fun onFileImageLoaded(fileImage: FileImage) {
        // With no context the drawable passed is null, which clears the icon.
        fragment.binding.iconImageView.setImageDrawable(
            fragment.getContext()?.let { context ->
                fileImage.getDrawable(context)
            }
        )
        fileImage.loginColorHeader?.let { fragment.applyHeaderColor(it) }
    }
}
