/*
 * Replaces the crop library (no registry serves it) with the members the app calls, under the
 * names it calls them. of(source, destination) starts a crop request; Options.a(colour) sets the
 * crop screen's colour; withOptions hands the options on; a(width, height) sets the aspect the
 * crop takes; start(activity) opens UCropActivity for result with request code 69. From the result
 * intent, static a(intent) gives the output Uri (or null) and static b(intent) the error (or null).
 * A crop that fails comes back with result code 96.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT_URI = "source";
    static final String EXTRA_OUTPUT_URI = "output";
    static final String EXTRA_ERROR = "error";
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";
    static final String EXTRA_COLOR = "color";

    private final Intent cropIntent = new Intent();

    private UCrop(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_INPUT_URI, source);
        cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        cropIntent.putExtras(options.optionBundle);
        return this;
    }

    /** The aspect ratio of the crop, width to height. */
    public UCrop a(int width, int height) {
        cropIntent.putExtra(EXTRA_ASPECT_X, width);
        cropIntent.putExtra(EXTRA_ASPECT_Y, height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(cropIntent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    /** The cropped picture's Uri from a result intent, or null. */
    public static Uri a(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The error from a result intent, or null. */
    public static Throwable b(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        private final Bundle optionBundle = new Bundle();

        /** The colour of the crop screen. */
        public void a(int color) {
            optionBundle.putInt(EXTRA_COLOR, color);
        }
    }
}
