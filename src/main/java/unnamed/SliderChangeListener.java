package unnamed;

import com.google.android.material.slider.Slider;

/**
 * A slider of ReaderStyleDialog, by kind (0 font size, 1 line height, 2 padding, 3 paragraph
 * spacing, 4 letter spacing, 5 max width): its label shows the new value as the dialog's
 * populateControls writes it, and the preview is updated. Written from its caller.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final ReaderStyleDialog dialog;
    public final int kind;

    public SliderChangeListener(ReaderStyleDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        ReaderStyleDialog dialog = this.dialog;
        switch (kind) {
            case 0:
                dialog.fontSizeLabel.setText(dialog.getString(StringIds.pref_reader_mode_fontsize,
                        String.valueOf(kotlin.math.MathKt.roundToInt(value))));
                break;
            case 1:
                dialog.lineHeightLabel.setText(dialog.getString(StringIds.pref_reader_mode_line_height,
                        ReaderStyleDialog.formatTwoDecimals(value)));
                break;
            case 2:
                dialog.paddingLabel.setText(dialog.getString(StringIds.pref_reader_mode_padding,
                        String.valueOf(kotlin.math.MathKt.roundToInt(value))));
                break;
            case 3:
                dialog.paraSpacingLabel.setText(dialog.getString(StringIds.pref_reader_mode_paragraph_spacing,
                        String.valueOf(kotlin.math.MathKt.roundToInt(value))));
                break;
            case 4:
                dialog.letterSpacingLabel.setText(dialog.getString(StringIds.pref_reader_mode_letter_spacing,
                        ReaderStyleDialog.formatTwoDecimals(value)));
                break;
            default:
                dialog.maxWidthLabel.setText(dialog.getString(StringIds.pref_reader_mode_max_width,
                        ReaderStyleDialog.formatTwoDecimals(value)));
                break;
        }
        dialog.scheduleLivePreview();
    }
}
