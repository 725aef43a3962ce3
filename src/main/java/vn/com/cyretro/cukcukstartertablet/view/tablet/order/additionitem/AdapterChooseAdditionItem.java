/*
 * Shows a list of InventoryItemAddition as checkable rows, and gives priced, checked rows a
 * quantity stepper. bind stores each row's item in its itemView tag. The click handlers read the
 * item back from that tag, change its selected flag and quantity in place, and then report the
 * change through OnItemActionListener. readOnly blocks toggling and stops subtract from going
 * below 1, and autoAdvance is only passed along to the listener. Exceptions from binding and
 * clicks are logged and swallowed, so a failing row keeps whatever it last showed.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.order.additionitem;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class AdapterChooseAdditionItem
        extends RecyclerView.Adapter<AdapterChooseAdditionItem.ViewHolder> {
    //region field
    private List<InventoryItemAddition> items;

    /**
     * Read when a click happens, not when the row is bound, so a change takes effect on rows that
     * are already visible.
     */
    private boolean readOnly;
    private OnItemActionListener listener;
    /**
     * Label for priced rows: the description followed by the formatted unit price in parentheses.
     */
    private final String labelFormat = "%s (%s)";
    /**
     * Never read by the adapter itself; it is forwarded unchanged in each onItemSelectionChanged
     * call.
     */
    private boolean autoAdvance = false;
    //endregion

    //region constructor
    public AdapterChooseAdditionItem(List<InventoryItemAddition> items) {
        // The list is kept by reference, and the row handlers change its items in place, so the
        // caller's objects carry the current selection and quantity.
        this.items = items;
    }
    //endregion

    //region method
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setAutoAdvance(boolean autoAdvance) {
        this.autoAdvance = autoAdvance;
    }
    //endregion

    //region method
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
    //endregion

    //region overridden
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_additionitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            // If bind throws, the recycled holder may keep text and state from its previous item.
            holder.bind(items.get(position));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }
    //endregion

    public class ViewHolder extends ItemViewHolder {

        @BindView(R.id.cbSelected)
        AppCompatCheckBox cbSelected;

        @BindView(R.id.tv_edit_quantity)
        TextView tvQuantity;

        @BindView(R.id.llControl)
        View llControl;

        //region initialization
        public ViewHolder(View itemView) {
            super(itemView);
        }
        //endregion

        //region method
        public void bind(InventoryItemAddition item) {
            // The tag is how the click handlers find this row's item; each rebind of a recycled
            // holder replaces it.
            itemView.setTag(item);
            tvQuantity.setText(NumberFormatter.formatQuantityValue(item.getQuantity()));
            cbSelected.setChecked(item.isSelected());
            // Controls show only when the item is both priced and selected; for example, a
            // selected item with price 0 keeps them hidden.
            llControl.setVisibility(item.getUnitPrice() > 0 && cbSelected.isChecked() ? View.VISIBLE : View.GONE);

            if (item.getUnitPrice() > 0){
                cbSelected.setText(String.format(labelFormat, item.getDescription(), NumberFormatter.formatShortDenomination(item.getUnitPrice())));
            } else {
                cbSelected.setText(item.getDescription());
            }
        }
        //endregion

        //region click
        @OnClick(R.id.vThief)
        void onRootClick() {
            try {
                if (readOnly)
                    return;

                // The new state is the inverse of the checkbox as it stands, not of
                // item.isSelected().
                boolean isChecked = !cbSelected.isChecked();
                cbSelected.setChecked(isChecked);

                if (itemView.getTag() instanceof InventoryItemAddition) {
                    InventoryItemAddition selectedItem = (InventoryItemAddition) itemView.getTag();

                    // The quantity goes back to 1 on every toggle, whether the row is checked or
                    // unchecked, so re-selecting an item never restores an old count.
                    selectedItem.setQuantity(1);
                    selectedItem.setSelected(isChecked);

                    // The listener hears about the change before the row's quantity text and
                    // controls are updated.
                    if (listener != null)
                        listener.onItemSelectionChanged(selectedItem, autoAdvance, isChecked);

                    // Unpriced rows never show the stepper, so only priced rows refresh it here.
                    if (selectedItem.getUnitPrice() > 0){
                        tvQuantity.setText(NumberFormatter.formatQuantityValue(selectedItem.getQuantity()));
                        llControl.setVisibility(cbSelected.isChecked() ? View.VISIBLE : View.GONE);
                    }

                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        @OnClick(R.id.btn_sub)
        void btn_subClicked(View view) {
            try {
                if (itemView.getTag() instanceof InventoryItemAddition) {
                    InventoryItemAddition selectedItem = (InventoryItemAddition) itemView.getTag();
                    // A read-only row cannot be unchecked, so its quantity does not go below 1.
                    if (readOnly && selectedItem.getQuantity() <= 1)
                        return;
                    // Trace: a quantity of 3 becomes 2, is shown, and is reported. A quantity of 1
                    // becomes 0 and takes the else branch.
                    decrementQuantity(selectedItem);
                    if (selectedItem.getQuantity() > 0) {
                        tvQuantity.setText(NumberFormatter.formatQuantityValue(selectedItem.getQuantity()));
                        listener.onItemQuantityChanged(selectedItem, cbSelected.isChecked());
                    } else {
                        // At zero the row is toggled off. The stepper is visible only on checked
                        // rows, so this unchecks the item, resets its quantity to 1, hides the
                        // stepper and reports the deselection.
                        onRootClick();
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

        }

        @OnClick(R.id.btn_add)
        void btn_addClicked(View view) {
            try {
                if (itemView.getTag() instanceof InventoryItemAddition) {
                    InventoryItemAddition selectedItem = (InventoryItemAddition) itemView.getTag();
                    // There is no upper limit; each tap adds 1 and reports the new quantity
                    // together with the current checked state.
                    incrementQuantity(selectedItem);
                    tvQuantity.setText(NumberFormatter.formatQuantityValue(selectedItem.getQuantity()));

                    boolean isChecked = cbSelected.isChecked();
                    listener.onItemQuantityChanged(selectedItem, isChecked);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
        //endregion

        //region private method
        private void decrementQuantity(InventoryItemAddition addition) {
            try {
                // There is no floor here; btn_subClicked handles the step that reaches zero.
                addition.setQuantity(addition.getQuantity() - 1);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        private void incrementQuantity(InventoryItemAddition addition) {
            try {
                addition.setQuantity(addition.getQuantity() + 1);
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
        //endregion
    }

    /**
     * onItemSelectionChanged fires after the checkbox is toggled, and onItemQuantityChanged fires
     * after each subtract or add that keeps the quantity above zero.
     */
    public interface OnItemActionListener {
        void onItemSelectionChanged(InventoryItemAddition item, boolean autoAdvance, boolean selected);

        void onItemQuantityChanged(InventoryItemAddition item, boolean selected);
    }
}
