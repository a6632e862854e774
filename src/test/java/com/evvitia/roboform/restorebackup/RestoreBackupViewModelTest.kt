package com.evvitia.roboform.restorebackup

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.SibErrorInfo.SibErrorType
import com.evvitia.roboform.restorebackup.backups.BackupData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.BackupItem
import unnamed.BackupsViewModel
import unnamed.ErrorState
import unnamed.ReauthorizeAction
import unnamed.RestoreState

/**
 * The restore-from-backup screen's view model (RestoreBackupActivity's; the activity itself does
 * not open in this build, see the round's report).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
class RestoreBackupViewModelTest {

    private fun errorOf(vm: RestoreBackupViewModel): ErrorState {
        val end = System.currentTimeMillis() + 30_000
        while (vm.uiState.value !is ErrorState && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.uiState.value as ErrorState
    }

    /** The backups live on the server: offline, the list and a confirmed delete answer "connection required". */
    @Test
    fun backupsAnswerOffline() {
        val vm = RestoreBackupViewModel(RuntimeEnvironment.getApplication())
        assertTrue(errorOf(vm).connectionRequired)

        vm.handleState(BackupsViewModel.Action.Delete(BackupData("b1", "acc", 1_700_000_000, 10L, false, true)))
        assertTrue(errorOf(vm).connectionRequired)
    }

    /**
     * A backup confirmed on the list (joined as BackupsFragment joins the two view models) opens its
     * restore screen, whose folder list (observed as RestoreBackupFragment does) loads: from the
     * server, so offline it answers "connection required".
     */
    @Test
    fun confirmedBackupOpensItsRestoreScreenAndLoadsItsList() {
        val app = RuntimeEnvironment.getApplication()
        val vm = RestoreBackupViewModel(app)
        val backups = BackupsViewModel(app)
        backups.stateLiveData.observeForever { vm.handleState(it) }
        backups.uiStateLiveData.observeForever { vm.handleUiState(it) }
        errorOf(vm)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        backups.restoreDialog(activity, BackupItem(BackupData("b1", "acc", 1_700_000_000, 10L, false, true)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.uiState.value is RestoreState)

        vm.combinedItems.observeForever { }
        assertTrue(errorOf(vm).connectionRequired)
    }

    /**
     * Server refusals (auth reject, OTP needed, "unauthorized"/"forbidden" however spaced or cased)
     * ask for reauthorization whatever the caller offered; other errors keep the caller's action.
     */
    @Test
    fun authErrorsAskForReauthorization() {
        val vm = RestoreBackupViewModel(RuntimeEnvironment.getApplication())
        val refusals = listOf(
            SibErrorInfo("", SibErrorType.AUTH_REJECT), SibErrorInfo("", SibErrorType.AUTH_NEED_OTP),
            SibErrorInfo(" Unauthorized "), SibErrorInfo("forbidden"),
        )
        for (err in refusals) assertEquals(err.errorMessage, ReauthorizeAction, vm.createErrorState(err, null).action)
        val other = vm.createErrorState(SibErrorInfo("disk full"), null)
        assertEquals(null, other.action)
        assertEquals("disk full", other.message)
    }
}
