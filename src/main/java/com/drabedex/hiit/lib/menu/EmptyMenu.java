/*
 * Declares an empty final class with no fields or methods.
 */
package com.drabedex.hiit.lib.menu;

public final class EmptyMenu
{
}
