/*
 * Theme style offering two typefaces, the primary from FontManager and the secondary from
 * BoldFontManager, both resolved with the application context captured at construction. The static
 * instance field is left for callers to fill, as ComponentProvider does.
 */
package com.drabedex.hiit.lib.provider.typeface;

import android.content.Context;
import android.graphics.Typeface;

import com.drabedex.android.theme.typeface.base.BaseThemeStyle;
import com.drabedex.utils.system.android.fonts.FontManager;
import com.drabedex.utils.system.android.fonts.BoldFontManager;

public final class TypefaceSetProvider extends BaseThemeStyle {
    public static TypefaceSetProvider instance;
    private Context appContext;

    public TypefaceSetProvider(Context context) {
        appContext = context.getApplicationContext();
    }


    @Override
    public final Typeface getSecondaryTypeface() {
        // Each call delegates to BoldFontManager with the stored application context.
        return BoldFontManager.getTypeface(appContext);
    }

    @Override
    public final Typeface getPrimaryTypeface() {
        return FontManager.getTypeface(appContext);
    }
}
