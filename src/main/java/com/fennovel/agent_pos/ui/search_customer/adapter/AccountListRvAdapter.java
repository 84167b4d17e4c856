package com.fennovel.agent_pos.ui.search_customer.adapter;

import kotlin.jvm.internal.Intrinsics;
import support.StringBuilders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.fennovel.agent_pos.R;
import com.fennovel.agent_pos.data.models.response.customerList.Data;
import com.fennovel.agent_pos.ui.duePayment.ActionClickListener;
import com.fennovel.agent_pos.ui.interfcae.OnItemClickListener;
import com.fennovel.agent_pos.utils.ConstValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import databinding.RowAccountListBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The list held in oldCustomerList is the one on screen. It is replaced only by setUpdateData,
 * which also notifies the adapter of the changes.
 */
public final class AccountListRvAdapter extends RecyclerView.Adapter<AccountListRvAdapter.AccountListHolder> {
    public Context context;
    private final OnItemClickListener clickData;
    private List<Data> oldCustomerList;

    public final class AccountListHolder extends RecyclerView.ViewHolder {
        private final RowAccountListBinding binding;

        public AccountListHolder(RowAccountListBinding rowBinding) {
            super(rowBinding.rootView);
            Intrinsics.checkNotNullParameter(rowBinding, "binding");
            this.binding = rowBinding;
        }

        public final void bind(Data data) {
            Intrinsics.checkNotNullParameter(data, "data");
            RowAccountListBinding binding = this.binding;
            binding.tvCustomerPrepaid.setText(data.getPrepaid_code());
            binding.tvCustomerCardNo.setText(data.getCard_no());
            binding.tvCustomerMeter.setText(data.getMeter_serial_no());
            binding.tvCustomerMobile.setText(data.getMobile_number());
            binding.tvCustomerCode.setText(data.getCustomer_code());
            binding.cardView.setOnClickListener(new ActionClickListener(data, AccountListRvAdapter.this, 12));
        }

        /**
         * A row whose id is null does nothing when clicked. Any exception from storing the
         * selection or from the listener is swallowed, so a failed click is silent.
         */
        private static final void selectCustomer(Data data, AccountListRvAdapter accountListRvAdapter, View view) {
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(accountListRvAdapter, "this$0");
            try {
                if (data.getId() != null) {
                    // The selection is stored before the listener runs so that the handler for
                    // code 9 can read it.
                    ConstValue.INSTANCE.setCustomerSearchData(data);
                    accountListRvAdapter.getClickData().itemClickListener(9);
                }
            } catch (Exception unused) {
            }
        }

        // Called by the row's click listener
        public static void onAccountClick(Data data, AccountListRvAdapter accountListRvAdapter, View view) {
            selectCustomer(data, accountListRvAdapter, view);
        }
    }

    /**
     * Rows are matched by customer_id. Two rows whose ids are both null count as the same item,
     * because areEqual treats null == null as true.
     */
    public static final class CustomerListDiffutils extends DiffUtil.Callback {
        private final List<Data> newCustomerItem;
        private final List<Data> oldCustomerItem;

        public CustomerListDiffutils(List<Data> list, List<Data> list2) {
            Intrinsics.checkNotNullParameter(list, "oldCustomerItem");
            Intrinsics.checkNotNullParameter(list2, "newCustomerItem");
            this.oldCustomerItem = list;
            this.newCustomerItem = list2;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return Intrinsics.areEqual(this.oldCustomerItem, this.newCustomerItem);
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return Intrinsics.areEqual(this.oldCustomerItem.get(oldPosition).getCustomer_id(), this.newCustomerItem.get(newPosition).getCustomer_id());
        }

        @Override
        public int getNewListSize() {
            return this.newCustomerItem.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldCustomerItem.size();
        }
    }

