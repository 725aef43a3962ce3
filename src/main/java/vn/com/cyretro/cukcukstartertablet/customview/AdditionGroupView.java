/*
 * Shows one addition group as a composite view: a title field that is never editable, a flow
 * layout of InventoryItemAddition tags, an enable switch and an edit button. Each constructor
 * inflates the same layout and binds the child views. The XML constructors also read the title and
 * checked state from styled attributes and register this view as the switch listener. Switch
 * changes go first to an outside listener, then dim or restore the title and tags. The edit button
 * hands the group's stored title, id, tag data and price flag to a listener.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.customview.tag.CCFlowLayout;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItemAddition;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class AdditionGroupView<T> extends ConstraintLayout implements CompoundButton.OnCheckedChangeListener {
    EditText titleEdit;
    CCFlowLayout<InventoryItemAddition> flowLayout;
    SwitchCompat enableSwitch;
    CCIconButton editButton;
    /**
     * Outer listener, called before this view changes its own enabled and alpha state.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Only stored here and passed on by the edit button click; nothing in this class reads it
     * otherwise.
     */
    String categoryAdditionId;
    String titleType;
    /**
     * Written by setIsEnable but never read; the switch holds the state the user sees.
     */
    boolean isEnable;
    boolean allowEditPrice;
    /**
     * Must be set before bindViews runs, because bindViews uses it to decide whether tags can be
     * selected; the XML constructors leave it false.
     */
    boolean modeEdit = false;

    public AdditionGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AdditionGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Sets modeEdit before inflating so that bindViews and updateEditMode see it. This path does
     * not register the switch listener, so onCheckedChanged is not reached from the switch here.
     */
    public AdditionGroupView(Context context, boolean modeEdit) {
        super(context);
        this.modeEdit = modeEdit;
        inflate(context, R.layout.view_item_addition_group, this);
        bindViews();
        updateEditMode();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        inflate(context, R.layout.view_item_addition_group, this);
        bindViews();

        try {
            // Index 1 holds the title and index 0 the enabled flag, in the order of the
            // AdditionGroupView styleable array.
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AdditionGroupView, 0, 0);
            String title = typedArray.getString(1);
            titleEdit.setText(title);

            boolean isEnable = typedArray.getBoolean(0, false);
            // The checked state is set before this view registers as listener, so the initial
            // value does not trigger the dimming logic or the outer callback.
            enableSwitch.setChecked(isEnable);
            enableSwitch.setOnCheckedChangeListener(this);

            updateEditMode();

        } catch (Exception ex) {
            AppUtils.logException(ex);
        } finally {
            // The typed array is recycled even if reading an attribute failed; the exception
            // itself is only logged.
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the title and tags do not shift between
     * modes. The title is made non-interactive in both modes.
     */
    private void updateEditMode() {
        if (modeEdit) {
            editButton.setVisibility(VISIBLE);
        } else {
            editButton.setVisibility(INVISIBLE);
        }
        titleEdit.setEnabled(false);
        titleEdit.setFocusable(false);
        titleEdit.setClickable(false);
    }

    /**
     * Looks up the child views in the inflated layout, so it must run after inflate. It also
     * disables tag selection when modeEdit is true.
     */
    private void bindViews() {
        flowLayout = findViewById(R.id.flAdditionTag);
        titleEdit = findViewById(R.id.edAdditionTypeTitle);
        editButton = findViewById(R.id.btnEdit);
        enableSwitch = findViewById(R.id.swEnable);

        //khi chế độ EDIT thì ko cho chọn tag
        flowLayout.setEnable(!modeEdit);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }

        // Unchecked dims the title and tags to half opacity and disables them; checked restores
        // full opacity and enables them.
        if (!isChecked) {
            titleEdit.setEnabled(false);
            titleEdit.setClickable(false);
            titleEdit.setAlpha(0.5f);
            flowLayout.setEnabled(false);
            flowLayout.setAlpha(0.5f);
        } else {
            titleEdit.setEnabled(true);
            titleEdit.setClickable(true);
            titleEdit.setAlpha(1f);
            flowLayout.setEnabled(true);
            flowLayout.setAlpha(1f);
        }
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
        // Keeps the field, which the edit click reports, in step with the shown text.
        titleEdit.setText(titleType);
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
        // When the XML constructors have registered the listener, a real change of state here runs
        // onCheckedChanged and the outer listener too.
        enableSwitch.setChecked(isEnable);
    }

    public void setAllowEditPrice(boolean allowEditPrice) {
        this.allowEditPrice = allowEditPrice;
    }

    public CCFlowLayout<InventoryItemAddition> getFlowLayout() {
        return flowLayout;
    }

    public String getCategoryAdditionID() {
        return categoryAdditionId;
    }

    public void setCategoryAdditionID(String id) {
        this.categoryAdditionId = id;
    }

    /**
     * Only stores the flag. Button visibility and tag enablement stay as they were set at
     * construction unless those steps run again.
     */
    public void setModeEdit(boolean modeEdit) {
        this.modeEdit = modeEdit;
    }

    /***
     * Sự kiện khi nhấn nút Chỉnh sửa parent item
     *
     * @param listener
     */
    public void setButtonEditClickListener(final OnEditButtonClickListener listener) {
        // The click handler reads the fields when it is clicked, so setter calls made after
        // registration are reflected. A null listener removes the click handler.
        if (editButton != null) {
            if (listener != null) {
                editButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onEditClick(
                                titleType,
                                categoryAdditionId,
                                flowLayout.getData(),
                                allowEditPrice
                        );
                    }
                });
            } else {
                editButton.setOnClickListener(null);
            }
        }
    }

    /**
     * Receives the group's title, category id, the flow layout's current data and the price-edit
     * flag.
     */
    public interface OnEditButtonClickListener {
        void onEditClick(String titleType, String categoryId, List<InventoryItemAddition> selectedAdditions, boolean allowEditPrice);
    }
}
