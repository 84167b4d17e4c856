/*
 * Handles a row click in one of two printer lists, with action deciding how owner and holder are
 * cast.
 */
package app.ui.click;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.anggastudio.printama.DeviceListAdapter;
import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.ui.search_customer.adapter.PrinterListAdapter;

public final class PrinterClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object holder;
    public final int position;

    public PrinterClickListener(Object owner, Object holder, int position, int action) {
        this.action = action;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                DeviceListAdapter.a_3 holder = (DeviceListAdapter.a_3)this.holder;
                DeviceListAdapter owner = (DeviceListAdapter)this.owner;

                // The clicked position is stored on the adapter first, then used to look up the
                // device whose name is passed to the optional callback c.
                int selected = owner.b = this.position;
                holder.b.setImageResource(R.drawable.ic_check_circle);
                if (owner.c != null) {
                    BluetoothDevice dev = owner.a.get(selected);
                    owner.c.a(dev.getName());
                }
                // notifyDataSetChanged rebinds every row, not only the clicked one.
                owner.notifyDataSetChanged();
                break;
            default:
                // Here the roles are swapped: owner must be the ViewHolder and holder the
                // PrinterListAdapter.
                PrinterListAdapter.ViewHolder.handleItemClick((PrinterListAdapter.ViewHolder)this.owner, (PrinterListAdapter)this.holder, this.position, v);
        }

    }
}
