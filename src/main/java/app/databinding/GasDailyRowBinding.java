/*
 * Inflates a row layout and binds its three text views, found by the IDs for a date, a data value
 * and a meter ID. inflate does the inflation and the lookups in one step, with no separate bind
 * method. All three views must exist; the first missing one stops the lookup, and its resource
 * name goes into a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovel.agent_pos.R;

import androidx.viewbinding.ViewBindings;

public final class GasDailyRowBinding {
  public final LinearLayout rootView;

  public final TextView consumptionDateText;

  public final TextView consumptionDataText;

  public final TextView meterIdText;

  public GasDailyRowBinding(LinearLayout rootView,
      TextView consumptionDateText, TextView consumptionDataText,
      TextView meterIdText) {
    this.rootView = rootView;
    this.consumptionDateText = consumptionDateText;
    this.consumptionDataText = consumptionDataText;
    this.meterIdText = meterIdText;
  }

  public static GasDailyRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is used only for layout params; attachToRoot is false and nothing here adds the row,
    // so it comes back detached.
    View root = inflater.inflate(R.layout.row_sc_gas_daily, parent, false);
    // id is set before every lookup, so a break leaves it naming the view that was not found; e.g.
    // a missing tvMeterId puts its resource name in the message.
    int id;
    missingId: {
      id = R.id.tvConsamtionDate;
      TextView consumptionDateText = (TextView) ViewBindings.findChildViewById(root, id);
      if (consumptionDateText == null) {
        break missingId;
      }

      id = R.id.tvConsumtionData;
      TextView consumptionDataText = (TextView) ViewBindings.findChildViewById(root, id);
      if (consumptionDataText == null) {
        break missingId;
      }

      id = R.id.tvMeterId;
      TextView meterIdText = (TextView) ViewBindings.findChildViewById(root, id);
      if (meterIdText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new GasDailyRowBinding((LinearLayout) root, consumptionDateText, consumptionDataText,
          meterIdText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
