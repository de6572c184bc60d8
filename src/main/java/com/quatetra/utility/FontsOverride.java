/*
 * Loads a typeface from the assets and, by reflection, writes it into the static Typeface field
 * with the given name, so later reads of that field get the asset font. A missing or inaccessible
 * field is only logged and leaves the field unchanged.
 */
package com.quatetra.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default typefaces with a font from the assets.
 */
public class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, regular);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Logger.e("FontsOverride " + staticTypefaceFieldName, e);
        }
    }
}
