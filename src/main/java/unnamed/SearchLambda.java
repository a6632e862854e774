package unnamed;

import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.search.SearchSettingsState;

public final class SearchLambda implements kotlin.jvm.functions.Function2 {
    public final SearchSettingsState searchContext;
    public final boolean includeHidden;
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function1 onUpdate;
    public final kotlin.jvm.functions.Function0 onEnd;

    public SearchLambda(SearchSettingsState searchContext, boolean includeHidden, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function1 onUpdate, kotlin.jvm.functions.Function0 onEnd, int flags) {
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
        SearchComposablesKt.SearchDialogContent(this.searchContext, this.includeHidden, this.onStart, this.onUpdate, this.onEnd, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385));
        return kotlin.Unit.INSTANCE;
    }
}
