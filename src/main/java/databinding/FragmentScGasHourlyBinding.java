/*
 * Holds the views of the hourly consumption layout. inflate builds the layout and hands its root
 * to bind, which looks up the four child views in a fixed order, takes the root itself as the
 * LinearLayout, and returns the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;

import androidx.viewbinding.ViewBindings;

/**
 * Hourly consumption: the date range with its search icon and the list of readings.
 */
public final class FragmentScGasHourlyBinding {
  public final LinearLayout root;

  public final EditText etEndTimeDate;

  public final EditText etStartTimeDate;

  public final ImageView ivSearch;

  public final RecyclerView rvGasHourlyList;

  public FragmentScGasHourlyBinding(LinearLayout root, EditText etEndTimeDate, EditText etStartTimeDate, ImageView ivSearch, RecyclerView rvGasHourlyList) {
    this.root = root;
    this.etEndTimeDate = etEndTimeDate;
    this.etStartTimeDate = etStartTimeDate;
    this.ivSearch = ivSearch;
    this.rvGasHourlyList = rvGasHourlyList;
  }

  /**
   * Inflates fragment_sc_gas_hourly without a parent.
   */
  public static FragmentScGasHourlyBinding inflate(LayoutInflater inflater) {
    // Since the view is inflated with no parent and not attached, the caller must add root to its
    // own container.
    return bind(inflater.inflate(R.layout.fragment_sc_gas_hourly, null, false));
  }

  /**
   * Looks up every view by id; a missing one fails with its resource name.
   */
  public static FragmentScGasHourlyBinding bind(View rootView) {
    // After a break, id still holds the id of the view that was not found, which the error
    // reports.
    int id;
    // Each failed lookup breaks out of this labelled block to the error; only when all four views
    // are found does the return inside it leave the method. If etEndTimeDate is found but
    // etStartTimeDate is not, the error names R.id.etStartTimeDate.
    missingId: {
      id = R.id.etEndTimeDate;
      EditText etEndTimeDate = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEndTimeDate == null) {
        break missingId;
      }

      id = R.id.etStartTimeDate;
      EditText etStartTimeDate = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etStartTimeDate == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvGasHourlyList;
      RecyclerView rvGasHourlyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGasHourlyList == null) {
        break missingId;
      }

      // The root is cast, not looked up, so rootView must itself be a LinearLayout or this cast
      // throws.
      return new FragmentScGasHourlyBinding((LinearLayout) rootView, etEndTimeDate, etStartTimeDate, ivSearch, rvGasHourlyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
