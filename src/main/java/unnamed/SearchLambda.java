package unnamed;

import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.search.SearchSettingsState;

public final class SearchLambda implements l03 {
    public final SearchSettingsState searchContext;
    public final boolean includeHidden;
    public final h03 onStart;
    public final i03 onUpdate;
    public final h03 onEnd;

    public SearchLambda(SearchSettingsState searchContext, boolean includeHidden, h03 onStart, i03 onUpdate, h03 onEnd, int flags) {
        this.searchContext = searchContext;
        this.includeHidden = includeHidden;
        this.onStart = onStart;
        this.onUpdate = onUpdate;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        w21 composer = (w21) composerArg;
        ((Number) changed).intValue();
        SearchComposablesKt.SearchDialogContent(this.searchContext, this.includeHidden, this.onStart, this.onUpdate, this.onEnd, composer, vs8.c(385));
        return kotlin.Unit.INSTANCE;
    }
}
