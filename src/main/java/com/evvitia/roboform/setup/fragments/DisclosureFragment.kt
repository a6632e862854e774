package com.evvitia.roboform.setup.fragments

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.EmptyActivity
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.AutofillSettingsInteractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import databinding.FragmentDisclosureBinding

import java.util.Calendar
import java.util.Locale

class DisclosureFragment : SetupBaseFragment() {

    companion object {
        fun create(): DisclosureFragment {
            return DisclosureFragment()
        }
    }

    override fun getScreenName(): String {
        return "disclosure_fragment"
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDisclosureBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDisclosureBinding.inflate(inflater, container, false)

        binding.copyrightText.text =
            getString(R.string.welcome_copyright, Calendar.getInstance().get(Calendar.YEAR).toString())
        // Replaced in onViewCreated by LinkMovementMethod, which still scrolls and also routes
        // taps to the link spans.
        binding.disclosureText.movementMethod = ScrollingMovementMethod()

        // The component stays disabled while this screen is up; only onAcceptClick enables it
        // again.
        setEmptyActivityEnabled(false)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        getProtectedActivity()?.onFragmentDetached()
    }

    override fun onPause() {
        super.onPause()
        // Any pause before acceptance, such as switching apps, ends setup rather than leaving it
        // half done.
        if (!Preferences.isDisclosureAccepted()) {
            closeSetup()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getProtectedActivity()?.setCurrentFragment(this, "disclosure_fragment")
        getProtectedActivity()?.updateActionBar()

        val disclosureText2 = getString(R.string.cm_Setup_Legal_Part2)
        val disclosureText4 = getString(R.string.cm_Setup_Legal_Part4)

        val disclosurePart1 = getString(R.string.prominentDisclosure2)
        // Measures both link labels joined by the same four spaces used in the single-line layout
        // below, so the test matches what would actually be drawn.
        val isTextTooWide = isTextTooWide(binding.disclosureText, "$disclosureText2    $disclosureText4")

        val disclosureText = if (isTextTooWide) {
            "$disclosurePart1\n\n$disclosureText2\n\n$disclosureText4"
        } else {
            "$disclosurePart1\n\n$disclosureText2    $disclosureText4"
        }

        val spannableText = SpannableString(disclosureText)

        val startIndex2 = disclosureText.indexOf(disclosureText2)
        val startIndex4 = disclosureText.indexOf(disclosureText4)

        val supportedLanguage = listOf("us", "de", "es", "fr", "it", "jp", "nl", "se", "pl", "ru", "cn", "zh", "br")

        // Maps Locale language codes to the codes the link strings use, e.g. "pt" becomes "br".
        // Codes not in the list, such as "en" or "ko", fall back to "en".
        val lang = when (val deviceLang = Locale.getDefault().language) {
            "ja" -> "jp"
            "sv" -> "se"
            "pt" -> "br"
            else -> deviceLang
        }
        RfLogger.logInfo("disclosure_fragment", "onViewCreated: $lang")
        val linkLicense = if (supportedLanguage.contains(lang)) {
            getString(R.string.license_link, lang)
        } else {
            getString(R.string.license_link, "en")
        }

        val linkPrivacyPolicy = if (supportedLanguage.contains(lang)) {
            getString(R.string.privacy_policy_link, lang)
        } else {
            getString(R.string.privacy_policy_link, "en")
        }

        applyLink(
            spannableText,
            startIndex2,
            disclosureText2,
            linkLicense
        )

        applyLink(
            spannableText,
            startIndex4,
            disclosureText4,
            linkPrivacyPolicy
        )

        // AlignmentSpan works per paragraph, so centering from the license label to the end
        // centers every link paragraph.
        if (startIndex2 < disclosureText.length) {
            spannableText.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                startIndex2,
                disclosureText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (startIndex4 < disclosureText.length) {
            spannableText.setSpan(
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                startIndex4,
                disclosureText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Index of the newline that ends part 1. The next character is the newline that forms the
        // blank line, e.g. newline at 40 shrinks character 41.
        val disclosureTextPart1Only = disclosureText.indexOf("\n")
        // Smaller font size for the empty line below the first part
        if (disclosureTextPart1Only + 2 < disclosureText.length) {
            spannableText.setSpan(
                RelativeSizeSpan(0.7f),
                disclosureTextPart1Only + 1,
                disclosureTextPart1Only + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (isTextTooWide) {
            // First newline after the license label; the character after it is the blank line
            // between the two link paragraphs.
            val disclosureTextPart2Only = disclosureText.indexOf("\n", startIndex2)
            // Smaller font size for the empty line below the license link
            if (disclosureTextPart1Only + 2 < disclosureText.length) {
                spannableText.setSpan(
                    RelativeSizeSpan(0.7f),
                    disclosureTextPart2Only + 1,
                    disclosureTextPart2Only + 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.acceptButton.setOnClickListener(::onAcceptClick)
        binding.closeButton.setOnClickListener(::onCloseClick)

        // ClickableSpan taps are only delivered while LinkMovementMethod is the movement method.
        binding.disclosureText.movementMethod = LinkMovementMethod.getInstance()
        binding.disclosureText.setText(spannableText, TextView.BufferType.SPANNABLE)

    }

    /**
     * Available width is the window width minus system-bar insets on API 30+, or the raw display
     * width on older versions, less the horizontal padding on both sides. Example: width 1080,
     * padding 48 gives maxWidth 984, so text measuring 1000 px is too wide.
     */
    fun isTextTooWide(v: TextView, disclosureText: String): Boolean {
        val width: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = requireActivity().windowManager.currentWindowMetrics
            val windowInsets =
                metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
            width = (metrics.bounds.width() - windowInsets.left) - windowInsets.right
        } else {
            val displaymetrics = DisplayMetrics()
            // With no activity the metrics stay zero, so maxWidth goes negative and the text is
            // always reported as too wide.
            activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
            width = displaymetrics.widthPixels
        }

        val maxWidth = width - resources.getDimensionPixelSize(R.dimen.padding_width_disclosure_text) * 2
        // Uses the TextView's own paint, so the measurement reflects its current font size and
        // typeface.
        val textWidth = v.paint.measureText(disclosureText)

        return textWidth >= maxWidth
    }

    /**
     * The coroutine runs on the scope from App rather than the fragment's lifecycle, so it
     * continues after the back press removes this screen. The delay lets that navigation happen
     * before the settings screen opens.
     */
    private fun onAcceptClick(view: View) {
        setEmptyActivityEnabled(true)
        App.getAppScope().launch(Dispatchers.Main) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            delay(500)
            AutofillSettingsInteractor.openSettings(
                activity,
                Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun onCloseClick(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Does nothing when the fragment is not attached, because context and pm are then null.
     * DONT_KILL_APP keeps the process running while the component state changes.
     */
    fun setEmptyActivityEnabled(state: Boolean) {
        val pm = context?.packageManager
        val compName = context?.let {
            ComponentName(it, EmptyActivity::class.java)
        }

        compName?.let {
            if (state) {
                pm?.setComponentEnabledSetting(
                    it,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
            } else {
                pm?.setComponentEnabledSetting(
                    it,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }
    }

    /**
     * Skips the label when its end would run past the text. Each label gets three spans over the
     * same range: underline, link color and a click handler.
     */
    private fun applyLink(spannableText: SpannableString, startIndex: Int, disclosureText: String, url: String) {
        if (startIndex + disclosureText.length > spannableText.length) return

        spannableText.setSpan(
            UnderlineSpan(),
            startIndex,
            startIndex + disclosureText.length,
            1
        )

        // Null when not attached.
        val colorLink = context?.let { ContextCompat.getColor(it, R.color.blue_500) }

        spannableText.setSpan(
            colorLink?.let { ForegroundColorSpan(it) },
            startIndex,
            startIndex + disclosureText.length,
            1
        )

        spannableText.setSpan(
            object : ClickableSpan() {
                override fun onClick(tv: View) {
                    // Opens the localized URL in whatever app handles ACTION_VIEW for it.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }

                // Left empty so ClickableSpan does not apply its default link color and underline,
                // leaving the explicit underline and blue color spans to set the look.
                override fun updateDrawState(ds: TextPaint) {}
            },
            startIndex,
            startIndex + disclosureText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
