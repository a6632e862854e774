/*
 * Renders one search result through SearchComposablesKt.FileSearchResultItem. It passes the item's
 * title, subtitle and description together with the FileImageService. The two branches of invoke
 * match except for the selector numbers given to the two SearchItemClickLambda callbacks. Each
 * callback pairs one Callback4 action with the item and is reused from the composer unless the
 * action or the item changed.
 */
package unnamed;

import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.services.fileimage.FileImageService;

public final class SearchFieldLambda implements kotlin.jvm.functions.Function2 {
    /**
     * 0 gives the click callbacks selectors 4 and 5; any other value gives 1 and 2.
     */
    public final int selector;
    public final SearchResultItem searchQuery;
    public final FileImageService resultsHandler;
    public final Callback4 onFirstAction;
    public final Callback4 onSecondAction;

    public SearchFieldLambda(SearchResultItem searchResultItem, FileImageService fileImageService, Callback4 onClick, Callback4 onClick2, int i) {
        this.selector = i;
        this.searchQuery = searchResultItem;
        this.resultsHandler = fileImageService;
        this.onFirstAction = onClick;
        this.onSecondAction = onClick2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0: {
                w21 composer = (w21) obj;
                int changedFlags = (Integer) obj2;
                // Receives changedFlags & 1, and whether the low two bits differ from 2. Example:
                // flags of 2 pass 0 and false. When this returns false, R is called and nothing is
                // rendered.
                if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                    String str = this.searchQuery.title;
                    String str2 = this.searchQuery.subtitle;
                    String description = this.searchQuery.description;
                    // Bitwise | makes both change checks run rather than short-circuit.
                    boolean changed = composer.f(onFirstAction) | composer.f(searchQuery);
                    Object rememberedValue = composer.L();
                    AppHelperRoles empty = SharedHolder.SHARED;
                    // A new callback is made when an input changed or the stored value is
                    // SharedHolder.SHARED, and it is handed back to the composer so later passes
                    // reuse it.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new SearchItemClickLambda(onFirstAction, searchQuery, 4);
                        composer.f0(rememberedValue);
                    }
                    boolean changed2 = composer.f(onSecondAction) | composer.f(searchQuery);
                    Object obj3 = composer.L();
                    if (changed2 || obj3 == empty) {
                        obj3 = new SearchItemClickLambda(onSecondAction, searchQuery, 5);
                        composer.f0(obj3);
                    }
                    SearchComposablesKt.FileSearchResultItem(str, str2, description, resultsHandler, (kotlin.jvm.functions.Function0) rememberedValue, (kotlin.jvm.functions.Function0) obj3, composer, 0);
                } else {
                    composer.R();
                }
                // Unit is returned whether or not the item was rendered.
                return kotlin.Unit.INSTANCE;
            }
            default: {
                w21 composer2 = (w21) obj;
                int changedFlags2 = (Integer) obj2;
                // Same flow as selector 0; only the callback selectors differ.
                if (composer2.O(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    String str3 = this.searchQuery.title;
                    String str4 = this.searchQuery.subtitle;
                    String description2 = this.searchQuery.description;
                    boolean changed3 = composer2.f(onFirstAction) | composer2.f(searchQuery);
                    Object rememberedValue2 = composer2.L();
                    AppHelperRoles empty2 = SharedHolder.SHARED;
                    if (changed3 || rememberedValue2 == empty2) {
                        // Selector 1 here stands where selector 4 does in the other branch.
                        rememberedValue2 = new SearchItemClickLambda(onFirstAction, searchQuery, 1);
                        composer2.f0(rememberedValue2);
                    }
                    boolean changed4 = composer2.f(onSecondAction) | composer2.f(searchQuery);
                    Object obj4 = composer2.L();
                    if (changed4 || obj4 == empty2) {
                        // Selector 2 here stands where selector 5 does in the other branch.
                        obj4 = new SearchItemClickLambda(onSecondAction, searchQuery, 2);
                        composer2.f0(obj4);
                    }
                    SearchComposablesKt.FileSearchResultItem(str3, str4, description2, resultsHandler, (kotlin.jvm.functions.Function0) rememberedValue2, (kotlin.jvm.functions.Function0) obj4, composer2, 0);
                } else {
                    composer2.R();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
