/*
 * Builds the Filled.Search vector once, caches it in searchIcon, and returns the cached copy
 * afterwards; also wraps a two-argument function into an al4 via ca7.
 */
package unnamed;

import java.util.ArrayList;

public abstract class SearchIcons {

    /**
     * Null until the first getSearchIcon call; it is public, so other code can replace it.
     */
    public static wh3 searchIcon;

    public static final wh3 getSearchIcon() {
        wh3 result;
        wh3 imageVector = searchIcon;
        // Returning early skips rebuilding the path on every call.
        if (imageVector != null) {
            return imageVector;
        }
        vh3 imageVectorBuilder = new vh3("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int i = wz7.a;
        js6 solidColor = new js6(ny0.b);
        p57 pathBuilder = new p57(28);
        // Direct adds and pathBuilder calls share this list, which vh3.a receives, so both kinds
        // of node end up in one path.
        ArrayList arrayList = (ArrayList) pathBuilder.s;
        arrayList.add(new x55(15.5f, 14.0f));
        arrayList.add(new d65(-0.79f));
        pathBuilder.v(-0.28f, -0.27f);
        arrayList.add(new u55(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f));
        arrayList.add(new u55(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f));
        pathBuilder.x(3.0f, 5.91f, 3.0f, 9.5f);
        pathBuilder.x(5.91f, 16.0f, 9.5f, 16.0f);
        arrayList.add(new c65(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f));
        pathBuilder.v(0.27f, 0.28f);
        arrayList.add(new j65(0.79f));
        pathBuilder.v(5.0f, 4.99f);
        pathBuilder.u(20.49f, 19.0f);
        pathBuilder.v(-4.99f, -5.0f);
        t55 pathNodeClose = t55.c;
        arrayList.add(pathNodeClose);
        arrayList.add(new x55(9.5f, 14.0f));
        arrayList.add(new u55(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f));
        pathBuilder.x(7.01f, 5.0f, 9.5f, 5.0f);
        pathBuilder.x(14.0f, 7.01f, 14.0f, 9.5f);
        pathBuilder.x(11.99f, 14.0f, 9.5f, 14.0f);
        arrayList.add(pathNodeClose);
        vh3.a(imageVectorBuilder, arrayList, solidColor);
        result = imageVectorBuilder.b();
        // The icon is stored before returning so later calls reuse it.
        searchIcon = result;
        return result;
    }

    public static final al4 toComposable (final kotlin.jvm.functions.Function2 function2) {
        return new ca7(function2);
    }
}
