package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class TextMenuData {
   public static final TextMenuData EMPTY = new TextMenuData(EmptyList.b);
   public final List components;

   public TextMenuData(List components) {
      super();
      this.components = components;
   }

   @Override
   public final String toString() {
      return SharedHelpers.concatWithSuffix(')', "TextContextMenuData(components=", JoinHelpers.joinToString(this.components, "\n\t", null, 56));
   }
}
