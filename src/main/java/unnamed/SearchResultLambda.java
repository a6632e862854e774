/*
 * Runs one of three composable bodies chosen by state, which each constructor fixes at 0, 1 or 2;
 * the shared fields hold different types per state and are cast in invoke. State 0 emits a
 * clickable row: a leading image or search icon, a 12 spacer, then the query text in bodyLarge.
 * When isSearching is true the leading slot uses the image state from rememberFilePainterState for
 * the query and image service, drawn through LoadingIndicator and clipped with
 * ShapeDefaults.uniform(2.0f); without an image, or when not searching, it draws the search icon.
 * State 1 passes its values to SearchComposablesKt.SearchActionButton, and state 2 passes its
 * values to ConditionalContent.show.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import com.evvitia.roboform.search.SearchComposablesKt;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.uielements.ComposeTheme;

public final class SearchResultLambda implements Function2 {
    /**
     * Any value other than 0 and 1 takes the state-2 path in invoke.
     */
    public final int state;
   public final boolean isSearching;
   public final Object query;
   public final Object file;
   /**
    * A Function0 click handler in states 0 and 1, a Function1 in state 2.
    */
   public final Function owner;

   /**
    * State-0 constructor: function0 goes to Clickables.clickable on the row, z becomes
    * isSearching, str the query text and the service the image source.
    */
   public SearchResultLambda(Function0 function0, boolean z, String str, FileImageService fileImageService) {
       this.state = 0;
       this.owner = function0;
       this.isSearching = z;
       this.query = str;
       this.file = fileImageService;
   }

   @Override
    public final Object invoke(Object obj, Object obj2) {
       int n = this.state;
       kotlin.Unit unit = kotlin.Unit.INSTANCE;
       Function object = this.owner;
       boolean flag = this.isSearching;
       Object object2 = this.query;
       Object object3 = this.file;
       switch (n) {
           case 0: {
               Function0 function0 = (Function0)object;
               String string = (String)object2;
               FileImageService fileImageService = (FileImageService)object3;
               Composer composer = (Composer)obj;
               // n2 carries change flags; bit 0, and whether the low two bits differ from 2, go to
               // composer.O, and when it returns false the whole row is skipped and composer.R is
               // called instead.
               int n2 = (Integer)obj2;
               if (composer.O(n2 & 1, (n2 & 3) != 2)) {
                   final FillModifier fillModifier = PaddingModifiers.horizontal;
                   // Stays null unless the image branch runs, which is what sends a missing image
                   // to the icon fallback.
                   kotlin.Unit imageResult = null;
                   final Modifier2 modifier = PaddingFactory.padding(Clickables.clickable(fillModifier, false, null, function0, 15), 16.0f, 12.0f);
                   final VerticalAlignment alignment = TypedHolder2.centerVertically;
                   final RowPolicy rowPolicy = RowLayouts.measurePolicy(LayoutUtils.DEFAULT_FLEX_HELPER, alignment, composer, 48);
                   // keyHash, localValues and materialized are taken before the node is started
                   // and written to it through NodeUpdater right after.
                   final int keyHash = Long.hashCode(composer.T);
                   final LocalValues localValues = composer.l();
                   final Modifier2 materialized = androidx.compose.ui.b.c(composer, modifier);
                   UiNodeFactory.companion.getClass();
                   final Function0 b = androidx.compose.ui.node.b.b;
                   composer.Z();
                   // composer.S chooses between composer.k with factory b and composer.i0; the
                   // five NodeUpdater calls after it run either way.
                   if (composer.S) {
                       composer.k(b);
                   }
                   else {
                       composer.i0();
                   }
                   NodeUpdater.set(composer, androidx.compose.ui.node.b.e, rowPolicy);
                   NodeUpdater.set(composer, androidx.compose.ui.node.b.d, localValues);
                   NodeUpdater.setHash(composer, keyHash, androidx.compose.ui.node.b.f);
                   NodeUpdater.apply(composer, androidx.compose.ui.node.b.g);
                   NodeUpdater.set(composer, androidx.compose.ui.node.b.c, materialized);
                   if (flag) {
                       // Each branch passes its own integer key to composer.W and ends with a
                       // matching composer.p(false); keep that pairing when editing branches.
                       composer.W(-1262424140);
                       // Shows the file image when one is available, otherwise the search icon.
                       final ImageContent image = (ImageContent)SearchComposablesKt.rememberFilePainterState("", string, fileImageService, composer, 6).getValue();
                       if (image == null) {
                           composer.W(-1262328103);
                           composer.p(false);
                       }
                       else {
                           composer.W(-1262328102);
                           LoadingIndicators.LoadingIndicator(image, null, ClipModifiers.clip(PaddingModifiers.createPadding(24.0f), ShapeDefaults.uniform(2.0f)), null, null, 0.0f, composer, 56, 120);
                           composer.p(false);
                           imageResult = unit;
                       }
                       if (imageResult == null) {
                           composer.W(1483310238);
                           // Same icon call as the not-searching branch; change both together so
                           // the two fallbacks look alike.
                           ComposeTextKt.DrawText(SearchIcons.getSearchIcon(), null, PaddingModifiers.createPadding(24.0f), ((CustomColors)composer.j(ComposeTheme.colorScheme)).icon, composer, 432, 0);
                           composer.p(false);
                       }
                       else {
                           composer.W(1483300349);
                           composer.p(false);
                       }
                       composer.p(false);
                   }
                   else {
                       composer.W(-1261771900);
                       ComposeTextKt.DrawText(SearchIcons.getSearchIcon(), null, PaddingModifiers.createPadding(24.0f), ((CustomColors)composer.j(ComposeTheme.colorScheme)).icon, composer, 432, 0);
                       composer.p(false);
                   }
                   // The spacer and text follow the leading slot in every branch, so the query
                   // text is shown whether or not an image was found.
                   Spacers.spacer(composer, PaddingModifiers.createStartPadding(12.0f));
                   final TextConstraints bodyStyle = ((TextStyles)composer.j(SharedConfigHolder.config)).bodyLarge;
                   // Text colour comes from ConfigDefaults.colors and the style from
                   // SharedConfigHolder.config, both read through the composer.
                   TextComposables.text(string, null, ((ThemeColors)composer.j(ConfigDefaults.colors)).textColor, 0L, null, 0L, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 131066);
                   composer.p(true);
               }
               else {
                   composer.R();
               }
               return unit;
           }
           case 1: {
               // Passes the stored fields in SearchActionButton's order: query, flag, image
               // service, then handler.
               SearchComposablesKt.SearchActionButton((String)object2, flag, (FileImageService)object3, (Function0)object, (Composer)obj, RecomposeFlags.updateChangedFlags(1));
               return unit;
           }
           default: {
               // The fields are cast back in the order the state-2 constructor stored them:
               // Function1 from owner, Modifier2 from query, composable lambda from file.
               ConditionalContent.show(flag, (Function1)object, (Modifier2)object2, (androidx.compose.runtime.internal.ComposableLambdaImpl)object3, (Composer)obj, RecomposeFlags.updateChangedFlags(3121));
               return unit;
           }
       }
   }

    /**
     * State-1 constructor; its parameter order differs from the state-0 one, so match arguments by
     * type when calling it.
     */
    public SearchResultLambda(final String query, final boolean isSearching, final FileImageService file, final Function0 owner, final int n) {
       this.state = 1;
       this.query = query;
       this.isSearching = isSearching;
       this.file = file;
       this.owner = owner;
   }

    /**
     * Builds state 2. Here `query` holds a Modifier2 and `file` an
     * androidx.compose.runtime.internal.ComposableLambdaImpl value, so the field names do not describe their
     * contents.
     */
    public SearchResultLambda(final boolean isSearching, final Function1 owner, final Modifier2 query, final androidx.compose.runtime.internal.ComposableLambdaImpl file, final int n) {
       this.state = 2;
       this.isSearching = isSearching;
       this.owner = owner;
       this.query = query;
       this.file = file;
   }
}
