/*
 * Declares the injection entry point for an InspectFragment.
 */
package com.fennovel.agent_pos.ui.inspect_card;

public interface InspectFragment_GeneratedInjector {
  void injectInspectFragment(InspectFragment inspectFragment);
}
