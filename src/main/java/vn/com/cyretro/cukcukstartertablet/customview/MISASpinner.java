/*
 * A generic dropdown widget: a row shows the current item's text and, when tapped with two or more
 * items, opens a popup list anchored to the row. setItems supplies the list and an ItemListener
 * that turns items into labels and receives selections. The inner adapter reads the spinner's
 * items and selectedPosition directly, so both are shared state. The dropdown icon's selected
 * state serves as the open/closed flag: row clicks toggle it and a dismiss clears it. The popup
 * opens below the row, or through the anchored window's other placement when the row's top lies in
 * the lower half of the screen.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Spinner click sẽ hiện ra danh sách lựa chọn
 */
public class MISASpinner<T> extends LinearLayout {
    /**
     * Shared with SpinnerAdapter, which reads it on every bind and click; setItems replaces this
     * reference rather than copying the list.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Index into items that is highlighted in the popup and returned by getItemSelected; it is
     * package-private and is not range-checked against items.
     */
    int selectedPosition = 0;
    private LayoutInflater inflater;
    private Context context;
    private View spinnerLayout, popupView;
    private TextView contentText;
    private ImageView dropdownIcon;
    private ImageView leftIcon;
    private RecyclerView.Adapter adapter;
    /**
     * Recreated on each showPopup, so it stays null until the popup has been opened once.
     */
    private AnchoredPopupWindow popupWindow;
    /**
     * Popup width as a percentage of this view's width, 100 by default.
     */
    private int widthPercent = 100;

    /**
     * Built without attributes, so readAttributes never runs and the icons and background keep
     * their layout defaults.
     */
    public MISASpinner(Context context) {
        super(context);
        init(context);
    }

