/*
 * Acts as the app theme, handing out style and font providers. getInstance creates the single
 * instance on the first call and keeps that context's application context; contexts passed in
 * later calls are ignored.
 */
package com.drabedex.hiit.lib.provider;

import android.content.Context;

import com.drabedex.theme.AppTheme;
import com.drabedex.hiit.lib.provider.typeface.TypefaceProvider;
import com.drabedex.hiit.lib.provider.typeface.TypefaceSetProvider;
import com.drabedex.theme.font.FontProvider;
import com.drabedex.theme.style.ThemeStyle;

/** Класс, обеспечивающий стилем. */
public final class ComponentProvider implements AppTheme
{
	private Context     appContext;
	public static ComponentProvider instance;
	private ComponentProvider(Context context) {
		appContext = context.getApplicationContext();
	}
	
	public static ComponentProvider getInstance(Context context) {
		if(instance == null)
			instance = new ComponentProvider(context);
		
		return instance;
	}

	@Override
	public final ThemeStyle getStyle() {
		// Reuses the static instance on TypefaceSetProvider, creating it on the first call with
		// the stored application context.
		if(TypefaceSetProvider.instance == null)
			TypefaceSetProvider.instance = new TypefaceSetProvider(appContext);
		return TypefaceSetProvider.instance;
	}

	@Override
	public final FontProvider getFontProvider() {
		// Same lazy pattern for the font provider's static instance.
		if(TypefaceProvider.instance == null)
			TypefaceProvider.instance = new TypefaceProvider(appContext);
		return TypefaceProvider.instance;
	}
}
