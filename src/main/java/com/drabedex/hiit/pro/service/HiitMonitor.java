/*
 * Ties the base monitor to this app's MonitorActivity and MonitorReceiver classes, both returned
 * by final overrides that subclasses cannot change.
 */
package com.drabedex.hiit.pro.service;

import com.drabedex.hiit.core.service.BaseMonitor;
import com.drabedex.hiit.pro.MonitorActivity;
import com.drabedex.hiit.pro.MonitorReceiver;

public class HiitMonitor extends BaseMonitor {
  @Override
  protected final Class getActivityClass() {
    return MonitorActivity.class;
  }

  @Override
  protected final Class getReceiverClass() {
    return MonitorReceiver.class;
  }
}
