/*
 * Bottom sheet showing actions for one backup, which it reads from its fragment arguments.
 * onCreate loads the backup and onCreateView inflates the layout. onViewCreated then sets the pin
 * label and attaches a BackupDialogClickListener to each of three buttons.
 */
package com.evvitia.roboform.restorebackup.backups.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.restorebackup.backups.BackupData
import unnamed.AdaptiveBottomSheetFragment
import unnamed.BackupBottomSheetBinding
import unnamed.BackupDialogClickListener
import unnamed.BackupViewModel
import unnamed.LayoutIds
import unnamed.StringIds

class BackupBottomSheetDialog : AdaptiveBottomSheetFragment() {

    private lateinit var binding: BackupBottomSheetBinding
    /**
     * Scoped to the host activity, so this sheet gets the same instance as the activity and its
     * other fragments.
     */
    private val viewModel: BackupViewModel by activityViewModels()
    /**
     * Stays null when there are no arguments or the key is absent.
     */
    private var backupData: BackupData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backupData = arguments?.getParcelable("backup_info_argument")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.d_backup, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Manual backups get the unpin text. A null or non-manual backup gets the pin text.
        val pinText = if (backupData?.manual == true) {
            binding.root.context.getString(StringIds.cm_BackupAndRestore_UnPinSelectedButton_Text)
        } else {
            binding.root.context.getString(StringIds.cm_BackupAndRestore_PinSelectedButton_Text)
        }
        binding.pinLabel.text = pinText
        // Each button gets its own listener, built from this dialog and a distinct index from 0 to
        // 2.
        binding.firstButton.setOnClickListener(BackupDialogClickListener(this, 0))
        binding.secondButton.setOnClickListener(BackupDialogClickListener(this, 1))
        binding.thirdButton.setOnClickListener(BackupDialogClickListener(this, 2))
    }
}
