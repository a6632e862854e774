package unnamed;

import com.evvitia.roboform.web.readingmode.ReaderStyle;

/**
 * A screen that shows a page in reading mode and takes the style chosen in ReaderStyleDialog.
 */
public interface ReaderStyleHost {
    void applyReaderStyle(ReaderStyle style);
}