    public AccountListRvAdapter(OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "clickData");
        this.clickData = onItemClickListener;
        this.oldCustomerList = Collections.emptyList();
    }

    public final OnItemClickListener getClickData() {
        return this.clickData;
    }

    /**
     * Throws if setContext was never called. This class never sets the context itself.
     */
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
        return this.oldCustomerList.size();
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    // Diffs the old and new customer lists and dispatches the changes to this adapter
    public final void setUpdateData(List<Data> list) {
        Intrinsics.checkNotNullParameter(list, "newCustomerList");
        CustomerListDiffutils diffutils = new CustomerListDiffutils(this.oldCustomerList, list);
        int oldListSize = diffutils.getOldListSize();
        int newListSize = diffutils.getNewListSize();
        ArrayList<DiffUtil.f_2> snakes = new ArrayList<>();
        ArrayList<DiffUtil.e_2> rangeStack = new ArrayList<>();
        rangeStack.add(new DiffUtil.e_2(oldListSize, newListSize));
        // Diagonals k run from -max to +max and are stored at index max + k. For example, old 3
        // and new 5 give max = 2 + 8 = 10 and arrays of 20.
        int max = Math.abs(oldListSize - newListSize) + (oldListSize + newListSize);
        int arraySize = max * 2;
        int[] forward = new int[arraySize];
        int[] backward = new int[arraySize];
        ArrayList<DiffUtil.e_2> rangePool = new ArrayList<>();
        // Ranges are taken from the top of a stack. Each middle snake splits its range into a left
        // part and a right part, and both are pushed back.
        while (!rangeStack.isEmpty()) {
            DiffUtil.e_2 range = rangeStack.remove(rangeStack.size() - 1);
            int oldStart = range.a;
            int oldEnd = range.b;
            int newStart = range.c;
            int newEnd = range.d;
            int oldSize = oldEnd - oldStart;
            int newSize = newEnd - newStart;
            DiffUtil.f_2 snake;
            search: {
                if (oldSize >= 1 && newSize >= 1) {
                    int delta = oldSize - newSize;
                    // This is the largest edit distance that needs searching from each end,
                    // rounded up. For example, 3 + 5 gives (8 + 1) / 2 = 4.
                    int dLimit = (oldSize + newSize + 1) / 2;
                    int fillStart = max - dLimit - 1;
                    int fillEnd = max + dLimit + 1;
                    // Only the window this range can reach is reset. Backward values start at
                    // oldSize and are centred on diagonal delta, so their window is shifted by
                    // delta.
                    Arrays.fill(forward, fillStart, fillEnd, 0);
                    Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldSize);
                    // When the size difference is odd, the two paths can first meet during a
                    // forward step. When it is even, they meet during a backward step.
                    boolean checkInForward = delta % 2 != 0;
                    for (int d = 0; d <= dLimit; d++) {
                        // Forward pass
                        for (int k = -d; k <= d; k += 2) {
                            int x;
                            boolean removal;
                            // A step down (insertion) comes from k + 1 at the lower edge, or when
                            // k + 1 got further. Otherwise a step right (removal) comes from k -
                            // 1.
                            if (k == -d || (k != d && forward[max + k - 1] < forward[max + k + 1])) {
                                x = forward[max + k + 1];
                                removal = false;
                            } else {
                                x = forward[max + k - 1] + 1;
                                removal = true;
                            }
                            int y = x - k;
                            // Matching items extend the path along the diagonal without costing an
                            // edit.
                            while (x < oldSize && y < newSize && diffutils.areItemsTheSame(oldStart + x, newStart + y)) {
                                x++;
                                y++;
                            }
                            int pos = max + k;
                            forward[pos] = x;
                            // An overlap with the backward path marks the middle snake. Its length
                            // is the distance between the two x values.
                            if (checkInForward && k >= delta - d + 1 && k <= delta + d - 1 && forward[pos] >= backward[pos]) {
                                snake = new DiffUtil.f_2();
                                snake.a = backward[pos];
                                snake.b = snake.a - k;
                                snake.c = forward[pos] - backward[pos];
                                snake.d = removal;
                                snake.e = false;
                                break search;
                            }
                        }
                        // Backward pass
                        for (int k = -d; k <= d; k += 2) {
                            int backwardK = k + delta;
                            int x;
                            boolean removal;
                            if (backwardK == d + delta || (backwardK != -d + delta && backward[max + backwardK - 1] < backward[max + backwardK + 1])) {
                                x = backward[max + backwardK - 1];
                                removal = false;
                            } else {
                                x = backward[max + backwardK + 1] - 1;
                                removal = true;
                            }
                            int y = x - backwardK;
                            while (x > 0 && y > 0 && diffutils.areItemsTheSame(oldStart + x - 1, newStart + y - 1)) {
                                x--;
                                y--;
                            }
                            int pos = max + backwardK;
                            backward[pos] = x;
                            if (!checkInForward && backwardK >= -d && backwardK <= d && forward[pos] >= backward[pos]) {
                                snake = new DiffUtil.f_2();
                                snake.a = backward[pos];
                                snake.b = snake.a - backwardK;
                                snake.c = forward[pos] - backward[pos];
                                snake.d = removal;
                                snake.e = true;
                                break search;
                            }
                        }
                    }
                    // This is reached only when no overlap appears within dLimit, which cannot
                    // happen if areItemsTheSame gives stable answers.
                    throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                }
                // If either side of the range is empty there is nothing to match. The range object
                // is then returned to the pool for reuse.
                snake = null;
            }
            if (snake != null) {
                // Zero-length snakes are not recorded, but they still split the range.
                if (snake.c > 0) {
                    snakes.add(snake);
                }
                // The snake was found relative to the range start and is moved to absolute list
                // positions here.
                snake.a += range.a;
                snake.b += range.c;
                DiffUtil.e_2 left;
                if (rangePool.isEmpty()) {
                    left = new DiffUtil.e_2();
                } else {
                    left = rangePool.remove(rangePool.size() - 1);
                }
                left.a = range.a;
                left.c = range.c;
                // The left range ends before the single removal or insertion step that leads into
                // the snake, so that step is not counted twice.
                if (snake.e) {
                    left.b = snake.a;
                    left.d = snake.b;
                } else if (snake.d) {
                    left.b = snake.a - 1;
                    left.d = snake.b;
                } else {
                    left.b = snake.a;
                    left.d = snake.b - 1;
                }
                rangeStack.add(left);
                // For a snake found backward, the extra step comes after it, so the right range
                // starts one past it on the side the step consumed.
                if (snake.e) {
                    if (snake.d) {
                        range.a = snake.a + snake.c + 1;
                        range.c = snake.b + snake.c;
                    } else {
                        range.a = snake.a + snake.c;
                        range.c = snake.b + snake.c + 1;
                    }
                } else {
                    range.a = snake.a + snake.c;
                    range.c = snake.b + snake.c;
                }
                rangeStack.add(range);
            } else {
                rangePool.add(range);
            }
        }
        // The dispatch loop below walks this sorted order from the end.
        Collections.sort(snakes, DiffUtil.a);
        DiffUtil.c_2 diffResult = new DiffUtil.c_2(diffutils, snakes, forward, backward);
        // The list is swapped before notifying. Rebinds and getItemCount triggered by the
        // notifications must see the new data.
        this.oldCustomerList = list;
        AdapterListUpdateCallback adapterCallback = new AdapterListUpdateCallback(this);
        BatchingListUpdateCallback batchingCallback;
        if ((Object) adapterCallback instanceof BatchingListUpdateCallback) {
            batchingCallback = (BatchingListUpdateCallback) (Object) adapterCallback;
        } else {
            // Batching merges consecutive events of the same kind into one notify call.
            batchingCallback = new BatchingListUpdateCallback(adapterCallback);
        }
        ArrayList<DiffUtil.d> postponedUpdates = new ArrayList<>();
        int posOld = diffResult.e;
        int posNew = diffResult.f;
        // Working from the end backwards means every change touches only positions at or after the
        // current gap. Earlier old-list positions therefore stay valid.
        for (int snakeIndex = snakes.size() - 1; snakeIndex >= 0; snakeIndex--) {
            DiffUtil.f_2 snake = diffResult.a.get(snakeIndex);
            int size = snake.c;
            int endX = snake.a + size;
            int endY = snake.b + size;
            // Old items between the end of this snake and the previous snake start are not in the
            // new list at that place.
            if (endX < posOld) {
                int count = posOld - endX;
                if (!diffResult.g) {
                    batchingCallback.onRemoved(endX, count);
                } else {
                    for (int offset = count - 1; offset >= 0; offset--) {
                        int[] oldStatuses = diffResult.b;
                        int pos = endX + offset;
                        // The low 5 bits of a status hold a flag and the remaining bits hold a
                        // position. For example, 100 gives flag 4 and position 3.
                        int flag = oldStatuses[pos] & 0x1f;
                        if (flag != 0) {
                            if (flag != 4 && flag != 8) {
                                if (flag != 16) {
                                    throw new IllegalStateException(StringBuilders.build("unknown flag for pos ", pos, " ")
                                            .append(Long.toBinaryString(flag)).toString());
                                }
                                postponedUpdates.add(new DiffUtil.d(pos, pos, true));
                            } else {
                                int newPos = oldStatuses[pos] >> 5;
                                DiffUtil.d update = DiffUtil.c_2.b(postponedUpdates, newPos, false);
                                batchingCallback.onMoved(pos, update.b - 1);
                                if (flag == 4) {
                                    batchingCallback.onChanged(update.b - 1, 1, diffResult.d.getChangePayload(pos, newPos));
                                }
                            }
                        } else {
                            // A plain removal shifts every postponed position left by one.
                            batchingCallback.onRemoved(pos, 1);
                            for (DiffUtil.d update : postponedUpdates) {
                                update.b--;
                            }
                        }
                    }
                }
            }
            if (endY < posNew) {
                int count = posNew - endY;
                if (!diffResult.g) {
                    // Inserts use the old-list position endX, because nothing before it has been
                    // changed yet.
                    batchingCallback.onInserted(endX, count);
                } else {
                    for (int offset = count - 1; offset >= 0; offset--) {
                        int[] newStatuses = diffResult.c;
                        int pos = endY + offset;
                        int flag = newStatuses[pos] & 0x1f;
                        if (flag != 0) {
                            if (flag != 4 && flag != 8) {
                                if (flag != 16) {
                                    throw new IllegalStateException(StringBuilders.build("unknown flag for pos ", pos, " ")
                                            .append(Long.toBinaryString(flag)).toString());
                                }
                                postponedUpdates.add(new DiffUtil.d(pos, endX, false));
                            } else {
                                int oldPos = newStatuses[pos] >> 5;
                                batchingCallback.onMoved(DiffUtil.c_2.b(postponedUpdates, oldPos, true).b, endX);
                                if (flag == 4) {
                                    batchingCallback.onChanged(endX, 1, diffResult.d.getChangePayload(oldPos, pos));
                                }
                            }
                        } else {
                            // A plain insertion shifts every postponed position right by one.
                            batchingCallback.onInserted(endX, 1);
                            for (DiffUtil.d update : postponedUpdates) {
                                update.b++;
                            }
                        }
                    }
                }
            }
            // Items inside a snake keep their place. Flag 2 marks one whose contents differ, so
            // only a change event is sent.
            for (int offset = size - 1; offset >= 0; offset--) {
                int[] oldStatuses = diffResult.b;
                int pos = snake.a + offset;
                if ((oldStatuses[pos] & 0x1f) == 2) {
                    batchingCallback.onChanged(pos, 1, diffResult.d.getChangePayload(pos, snake.b + offset));
                }
            }
            posOld = snake.a;
            posNew = snake.b;
        }
        // Without this the last batched event is never sent to the adapter.
        batchingCallback.dispatchLastEvent();
    }

    @Override
    public void onBindViewHolder(AccountListHolder accountListHolder, int position) {
        Intrinsics.checkNotNullParameter(accountListHolder, "holder");
        // After setUpdateData, oldCustomerList holds the current list, so positions match what was
        // dispatched.
        accountListHolder.bind(this.oldCustomerList.get(position));
    }

    @Override
    public AccountListHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_account_list, viewGroup, false);
        // The layout root must be a MaterialCardView. It serves as both the root and the clickable
        // card.
        MaterialCardView cardView = (MaterialCardView) view;
        // missingId follows the lookup in progress, so the exception names the first view that is
        // absent.
        int missingId = R.id.tvCustomerCardNo;
        TextView cardNoView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerCardNo);
        if (cardNoView != null) {
            missingId = R.id.tvCustomerCode;
            TextView codeView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerCode);
            if (codeView != null) {
                missingId = R.id.tvCustomerMeter;
                TextView meterView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerMeter);
                if (meterView != null) {
                    missingId = R.id.tvCustomerMobile;
                    TextView mobileView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerMobile);
                    if (mobileView != null) {
                        missingId = R.id.tvCustomerPrepaid;
                        TextView prepaidView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCustomerPrepaid);
                        if (prepaidView != null) {
                            RowAccountListBinding binding = new RowAccountListBinding(cardView, cardView, cardNoView, codeView, meterView, mobileView, prepaidView);
                            return new AccountListHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
