/*
 * A RecyclerView adapter that turns a list of items into tag views, each inflated from one layout.
 * Each view shows either a selectable text tag or an add-new button. A TagBinder decides what a
 * tag shows, and clicks go to an OnTagSelectedListener. The binder is read at bind and click time
 * and the listener at click time, so both can be set after construction. Changing the enabled
 * state or replacing the items notifies observers, and that is how CCFlowLayout refreshes its
 * children.
 */
package vn.com.cyretro.cukcukstartertablet.customview.tag;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class TagAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items;
    private TagBinder<T> binder;
    private OnTagSelectedListener<T> listener;
    /**
     * Applied to each tag's text view at bind time. It is false until setEnabledState is called.
     */
    private boolean enabled;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public void setSelectedListener(OnTagSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setBinder(TagBinder<T> binder) {
        this.binder = binder;
    }

    /**
     * Notifies even when the value has not changed, so every bound holder is rebound with the new
     * state.
     */
    public void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    /**
     * Returns the default type, so every item shares one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Unlike replaceItems, this sends no notification, so the caller must refresh the views
     * itself.
     */
    public void setItems(List<T> allItems) {
        this.items = allItems;
    }

    public void replaceItems(List<T> allItems) {
        try {
            this.items = allItems;
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inflated with the parent so it gets layout params, but not attached. The caller adds the
     * view.
     */
    public TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_cc_tag, parent, false);

        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Holders of other classes are left untouched. If the position is out of range or the
            // binder throws, the error is printed and binding stops where it failed.
            if (holder instanceof TagAdapter.TagViewHolder) {
                ((TagViewHolder) holder).bind(items.get(position), position);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Supplies the text, the add-new flag and the starting selection for one item.
     */
    public interface TagBinder<T> {
        String getTagText(T item);

        boolean isAddNewTag(T item);

        boolean isTagSelected(T item);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        FrameLayout root;
        TextView content;
        LinearLayout addNewLayout;
        TextView addNewText;

        public TagViewHolder(View itemView) {
            super(itemView);

            root = (FrameLayout) itemView.findViewById(R.id.frRoot);
            content = (TextView) itemView.findViewById(R.id.tvContent);
            addNewLayout = (LinearLayout) itemView.findViewById(R.id.lnAddNew);
            addNewText = (TextView) itemView.findViewById(R.id.tvAddNew);
        }

        /**
         * The click listeners capture the item and position, so they keep the values from this
         * bind until the holder is bound again.
         */
        void bind(final T item, final int position) {
            root.setTag(item);

            // Without a binder, the visibility and text of both parts stay as they were inflated
            // or last bound.
            if (binder != null) {
                boolean selected = binder.isTagSelected(item);
                content.setSelected(selected);

                if (binder.isAddNewTag(item)) {
                    content.setVisibility(View.GONE);

                    addNewLayout.setVisibility(View.VISIBLE);
                    addNewText.setText("Thêm");
                } else {
                    String tagText = binder.getTagText(item);

                    content.setText(tagText);
                    content.setVisibility(View.VISIBLE);

                    addNewLayout.setVisibility(View.GONE);
                }
            }

            addNewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (binder.isAddNewTag(item)) {
                            if (listener != null) {
                                listener.onTagSelected(item, position);
                            }
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });

            content.setEnabled(enabled);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Each click flips the selection locally and reports the new state. The
                        // item list is not changed, so a later rebind restores the binder's
                        // isTagSelected value.
                        content.setSelected(!content.isSelected());
                        if (listener != null) {
                            listener.onTagChecked(content.isSelected(), item, position);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * onTagSelected fires for the add-new button, and onTagChecked fires for a normal tag with its
     * new selection state.
     */
    public interface OnTagSelectedListener<T> {
        void onTagSelected(T item, int position);

        void onTagChecked(boolean isSelected, T item, int position);
    }
}
