/*
 * Models one entry of a navigation history as a parcelable value: a file, an identity instance, a
 * start page, a start-page screen, a browser URL, or a web page with saved fragment state. Each
 * subclass writes its fields in writeToParcel, and a separate Creator reads them back in the same
 * order, so the two must change together. Equality and hashing compare all fields by value.
 * toFragmentInfo picks, for entries carrying a Fragment.SavedState, the fragment class that state
 * belongs to, and FragmentInfo hands that state only to a fragment of that class.
 */
package com.evvitia.roboform.web;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;


public abstract class HistoryEntry implements Parcelable {

    /**
     * Entry for a file item. Its parcel form is exactly the FileItem's, with no fields of its own
     * added.
     */
    public static final class FileEntry extends HistoryEntry {

        /**
         * Reads the parcel form back by way of FileItem.CREATOR; see FileEntryCreator.
         */
        public static final Creator<FileEntry> CREATOR = new FileEntryCreator();

        public final FileItem file;

        public FileEntry(FileItem file) {
            super();
            this.file = file;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FileEntry)) {
                return false;
            }
            FileEntry fileEntry = (FileEntry) o;
            return Intrinsics.areEqual(this.file, fileEntry.file);
        }

        @Override
        public int hashCode() {
            // Agrees with equals, which compares only file; file must be non-null here.
            return this.file.hashCode();
        }

        @Override
        public String toString() {
            return "FileEntry(file=" + this.file + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Delegates entirely to FileItem, so FileEntryCreator must read with FileItem.CREATOR
            // and nothing else.
            this.file.writeToParcel(out, flags);
        }
    }

    /**
     * Entry for one instance of an identity, located by group, instance name and identity path.
     */
    public static final class IdentityInstanceEntry extends HistoryEntry {

        public static final Creator<IdentityInstanceEntry> CREATOR = new IdentityInstanceEntryCreator();

        public final String groupName;
        public final String identityPath;
        public final String instanceName;

        /**
         * The parameter order is group, instance, path, which is also the parcel order that
         * IdentityInstanceEntryCreator reads in.
         */
        public IdentityInstanceEntry(String groupName, String instanceName, String identityPath) {
            super();
            this.groupName = groupName;
            this.instanceName = instanceName;
            this.identityPath = identityPath;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof IdentityInstanceEntry)) {
                return false;
            }
            IdentityInstanceEntry identityInstanceEntry = (IdentityInstanceEntry) o;
            if (!Intrinsics.areEqual(this.groupName, identityInstanceEntry.groupName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.instanceName, identityInstanceEntry.instanceName)) {
                return false;
            }
            return Intrinsics.areEqual(this.identityPath, identityInstanceEntry.identityPath);
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination, ((groupName * 31 + instanceName) * 31) +
            // identityPath; all three fields must be non-null here.
            return this.identityPath.hashCode() + (this.groupName.hashCode() * 31 + this.instanceName.hashCode()) * 31;
        }

        @Override
        public String toString() {
            return "IdentityInstanceEntry(groupName=" + this.groupName + ", instanceName=" + this.instanceName + ", identityPath=" + this.identityPath + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The order must match IdentityInstanceEntryCreator: group, instance, path. All three
            // are strings, so swapping two writes would silently swap their values on restore.
            out.writeString(this.groupName);
            out.writeString(this.instanceName);
            out.writeString(this.identityPath);
        }
    }

    /**
     * Start page at a path, optionally with the saved state of its host fragment.
     */
    public static final class StartPageEntry extends HistoryEntry {

        public static final Creator<StartPageEntry> CREATOR = new StartPageEntryCreator();

        public final String path;
        /**
         * May be null; a null state hashes as 0 and makes toFragmentInfo return null.
         */
        public final Fragment.SavedState state;

        public StartPageEntry(String path, Fragment.SavedState state) {
            super();
            this.path = path;
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StartPageEntry)) {
                return false;
            }
            StartPageEntry startPageEntry = (StartPageEntry) o;
            if (!Intrinsics.areEqual(this.path, startPageEntry.path)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, startPageEntry.state);
        }

        @Override
        public int hashCode() {
            int hash = this.path.hashCode() * 31;
            Fragment.SavedState savedState = this.state;
            // The hash is path * 31 plus the state's hash, or plus 0 when there is no state.
            return hash + (savedState == null ? 0 : savedState.hashCode());
        }

        @Override
        public String toString() {
            return "StartPageEntry(path=" + this.path + ", state=" + this.state + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.path);
            // Written after the path; the creator reads the path first, then the SavedState with
            // this class's class loader.
            out.writeParcelable(this.state, flags);
        }
    }

    /**
     * Like StartPageEntry, but also records which navigator page was shown.
     */
    public static final class StartPageScreenEntry extends HistoryEntry {

        public static final Creator<StartPageScreenEntry> CREATOR = new StartPageScreenEntryCreator();

        public final String path;
        public final NavigatorPageInfo page;
        public final Fragment.SavedState state;

        public StartPageScreenEntry(String path, NavigatorPageInfo page, Fragment.SavedState state) {
            super();
            this.path = path;
            this.page = page;
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StartPageScreenEntry)) {
                return false;
            }
            StartPageScreenEntry startPageScreenEntry = (StartPageScreenEntry) o;
            if (!Intrinsics.areEqual(this.path, startPageScreenEntry.path)) {
                return false;
            }
            // page is an enum constant, so an identity comparison is a value comparison.
            if (this.page != startPageScreenEntry.page) {
                return false;
            }
            return Intrinsics.areEqual(this.state, startPageScreenEntry.state);
        }

        @Override
        public int hashCode() {
            // Combines the fields as ((path * 31 + page) * 31) + state, with a null state counting
            // as 0.
            int hash = (this.page.hashCode() + (this.path.hashCode() * 31)) * 31;
            Fragment.SavedState savedState = this.state;
            return hash + (savedState == null ? 0 : savedState.hashCode());
        }

        @Override
        public String toString() {
            return "StartPageScreenEntry(path=" + this.path + ", page=" + this.page + ", state=" + this.state + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.path);
            // The page is stored by constant name, so renaming or removing a constant makes
            // valueOf in StartPageScreenEntryCreator throw for parcels holding the old name.
            out.writeString(this.page.name());
            out.writeParcelable(this.state, flags);
        }
    }

    /**
     * Entry holding only a URL. It carries no saved state, so toFragmentInfo gives null for it.
     */
    public static final class WebPageBrowserEntry extends HistoryEntry {

        public static final Creator<WebPageBrowserEntry> CREATOR = new WebPageBrowserEntryCreator();

        public final String url;

        public WebPageBrowserEntry(String url) {
            super();
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WebPageBrowserEntry)) {
                return false;
            }
            return Intrinsics.areEqual(this.url, ((WebPageBrowserEntry) o).url);
        }

        @Override
        public int hashCode() {
            return this.url.hashCode();
        }

        @Override
        public String toString() {
            return "WebPageBrowserEntry(url=" + this.url + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.url);
        }
    }

    /**
     * Web page URL with optional saved fragment state; this is the only entry that toFragmentInfo
     * maps to WebPageFragment.
     */
    @Deprecated
    public static final class WebPageEntry extends HistoryEntry {

        public static final Creator<WebPageEntry> CREATOR = new WebPageEntryCreator();

        public final String url;
        /**
         * May be null; like StartPageEntry.state, it then hashes as 0 and yields no FragmentInfo.
         */
        public final Fragment.SavedState state;

        public WebPageEntry(String url, Fragment.SavedState state) {
            super();
            this.url = url;
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WebPageEntry)) {
                return false;
            }
            WebPageEntry webPageEntry = (WebPageEntry) o;
            if (!Intrinsics.areEqual(this.url, webPageEntry.url)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, webPageEntry.state);
        }

        @Override
        public int hashCode() {
            int hash = this.url.hashCode() * 31;
            Fragment.SavedState savedState = this.state;
            return hash + (savedState == null ? 0 : savedState.hashCode());
        }

        @Override
        public String toString() {
            return "WebPageEntry(url=" + this.url + ", state=" + this.state + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.url);
            // Same order that WebPageEntryCreator reads: URL, then state.
            out.writeParcelable(this.state, flags);
        }
    }

    /**
     * Returns null for FileEntry, IdentityInstanceEntry and WebPageBrowserEntry, and for any entry
     * whose state is null. Both start-page kinds map to StartPageHostFragment.
     */
    public final FragmentInfo toFragmentInfo() {
        if (this instanceof WebPageEntry) {
            Fragment.SavedState state = ((WebPageEntry) this).state;
            if (state != null) {
                return new FragmentInfo(WebPageFragment.class, state);
            }
            return null;
        }
        if (this instanceof StartPageEntry) {
            Fragment.SavedState state = ((StartPageEntry) this).state;
            if (state != null) {
                return new FragmentInfo(StartPageHostFragment.class, state);
            }
            return null;
        }
        // A screen entry without state falls through to the final null.
        if (this instanceof StartPageScreenEntry) {
            Fragment.SavedState state = ((StartPageScreenEntry) this).state;
            if (state != null) {
                return new FragmentInfo(StartPageHostFragment.class, state);
            }
        }
        return null;
    }

    /** A fragment class and the state saved for it; the state is handed only to a fragment of that class. */
    public static final class FragmentInfo {
        /**
         * Class the state was saved from; getSavedState uses it for an instance check.
         */
        public final Class<? extends Fragment> fragmentClass;
        public final Fragment.SavedState state;

        public FragmentInfo(Class<? extends Fragment> fragmentClass, Fragment.SavedState state) {
            this.fragmentClass = fragmentClass;
            this.state = state;
        }

        /**
         * Returns the state only for a non-null fragment of fragmentClass or a subclass. For
         * example, passing a WebPageFragment for a StartPageHostFragment entry yields null, so
         * this state is not handed to a fragment of another class.
         */
        public final Fragment.SavedState getSavedState(Fragment fragment) {
            return fragment != null && fragmentClass.isInstance(fragment) ? state : null;
        }
    }
}
