/*
 * Font provider that returns the FontManager typeface for the application context kept at
 * construction; its public static instance field is filled by callers such as ComponentProvider,
 * not by this class.
 */
package com.drabedex.hiit.lib.provider.typeface;

import android.content.Context;
import android.graphics.Typeface;

import com.drabedex.android.theme.typeface.base.BaseFontProvider;
import com.drabedex.utils.system.android.fonts.FontManager;

public final class TypefaceProvider extends BaseFontProvider {
    public static TypefaceProvider instance;
    private Context appContext;

    public TypefaceProvider(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public final Typeface getTypeface() {
        return FontManager.getTypeface(appContext);
    }
}
