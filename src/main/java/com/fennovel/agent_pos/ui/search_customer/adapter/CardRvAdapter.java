/*
 * Lists a customer's cards, one row per card, showing the card number, start date and status name.
 * Tapping a row's information area can reveal a delete button. Pressing that button hides it again
 * and passes the row's position to the ItemClickListenereCardAdapter. The adapter owns its card
 * list: updateData refills the list and redraws every row.
 */
package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.customer_details.Card;
import com.fennovel.agent_pos.data.models.customer_details.StatusName;
import com.fennovel.agent_pos.data.models.texst.CardX;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

import databinding.RowScCardListBinding;

import androidx.viewbinding.ViewBindings;

public final class CardRvAdapter extends RecyclerView.Adapter<CardRvAdapter.CardViewHolder> {
    /**
     * The backing list. updateData clears and refills this same instance. setCards replaces the
     * reference without notifying the adapter, so a caller who uses setCards must notify the
     * adapter itself.
     */
    private ArrayList<Card> cards;
    /**
     * Must be set through setContext before getContext is read; otherwise getContext throws an
     * uninitialized-property exception.
     */
    public Context context;
    /**
     * Receives the position of a row whose delete button was pressed. It can be replaced through
     * setListener.
     */
    private ItemClickListenereCardAdapter listener;

    /**
     * Keeps the row binding so bind and the click handlers can reach the delete button and the
     * text fields.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        private final RowScCardListBinding binding;

        public CardViewHolder(RowScCardListBinding rowBinding) {
            super(rowBinding.rootView);
            Intrinsics.checkNotNullParameter(rowBinding, "binding");
            this.binding = rowBinding;
        }

        /**
         * The position given here is captured by the delete listener and is the value onItemClick
         * later receives.
         */
        public final void bind(Card card, int position) {
            Intrinsics.checkNotNullParameter(card, "data");
            RowScCardListBinding binding = this.binding;
            // A recycled row starts with the delete button hidden.
            binding.adapterDelete.setVisibility(View.GONE);
            binding.llCardInformation.setOnClickListener(view -> onCardInfoClick(card, this, view));
            CardRvAdapter adapter = CardRvAdapter.this;
            CardViewHolder holder = this;
            binding.adapterDelete.setOnClickListener(view -> onDeleteClicked(holder, adapter, position, view));
            // Any exception while filling the three text fields stops the remaining assignments
            // but does not fail the bind.
            try {
                TextView textView = binding.tvCardNoInit;
                CardX card2 = card.getCard();
                // The card number sits in the nested CardX. When CardX is null the field gets null
                // text instead of throwing.
                textView.setText(card2 != null ? card2.getCard_no() : null);
                binding.tvIssueDate.setText(card.getStart_date());
                TextView textView2 = binding.statusTV;
                StatusName status_name = card.getStatus_name();
                // When the status object is null, the status field gets null text.
                textView2.setText(status_name != null ? status_name.getName() : null);
            } catch (Exception unused) {
            }
        }

        /**
         * Runs when the delete button is pressed, with the position captured in bind.
         */
        private static final void onDeleteClicked(CardViewHolder cardViewHolder, CardRvAdapter cardRvAdapter, int position, View view) {
            Intrinsics.checkNotNullParameter(cardViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(cardRvAdapter, "this$1");
            // The button is hidden before the listener runs, whatever the listener
            // then does.
            cardViewHolder.binding.adapterDelete.setVisibility(View.GONE);
            // The adapter does not remove the card here. The listener gets only the position.
            cardRvAdapter.getListener().onItemClick(position);
        }

        // Shows or hides the delete button for cards whose status id is "40"
        private static final void toggleDeleteButton(Card card, CardViewHolder cardViewHolder, View view) {
            Intrinsics.checkNotNullParameter(card, "$data");
            Intrinsics.checkNotNullParameter(cardViewHolder, "this$0");
            // For any other status the click changes nothing.
            if (Intrinsics.areEqual(card.getStatus_id(), "40")) {
                View deleteButton = cardViewHolder.binding.adapterDelete;
                Intrinsics.checkNotNullExpressionValue(deleteButton, "binding.adapterDelete");
                // Example: for a card whose status id is "40" and whose button is hidden, the
                // first tap shows the button and the second tap hides it.
                if (deleteButton.getVisibility() == View.VISIBLE) {
                    cardViewHolder.binding.adapterDelete.setVisibility(View.GONE);
                } else {
                    cardViewHolder.binding.adapterDelete.setVisibility(View.VISIBLE);
                }
            }
        }

        // Called by the card information click listener
        public static void onCardInfoClick(Card card, CardViewHolder cardViewHolder, View view) {
            toggleDeleteButton(card, cardViewHolder, view);
        }
    }

    public CardRvAdapter(ItemClickListenereCardAdapter itemClickListenereCardAdapter) {
        Intrinsics.checkNotNullParameter(itemClickListenereCardAdapter, "listener");
        this.listener = itemClickListenereCardAdapter;
        // The empty list is wrapped in a new ArrayList because updateData calls clear and addAll
        // on it, and the immutable empty list would reject those calls.
        this.cards = new ArrayList<>(Collections.emptyList());
    }

    public final ArrayList<Card> getCards() {
        return this.cards;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    public final ItemClickListenereCardAdapter getListener() {
        return this.listener;
    }

    public final void setCards(ArrayList<Card> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.cards = arrayList;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setListener(ItemClickListenereCardAdapter itemClickListenereCardAdapter) {
        Intrinsics.checkNotNullParameter(itemClickListenereCardAdapter, "<set-?>");
        this.listener = itemClickListenereCardAdapter;
    }

    public final void updateData(List<Card> list) {
        Intrinsics.checkNotNullParameter(list, "cardList");
        // Clearing and adding keeps the same ArrayList instance, so a reference obtained earlier
        // from getCards sees the new contents. Passing that same instance in would clear it before
        // the copy and leave it empty.
        this.cards.clear();
        this.cards.addAll(list);
        // No finer change is computed, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CardViewHolder cardViewHolder, int position) {
        Intrinsics.checkNotNullParameter(cardViewHolder, "holder");
        Object obj = this.cards.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "cards[position]");
        cardViewHolder.bind((Card) obj, position);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The binding casts the root to LinearLayout, so the row layout's root must be one.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sc_card_list, viewGroup, false);
        // missingId follows the lookup in progress, so the exception names the first view that is
        // absent, in the order adapterDelete, llCardInformation, statusTV, tvCardNoInit,
        // tvIssueDate.
        int missingId = R.id.adapterDelete;
        Button deleteButton = (Button) ViewBindings.findChildViewById(view, R.id.adapterDelete);
        if (deleteButton != null) {
            missingId = R.id.llCardInformation;
            LinearLayout cardInformationLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llCardInformation);
            if (cardInformationLayout != null) {
                missingId = R.id.statusTV;
                TextView statusView = (TextView) ViewBindings.findChildViewById(view, R.id.statusTV);
                if (statusView != null) {
                    missingId = R.id.tvCardNoInit;
                    TextView cardNoView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCardNoInit);
                    if (cardNoView != null) {
                        missingId = R.id.tvIssueDate;
                        TextView issueDateView = (TextView) ViewBindings.findChildViewById(view, R.id.tvIssueDate);
                        if (issueDateView != null) {
                            RowScCardListBinding binding = new RowScCardListBinding((LinearLayout) view, deleteButton, cardInformationLayout, statusView, cardNoView, issueDateView);
                            return new CardViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returns null. The message carries the resource
        // name of that ID.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
