/*
 * Gives typed access to the card properties page: the root and one final TextView field per card
 * value. The constructor sets each once, with no null checks. The class has no inflate or bind
 * method, so the caller must find the views.
 */
package app.databinding;

import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Card properties page (fragment_inspect_porperties): a scroll view over the fourteen values read
 * from the card.
 */
public final class PropertiesBinding {
  public final ScrollView root;

  public final TextView tvCardErrorNo;

  public final TextView tvCardGroup;

  public final TextView tvCardHistoryNumber;

  public final TextView tvCardIdm;

  public final TextView tvCardStatus;

  public final TextView tvEmergencyValue;

  public final TextView tvGasVolume;

  public final TextView tvLidTime;

  public final TextView tvOpenCount;

  public final TextView tvPrepaidCode;

  public final TextView tvRefund1;

  public final TextView tvRefund2;

  public final TextView tvTariffAmount;

  public final TextView tvVersionNo;

  /**
   * The fourteen TextView parameters follow the alphabetical field order, tvCardErrorNo through
   * tvVersionNo. Since they share one type, a swap compiles and shows a card value under the wrong
   * label.
   */
  public PropertiesBinding(ScrollView root, TextView tvCardErrorNo, TextView tvCardGroup,
      TextView tvCardHistoryNumber, TextView tvCardIdm, TextView tvCardStatus,
      TextView tvEmergencyValue, TextView tvGasVolume, TextView tvLidTime, TextView tvOpenCount,
      TextView tvPrepaidCode, TextView tvRefund1, TextView tvRefund2, TextView tvTariffAmount,
      TextView tvVersionNo) {
    this.root = root;
    this.tvCardErrorNo = tvCardErrorNo;
    this.tvCardGroup = tvCardGroup;
    this.tvCardHistoryNumber = tvCardHistoryNumber;
    this.tvCardIdm = tvCardIdm;
    this.tvCardStatus = tvCardStatus;
    this.tvEmergencyValue = tvEmergencyValue;
    this.tvGasVolume = tvGasVolume;
    this.tvLidTime = tvLidTime;
    this.tvOpenCount = tvOpenCount;
    this.tvPrepaidCode = tvPrepaidCode;
    this.tvRefund1 = tvRefund1;
    this.tvRefund2 = tvRefund2;
    this.tvTariffAmount = tvTariffAmount;
    this.tvVersionNo = tvVersionNo;
  }
}
