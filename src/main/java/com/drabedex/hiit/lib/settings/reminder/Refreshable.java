/*
 * Interface with a single no-argument, no-result method, refresh.
 */
package com.drabedex.hiit.lib.settings.reminder;

public interface Refreshable {
  void refresh();
}
