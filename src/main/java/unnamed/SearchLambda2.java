/*
 * Captures the arguments for one file search result row. When the composition runtime invokes it
 * with a composer, it renders that row through FileSearchResultItem.
 */
package unnamed;

import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.services.fileimage.FileImageService;

public final class SearchLambda2 implements BinaryFunction {
    public final String name;
    public final String description;
    public final String query;
    public final FileImageService fileImage;
    public final NoArgFunction onSuccess;
    public final NoArgFunction onFailure;

    public SearchLambda2(String name, String description, String query, FileImageService fileImage, NoArgFunction onSuccess, NoArgFunction onFailure, int flags) {
        this.name = name;
        this.description = description;
        this.query = query;
        this.fileImage = fileImage;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object c, Object changed) {
        ComposeContext c2 = (ComposeContext) c;
        // The changed argument is ignored, and a fixed ComposerFlags.flagOf(1) value is passed
        // instead. The function returns NoResult.INSTANCE on every call.
        SearchComposablesKt.FileSearchResultItem(this.name, this.description, this.query, this.fileImage, this.onSuccess, this.onFailure, c2, ComposerFlags.flagOf(1));
        return NoResult.INSTANCE;
    }
}
