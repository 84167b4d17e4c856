package com.fennovel.agent_pos.ui.support

import android.os.CountDownTimer

/**
 * Timer that dismisses the fragment's animation dialog after the timeout
 */
class NfcDialogTimer(timeout: Long, private val fragment: SupportFragment) : CountDownTimer(timeout, 1000) {
  /**
   * Ticks come every 1000 ms and deliberately do nothing. Only expiry matters.
   */
  override fun onTick(millisUntilFinished: Long) {
  }

  /**
   * Expiry only dismisses the dialog. The fragment gets no other signal that time ran out.
   */
  override fun onFinish() {
    // dialouge is lateinit; it is only dismissed once it has been assigned
    try {
      fragment.dialouge
    } catch (e: UninitializedPropertyAccessException) {
      null
    }?.let {
      it.dismiss()
    }
  }
}
