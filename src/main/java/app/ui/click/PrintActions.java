/*
 * Shared constant instances, each tagged with a type, act as callbacks. The connect callback a
 * prints a fixed test page for every type. configureView forwards a dialog's root view to a
 * screen's static handler chosen by type. PRINT_TEST, type 0, matches no case in configureView and
 * falls to the default handler.
 */
package app.ui.click;

import android.view.View;

import com.anggastudio.printama.Printama;
import com.anggastudio.printama.PrinterUtil;
import com.fennovel.agent_pos.ui.gasRecharge.AddGasFragment;
import com.fennovel.agent_pos.ui.refund.RefundFragment;
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryFragment;
import com.fennovel.agent_pos.ui.search_customer.SearchCustomerFragment;
import com.fennovel.agent_pos.utils.awesome_dialog.ViewConfigurator;

// Serves both as the printer test callback and as the view configurator for several dialogs
public final class PrintActions implements Printama.OnConnected, ViewConfigurator {
    public static final PrintActions PRINT_TEST = new PrintActions(0);
    public static final PrintActions ADD_GAS_N = new PrintActions(1);
    public static final PrintActions ADD_GAS_Z = new PrintActions(2);
    public static final PrintActions REFUND_T = new PrintActions(3);
    public static final PrintActions REFUND_G = new PrintActions(4);
    public static final PrintActions SALES_HISTORY = new PrintActions(5);
    public static final PrintActions SEARCH_CUSTOMER = new PrintActions(6);

    /**
     * Fixed per instance and read only by configureView.
     */
    public final int type;

    public PrintActions(int type) {
        this.type = type;
    }

    @Override
    public final void a(Printama printer) {
        // Normal text mode is set before the three lines are printed, and the printer is closed
        // only after the four a() calls on the PrinterUtil held in a_5.
        printer.setNormalText();
        printer.printTextln("------------------");
        printer.printTextln("Print Test");
        printer.printTextln("------------------");
        PrinterUtil out = printer.a_5;
        out.a();
        out.a();
        out.a();
        out.a();
        printer.close();
    }

    @Override
    public final void configureView(View root) {
        switch (type) {
            case 1:
                AddGasFragment.onNfcWriteErrorClick(root);
                break;
            case 2:
                AddGasFragment.onShowDialogNFCEmpty(root);
                break;
            case 3:
                RefundFragment.noOpSupportDialogClick(root);
                break;
            case 4:
                RefundFragment.noOpNfcWriteDialogClick(root);
                break;
            case 5:
                SalesHistoryFragment.ignoreNfcButtonClick(root);
                break;
            // Types 0 and 6, and any other value, reach this handler.
            default:
                SearchCustomerFragment.ignoreClick(root);
        }
    }
}
