/*
 * Holds a page-load error together with the kind of error page shown for it, as an immutable
 * value. Equality, hash and text form all use both fields, so two instances match only when their
 * load errors are equal and their types are the same.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.web.data.LoadError;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentErrorPage {
    public final LoadError loadError;
    public final RFWebView.ErrorPageType type;

    public CurrentErrorPage(LoadError loadError, RFWebView.ErrorPageType type) {
        this.loadError = loadError;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CurrentErrorPage) {
                CurrentErrorPage currentErrorPage = (CurrentErrorPage) obj;
                if (Intrinsics.areEqual(this.loadError, currentErrorPage.loadError) && this.type == currentErrorPage.type) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as loadError * 31 + type, so equal instances hash alike; both fields
        // must be non-null here.
        return this.type.hashCode() + (this.loadError.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CurrentErrorPage(loadError=" + this.loadError + ", type=" + this.type + ")";
    }
}
