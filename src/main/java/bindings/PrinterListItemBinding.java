package bindings;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * One printer: its name and the check box that selects it (the box may be absent). Built by the
 * adapter.
 */
public final class PrinterListItemBinding {
  public final CardView rootView;

  public final CheckBox checkBox;

  public final TextView printerNameText;

  public PrinterListItemBinding(CardView rootView, CheckBox checkBox, TextView printerNameText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.printerNameText = printerNameText;
  }
}
