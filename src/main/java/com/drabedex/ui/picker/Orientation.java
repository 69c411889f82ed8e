/*
 * Keep this order: the attribute's numeric value selects an entry by its ordinal.
 */
package com.drabedex.ui.picker;

/**
 * Direction the picker's elements run in; the ordinal is the pickerOrientation attribute value.
 */
public enum Orientation
{
  HORIZONTAL,
  VERTICAL
}
