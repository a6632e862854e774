package com.evvitia.roboform.settings.logs

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.uielements.ObservableScrollView
import com.evvitia.roboform.uielements.ObservableScrollViewListener
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import androidx.databinding.DataBindingUtil
import com.evvitia.lib_util.ExceptionsCatcher
import unnamed.LayoutIds
import unnamed.Logger6
import unnamed.SeekBarViewHolder

/**
 * Shows a log file's text in a scroll view with a seek bar beside it. The text is loaded once in
 * onResume, and the scroll view and seek bar then keep each other in step through onScrollChanged
 * and LogSeekBarListener.
 */
class LogActivity : ProtectedFragmentsActivity(), ObservableScrollViewListener {

    /**
     * Counts the pieces of the log already appended to logText. It starts at START_INDEX and is
     * never reset, because the loading job runs only until taskFinished is set.
     */
    private var pageIndex = START_INDEX
    private lateinit var binding: SeekBarViewHolder
    lateinit var scrollView: ObservableScrollView
    lateinit var logText: TextView
    lateinit var seekBar: SeekBar
    private lateinit var fileName: String
    private lateinit var remoteFilePath: String
    private lateinit var localFilePath: String
    /**
     * The coroutine that loads and appends the log; back, the home button and the back key cancel
     * it before leaving.
     */
    private var logJob: Job? = null
    /**
     * Scroll distance gathered since the last seek bar update, in lines, signed by direction:
     * positive when scrolling down, negative when scrolling up.
     */
    @JvmField
    var progressValue: Double = 0.0
    // True only while the scroll view moves the seek bar, so the seek bar does not scroll back.
    @JvmField
    var isReady: Boolean = false
    /**
     * Set once the log text has been appended; after that, onResume no longer reloads and only
     * refreshes the progress dialog.
     */
    private var taskFinished: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<SeekBarViewHolder>(layoutInflater, LayoutIds.read_log, null, false)
        setContentView(binding!!.root)
        val extras = intent
        // Missing extras become empty strings, so the lateinit fields are always set before
        // onResume reads them.
        fileName = extras.getStringExtra("com.evvitia.roboform.readlogactivity.file_name_extra") ?: ""
        remoteFilePath = extras.getStringExtra("com.evvitia.roboform.readlogactivity.remote_file_path") ?: ""
        localFilePath = extras.getStringExtra("com.evvitia.roboform.readlogactivity.local_file_path") ?: ""
        val mToolbar = binding!!.indicator.toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = fileName
        mToolbar.title = fileName
        scrollView = binding!!.scrollView
        logText = binding!!.label
        // The text and seek bar stay invisible until the whole log has been appended, so the user
        // never sees a half-filled view.
        logText.visibility = View.INVISIBLE
        seekBar = binding!!.seekBar
        seekBar.visibility = View.INVISIBLE
        // Seek bar moves go to LogSeekBarListener, and scroll moves come back to onScrollChanged,
        // which updates the seek bar in turn.
        seekBar.setOnSeekBarChangeListener(LogSeekBarListener(this))
        scrollView.setScrollViewListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (!taskFinished) {
            // A second onResume during loading must not start a second job that would append the
            // same text again.
            if (logJob?.isActive == true) return
            logJob = lifecycleScope.launch(Dispatchers.Main) {
                val value = LogProgressDialog()
                AppLogger.logMethodEnter()
                // The progress dialog is shown before the file reading starts on the IO
                // dispatcher.
                runOnUiThread(ShowLogDialogTask(this@LogActivity, value))
                // The number of pieces the text is split into, which sets the piece length below.
                var pages = 100
                val logString = withContext(Dispatchers.IO) {
                    var result = ""
                    // A file name containing "LogCat" takes its text from the logcat cache instead
                    // of from the two file paths.
                    if (fileName.contains("LogCat")) {
                        // On first use, installs ExceptionsCatcher as the default uncaught exception
                        // handler, keeping the previous handler in previousHandler.
                        if (ExceptionsCatcher.instance == null) {
                            synchronized(ExceptionsCatcher::class.java) {
                                val crasher = ExceptionsCatcher()
                                crasher.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                                crasher.report = ""
                                Thread.setDefaultUncaughtExceptionHandler(crasher)
                                ExceptionsCatcher.instance = crasher
                            }
                        }
                        // LogCat entries come from the catcher's logcat report, not from the local or remote
                        // files.
                        return@withContext ExceptionsCatcher.instance!!.getLogcatCache(null)
                    }
                    val fileRemoteLog = File(remoteFilePath)
                    val log = File(localFilePath)
                    // The local log is read first and the remote log is added after a separator
                    // line. An OutOfMemoryError is logged and leaves result as it was before that
                    // read.
                    if (log.exists()) {
                        try {
                            result = readLogFile(this@LogActivity, log)
                        } catch (error: OutOfMemoryError) {
                            Logger6.logErrorDetail("LogActivity", error)
                        }
                    }
                    if (fileRemoteLog.exists()) {
                        try {
                            result += "\n\n -------- \n\n" + readLogFile(this@LogActivity, fileRemoteLog)
                        } catch (error: OutOfMemoryError) {
                            Logger6.logErrorDetail("LogActivity", error)
                        }
                    }
                    return@withContext result
                }
                withContext(Dispatchers.Main) {
                    taskFinished = true
                    val period: Int
                    // Piece length is length / 100, or the whole length when shorter than 100
                    // characters. For example, 250 characters give period 2 and 125 pieces, and 50
                    // characters give one piece of 50. An empty log gives period 0, and the loop
                    // below appends nothing.
                    if (logString.length / pages == 0) {
                        period = logString.length
                    } else {
                        period = logString.length / pages
                    }
                    // Appends the log piece by piece, pausing briefly between pieces
                    while (pageIndex * period < logString.length) {
                        // The last piece is cut at the text's end by min, so a length not
                        // divisible by period still appends every character.
                        logText.append(logString.subSequence(pageIndex * period, min(pageIndex * period + period, logString.length)))
                        // Suspending between pieces gives the main thread time for drawing and
                        // input while a long log is appended.
                        delay(10)
                        pageIndex++
                    }
                    logText.visibility = View.VISIBLE
                    seekBar.visibility = View.VISIBLE
                    try {
                        // Once loading ends, the progress dialog found by its tag is refreshed,
                        // but only when isNotStarted() is false; an IllegalArgumentException from
                        // that is logged.
                        val dialog = supportFragmentManager.findFragmentByTag("com.evvitia.roboform.progress_id_dialog") as? BaseDialog
                        if (null != dialog && !isNotStarted()) {
                            dialog.refreshStart()
                        }
                    } catch (error: IllegalArgumentException) {
                        Logger6.logErrorDetail("LogActivity", error)
                    }
                }
            }
            return
        }
        // The log is already loaded, so only the progress dialog is refreshed here.
        val dialog = supportFragmentManager.findFragmentByTag("com.evvitia.roboform.progress_id_dialog") as? BaseDialog
        if (!isNotStarted() && null != dialog) {
            dialog.refreshStart()
        }
    }

    override fun onScrollChanged(scrollView: ObservableScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
        // Positive when the view scrolled down (y grew), negative when it scrolled up.
        val scrollValue = y - oldy
        // A change of direction drops the distance gathered the other way, so mixed moves do not
        // cancel each other out.
        if (scrollValue > 0 && progressValue < 0) {
            progressValue = 0.0
        }
        if (scrollValue < 0 && progressValue > 0) {
            progressValue = 0.0
        }
        // Scroll offsets are converted to lines, fractions kept. With a line height of 40, a 30 px
        // step adds 0.75 and a 90 px step adds 2.25.
        val progress = progressValue + scrollValue / logText.lineHeight.toDouble()
        progressValue = progress

        // The seek bar is updated only after the gathered distance reaches the text's line count,
        // and then the count starts again from zero.
        if (Math.abs(progress) >= logText.lineCount) {
            progressValue = 0.0
            // Maps the position to 0..1000. For example, y 400, line height 20, 100 lines and view
            // height 400 give 20 * 1000 / 80 = 250.
            val value = y / logText.lineHeight * 1000.0 / (logText.lineCount - this.scrollView.height / logText.lineHeight)
            // isReady is true only while setProgress runs.
            isReady = true
            seekBar.progress = value.toInt()
            isReady = false
        }
    }

    override fun getLogTag() = "LogActivity"

    override fun handleKeyEvent(keyCode: Int, event: KeyEvent) =

            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Loading is stopped first so the job does not keep appending to a closing
                    // activity; the key is reported handled.
                    logJob?.cancel()
                    super.onBackPressed()
                    true
                }
                else -> false
            }

    /**
     * Pops the top back stack entry, removes any fragment with the same dialog name, then adds the
     * new one under that name. Failures while popping are logged and the dialog is still shown. It
     * always returns true.
     */
    override fun showDialogFragment(newFragment: BaseDialog): Boolean {
        val curTag = newFragment.getDialogName()
        try {
            supportFragmentManager.popBackStackImmediate()
        } catch (error: IllegalStateException) {
            Logger6.logErrorDetail("LogActivity", error)
        }

        val ft = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag(curTag)
        if (prev != null) {
            ft.remove(prev)
        }
        // Container id 0 adds the dialog fragment without placing it in a layout view.
        ft.add(0, newFragment, curTag)
        // Allowing state loss lets the commit go through even after the activity's state has been
        // saved.
        ft.commitAllowingStateLoss()
        LockTimer.updateLockTimer()
        return true
    }

    override fun onBackPressed() {
        logJob?.cancel()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                logJob?.cancel()
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the file in a single read sized by available(), decodes it as UTF-8 and turns each
     * carriage return into a space. A missing file or an IO error is logged, and whatever text was
     * built so far is returned, which is empty in that case.
     */
    private fun readLogFile(activity: LogActivity, file: File): String {
        val logText = StringBuilder("")
        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = FileInputStream(file)
            val buffer = ByteArray(fileInputStream!!.available())
            val read = fileInputStream!!.read(buffer)
            logText.append(String(buffer, 0, read, StandardCharsets.UTF_8).replace('\r', ' '))
        } catch (error: FileNotFoundException) {
            Logger6.logErrorDetail("LogActivity", error)
        } catch (e: IOException) {
            Logger6.logErrorDetail("LogActivity", e)
        } finally {
            // The stream is closed on every path; a failure while closing is only logged.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close()
                }
            } catch (error: IOException) {
                Logger6.logErrorDetail("LogActivity", error)
            }
        }
        return logText.toString()
    }

    companion object {

        /**
         * The piece index the loading loop starts appending from.
         */
        val START_INDEX = 0
    }
}
