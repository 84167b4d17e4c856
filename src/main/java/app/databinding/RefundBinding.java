package app.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Refund screen (layout fragment_refund): the refund button and the card's prepaid code, card
 * number, refund volume, gas volume on the card and the volume after the refund. RefundFragment
 * looks the views up and builds it.
 */
public final class RefundBinding {
  public final LinearLayoutCompat root;

  public final AppCompatButton btnNext;

  public final AppCompatTextView tvCardNo;

  public final AppCompatTextView tvExistingGasVolume;

  public final AppCompatTextView tvPrepaidCode;

  public final AppCompatTextView tvRefundO;

  public final AppCompatTextView tvTotalGas;

  public RefundBinding(LinearLayoutCompat root, AppCompatButton btnNext,
      AppCompatTextView tvCardNo, AppCompatTextView tvExistingGasVolume,
      AppCompatTextView tvPrepaidCode, AppCompatTextView tvRefundO, AppCompatTextView tvTotalGas) {
    this.root = root;
    this.btnNext = btnNext;
    this.tvCardNo = tvCardNo;
    this.tvExistingGasVolume = tvExistingGasVolume;
    this.tvPrepaidCode = tvPrepaidCode;
    this.tvRefundO = tvRefundO;
    this.tvTotalGas = tvTotalGas;
  }
}
