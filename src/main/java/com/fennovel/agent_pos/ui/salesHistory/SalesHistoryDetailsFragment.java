/*
 * Shows the fragment_sales_history_details layout. onCreateView inflates it, wraps its root in a
 * RootBinding, stores that binding and returns its root view, and onViewCreated adds nothing
 * beyond the default.
 */
package com.fennovel.agent_pos.ui.salesHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.fennovel.agent_pos.R;

import app.databinding.RootBinding;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SalesHistoryDetailsFragment extends Fragment {
   public RootBinding binding;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflated with no parent, so the root is not attached here, and the fragment manager adds
      // the returned view itself.
      View view = getLayoutInflater().inflate(R.layout.fragment_sales_history_details, (ViewGroup)null, false);
      Objects.requireNonNull(view, "rootView");
      // The cast requires the layout's root element to be a LinearLayoutCompat.
      setBinding(new RootBinding((LinearLayoutCompat)view));
      return getBinding().root;
   }

   /**
    * Throws UninitializedPropertyAccessException if read before onCreateView has set the binding.
    */
   public final RootBinding getBinding() {
      RootBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
   }

   public final void setBinding(RootBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }
}
