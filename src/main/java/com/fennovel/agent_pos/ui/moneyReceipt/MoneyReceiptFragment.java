/*
 * Inflates fragment_money_receipt. Once the view exists, it gets a Printooth printer, but only if
 * a PairedPrinter is stored in Paper's default book under "paired printer". takeScreenshot draws
 * any laid-out view into a new bitmap.
 */
package com.fennovel.agent_pos.ui.moneyReceipt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fennovel.agent_pos.R;
import com.mazenrashed.printooth.data.PairedPrinter;

import io.paperdb.Book;
import io.paperdb.Paper;

import com.mazenrashed.printooth.Printooth;

import com.mazenrashed.printooth.utilities.Printing;

public final class MoneyReceiptFragment extends Fragment {
   /**
    * Stays null when no paired printer was stored, so callers must check it before printing.
    */
   private Printing printing;

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Book book = Paper.book();
      Boolean hasPairedPrinter;
      // The read falls back to null when the key is absent, which is the case that skips getting a
      // printer.
      if ((PairedPrinter) book.read("paired printer", null) != null) {
         hasPairedPrinter = true;
      } else {
         hasPairedPrinter = false;
      }

      if (hasPairedPrinter.booleanValue()) {
         this.printing = Printooth.printer();
      }

   }

   public final Bitmap takeScreenshot(View view) {
      // Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0, for
      // example if the view has not been laid out yet.
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // draw paints the view's current state onto the canvas, which writes into the bitmap.
      view.draw(canvas);
      return bitmap;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_money_receipt, parent, false);
   }
}
