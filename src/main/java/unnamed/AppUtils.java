/*
 * Gathers small interface implementations and unrelated static helpers in one class. The interface
 * methods return fixed values or delegate to a single other call. Instances differ only by value,
 * which affects nothing but toString. The largest helper, getVisibleBounds, reads the window
 * bounds through hidden framework members and falls back to the display's rect size. It then grows
 * the rectangle over the navigation bar and display cutouts when their sizes exactly fill the gap
 * to the real screen size. Other helpers compute tab indicator bounds, list navigator pages,
 * create a file's parent directory and resolve a camera feature group; static state is limited to
 * the constants built in the static block and the lazily created sharedInstance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowManager;

import androidx.camera.core.featuregroup.impl.UseCaseType;

import com.google.android.material.tabs.TabLayout;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.TabType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;

public class AppUtils implements DisplayBoundsProvider, MenuStateListener, PairMatcher, ExitInfoProvider, ObjectTransformer, ChannelSetFactory, ByteBlockCodec, ValueSupplier, DeviceInfoProvider, ConditionCheck, ResultMapper, StringValueProvider, FlagLoader {
    /**
     * Shared instances, each built once in the static block with the value in its name; the value
     * only changes what toString returns.
     */
    public static final AppUtils TYPE_1;
    public static final AppUtils TYPE_2;
    public static final AppUtils TYPE_4;
    public static final AppUtils TYPE_5;
    public static final AppUtils TYPE_6;
    public static final AppUtils TYPE_7;
    public static final AppUtils TYPE_8;
    public static final AppUtils TYPE_29;
    /**
     * Created with value 0 by ensureInstance and null until that method has run.
     */
    public static AppUtils sharedInstance;
    public static AppUtils defaultInstance;

    // Static class instances and initialization
    static {
        TYPE_1 = new AppUtils(1);
        TYPE_2 = new AppUtils(2);
        TYPE_4 = new AppUtils(4);
        TYPE_5 = new AppUtils(5);
        TYPE_6 = new AppUtils(6);
        TYPE_7 = new AppUtils(7);
        TYPE_8 = new AppUtils(8);
        TYPE_29 = new AppUtils(29);
    }

    /**
     * Fixed at construction; toString maps 6 and 24 to labels and uses Object.toString for any
     * other value.
     */
    public final int value;

    public AppUtils(int value) {
        this.value = value;
    }

    /**
     * Returns null, as do getFilesDir, getDataDir, getExternalDir, getNoBackupDir and
     * getCodeCacheDir, so callers of these interface methods get no directory from this class.
     */
    @Override
    public File getCacheDir() {
        return null;
    }

    /**
     * Kotlin's areEqual is a null-safe equals: two nulls match, a single null doesn't, and
     * otherwise widgetId.equals(exitCode) decides.
     */
    @Override
    public boolean matches(Object widgetId, Object exitCode) {
        return kotlin.jvm.internal.Intrinsics.areEqual(widgetId, exitCode);
    }

    @Override
    public File getFilesDir() {
        return null;
    }

    @Override
    public File getDataDir() {
        return null;
    }

    /**
     * TYPE_6 prints StructuralEqualityPolicy, while TYPE_1 falls back to the default
     * class-name-and-hash form.
     */
    @Override
    public String toString() {
        switch (this.value) {
            case 6:
                return "StructuralEqualityPolicy";
            case 24:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance; later calls
     * keep the existing one.
     */
    public static synchronized void ensureInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AppUtils(0);
        }
    }


    @Override
    public Rect getVisibleBounds(Activity activity) {
        Rect visibleRect = new Rect();

        // Use reflection to read WindowConfiguration: the full bounds in multi-window mode, the app bounds otherwise
        Configuration configuration = activity.getResources().getConfiguration();
        try {
            // The windowConfiguration field and its getters are hidden framework members; if any
            // lookup or call fails, the catch logs it and takes Display.getRectSize instead.
            Field configurationField = Configuration.class.getDeclaredField("windowConfiguration");
            configurationField.setAccessible(true);
            Object windowConfiguration = configurationField.get(configuration);
            Method method;
            if (activity.isInMultiWindowMode()) {
                method = windowConfiguration.getClass().getDeclaredMethod("getBounds");
            } else {
                method = windowConfiguration.getClass().getDeclaredMethod("getAppBounds");
            }
            // Rect.set copies the returned coordinates into visibleRect, so the edits below change
            // only the local rectangle.
            visibleRect.set((Rect) method.invoke(windowConfiguration));
        } catch (NoSuchFieldException | NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            Log.w(DisplayBoundsProviderCompanion.TAG, e);
            activity.getWindowManager().getDefaultDisplay().getRectSize(visibleRect);
        }

        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point physicalSize = new Point();
        // The real size includes areas such as the navigation bar, and it is the target the bounds
        // are grown toward below.
        display.getRealSize(physicalSize);

        // Extend visibleRect over the navigation bar when it borders the bounds
        if (!activity.isInMultiWindowMode()) {
            Resources resources = activity.getResources();
            int navigationBarHeight = 0;
            // If the platform dimen resource is missing the height stays 0, and the checks below
            // then only match edges that already touch the screen edge.
            int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resId > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(resId);
            }

            // Example: on a 1080x2400 portrait screen, bounds ending at 2274 plus a 126 px bar
            // give 2400, so the bar is taken to sit at the bottom and the bottom is extended;
            // otherwise the right edge is tried the same way, then the left.
            int bottomAdjusted = visibleRect.bottom + navigationBarHeight;
            if (bottomAdjusted == physicalSize.y) {
                visibleRect.bottom = bottomAdjusted;
            } else {
                int rightAdjusted = visibleRect.right + navigationBarHeight;
                if (rightAdjusted == physicalSize.x) {
                    visibleRect.right = rightAdjusted;
                } else if (visibleRect.left == navigationBarHeight) {
                    // Assume the navigation bar is on the left
                    visibleRect.left = 0;
                }
            }
        }

        // Runs only when the bounds still fall short of the real size in width or height.
        if (visibleRect.width() < physicalSize.x || visibleRect.height() < physicalSize.y) {
            // Account for display cutouts when the bounds are smaller than the real display size
            DisplayCutout displayCutout = null;
            // Don't try to fetch cutout using reflection in multi-window mode
            if (!activity.isInMultiWindowMode()) {
                try {
                    // DisplayInfo and Display.getDisplayInfo are hidden framework members; any
                    // reflection failure is logged and leaves displayCutout null, which skips the
                    // cutout step.
                    Class<?> klass = Class.forName("android.view.DisplayInfo");
                    Constructor<?> constructor = klass.getConstructor();
                    constructor.setAccessible(true);
                    Object displayInfo = constructor.newInstance();

                    Method method = display.getClass().getDeclaredMethod("getDisplayInfo", displayInfo.getClass());
                    method.setAccessible(true);
                    method.invoke(display, displayInfo);

                    Field displayCutoutField = displayInfo.getClass().getDeclaredField("displayCutout");
                    displayCutoutField.setAccessible(true);

                    Object cutoutObj = displayCutoutField.get(displayInfo);
                    // The instanceof check also skips a null field value.
                    if (cutoutObj instanceof DisplayCutout) {
                        displayCutout = (DisplayCutout) cutoutObj;
                    }
                } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                        | IllegalAccessException | InvocationTargetException | InstantiationException e) {
                    Log.w(DisplayBoundsProviderCompanion.TAG, e);
                }
            }

            if (displayCutout != null) {
                // Each edge is pushed out only when its gap to the screen edge equals that side's
                // safe inset: a top of 80 with a top safe inset of 80 becomes 0, while a top of
                // 100 stays.
                if (visibleRect.left == displayCutout.getSafeInsetLeft()) {
                    visibleRect.left = 0;
                }

                if (physicalSize.x - visibleRect.right == displayCutout.getSafeInsetRight()) {
                    visibleRect.right += displayCutout.getSafeInsetRight();
                }

                if (visibleRect.top == displayCutout.getSafeInsetTop()) {
                    visibleRect.top = 0;
                }

                if (physicalSize.y - visibleRect.bottom == displayCutout.getSafeInsetBottom()) {
                    visibleRect.bottom += displayCutout.getSafeInsetBottom();
                }
            }
        }
        return visibleRect;
    }

    @Override
    public Rect getDisplaySize(Context context) {
        // getRealSize gives the full physical size, and the Rect is anchored at 0,0, so its width
        // and height equal that size.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return new Rect(0, 0, point.x, point.y);
    }

    @Override
    public boolean isFeatureEnabled() {
        // Delegates to FeatureFlags2.isEnabled on every call; nothing is cached here.
        return FeatureFlags2.isEnabled();
    }

    @Override
    public Object get() {
        // Returns the same DefaultValue.INSTANCE object on each call.
        return DefaultValue.INSTANCE;
    }

    @Override
    public File getExternalDir() {
        return null;
    }

    @Override
    public ExitInfo getExitInfo() {
        // Returns null, so callers get no exit information from this class.
        return null;
    }

    @Override
    public Object createExecutor(FileNameCreator creator) {
        // Ignores creator and builds a new InlineExecutorService on every call.
        return new InlineExecutorService();
    }

    @Override
    public byte[] transformBytes(int offset, int length, byte[] input) {
        // Copies length bytes starting at offset: offset 2 and length 3 on a 10-byte array give
        // indices 2 to 4. Per Arrays.copyOfRange, an end past the array pads with zeros, an offset
        // past it throws ArrayIndexOutOfBoundsException and a negative length throws
        // IllegalArgumentException.
        return Arrays.copyOfRange(input, offset, length + offset);
    }

    @Override
    public File getNoBackupDir() {
        return null;
    }

    @Override
    public File getCodeCacheDir() {
        return null;
    }

    /**
     * Never claims the menu-open event; onMenuStateChanged below ignores its arguments.
     */
    @Override
    public boolean onMenuOpened(MenuModel menuModel) {
        return false;
    }

    @Override
    public void onMenuStateChanged(MenuModel menuModel, boolean z) {

    }

    @Override
    public TaskCallback map(Object input) {
        // The cast throws ClassCastException for non-Map input; otherwise the result is
        // BubbleTaskMatcher.forResult(null), whatever the map holds.
        Map map = (Map) input;
        Object defaults = ResultDefaults.INSTANCE;
        return BubbleTaskMatcher.forResult(null);
    }

    @Override
    public Object apply(Object o) {
        // The cast only checks the type: null passes through, any non-byte[] object throws
        // ClassCastException, and the same array is returned.
        return (byte[]) o;
    }

    @Override
    public Object getStringValue() {
        List flags = FlagDefaults.FLAGS;
        ((ContextFlags) FlagSource.INSTANCE.supplier.get()).getClass();
        Boolean enabled = (Boolean) ContextFlags.ENABLED.read();
        return enabled;
    }

    public void updateIndicatorBounds(TabLayout tabLayout, View startView, View endView, float fraction, Drawable indicatorDrawable) {
        // A null start or end view yields an empty RectF at 0,0, which is then used as that side's
        // bounds.
        RectF startViewBounds = computeViewBounds(tabLayout, startView);
        RectF endViewBounds = computeViewBounds(tabLayout, endView);
        // Left and right come from InterpolationUtils.lerp between the start and end bounds with
        // fraction; top and bottom are kept from the drawable's current bounds, so only the
        // horizontal extent changes.
        indicatorDrawable.setBounds(
                InterpolationUtils.lerp((int) startViewBounds.left, fraction, (int) endViewBounds.left),
                indicatorDrawable.getBounds().top,
                InterpolationUtils.lerp((int) startViewBounds.right, fraction, (int) endViewBounds.right),
                indicatorDrawable.getBounds().bottom);
    }

    // Indicator bounds for a tab view: its content, at least 24dp wide, or the whole view
    public static RectF computeViewBounds(TabLayout tabLayout, View tabView) {
        if (tabView == null) {
            return new RectF();
        }
        // Content-sized bounds are used only when O0 is false and the view is a TabBadge;
        // otherwise the full view rectangle is returned.
        if (!tabLayout.O0 && (tabView instanceof TabBadge)) {
            TabBadge mTabBadge = (TabBadge) tabView;
            int mTextWidth = mTabBadge.getContentWidth();
            int mTextHeight = mTabBadge.getContentHeight();
            // Example: content 40 px wide with a minimum of 48 px and a view from 100 to 300 gives
            // a centre of 200 and half-width 24, so the box spans 176 to 224.
            int minTextWidth = (int) DimensionUtils.dpToPx(mTabBadge.getContext(), 24);
            if (mTextWidth < minTextWidth) {
                mTextWidth = minTextWidth;
            }
            int offsetX = (mTabBadge.getRight() + mTabBadge.getLeft()) / 2;
            int offsetY = (mTabBadge.getBottom() + mTabBadge.getTop()) / 2;
            int halfWidth = mTextWidth / 2;
            // Halving uses integer division, so an odd content height of 21 gives 10 above and 10
            // below the centre, one pixel short.
            return new RectF(offsetX - halfWidth, offsetY - mTextHeight / 2, halfWidth + offsetX, mTextHeight / 2 + offsetY);
        }
        return new RectF(tabView.getLeft(), tabView.getTop(),
                tabView.getRight(), tabView.getBottom());
    }


    /**
     * A new list on each call, so callers may change it; the order differs from pageForTab, where
     * SAFENOTES is ordinal 4 rather than third.
     */
    public static ArrayList defaultPages() {
        ArrayList pages = new ArrayList<>();

        pages.add(NavigatorPageInfo.HOME);
        pages.add(NavigatorPageInfo.LOGINS);
        pages.add(NavigatorPageInfo.SAFENOTES);
        pages.add(NavigatorPageInfo.IDENTITIES);
        pages.add(NavigatorPageInfo.AUTHENTICATOR);
        pages.add(NavigatorPageInfo.BOOKMARKS);
        pages.add(NavigatorPageInfo.CONTACTS);
        pages.add(NavigatorPageInfo.ALL);

        return pages;
    }

    public static NavigatorPageInfo pageForTab(TabType tab) {
        // Maps by ordinal, so reordering the TabType constants changes the result; a null tab
        // throws NullPointerException and ordinals above 7 reach
        // ThrowHelpers2.throwNoBranchMatched.
        switch (tab.ordinal()) {
            case 0:
                return NavigatorPageInfo.HOME;
            case 1:
                return NavigatorPageInfo.LOGINS;
            case 2:
                return NavigatorPageInfo.IDENTITIES;
            case 3:
                return NavigatorPageInfo.AUTHENTICATOR;
            case 4:
                return NavigatorPageInfo.SAFENOTES;
            case 5:
                return NavigatorPageInfo.BOOKMARKS;
            case 6:
                return NavigatorPageInfo.CONTACTS;
            case 7:
                return NavigatorPageInfo.ALL;
            default:
                ThrowHelpers2.throwNoBranchMatched();
                return null;
        }
    }

    public static void ensureParentDirectory(File receiver) {
        // A path without a parent, such as a bare file name, needs no directory, so the method
        // returns at once.
        File parent = receiver.getParentFile();
        if (parent == null) {
            return;
        }
        // A plain file named like the sessions directory is removed before the directory is created
        if (parent.exists() && !parent.isDirectory() && kotlin.jvm.internal.Intrinsics.areEqual(parent.getName(), "firebaseSessions")
                && !parent.delete()) {
            // Reached only when the conflicting file exists and delete() returned false.
            ThrowHelpers2.throwIoExceptionWith(parent, "Failed to delete conflicting file: ");
            return;
        }
        // A non-directory parent with any other name isn't removed, so createDirectories fails on
        // it with FileAlreadyExistsException and the method throws the wrapped IOException.
        if (!parent.isDirectory()) {
            try {
                Files.createDirectories(parent.toPath());
            } catch (Exception e) {
                // rethrow lets the checked IOException escape although the method declares no
                // throws clause.
                throw rethrow(new IOException("Failed to create directory: " + parent, e));
            }
        }
    }


    public static DragEvent2 resolveFeatureGroup(DownloadConsentUpdate sessionConfig, AppDownloadNetworkSnapshot networkSnapshot) {
        // Resolver for the priority search at the end; it holds the network snapshot passed in.
        TaggedHolder2 resolver = new TaggedHolder2(15, networkSnapshot);
        List preferredFeatures = (List) sessionConfig.preferredFeatures;
        Logger3.debug("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + sessionConfig + ", lensFacing = " + networkSnapshot.getLensFacing());
        Set requiredFeatures = (Set) sessionConfig.requiredFeatures;
        // With no required and no preferred features there is nothing to resolve, so null is
        // returned before any use case is checked.
        if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
            return null;
        }
        List useCases = (List) sessionConfig.useCases;
        if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
            ThrowHelpers2.throwIllegalArgument("Must have at least one required or preferred feature");
            return null;
        }
        Object entry = null;
        // A use case of undefined type can't be resolved
        for (Object useCase : useCases) {
            // Every element must be an androidx.camera.core.e; the first whose type is UNDEFINED
            // stops the scan and later turns into an IllegalArgumentException.
            androidx.camera.core.e cameraUseCase = (androidx.camera.core.e) useCase;
            if (ServiceHub.useCaseTypeOf(cameraUseCase) == UseCaseType.UNDEFINED) {
                entry = new UnsupportedUseCaseHolder(cameraUseCase);
                break;
            }
        }
        // The first required feature that misses a use case fails the resolution
        if (entry == null) {
            for (Object requiredFeature : requiredFeatures) {
                // A non-null UseCaseMissing names the use case the feature needs; it later becomes
                // an IllegalArgumentException naming both.
                UseCaseMissing error = TaggedHolder2.buildUnsupportedFeatureError((CameraFeature) requiredFeature, useCases);
                if (error != null) {
                    entry = error;
                    break;
                }
            }
        }
        // Preferred features that miss a use case are left out
        if (entry == null) {
            ArrayList filteredPreferredFeatures = new ArrayList<>();
            for (Object preferredFeature : preferredFeatures) {
                UseCaseMissing error = TaggedHolder2.buildUnsupportedFeatureError((CameraFeature) preferredFeature, useCases);
                if (error != null) {
                    Logger3.debug("DefaultFeatureGroupResolver", "resolveFeatureGroup: filtered out preferred feature due to " + error);
                } else {
                    filteredPreferredFeatures.add(preferredFeature);
                }
            }
            Logger3.debug("DefaultFeatureGroupResolver", "resolveFeatureGroup: filteredPreferredFeatures = " + filteredPreferredFeatures);
            // Reached only when every use case has a type and every required feature is satisfied;
            // the search starts at index 0 with an empty list.
            entry = resolver.resolveFeatureGroupByPriority(sessionConfig, filteredPreferredFeatures, 0, EmptyList.INSTANCE);
        }
        // Only FeatureGroupResolved returns normally; each other outcome ends in an exception.
        if (entry instanceof FeatureGroupResolved) {
            DragEvent2 featureGroup = ((FeatureGroupResolved) entry).featureGroup;
            Logger3.debug("ResolvedFeatureGroup", "resolvedFeatureGroup = " + featureGroup);
            return featureGroup;
        } else if (entry instanceof FeatureGroupUnsupported) {
            ThrowHelpers2.throwIllegalArgument("Feature group is not supported");
            return null;
        } else if (entry instanceof UnsupportedUseCaseHolder) {
            UnsupportedUseCaseHolder unsupported = (UnsupportedUseCaseHolder) entry;
            throw new IllegalArgumentException(unsupported.useCase + " is not supported");
        } else if (entry instanceof UseCaseMissing) {
            UseCaseMissing missing = (UseCaseMissing) entry;
            throw new IllegalArgumentException(missing.required + " must be added for " + missing.feature);
        } else {
            ThrowHelpers2.throwNoBranchMatched();
            return null;
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
