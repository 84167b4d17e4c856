/*
 * Declares the call a component uses to inject an MFSSelectActivity's dependencies.
 */
package com.fennovel.agent_pos.ui.duePayment;

public interface MFSSelectActivity_GeneratedInjector {
  void injectMFSSelectActivity(MFSSelectActivity mFSSelectActivity);
}
