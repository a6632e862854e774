package unnamed;

import android.content.res.Resources;

import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.search.SearchScreenState;
import com.evvitia.roboform.uielements.ComposeTheme;

public final class SearchMenuContent implements o03 {
    public final int variant;
    public final SearchScreenState state;

    public SearchMenuContent(SearchScreenState searchScreenState, int i) {
        this.variant = i;
        this.state = searchScreenState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                hx3 SearchSectionListItem = (hx3) obj;
                w21 composer = (w21) obj2;
                int intValue = ((Number) obj3).intValue();
                if (composer.O(intValue & 1, (intValue & 17) != 16)) {
                    String string = ((Resources) composer.j(androidx.compose.ui.platform.g.c)).getString(StringIds.cm_Iphone_Search_Engine, this.state.searchEngineTitle);
                    SearchComposablesKt.SearchSectionTitle(string, composer, 0);
                } else {
                    composer.R();
                }
                return kotlin.Unit.INSTANCE;
            default:
                l36 TextButton = (l36) obj;
                w21 composer2 = (w21) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if (composer2.O(intValue2 & 1, (intValue2 & 17) != 16)) {
                    ec7.b(dl9.b(this.state.isShowingAllMatchingItems ? StringIds.cm_Iphone_ShowLess : StringIds.show_more, composer2), null, ((CustomColors) composer2.j(ComposeTheme.colorScheme)).link, ys9.d(14), yw2.Y, 0L, 0L, 0, false, 0, 0, null, composer2, 1597440, 262058);
                } else {
                    composer2.R();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