    public MISASpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        readAttributes(attrs);
    }

    public MISASpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        readAttributes(attrs);
    }

    private void init(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Attaches the layout to this view, so the findViewById calls below resolve its children.
        inflater.inflate(R.layout.custom_view_misa_spinner, this, true);
        this.spinnerLayout = findViewById(R.id.llSpinner);
        this.contentText = (TextView) findViewById(R.id.tvContent);
        this.dropdownIcon = (ImageView) findViewById(R.id.ivDropdown);
        this.leftIcon = (ImageView) findViewById(R.id.ivLeftDrawAble);
        contentText.setSelected(true);
        // Stays hidden until setItems sees at least two items.
        dropdownIcon.setVisibility(GONE);
        spinnerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With fewer than two items, a tap does nothing.
                    if (shouldHideDropdown()) return;
                    // The icon's selected flag records whether the popup is open, so a second tap
                    // closes it instead.
                    if (dropdownIcon.isSelected()) {
                        popupWindow.dismiss();
                        dropdownIcon.setSelected(false);
                        return;
                    }
                    dropdownIcon.setSelected(true);
                    // Without an adapter (setItems never called), only the flag is set and nothing
                    // opens.
                    if (adapter != null)
                        showPopup(context);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
    }

    /**
     * Lấy các thuộc tính
     */
    private void readAttributes(@Nullable AttributeSet attrs) {
        // Reads the MISASpinner styleable, where index 0 is used as the background, 1 as the left
        // icon and 2 as the dropdown icon resource id; -1 means the attribute is absent.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MISASpinner, 0, 0);
        try {
            int leftIconId = a.getResourceId(1, -1);
            int dropdownIconId = a.getResourceId(2, -1);
            int backgroundId = a.getResourceId(0, -1);

            // The left icon shows only when a resource is given; otherwise it is removed from the
            // layout.
            if (leftIconId != -1) {
                leftIcon.setVisibility(VISIBLE);
                leftIcon.setImageResource(leftIconId);
            } else {
                leftIcon.setVisibility(GONE);
            }

            if (dropdownIconId != -1) {
                dropdownIcon.setImageResource(dropdownIconId);
            }

            if (backgroundId != -1) {
                spinnerLayout.setBackgroundResource(backgroundId);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        } finally {
            // Recycled even when applying a resource throws.
            a.recycle();
        }
    }

    /**
     * Hiển thị popup lên trên các view khác
     */
    private void showPopup(Context applicationContext) {
        // A fresh popup view and window are built on every open, and the same adapter is attached
        // to the new RecyclerView.
        popupView = inflater.inflate(R.layout.custom_misa_spinner_popup, null, true);
        // Width uses integer math: a 400 px spinner with widthPercent 75 gives (400 * 75) / 100 =
        // 300 px.
        popupWindow = new AnchoredPopupWindow(popupView
                , (int) ((this.getWidth() * widthPercent) / 100)
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // If the PopupWindow should be focusable
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(applicationContext.getResources().getDrawable(android.R.drawable.picture_frame));
        // Clears the open flag however the window closes, such as through an outside touch, so the
        // next row tap opens the popup rather than dismissing it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dropdownIcon.setSelected(false);
            }
        });
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.rcvContent);
        recyclerView.setLayoutManager(new LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // using the PopUp Windows
        showPopupAnchored(popupWindow, this);

    }

    /**
     * Set phần trăm chiều rộng popup so với chiều rộng spinner
     */
    public void setWidthPercent(int widthPercent) {
        // Read only when the popup is next built, so it must be set before the user opens the
        // list.
        this.widthPercent = widthPercent;
    }

    /**
     * Set nội dung hiển thị trên spinner
     */
    public void setText(String text) {
        contentText.setText(text);
    }

    /**
     * Lấy vị trí selected
     */
    public int getPositionSelected() {
        return selectedPosition;
    }

    /**
     * Lấy item đang đc lựa chọn
     */
    public T getItemSelected() {
        // Returns null for a null or empty list; otherwise selectedPosition must be within range.
        if (items != null && !items.isEmpty())
            return items.get(selectedPosition);
        return null;
    }

    /**
     * Trường hợp check 1 vị trí khác
     */
    public void setPositionSelected(int selectedPosition) {
        // Only stores the index; neither the label nor the popup highlight is refreshed here.
        this.selectedPosition = selectedPosition;
    }

    /**
     * Thêm data và adapter cho spinner
     */
    public void setItems(List<T> items, ItemListener<T> itemListener) {
        this.items = items;
        // A new adapter is created on each call, bound to this listener.
        this.adapter = new SpinnerAdapter(itemListener);
        dropdownIcon.setVisibility(shouldHideDropdown() ? GONE : VISIBLE);
        // With two or more items and a listener, the selection resets to the first item and its
        // text is shown. With one item, neither the text nor the position changes.
        if (!shouldHideDropdown()) {
            if (itemListener != null) {
                setPositionSelected(0);// UI default data[0]
                setText(itemListener.getItemText(items.get(0)));
            }
        }
    }

    /**
     * chỉ có 1 phần tử hoặc empty thì dropdownIcon ẩn đi
     */
    private boolean shouldHideDropdown() {
        return items == null || items.isEmpty() || items.size() < 2;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Đóng popup
     */
    public void dismissPopup() {
        // Requires the popup to have been opened at least once, because popupWindow is only
        // created in showPopup.
        this.dropdownIcon.setSelected(false);
        popupWindow.dismiss();
    }

    /**
     * Set vị trí hiển thị popup
     */
    private void showPopupAnchored(AnchoredPopupWindow popupWindow, View anchor) {
        // Top left location of the anchor
        final int[] anchorLocation = new int[2];
        // Fills the array with the screen coordinates of the anchor's top-left corner; index 1
        // holds y.
        anchor.getLocationOnScreen(anchorLocation);

        // True when the anchor's top lies below mid-screen. For example, on a display 1200 px
        // tall, y = 700 exceeds 600, so the anchored placement is used instead of a drop-down.
        boolean touchingBottomScreen = anchorLocation[1] > ((getContext().getResources().getDisplayMetrics().heightPixels) * 0.5);
        if (touchingBottomScreen) {
            // Offsets are converted from dp, so at density 2, -4 dp and -10 dp become -8 px and
            // -20 px.
            popupWindow.showAtAnchor(anchor, 1
                    , 3, (int) dpToPx(-4), (int) dpToPx(-10), true);
        } else
            popupWindow.showAsDropDown(anchor, (int) dpToPx(-4), (int) dpToPx(-2));
    }

    public float dpToPx(float dp) {
        // Uses the application's display density, not this view's context.
        return (dp * MyApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    /**
     * Lắng nghe sự kiện click từng item
     *
     * @param <T>
     */
    public interface ItemListener<T> {
        /**
         * Called after the popup closes and the label changes but before selectedPosition is
         * updated, so getPositionSelected still returns the old index inside this callback.
         */
        void onItemSelected(T item, int newPosition);

        /**
         * Supplies both the row label and each popup line.
         */
        String getItemText(T item);
    }


    /**
     * Adapter cho recycler view
     */
    public class SpinnerAdapter extends RecyclerView.Adapter {
        /**
         * Used for every row label, so setItems must receive a non-null listener for the list to
         * show text.
         */
        private ItemListener<T> listener;

        public SpinnerAdapter(ItemListener<T> listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @NonNull
        public SpinnerAdapter.ItemViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_misa_spinner, parent, false);
            return new SpinnerAdapter.ItemViewHolder(childView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((ItemViewHolder) holder, position);
        }

        public void bindHolder(@NonNull SpinnerAdapter.ItemViewHolder holder, int position) {
            try {
                holder.labelView.setText(listener.getItemText(items.get(position)));
                // Highlights the row that matches the spinner's selectedPosition.
                holder.itemRoot.setSelected(selectedPosition == position);
                holder.itemRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the popup first, then updates the label, notifies the listener,
                        // stores the new index and rebinds the rows so the highlight moves.
                        dismissPopup();
                        setText(listener.getItemText(items.get(position)));//update text
                        listener.onItemSelected(items.get(position), position);
                        //luư lại vị trí mới đc selected để update UI
                        setPositionSelected(position);
                        notifyDataSetChanged();
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the spinner's current list, so replacing items changes the count at the next
            // layout.
            return items != null ? items.size() : 0;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView labelView;
            public View itemRoot;

            public ItemViewHolder(View itemView) {
                super(itemView);
                labelView = (TextView) itemView.findViewById(R.id.tvContent);
                itemRoot = itemView;
            }
        }
    }
}
