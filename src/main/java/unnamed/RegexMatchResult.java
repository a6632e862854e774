package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatchResult {

    public final Matcher matcher;

    public final CharSequence input;

    public final MatchGroups groupIterator;

    public GroupValuesList groupList;

    public RegexMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
        this.groupIterator = new MatchGroups(0, this);
    }

    public List getGroups() {
        if (this.groupList == null) {
            this.groupList = new GroupValuesList(this);
        }
        GroupValuesList groupValuesList = this.groupList;
        return groupValuesList;
    }

    public IndexRange getRange() {
        Matcher matcher = this.matcher;
        return RangesUtil.rangeUntil(matcher.start(), matcher.end());
    }

    public RegexMatchResult next() {
        Matcher matcher = this.matcher;
        // An empty match advances by one to avoid matching the same position again
        int iEnd = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        CharSequence charSequence = this.input;
        if (iEnd > charSequence.length()) {
            return null;
        }
        Matcher matcher2 = matcher.pattern().matcher(charSequence);
        if (matcher2.find(iEnd)) {
            return new RegexMatchResult(matcher2, charSequence);
        }
        return null;
    }
}
