// Stand-in for ru.tinkoff.decoro (not served by the registry): told before and after a watcher
// formats its text view's text.
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.watchers.FormatWatcher;

public interface FormattedTextChangeListener {
    /** Returns true to leave the new text unformatted. */
    boolean beforeFormatting(String oldValue, String newValue);

    void onTextFormatted(FormatWatcher formatter, String newFormattedText);
}
