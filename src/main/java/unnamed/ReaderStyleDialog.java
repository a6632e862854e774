/*
 * Lets the user edit a ReaderStyle through a font spinner, six sliders and a color-scheme toggle
 * group, next to a WebView preview. onCreate picks the starting style. onViewCreated binds every
 * control, loads a preview page whose CSS variables come from that style, fills the controls
 * through populateControls and only then attaches listeners. collectStyle reads the controls back
 * into a new ReaderStyle, clamped to the same ranges the preview CSS uses. onAttach finds the
 * listener and host, and onDestroyView re-applies the saved style to the host. Without an
 * available WebView provider no control is bound.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.web.RoboFormFeatureFlags;
import com.evvitia.roboform.web.readingmode.FontFamilyLookup;
import com.evvitia.roboform.web.readingmode.ReaderStyle;
import com.evvitia.roboform.web.readingmode.ReaderStylePrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Result;

public final class ReaderStyleDialog extends AdaptiveBottomSheetFragment {
    /**
     * Style being edited; the constructor sets a default and onCreate replaces it, so it is
     * non-null from construction on and feeds both populateControls and the preview CSS.
     */
    public ReaderStyle style;
    public ReaderStyleListener styleListener;
    /**
     * onDestroyView hands it the saved style through applyReaderStyle and skips that call when it
     * is null.
     */
    public ReaderStyleHost host;
    /**
     * Control references are assigned only in onViewCreated; until then, or for good when no
     * WebView provider is available, they are null and every access through the checks below
     * throws UninitializedPropertyAccessException naming the control.
     */
    public AppCompatSpinner fontSpinner;
    public TextView fontSizeLabel;
    public Slider fontSizeSlider;
    public TextView lineHeightLabel;
    public Slider lineHeightSlider;
    public TextView paddingLabel;
    public Slider paddingSlider;
    public TextView paraSpacingLabel;
    public Slider paraSpacingSlider;
    public TextView letterSpacingLabel;
    public Slider letterSpacingSlider;
    public TextView maxWidthLabel;
    public Slider maxWidthSlider;
    public MaterialButtonToggleGroup schemeGroup;
    public View cancelButton;
    public View defaultButton;
    public View applyButton;
    /**
     * Preview page built in onViewCreated; its inline script defines window.RFReader.applyStyle,
     * which takes new CSS variable values without reloading the page.
     */
    public WebView previewView;
    /**
     * Coalesces preview requests: while it is true, scheduleLivePreview posts nothing, so another
     * post happens only after it is set back to false.
     */
    public boolean previewScheduled;

    /**
     * Listener and host are resolved separately. getParentFragment() is used if it implements the interface,
     * otherwise getActivity() is tried. Either field stays null when neither implements it.
     */
    @Override
	public final void onAttach(Context context) {
        // getClass() serves as a null check and throws NullPointerException for a null context
        // before the superclass runs.
        context.getClass();
        super.onAttach(context);
        androidx.fragment.app.Fragment parent = getParentFragment();
        ReaderStyleListener listener = null;
        if (parent instanceof ReaderStyleListener) {
            listener = (ReaderStyleListener) parent;
        }
        if (listener == null) {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity instanceof ReaderStyleListener) {
                listener = (ReaderStyleListener) activity;
            }
        }
        this.styleListener = listener;
        // The host search runs independently of the listener search, so the two can end up on
        // different objects, e.g. the listener from the parent fragment and the host from the
        // activity.
        androidx.fragment.app.Fragment parentHost = getParentFragment();
        ReaderStyleHost hostCandidate = null;
        if (parentHost instanceof ReaderStyleHost) {
            hostCandidate = (ReaderStyleHost) parentHost;
        }
        if (hostCandidate == null) {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity instanceof ReaderStyleHost) {
                hostCandidate = (ReaderStyleHost) activity;
            }
        }
        this.host = hostCandidate;
    }

    /**
     * Reads the current state of the controls into a new ReaderStyle without changing this.style;
     * every control must already be bound, which holds only after onViewCreated ran with a WebView
     * provider available.
     */
    public final ReaderStyle collectStyle() {
        MaterialButtonToggleGroup group = this.schemeGroup;
        if (group == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tgScheme");
            throw null;
        }
        int checkedButtonId = group.getCheckedButtonId();
        // Any id that matches none of the three buttons, including View.NO_ID when no button is
        // checked, falls back to SYSTEM, and the system button lands there as well.
        ReaderStyle.ColorScheme scheme =
                (checkedButtonId == ViewIds.btnLight) ? ReaderStyle.ColorScheme.LIGHT :
                (checkedButtonId == ViewIds.btnDark) ? ReaderStyle.ColorScheme.DARK :
                (checkedButtonId == ViewIds.btnEye) ? ReaderStyle.ColorScheme.EYE_COMFORT :
                ReaderStyle.ColorScheme.SYSTEM;
        // Holds either a FontFamily or a Result.Failure, so a failed lookup degrades to SYSTEM
        // instead of throwing out of this method.
        Object familyResult;
        try {
            AdapterView view = this.fontSpinner;
            if (view == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etFont");
                throw null;
            }
            Object selectedItem = view.getSelectedItem();
            // With no selection getSelectedItem returns null and this throws NullPointerException;
            // a non-String item fails the cast; both are caught below.
            selectedItem.getClass();
            String selectedName = (String)selectedItem;
            familyResult = FontFamilyLookup.findByDisplayName(selectedName);
            // A null lookup result also becomes SYSTEM.
            if (familyResult == null) familyResult = ReaderStyle.FontFamily.SYSTEM;
        } catch (Throwable error) {
            familyResult = new Result.Failure(error);
        }
        // A Failure maps to SYSTEM; otherwise the held value is the family found above.
        ReaderStyle.FontFamily family = (ReaderStyle.FontFamily) (familyResult instanceof Result.Failure ? ReaderStyle.FontFamily.SYSTEM : familyResult);
        Slider slider = this.fontSizeSlider;
        if (slider == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slFontSize");
            throw null;
        }
        // Rounded to the nearest integer, then clamped to 14..28: a slider value of 13.6 becomes
        // 14, 18.4 becomes 18, and 30.2 becomes 30 and then 28.
        int fontSize = kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(slider.getValue()), 14, 28);
        Slider slider1 = this.lineHeightSlider;
        if (slider1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slLineHeight");
            throw null;
        }
        // Kept as a float and only clamped to 1.2..2.2, so 1.65 stays 1.65 while 2.5 becomes 2.2.
        float lineHeight = kotlin.ranges.RangesKt.coerceIn(slider1.getValue(), 1.2F, 2.2F);
        Slider slider2 = this.paddingSlider;
        if (slider2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slPadding");
            throw null;
        }
        // Rounded and clamped to 8..48, e.g. 7.4 rounds to 7 and is then raised to 8.
        int padding = kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(slider2.getValue()), 8, 48);
        Slider slider3 = this.maxWidthSlider;
        if (slider3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slMaxWidth");
            throw null;
        }
        // Float clamped to 28..60 rem without rounding, e.g. 42.5 stays 42.5.
        float maxWidth = kotlin.ranges.RangesKt.coerceIn(slider3.getValue(), 28.0F, 60.0F);
        Slider slider4 = this.paraSpacingSlider;
        if (slider4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slParaSpacing");
            throw null;
        }
        // Rounded and clamped to 8..28; these bounds match the ones the preview CSS uses in
        // onViewCreated.
        int paraSpacing = kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(slider4.getValue()), 8, 28);
        Slider slider5 = this.letterSpacingSlider;
        if (slider5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slLetterSpacing");
            throw null;
        }
        // Clamped to 0..0.12 em, e.g. a value of 0.2 becomes 0.12.
        float letterSpacing = kotlin.ranges.RangesKt.coerceIn(slider5.getValue(), 0.0F, 0.12F);
        // Arguments follow the constructor's order, not the order read above: scheme comes third
        // and padding comes before maxWidth.
        return new ReaderStyle(family, fontSize, scheme, lineHeight, padding, maxWidth, paraSpacing, letterSpacing);
    }

    @Override
	public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Prefers a ReaderStyle passed under "arg_style"; when there are no arguments or that
        // entry is absent, the saved preference is loaded instead.
        Bundle args = getArguments();
        ReaderStyle styleArg = args != null ? (ReaderStyle) args.getParcelable("arg_style") : null;
        if (styleArg == null) {
            styleArg = ReaderStylePrefs.loadReaderStyle();
        }
        this.style = styleArg;
        // Style 0 is DialogFragment.STYLE_NORMAL; setStyle has to run before the dialog is
        // created, which is why it is called here.
        setStyle(0, StyleIds.CustomBottomSheetDialogTheme);
    }

    /**
     * Replaces & first. Doing it later would re-escape the entities produced here, e.g. < would
     * end as &amp;lt;. Used for the title and the base href attribute.
     */
    public static String escapeHtml(String s) {
        // Both quote kinds are escaped, so the result can sit inside either kind of quoted
        // attribute; e.g. Tom & 'Jerry' becomes Tom &amp; &#39;Jerry&#39;.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(s, "&", "&amp;", false), "<", "&lt;", false), ">", "&gt;", false), "\"", "&quot;", false), "'", "&#39;", false);
    }

    public static String toJsString(String s) {
        // Only double quotes get a backslash, e.g. say "hi" becomes say \"hi\"; that text and two
        // double-quote strings are then passed to HashUtils2.concat.
        return HashUtils2.concat("\"", StringsKt.replace(s, "\"", "\\\"", false), "\"");
    }

    public static String formatTwoDecimals(float f) {
        // Uses the default locale, so the decimal separator follows the device: 1.5 is "1.50" in
        // an English locale and "1,50" in a German one. Only the labels use it; the preview CSS
        // formats with Locale.ROOT instead.
        return String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));
    }

    public final void scheduleLivePreview() {
        // The first call sets the flag and posts one TaskRunnable with code 13 to run after 60 ms;
        // calls made while the flag is still true add nothing, so a burst of slider changes leads
        // to a single post.
        if (!this.previewScheduled) {
            this.previewScheduled = true;
            View view = getView();
            if (view != null) {
                view.postDelayed(new TaskRunnable(13, this), 60L);
            }
        }
    }

    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        inflater.getClass();
        // Without an available WebView provider an empty FrameLayout takes the place of the
        // layout, and onViewCreated then returns before binding anything.
        if (!WebViewLoader.providerState.isAvailable()) {
            return new FrameLayout(requireContext());
        }
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View view = inflater.inflate(LayoutIds.d_reader_mode_typography, group, false);
        view.getClass();
        return view;
    }

    /**
     * Pushes this.style into each value control: spinner entries and selection, slider values,
     * value labels and the checked scheme button. onViewCreated calls it before attaching any
     * listener.
     */
    public final void populateControls() {
        java.util.List<ReaderStyle.FontFamily> fontFamilies = ReaderStyle.FontFamily.getEntries();
        // Display names are listed in getEntries order, so the position chosen by indexOf below is
        // the enum entry's index in that list.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fontFamilies, 10));
        java.util.Iterator<ReaderStyle.FontFamily> iterator = fontFamilies.iterator();
        while (iterator.hasNext()) {
            list.add(((ReaderStyle.FontFamily)iterator.next()).displayName);
        }
        ArrayAdapter adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, list);
        AppCompatSpinner spinner = this.fontSpinner;
        if (spinner == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etFont");
            throw null;
        }
        spinner.setAdapter(adapter);
        AdapterView view = this.fontSpinner;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etFont");
            throw null;
        }
        view.setSelection(list.indexOf(this.style.getFontFamily().displayName));
        Slider slider = this.fontSizeSlider;
        if (slider == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slFontSize");
            throw null;
        }
        // Material Slider.setValue throws IllegalStateException when a value is outside the
        // slider's range or off its step, so each stored value must fit the slider configured in
        // the layout.
        slider.setValue(this.style.getFontSizePx());
        TextView view1 = this.fontSizeLabel;
        if (view1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvFontSize");
            throw null;
        }
        int text = this.style.getFontSizePx();
        // Integer values are shown through String.valueOf, e.g. 18 gives "18", while the
        // lineHeight, letterSpacing and maxWidth labels go through formatTwoDecimals.
        view1.setText(this.getString(StringIds.pref_reader_mode_fontsize, String.valueOf(text)));
        Slider slider1 = this.lineHeightSlider;
        if (slider1 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slLineHeight");
            throw null;
        }
        slider1.setValue(this.style.getLineHeight());
        TextView view2 = this.lineHeightLabel;
        if (view2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvLineHeight");
            throw null;
        }
        view2.setText(this.getString(StringIds.pref_reader_mode_line_height, formatTwoDecimals(this.style.getLineHeight())));
        Slider slider2 = this.paddingSlider;
        if (slider2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slPadding");
            throw null;
        }
        slider2.setValue(this.style.getContentPaddingPx());
        TextView view3 = this.paddingLabel;
        if (view3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvPadding");
            throw null;
        }
        view3.setText(this.getString(StringIds.pref_reader_mode_padding, String.valueOf(this.style.getContentPaddingPx())));
        Slider slider3 = this.paraSpacingSlider;
        if (slider3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slParaSpacing");
            throw null;
        }
        slider3.setValue(this.style.getParagraphSpacingPx());
        TextView view4 = this.paraSpacingLabel;
        if (view4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvParaSpacing");
            throw null;
        }
        view4.setText(this.getString(StringIds.pref_reader_mode_paragraph_spacing, String.valueOf(this.style.getParagraphSpacingPx())));
        Slider slider4 = this.letterSpacingSlider;
        if (slider4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slLetterSpacing");
            throw null;
        }
        slider4.setValue(this.style.getLetterSpacingEm());
        TextView view5 = this.letterSpacingLabel;
        if (view5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvLetterSpacing");
            throw null;
        }
        view5.setText(this.getString(StringIds.pref_reader_mode_letter_spacing, formatTwoDecimals(this.style.getLetterSpacingEm())));
        Slider slider5 = this.maxWidthSlider;
        if (slider5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slMaxWidth");
            throw null;
        }
        slider5.setValue(this.style.getMaxWidthRem());
        TextView view6 = this.maxWidthLabel;
        if (view6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvMaxWidth");
            throw null;
        }
        view6.setText(this.getString(StringIds.pref_reader_mode_max_width, formatTwoDecimals(this.style.getMaxWidthRem())));
        // Maps ordinals 0 to 3 onto the system, light, dark and eye buttons; collectStyle maps
        // those buttons back by enum constant, so the two mappings agree only while the ordinals
        // keep this order.
        int ordinal = this.style.getColorScheme().ordinal();
        int btnEye;
        if (ordinal == 0) {
            btnEye = ViewIds.btnSystem;
        } else if (ordinal == 1) {
            btnEye = ViewIds.btnLight;
        } else if (ordinal == 2) {
            btnEye = ViewIds.btnDark;
        } else if (ordinal == 3) {
            btnEye = ViewIds.btnEye;
        } else {
            // ThrowHelpers2.throwNoBranchMatched is called for any other ordinal, and the return
            // skips checking a button.
            ThrowHelpers2.throwNoBranchMatched();
            return;
        }
        MaterialButtonToggleGroup group = this.schemeGroup;
        if (group == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tgScheme");
            throw null;
        }
        // When called from onViewCreated, checking a button here does not reach the group
        // listener, because that listener is attached only after populateControls returns.
        group.check(btnEye);
    }

    /**
     * Re-applies the saved preference rather than the edited style, so changes that were not saved
     * are dropped from the host page.
     */
    @Override
	public final void onDestroyView() {
        ReaderStyle style = ReaderStylePrefs.loadReaderStyle();
        ReaderStyleHost hostRef = this.host;
        if (hostRef != null) hostRef.applyReaderStyle(style);
        super.onDestroyView();
    }

    @Override
	public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        // Matches onCreateView's fallback, where the view is the empty FrameLayout; returning here
        // keeps every control field null and attaches no listener.
        if (!WebViewLoader.providerState.isAvailable()) {
            return;
        }
        // Each lookup is followed by getClass() as a null check, so an id missing from the
        // inflated layout fails here with NullPointerException; a view of another type fails the
        // cast with ClassCastException.
        View fontSpinnerView = view.findViewById(ViewIds.etFont);
        fontSpinnerView.getClass();
        this.fontSpinner = (AppCompatSpinner)fontSpinnerView;
        View fontSizeLabelView = view.findViewById(ViewIds.tvFontSize);
        fontSizeLabelView.getClass();
        this.fontSizeLabel = (TextView)fontSizeLabelView;
        View fontSizeSliderView = view.findViewById(ViewIds.slFontSize);
        fontSizeSliderView.getClass();
        this.fontSizeSlider = (Slider)fontSizeSliderView;
        View lineHeightLabelView = view.findViewById(ViewIds.tvLineHeight);
        lineHeightLabelView.getClass();
        this.lineHeightLabel = (TextView)lineHeightLabelView;
        View lineHeightSliderView = view.findViewById(ViewIds.slLineHeight);
        lineHeightSliderView.getClass();
        this.lineHeightSlider = (Slider)lineHeightSliderView;
        View paddingLabelView = view.findViewById(ViewIds.tvPadding);
        paddingLabelView.getClass();
        this.paddingLabel = (TextView)paddingLabelView;
        View paddingSliderView = view.findViewById(ViewIds.slPadding);
        paddingSliderView.getClass();
        this.paddingSlider = (Slider)paddingSliderView;
        View paraSpacingLabelView = view.findViewById(ViewIds.tvParaSpacing);
        paraSpacingLabelView.getClass();
        this.paraSpacingLabel = (TextView)paraSpacingLabelView;
        View paraSpacingSliderView = view.findViewById(ViewIds.slParaSpacing);
        paraSpacingSliderView.getClass();
        this.paraSpacingSlider = (Slider)paraSpacingSliderView;
        View letterSpacingLabelView = view.findViewById(ViewIds.tvLetterSpacing);
        letterSpacingLabelView.getClass();
        this.letterSpacingLabel = (TextView)letterSpacingLabelView;
        View letterSpacingSliderView = view.findViewById(ViewIds.slLetterSpacing);
        letterSpacingSliderView.getClass();
        this.letterSpacingSlider = (Slider)letterSpacingSliderView;
        View maxWidthLabelView = view.findViewById(ViewIds.tvMaxWidth);
        maxWidthLabelView.getClass();
        this.maxWidthLabel = (TextView)maxWidthLabelView;
        View maxWidthSliderView = view.findViewById(ViewIds.slMaxWidth);
        maxWidthSliderView.getClass();
        this.maxWidthSlider = (Slider)maxWidthSliderView;
        View schemeGroupView = view.findViewById(ViewIds.tgScheme);
        schemeGroupView.getClass();
        this.schemeGroup = (MaterialButtonToggleGroup)schemeGroupView;
        View systemButtonView = view.findViewById(ViewIds.btnSystem);
        systemButtonView.getClass();
        MaterialButton systemButton = (MaterialButton)systemButtonView;
        View lightButtonView = view.findViewById(ViewIds.btnLight);
        lightButtonView.getClass();
        MaterialButton lightButton = (MaterialButton)lightButtonView;
        View darkButtonView = view.findViewById(ViewIds.btnDark);
        darkButtonView.getClass();
        MaterialButton darkButton = (MaterialButton)darkButtonView;
        View eyeButtonView = view.findViewById(ViewIds.btnEye);
        eyeButtonView.getClass();
        MaterialButton eyeButton = (MaterialButton)eyeButtonView;
        View cancelButtonView = view.findViewById(ViewIds.btnCancel);
        cancelButtonView.getClass();
        this.cancelButton = cancelButtonView;
        View defaultButtonView = view.findViewById(ViewIds.btnDefault);
        defaultButtonView.getClass();
        this.defaultButton = defaultButtonView;
        View applyButtonView = view.findViewById(ViewIds.btnApply);
        applyButtonView.getClass();
        this.applyButton = applyButtonView;
        View previewViewView = view.findViewById(ViewIds.preview);
        previewViewView.getClass();
        this.previewView = (WebView)previewViewView;
        // The preview is built from this.style as set in onCreate, before populateControls runs.
        ReaderStyle style = this.style;
        if (WebViewLoader.providerState.isAvailable()) {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("ReaderStyleDialogFragment", "showWebPreview");
            // WebView debugging follows AppCompanion.isTestBuild(); the setting is static and
            // applies to every WebView in the app process.
            WebView.setWebContentsDebuggingEnabled(AppCompanion.isTestBuild());
            WebView view23 = this.previewView;
            if (view23 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                throw null;
            }
            // JavaScript is needed for the page's inline script, which copies data-src or
            // data-lazy-src into img src and defines window.RFReader.applyStyle.
            view23.getSettings().setJavaScriptEnabled(true);
            WebView view24 = this.previewView;
            if (view24 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                throw null;
            }
            view24.getSettings().setAllowFileAccess(false);
            WebView view25 = this.previewView;
            if (view25 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                throw null;
            }
            view25.getSettings().setAllowContentAccess(false);
            WebView view26 = this.previewView;
            if (view26 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                throw null;
            }
            view26.getSettings().setAllowFileAccessFromFileURLs(false);
            WebView view27 = this.previewView;
            if (view27 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                throw null;
            }
            view27.getSettings().setAllowUniversalAccessFromFileURLs(false);
            RoboFormFeatureFlags flags = RoboFormFeatureFlags.INSTANCE;
            // Safe Browsing is switched on only when the SAFE_BROWSING_ENABLE flag evaluates true;
            // otherwise the WebView default stays.
            if (flags.evaluateFlag("SAFE_BROWSING_ENABLE")) {
                WebView view28 = this.previewView;
                if (view28 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                    throw null;
                }
                WebSettings settings = view28.getSettings();
                settings.setSafeBrowsingEnabled(true);
            }
            WebView view28 = this.previewView;
            if (view28 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                throw null;
            }
            view28.setWebViewClient(new AppWebViewClient());
            WebView view29 = this.previewView;
            if (view29 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                throw null;
            }
            view29.setWebChromeClient(new WebChromeClient());
            // The changelog URL serves as base URL, history URL and escaped <base href>, so
            // relative links and images in the body resolve against it.
            String changeLogUrl = this.getString(StringIds.changelog_url);
            changeLogUrl.getClass();
            String titleText = this.getString(StringIds.pref_reader_mode_preview_title);
            titleText.getClass();
            // The body string goes into the page as raw markup, unlike the title, which is escaped
            // before it goes into the h1.
            String bodyHtml = this.getString(StringIds.pref_reader_mode_preview_body);
            bodyHtml.getClass();
            // Clamped to the same bounds as collectStyle, so a stored out-of-range value still
            // yields CSS within them, e.g. a stored font size of 32 gives --fs: 28px.
            int fontSize = kotlin.ranges.RangesKt.coerceIn(style.getFontSizePx(), 14, 28);
            float lineHeight = kotlin.ranges.RangesKt.coerceIn(style.getLineHeight(), 1.2F, 2.2F);
            int padding = kotlin.ranges.RangesKt.coerceIn(style.getContentPaddingPx(), 8, 48);
            float maxWidth = kotlin.ranges.RangesKt.coerceIn(style.getMaxWidthRem(), 28.0F, 60.0F);
            int paraSpacing = kotlin.ranges.RangesKt.coerceIn(style.getParagraphSpacingPx(), 8, 28);
            float letterSpacing = kotlin.ranges.RangesKt.coerceIn(style.getLetterSpacingEm(), 0.0F, 0.12F);
            String fontFamily = style.getFontFamily().cssName;
            // Ordinals 0 to 3 map to the data-theme values system, light, dark and eye matched by
            // the CSS selectors below; light has no selector of its own and keeps the :root
            // colors, and system takes the dark colors only under prefers-color-scheme: dark.
            int colorsEint = style.getColorScheme().ordinal();
            String colorsString;
            if (colorsEint == 0) {
                colorsString = "system";
            } else if (colorsEint == 1) {
                colorsString = "light";
            } else if (colorsEint == 2) {
                colorsString = "dark";
            } else if (colorsEint == 3) {
                colorsString = "eye";
            } else {
                ThrowHelpers2.throwNoBranchMatched();
                return;
            }
            // CSS needs a dot as decimal separator whatever the device locale
            String formattedLh = String.format(Locale.ROOT, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(lineHeight)}, 1));
            // Three decimals keep steps finer than 0.01 em from being rounded away, e.g. 0.05
            // prints as "0.050em".
            String formattedLsp = String.format(Locale.ROOT, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf(letterSpacing)}, 1));
            // maxWidth goes through StringBuilder.append(float), which writes Float.toString form
            // with a dot in every locale, e.g. 42.0 gives "42.0rem"; trimIndent then strips the
            // shared leading indentation. A size of 18 and padding of 16 give "--fs: 18px" and
            // "--pad: 16px".
            String css = StringsKt.trimIndent(HashUtils2.startBuilder("\n        :root{\n          --ff: ", fontFamily, ";\n          --fs: ", fontSize, "px;\n          --lh: ")
                    .append(formattedLh).append(";\n          --pad: ").append(padding).append("px;\n          --maxw: ")
                    .append(maxWidth).append("rem;\n          --psp: ").append(paraSpacing).append("px;\n          --lsp: ")
                    .append(formattedLsp).append("em;\n          --bg: #ffffff;\n          --fg: #111111;\n          --meta: #666666;\n          --sep: #eeeeee;\n          --blockquote: #dddddd;\n        }\n        html[data-theme=\"dark\"]{\n          --bg: #0f0f0f; --fg: #f0f0f0; --meta: #aaaaaa; --sep:#222222; --blockquote:#333333;\n        }\n        html[data-theme=\"eye\"]{\n          --bg: #fff8e1; --fg: #2a2a2a; --meta: #5a5a5a; --sep:#e6d9b8; --blockquote:#d4c7a5;\n        }\n\n        @media (prefers-color-scheme: dark) {\n          html[data-theme=\"system\"]{\n            --bg: #0f0f0f; --fg: #f0f0f0; --meta: #aaaaaa; --sep:#222222; --blockquote:#333333;\n          }\n        }\n\n        * { box-sizing: border-box; }\n        body {\n          margin:0; padding:var(--pad);\n          font-family: var(--ff);\n          font-size: var(--fs);\n          line-height: var(--lh);\n          letter-spacing: var(--lsp);\n          background: var(--bg);\n          color: var(--fg);\n        }\n        .wrap { margin: 0 auto; max-width: var(--maxw); }\n        h1 { font-size: 1.6em; line-height:1.25; margin: 0 0 .3em 0; }\n        .meta { margin: 0 0 1.2em 0; font-size: .95em; color: var(--meta); }\n        img, video { max-width:100%; height:auto; }\n        p { margin: 0 0 var(--psp) 0; }\n        a { text-decoration: underline; }\n        blockquote { border-left: 3px solid var(--blockquote); margin: .8em 0; padding: .01em .9em; }\n        code, pre { font-family: ui-monospace, SFMono-Regular, Menlo, Consolas, monospace; font-size: .95em; }\n        .sep { height:1px; background: var(--sep); margin:1em 0; }\n    ").toString());
            // Both strings are HTML-escaped because one lands inside a quoted attribute and the
            // other inside the h1 element.
            String escapedBase = escapeHtml(changeLogUrl);
            String escapedTitle = escapeHtml(titleText);
            // The theme string becomes the html element's data-theme attribute, which both the CSS
            // selectors and the script's setTheme act on.
            StringBuilder html = HashUtils2.startBuilder("\n        <!doctype html>\n        <html data-theme=\"", colorsString, "\"><head>\n          <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>\n          <base href=\"", escapedBase, "\">\n          <style>");
            HashUtils2.appendFields(html, css, "</style>\n        </head>\n        <body>\n          <main class=\"wrap\">\n            <h1>", escapedTitle, "</h1>\n            <div class=\"sep\"></div>\n            ");
            // The script's applyStyle(cfg) sets only the variables whose values are not null or
            // undefined, sets ff and theme only when truthy, and returns "OK" or "ERR:" plus the
            // error, so a partial cfg such as {fs:'20px'} changes just the font size.
            String wrappedHtml = StringsKt.trimIndent(html.append(bodyHtml).append("\n          </main>\n          <script>\n\n            document.querySelectorAll('img[data-src],img[data-lazy-src]').forEach(function(img){\n              img.src = img.getAttribute('data-src') || img.getAttribute('data-lazy-src');\n            });\n\n\n            (function(){\n              function setVar(name, value){ if(value!=null) document.documentElement.style.setProperty(name, value); }\n              function setTheme(theme){ if(theme) document.documentElement.setAttribute('data-theme', theme); }\n              window.RFReader = window.RFReader || {};\n              window.RFReader.applyStyle = function(cfg){\n                // cfg: {fs:'18px', lh:'1.60', pad:'16px', maxw:'42rem', psp:'16px', lsp:'0.01em', ff:'...', theme:'light|dark|system|eye'}\n                try{\n                  setVar('--fs', cfg.fs);\n                  setVar('--lh', cfg.lh);\n                  setVar('--pad', cfg.pad);\n                  setVar('--maxw', cfg.maxw);\n                  setVar('--psp', cfg.psp);\n                  setVar('--lsp', cfg.lsp);\n                  if (cfg.ff) setVar('--ff', cfg.ff);\n                  if (cfg.theme) setTheme(cfg.theme);\n                  return 'OK';\n                }catch(e){ return 'ERR:' + e; }\n              };\n            })();\n          </script>\n        </body></html>\n    ").toString());
            WebView view30 = this.previewView;
            if (view30 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                throw null;
            }
            // The same URL is passed as base URL and history URL; the MIME type names UTF-8 and
            // the encoding argument repeats it.
            view30.loadDataWithBaseURL(changeLogUrl, wrappedHtml, "text/html; charset=utf-8", "utf-8", changeLogUrl);
        }
        // Controls are filled and one preview is scheduled before any listener is attached below,
        // so setting the initial values fires none of them.
        this.populateControls();
        this.scheduleLivePreview();
        Slider sliderFontSize = this.fontSizeSlider;
        if (sliderFontSize == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slFontSize");
            throw null;
        }
        // Each slider gets its own SliderChangeListener, told apart by the indices 0 to 5 in the
        // order font size, line height, padding, paragraph spacing, letter spacing, max width.
        sliderFontSize.addOnChangeListener(new SliderChangeListener(this, 0));

        Slider sliderLineHeight = this.lineHeightSlider;
        if (sliderLineHeight == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slLineHeight");
            throw null;
        }
        sliderLineHeight.addOnChangeListener(new SliderChangeListener(this, 1));

        Slider sliderPadding = this.paddingSlider;
        if (sliderPadding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slPadding");
            throw null;
        }
        sliderPadding.addOnChangeListener(new SliderChangeListener(this, 2));

        Slider sliderParaSpacing = this.paraSpacingSlider;
        if (sliderParaSpacing == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slParaSpacing");
            throw null;
        }
        sliderParaSpacing.addOnChangeListener(new SliderChangeListener(this, 3));

        Slider sliderLetterSpacing = this.letterSpacingSlider;
        if (sliderLetterSpacing == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slLetterSpacing");
            throw null;
        }
        sliderLetterSpacing.addOnChangeListener(new SliderChangeListener(this, 4));

        Slider sliderMaxWidth = this.maxWidthSlider;
        if (sliderMaxWidth == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slMaxWidth");
            throw null;
        }
        sliderMaxWidth.addOnChangeListener(new SliderChangeListener(this, 5));

        MaterialButtonToggleGroup group = this.schemeGroup;
        if (group == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tgScheme");
            throw null;
        }
        // Fires on every checked-state change, so switching buttons can report the old one
        // unchecked and the new one checked; previewScheduled folds such a pair into one post.
        group.addOnButtonCheckedListener((toggleGroup, checkedId, isChecked) -> scheduleLivePreview());
        AdapterView view23 = this.fontSpinner;
        if (view23 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("etFont");
            throw null;
        }
        view23.setOnItemSelectedListener(new ItemSelectedListener(1, this));
        View view24 = this.defaultButton;
        if (view24 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnDefault");
            throw null;
        }
        // The default, cancel and apply buttons share ReaderStyleClickListener, told apart by the
        // indices 0, 1 and 2.
        view24.setOnClickListener(new ReaderStyleClickListener(this, 0));
        View view25 = this.cancelButton;
        if (view25 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
            throw null;
        }
        view25.setOnClickListener(new ReaderStyleClickListener(this, 1));
        View view26 = this.applyButton;
        if (view26 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnApply");
            throw null;
        }
        view26.setOnClickListener(new ReaderStyleClickListener(this, 2));
    }

    /**
     * Gives style a non-null default before onCreate replaces it from the arguments or the
     * preferences.
     */
    public ReaderStyleDialog() {
        this.style = new ReaderStyle();
    }
}
