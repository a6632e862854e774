/*
 * Exposes the Material 3 color scheme key token for scrim as a constant.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public abstract class ScrimTokens {
    public static final ColorSchemeKeyTokens scrimToken = ColorSchemeKeyTokens.Scrim;
}
