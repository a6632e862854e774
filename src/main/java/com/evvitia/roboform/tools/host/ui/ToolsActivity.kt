package com.evvitia.roboform.tools.host.ui

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.ViewIds

/**
 * Screen of one tool (password generator, sharing center, security center, breach monitoring,
 * emergency access). BaseFragment.startToolFragment starts it with the tool's name under
 * EXTRA_TOOL_TYPE and the calling tab under EXTRA_TOOL_TAB_ID; the tool's fragment fills the
 * screen. An item the tool asks to open goes back to the main screen, which opens it in the tab.
 */
class ToolsActivity : ProtectedFragmentsActivity() {

    /** The tools, each with the fragment class that shows it. */
    enum class ToolFragment(val fragmentClassName: String) {
        PASSWORD_GENERATOR("com.evvitia.roboform.tools.passwordgenerator.ui.PasswordGeneratorFragment"),
        SHARING_CENTER("com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment"),
        SECURITY_CENTER("com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment"),
        BREACH_MONITORING("com.evvitia.roboform.tools.breachmonitoring.ui.BreachMonitoringFragment"),
        EMERGENCY_ACCESS("com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAccessHostFragment")
    }

    override fun getLogTag(): String = TAG

    val tabId: Long
        get() = intent.getLongExtra(TOOL_TAB_ID_EXTRA, -1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The tools replace their pages in this container by its table id (ViewIds.container).
        container.id = ViewIds.container
        setContentView(container)

        // A recreated activity keeps the fragment the manager restored.
        if (savedInstanceState != null) {
            return
        }
        val tool = intent.getStringExtra(TOOL_TYPE_EXTRA)?.let { name ->
            ToolFragment.entries.firstOrNull { it.name == name }
        }
        if (tool == null) {
            finish()
            return
        }
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, tool.fragmentClassName)
        // The tool gets the caller's extras (any data) as its arguments, and the calling tab under
        // BUNDLE_TAB_ID, the key the tools read it from.
        fragment.arguments = (intent.extras ?: Bundle()).apply { putLong("BUNDLE_TAB_ID", tabId) }
        supportFragmentManager.beginTransaction()
            .replace(container.id, fragment, tool.name)
            .commit()
    }

    /** Shows the item on the main screen, in the tab that opened the tool. */
    fun showFileItem(item: FileItem) {
        openFileItem(item)
    }

    /** Hands the item to the main screen, which opens it in its current tab, and closes the tool. */
    fun openFileItem(fileItem: FileItem) {
        val intent = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("MainActivity.BUNDLE_FILE_ITEM", fileItem)
        startActivity(intent)
        finish()
    }

    companion object {
        private const val TAG = "ToolsActivity"
        const val TOOL_TYPE_EXTRA = "EXTRA_TOOL_TYPE"
        const val TOOL_TAB_ID_EXTRA = "EXTRA_TOOL_TAB_ID"
    }
}
