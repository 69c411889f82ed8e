/*
 * Lets a caller clear the drawer's selection or select the item at an index.
 */
package com.drabedex.hiit.lib.update;

public interface DrawerSelection
{
  void clearDrawerSelection();
  void selectDrawerItem(int index);
}
