/*
 * Turns a latitude and longitude into multi-line address text on a background thread and hands it
 * to the caller's Handler. The Geocoder asks for at most one address and joins its address lines,
 * locality, postal code and country with newlines. The finally block sends a message with what = 1
 * and an "address" bundle entry even when the lookup fails.
 */
package com.fennovel.agent_pos.ui.posLocationUpdate;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class LocationAddress {
   final String tag = "LocationAddress";

   public final void getAddressFromLocation(final double latitude, final double longitude, final Context context, final Handler handler) {
      // A new thread starts on each call because getFromLocation blocks; the result reaches the
      // caller only through handler, on that handler's looper.
      Thread thread = new Thread() {
         @Override
         public void run() {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            String result = null;

            try {
               List addressList = geocoder.getFromLocation(latitude, longitude, 1);
               if (addressList != null && addressList.size() > 0) {
                  Address address = (Address)addressList.get(0);
                  StringBuilder sb = new StringBuilder();
                  int i = 0;

                  // getMaxAddressLineIndex() is the last valid index, or -1 when there are no lines
                  for(int maxLineIndex = address.getMaxAddressLineIndex(); i <= maxLineIndex; ++i) {
                     sb.append(address.getAddressLine(i)).append("\n");
                  }

                  // Locality, postal code and country can each be null, and StringBuilder appends
                  // a null as the text "null".
                  sb.append(address.getLocality()).append("\n");
                  sb.append(address.getPostalCode()).append("\n");
                  sb.append(address.getCountryName());
                  result = sb.toString();
               } else {
                  result = null;
               }
            } catch (IOException e) {
               Log.e(tag, "Unable connect to GeoCoder", e);
            } finally {
               Message message = Message.obtain();
               message.setTarget(handler);
               // what = 1 lets the receiving handler tell this message apart from the others it
               // gets.
               message.what = 1;
               Bundle bundle = new Bundle();
               String addressText = result;
               if (result == null) {
                  // The receiver gets the string "null", never a null value, both for no address
                  // found and for a failed lookup.
                  addressText = "null";
               }

               bundle.putString("address", addressText);
               message.setData(bundle);
               message.sendToTarget();
            }

         }
      };
      thread.start();
   }

}
