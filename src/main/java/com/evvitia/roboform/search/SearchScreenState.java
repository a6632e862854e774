/*
 * Immutable UI state of the search screen: the query text, the SearchQuery parameters, a
 * suggestion, an engine title, a URL flag, four item collections, whether all matching items are
 * shown, and the settings state. Changes go through the static copy, which builds a new instance.
 * equals and hashCode cover all eleven fields, so they decide whether two states differ.
 */
package com.evvitia.roboform.search;

import unnamed.HashUtils2;

import kotlin.collections.EmptyList;

import unnamed.SearchQuery;
import unnamed.StringBuilders;
import unnamed.a2;
import unnamed.bq6;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ni3;

public final class SearchScreenState {
    public final String query;
    public final SearchQuery params;
    public final String suggestion;
    public final String searchEngineTitle;
    public final boolean isUrl;
    public final ni3 recentItems;
    public final ni3 matchingItems;
    public final ni3 googleSuggestions;
    public final ni3 historyItems;
    public final boolean isShowingAllMatchingItems;
    public final SearchSettingsState searchSettings;

    /**
     * Mask-driven constructor. The query is always empty, isUrl and isShowingAllMatchingItems are
     * false, recentItems is always bq6.s, and the settings are the defaults. Bit 4 set gives an
     * empty suggestion, otherwise a fixed link. Bit 8 set gives an empty title, otherwise a fixed
     * title. Bits 0x40, 0x80 and 0x100 replace matchingItems, googleSuggestions and historyItems
     * with bq6.s. For example, mask 0x1C4 ignores all three lists and gives an empty suggestion
     * with the fixed title.
     */
    public SearchScreenState(a2 matchingItems, a2 googleSuggestions, a2 historyItems, int mask) {
        this("", new SearchQuery(StringBuilders.now(), "", EmptyList.b, true), (mask & 4) != 0 ? "" : "https://discord.com", (mask & 8) == 0 ? "Google search" : "", false, bq6.s, (mask & 0x40) != 0 ? bq6.s : matchingItems, (mask & 0x80) != 0 ? bq6.s : googleSuggestions, (mask & 0x100) != 0 ? bq6.s : historyItems, false, new SearchSettingsState());
    }

    /**
     * Each set mask bit keeps the old field instead of the argument: 1 query, 4 suggestion, 8
     * title, 0x10 isUrl, 0x20 recentItems, 0x40 matchingItems, 0x80 googleSuggestions, 0x100
     * historyItems, 0x200 isShowingAllMatchingItems, 0x400 searchSettings. params has no bit and
     * is always kept. For example, mask 0x7FE keeps everything except query, so only the new query
     * text is used.
     */
    public static SearchScreenState copy(SearchScreenState state, String query, String suggestion, String searchEngineTitle, boolean isUrl, ni3 recentItems, ni3 matchingItems, ni3 googleSuggestions, ni3 historyItems, boolean isShowingAllMatchingItems, SearchSettingsState searchSettings, int mask) {
        if ((mask & 1) != 0) {
            query = state.query;
        }
        SearchQuery params = state.params;
        if ((mask & 4) != 0) {
            suggestion = state.suggestion;
        }
        if ((mask & 8) != 0) {
            searchEngineTitle = state.searchEngineTitle;
        }
        if ((mask & 0x10) != 0) {
            isUrl = state.isUrl;
        }
        if ((mask & 0x20) != 0) {
            recentItems = state.recentItems;
        }
        if ((mask & 0x40) != 0) {
            matchingItems = state.matchingItems;
        }
        if ((mask & 0x80) != 0) {
            googleSuggestions = state.googleSuggestions;
        }
        if ((mask & 0x100) != 0) {
            historyItems = state.historyItems;
        }
        if ((mask & 0x200) != 0) {
            isShowingAllMatchingItems = state.isShowingAllMatchingItems;
        }
        if ((mask & 0x400) != 0) {
            searchSettings = state.searchSettings;
        }
        return new SearchScreenState(query, params, suggestion, searchEngineTitle, isUrl, recentItems, matchingItems, googleSuggestions, historyItems, isShowingAllMatchingItems, searchSettings);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchScreenState)) {
            return false;
        }
        SearchScreenState searchScreenState = (SearchScreenState) obj;
        // Strings, lists and settings go through Intrinsics.areEqual, which tolerates null, so
        // equality of the collections rests on their own equals.
        return Intrinsics.areEqual(this.query, searchScreenState.query) && Intrinsics.areEqual(this.params, searchScreenState.params) && Intrinsics.areEqual(this.suggestion, searchScreenState.suggestion) && Intrinsics.areEqual(this.searchEngineTitle, searchScreenState.searchEngineTitle) && this.isUrl == searchScreenState.isUrl && Intrinsics.areEqual(this.recentItems, searchScreenState.recentItems) && Intrinsics.areEqual(this.matchingItems, searchScreenState.matchingItems) && Intrinsics.areEqual(this.googleSuggestions, searchScreenState.googleSuggestions) && Intrinsics.areEqual(this.historyItems, searchScreenState.historyItems) && this.isShowingAllMatchingItems == searchScreenState.isShowingAllMatchingItems && Intrinsics.areEqual(this.searchSettings, searchScreenState.searchSettings);
    }

    public final int hashCode() {
        // Folds the same fields that equals compares, in declaration order, starting from query
        // times 31 and adding searchSettings last, so equal states hash equally.
        return this.searchSettings.hashCode() + HashUtils2.combine((this.historyItems.hashCode() + (this.googleSuggestions.hashCode() + (this.matchingItems.hashCode() + (this.recentItems.hashCode() + HashUtils2.combine(HashUtils2.combine(HashUtils2.combine((this.params.hashCode() + (this.query.hashCode() * 31)) * 31, 31, this.suggestion), 31, this.searchEngineTitle), 31, this.isUrl)) * 31) * 31) * 31) * 31, 31, this.isShowingAllMatchingItems);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchScreenState(query=");
        sb.append(this.query);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(", suggestion=");
        // A single appendFields call writes the suggestion, the title label, the title and the
        // isUrl label, in the same order as the fields.
        HashUtils2.appendFields(sb, this.suggestion, ", searchEngineTitle=", this.searchEngineTitle, ", isUrl=");
        sb.append(this.isUrl);
        sb.append(", recentItems=");
        sb.append(this.recentItems);
        sb.append(", matchingItems=");
        sb.append(this.matchingItems);
        sb.append(", googleSuggestions=");
        sb.append(this.googleSuggestions);
        sb.append(", historyItems=");
        sb.append(this.historyItems);
        sb.append(", isShowingAllMatchingItems=");
        sb.append(this.isShowingAllMatchingItems);
        sb.append(", searchSettings=");
        sb.append(this.searchSettings);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Stores each argument as given, with no null checks. The mask constructor and copy both end
     * here.
     */
    public SearchScreenState(String query, SearchQuery params, String suggestion, String searchEngineTitle, boolean isUrl, ni3 recentItems, ni3 matchingItems, ni3 googleSuggestions, ni3 historyItems, boolean isShowingAllMatchingItems, SearchSettingsState searchSettings) {
        this.query = query;
        this.params = params;
        this.suggestion = suggestion;
        this.searchEngineTitle = searchEngineTitle;
        this.isUrl = isUrl;
        this.recentItems = recentItems;
        this.matchingItems = matchingItems;
        this.googleSuggestions = googleSuggestions;
        this.historyItems = historyItems;
        this.isShowingAllMatchingItems = isShowingAllMatchingItems;
        this.searchSettings = searchSettings;
    }
}
