/*
 * Theme contract giving the visual style and an optional font provider.
 */
package com.drabedex.theme;

import com.drabedex.theme.font.FontProvider;
import com.drabedex.theme.style.ThemeStyle;

public interface AppTheme
{
    ThemeStyle getStyle();
    FontProvider getFontProvider();
}
