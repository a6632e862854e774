/*
 * A jsoup end-tag token whose text form wraps the tag name, so a tag named div prints as </div>.
 */
package unnamed;

import org.jsoup.parser.Token$TokenType;

public final class EndTagToken extends TagToken {
    public EndTagToken(org.jsoup.parser.d treeBuilder) {
        super(Token$TokenType.EndTag, treeBuilder);
    }

    @Override
    public final String toString() {
        return "</" + tagName() + ">";
    }
}
