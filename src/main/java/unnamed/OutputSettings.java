/*
 * Mutable jsoup output options. clone first copies every field through super.clone. It then gives
 * the copy a Charset looked up again by name and an escape mode resolved again by name.
 */
package unnamed;

import java.nio.charset.Charset;

import org.jsoup.nodes.Document$OutputSettings$Syntax;
import org.jsoup.nodes.Entities$EscapeMode;

/**
 * HTML output settings: escape mode, charset and syntax.
 */
public final class OutputSettings implements Cloneable {
    public Entities$EscapeMode escapeMode = Entities$EscapeMode.base;
    public Charset charset = CharsetDefaults.DEFAULT;
    /**
     * prettyPrint starts true and, like syntax, passes to a clone exactly as set.
     */
    public boolean prettyPrint = true;
    public final int indentAmount = 1;
    public final int maxPaneWidth = 30;

    public Document$OutputSettings$Syntax syntax = Document$OutputSettings$Syntax.html;

    @Override
    public OutputSettings clone() {
        OutputSettings clone;
        try {
            clone = (OutputSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            KmsKeyProtoSerializer.wrapInRuntimeException(e);
            return null;
        }
        clone.charset = Charset.forName(charset.name());
        clone.escapeMode = Entities$EscapeMode.valueOf(escapeMode.name());
        // indentAmount and maxPaneWidth are final
        return clone;
    }
}
