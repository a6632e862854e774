/*
 * Thin static wrappers that construct or call Android credential-provider and text-segmentation
 * classes, so callers reach these platform types through one class. Each factory method forwards
 * its arguments unchanged to one constructor or builder. The ensure methods and ensureReady have
 * empty bodies and do nothing when called. setBackgroundActivityStartMode and addCreateEntry
 * forward a single argument to the given object's own method.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.slice.Slice;
import android.os.Bundle;
import android.service.credentials.Action;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.CreateEntry;
import android.service.credentials.CredentialEntry;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class CredentialApiFactory {
    // Intentionally empty.
    public static void ensureLoaded() {
    }

    public static void ensureInitialized() {
    }

    public static void ensureVerified() {
    }

    public static Action createAction(Slice slice) {
        return new Action(slice);
    }

    public static BeginCreateCredentialResponse.Builder newBeginCreateCredentialResponseBuilder() {
        return new BeginCreateCredentialResponse.Builder();
    }

    /**
     * str and str2 go to the option's first two constructor arguments. The candidate query data is
     * always Bundle.EMPTY, so options made here carry no extra query data.
     */
    public static BeginGetCredentialOption newBeginGetCredentialOption(String str, String str2) {
        return new BeginGetCredentialOption(str, str2, Bundle.EMPTY);
    }

    public static BeginGetCredentialResponse.Builder newBeginGetCredentialResponseBuilder() {
        return new BeginGetCredentialResponse.Builder();
    }

    public static CreateEntry newCreateEntry(Slice slice) {
        return new CreateEntry(slice);
    }

    public static CredentialEntry newCredentialEntry(BeginGetCredentialOption beginGetCredentialOption, Slice slice) {
        return new CredentialEntry(beginGetCredentialOption, slice);
    }

    /**
     * The finder splits charSequence at grapheme cluster boundaries, using textPaint for the
     * text's shaping.
     */
    public static GraphemeClusterSegmentFinder newGraphemeClusterSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * An unchecked cast. Any object that is not a SegmentFinder throws ClassCastException here.
     */
    public static SegmentFinder asSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }

    public static void ensureReady() {
    }

    /**
     * The mode i is passed through without checking. Which values are accepted is up to
     * ActivityOptions.
     */
    public static void setBackgroundActivityStartMode(ActivityOptions activityOptions, int i) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(i);
    }

    public static void addCreateEntry(BeginCreateCredentialResponse.Builder builder, CreateEntry createEntry) {
        builder.addCreateEntry(createEntry);
    }
}
