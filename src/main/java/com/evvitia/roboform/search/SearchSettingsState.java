/*
 * Immutable state for the search settings panel: the searchIn collection with its selected index,
 * the search-for mode, and four match flags. copy makes changed instances. equals and hashCode
 * cover all seven fields, so two states with the same values compare equal.
 */
package com.evvitia.roboform.search;

import unnamed.HashUtils2;

import unnamed.bq6;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ni3;

public final class SearchSettingsState {
    public final ni3 searchIn;
    public final int selectedSearchInIndex;
    public final LocalSearchSettings.SearchFor searchFor;
    public final boolean matchCase;
    public final boolean matchWholeWordsOnly;
    public final boolean searchInFilename;
    public final boolean searchInContent;

    public SearchSettingsState() {
        // Defaults: searchIn is bq6.s, the first index is selected, the mode is any word, case and
        // whole-word matching are off, and searching both filename and content is on.
        this(bq6.s, 0, LocalSearchSettings.SearchFor.SEARCH_FOR_ANY_WORD, false, false, true, true);
    }

    /**
     * A set mask bit keeps the old value: 2 index, 4 searchFor, 8 matchCase, 0x10 whole words,
     * 0x20 filename, 0x40 content. searchIn has no bit and is always kept. For example, mask 0x76
     * with matchCase true changes only matchCase, since bit 8 is the only one clear.
     */
    public static SearchSettingsState copy(SearchSettingsState state, int selectedSearchInIndex, LocalSearchSettings.SearchFor searchFor, boolean matchCase, boolean matchWholeWordsOnly, boolean searchInFilename, boolean searchInContent, int mask) {
        ni3 searchIn = state.searchIn;
        if ((mask & 2) != 0) {
            selectedSearchInIndex = state.selectedSearchInIndex;
        }
        if ((mask & 4) != 0) {
            searchFor = state.searchFor;
        }
        if ((mask & 8) != 0) {
            matchCase = state.matchCase;
        }
        if ((mask & 0x10) != 0) {
            matchWholeWordsOnly = state.matchWholeWordsOnly;
        }
        if ((mask & 0x20) != 0) {
            searchInFilename = state.searchInFilename;
        }
        if ((mask & 0x40) != 0) {
            searchInContent = state.searchInContent;
        }
        return new SearchSettingsState(searchIn, selectedSearchInIndex, searchFor, matchCase, matchWholeWordsOnly, searchInFilename, searchInContent);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSettingsState)) {
            return false;
        }
        SearchSettingsState searchSettingsState = (SearchSettingsState) obj;
        // searchFor is an enum, so identity comparison is enough; searchIn is compared through its
        // own equals.
        return Intrinsics.areEqual(this.searchIn, searchSettingsState.searchIn) && this.selectedSearchInIndex == searchSettingsState.selectedSearchInIndex && this.searchFor == searchSettingsState.searchFor && this.matchCase == searchSettingsState.matchCase && this.matchWholeWordsOnly == searchSettingsState.matchWholeWordsOnly && this.searchInFilename == searchSettingsState.searchInFilename && this.searchInContent == searchSettingsState.searchInContent;
    }

    public final int hashCode() {
        // Combines the fields in declaration order, starting from searchIn times 31 and ending
        // with the Boolean hash of searchInContent added on, matching the fields that equals
        // checks.
        return Boolean.hashCode(this.searchInContent) + HashUtils2.combine(HashUtils2.combine(HashUtils2.combine((this.searchFor.hashCode() + HashUtils2.combine(this.selectedSearchInIndex, this.searchIn.hashCode() * 31, 31)) * 31, 31, this.matchCase), 31, this.matchWholeWordsOnly), 31, this.searchInFilename);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchSettingsState(searchIn=");
        sb.append(this.searchIn);
        sb.append(", selectedSearchInIndex=");
        sb.append(this.selectedSearchInIndex);
        sb.append(", searchFor=");
        sb.append(this.searchFor);
        sb.append(", matchCase=");
        sb.append(this.matchCase);
        sb.append(", matchWholeWordsOnly=");
        HashUtils2.appendFields(sb, this.matchWholeWordsOnly, ", searchInFilename=", this.searchInFilename, ", searchInContent=");
        // The last appendFields call closes the text with the parenthesis and returns the builder
        // that toString converts.
        return HashUtils2.appendFields(sb, this.searchInContent, ")").toString();
    }

    /**
     * Plain field assignment; selectedSearchInIndex is not checked against the size of searchIn.
     */
    public SearchSettingsState(ni3 searchIn, int selectedSearchInIndex, LocalSearchSettings.SearchFor searchFor, boolean matchCase, boolean matchWholeWordsOnly, boolean searchInFilename, boolean searchInContent) {
        this.searchIn = searchIn;
        this.selectedSearchInIndex = selectedSearchInIndex;
        this.searchFor = searchFor;
        this.matchCase = matchCase;
        this.matchWholeWordsOnly = matchWholeWordsOnly;
        this.searchInFilename = searchInFilename;
        this.searchInContent = searchInContent;
    }
}
