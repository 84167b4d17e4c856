package app.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Recharge support screen (layout fragment_recharge_support): the next button and the card's
 * IDm, gas volume and prepaid code. RechargeSupportFragment looks the views up and builds it.
 */
public final class RechargeSupportBinding {
  public final LinearLayoutCompat root;

  public final AppCompatButton ivNextRefundProcess;

  public final AppCompatTextView tvCardNo;

  public final AppCompatTextView tvExistingGasVolume;

  public final AppCompatTextView tvPrepaidCode;

  public RechargeSupportBinding(LinearLayoutCompat root, AppCompatButton ivNextRefundProcess,
      AppCompatTextView tvCardNo, AppCompatTextView tvExistingGasVolume,
      AppCompatTextView tvPrepaidCode) {
    this.root = root;
    this.ivNextRefundProcess = ivNextRefundProcess;
    this.tvCardNo = tvCardNo;
    this.tvExistingGasVolume = tvExistingGasVolume;
    this.tvPrepaidCode = tvPrepaidCode;
  }
}
