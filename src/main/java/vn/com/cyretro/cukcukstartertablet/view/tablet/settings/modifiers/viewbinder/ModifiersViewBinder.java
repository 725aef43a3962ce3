/*
 * Draws one add-on item per RecyclerView row of the modifier list and passes the row's two
 * gestures to a ModifiersActionListener. The adapter base calls createViewHolder, which inflates
 * the row, and bindViewHolder, which casts the item to InventoryItemAddition and fills the holder.
 * Touching the swap handle asks the listener to start a drag; tapping the delete area reports the
 * bound item. Items flagged DELETE stay in the list, but their rows are hidden.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class ModifiersViewBinder extends ItemViewBinder {
    /**
     * May be null; every callback checks it before use.
     */
    private ModifiersActionListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Each item given to this binder must be an InventoryItemAddition; any other type fails
        // the cast here.
        bindHolder((ModifiersHolder) holder, (InventoryItemAddition) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public interface ModifiersActionListener {
        void onStartDrag(RecyclerView.ViewHolder holder);

        void onDelete(InventoryItemAddition addition);
    }

    /*
     * Public constructor
     */
    public ModifiersViewBinder(ModifiersActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected ModifiersHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout parameters.
        return new ModifiersHolder(inflater.inflate(R.layout.view_item_modifier, parent, false));
    }

    protected void bindHolder(@NonNull ModifiersHolder holder, @NonNull InventoryItemAddition item) {
        try {
            holder.bind(item);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public class ModifiersHolder extends ItemViewHolder {

        @BindView(R.id.root)
        View root;
        @BindView(R.id.tv_modifier_name)
        TextView tvModifierName;
        @BindView(R.id.tvUnitPrice)
        TextView tvUnitPrice;
        @BindView(R.id.iv_delete)
        AppCompatImageView ivDelete;
        @BindView(R.id.fr_delete)
        FrameLayout frDelete;
        @BindView(R.id.ivSwap)
        ImageView ivSwap;
        @BindView(R.id.line)
        View line;

        /**
         * ivSwap is used right after super, so ItemViewHolder must have bound the views by then.
         */
        ModifiersHolder(View itemView) {
            super(itemView);
            ivSwap.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // The drag starts on finger down, with no long press needed, and returning
                        // true keeps the rest of the gesture on this view.
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            if (listener != null) {
                                listener.onStartDrag(ModifiersHolder.this);
                            }
                            return true;
                        }
                        return false;
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    return false;
                }
            });
        }

        public void bind(final InventoryItemAddition addition) {
            try {
                // Bind data to view
                if (addition.getEditMode() == EditMode.DELETE.getValue()) {
                    root.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    // Rows are recycled, so a row that last showed a deleted item must be made
                    // visible again here.
                    root.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    tvModifierName.setText(addition.getDescription());
                    // Set on every bind so the click reports the item now in this row, not one it
                    // showed before recycling.
                    frDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (listener != null)
                                    listener.onDelete(addition);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                    tvUnitPrice.setText(NumberFormatter.formatAmount(addition.getUnitPrice()));
                    // A price of 0 or less hides the price text, so a free add-on shows only its
                    // name.
                    tvUnitPrice.setVisibility(addition.getUnitPrice() > 0 ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }
}
