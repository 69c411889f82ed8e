package com.drabedex.android.theme.typeface.base;

import com.drabedex.theme.font.FontProvider;

/**
 * Base of the app's font providers.
 */
public abstract class BaseFontProvider implements FontProvider
{
}
