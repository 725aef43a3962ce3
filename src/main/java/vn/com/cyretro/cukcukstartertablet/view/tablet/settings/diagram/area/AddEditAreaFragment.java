/*
 * Shows a form that creates a new area or renames an existing one. newInstance packs the edit mode
 * and the area (as JSON) into the arguments, and initData reads them back to set the title and
 * fields. Saving first validates the name and table count against the list from AreaListProvider,
 * then hands the work to the area presenter. The presenter reports back through onAddResult or
 * onEditResult, and both close the form by popping the back stack. In ADD mode the presenter
 * builds the new area and its map objects from a template sized by the table count, while EDIT
 * mode renames the loaded area. editMode and selectedArea are shared state that setEditMode and
 * initWithArea can reset while the form is showing.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.area;

import android.os.Bundle;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.dialog.KeyboardGeneralDialog;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.event.BooleanHolder;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.NumberFormatType;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public class AddEditAreaFragment extends PresenterFragment
        implements AreaContracts.AreaViewContract {

    @BindView(R.id.ccetAreaName)
    CCEditText ccetAreaName;

    @BindView(R.id.ccetNumberOfTable)
    CCEditText ccetNumberOfTable;

    @BindView(R.id.ccibOK)
    CCIconButton ccibOK;

    @BindView(R.id.ccibClose)
    CCIconButton ccibClose;

    @BindView(R.id.tvAddAreaTitle)
    TextView tvAddAreaTitle;

    @BindView(R.id.groupNumberOfTable)
    Group groupNumberOfTable;

    /**
     * Area being edited; it is null in ADD mode, after clearAreaName, or when the argument JSON
     * was the text null.
     */
    private Area selectedArea;
    private EditMode editMode;
    /**
     * Must be set through setAreaListProvider before a save, because validateInput reads it for
     * the duplicate-name check.
     */
    private AreaListProvider areaListProvider;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_edit_area;
    }

    @Override
    protected Presenter createPresenter() {
        return createAreaPresenter();
    }

    /**
     * onSaveClick and validateInput cast the inherited presenter to AreaPresenterContract, so
     * whatever this returns must implement that interface.
     */
    protected AreaContracts.AreaPresenterContract createAreaPresenter() {
        return new AreaPresenterImpl(this, new AreaRepositoryImpl());
    }

    /**
     * The area travels as Gson JSON rather than as a Serializable. A null area becomes the JSON
     * text null, which readArguments turns back into a null selectedArea.
     */
    public static AddEditAreaFragment newInstance(Area selectedArea, EditMode editMode) {
        AddEditAreaFragment fragment = new AddEditAreaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_BUNDLE_EDIT_MODE", editMode);
        bundle.putString("KEY_BUNDLE_AREA", GsonHelper.getGson().toJson(selectedArea));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Arguments must be read first, because the title and the name field both depend on
        // editMode and selectedArea.
        try {
            readArguments();
            updateTitleForEditMode();
            if (editMode == EditMode.EDIT) {
                reloadAreaName();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void bindViews() {
        try {
            ccetAreaName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // 5 = IME_ACTION_NEXT: move on to entering the number of tables
                    if(actionId == 5) {
                        try {
                            showNumberKeyboard();
                            return true;
                        } catch (Exception e) {
                            AppUtils.logException(e);
                            return false;
                        }
                    }
                    return false;
                }
            });
            ccetNumberOfTable.setClickable(false);
            ccetNumberOfTable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        showNumberKeyboard();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            // Focus goes to the name field at once, and the soft keyboard opens 500 ms later; any
            // failure there is only logged.
            ccetAreaName.requestFocus();
            ccetAreaName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppUtils.showSoftKeyboard(ccetAreaName, getContext());
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }, 500L);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Without arguments both fields keep their current values. A missing area key leaves
     * selectedArea untouched.
     */
    private void readArguments() {
        if (getArguments() != null) {
            editMode = (EditMode) getArguments().getSerializable("KEY_BUNDLE_EDIT_MODE");

            if (getArguments().containsKey("KEY_BUNDLE_AREA")) {
                String areaJson = getArguments().getString("KEY_BUNDLE_AREA");
                selectedArea = GsonHelper.getGson().fromJson(areaJson, Area.class);
            }
        }
    }

    /**
     * ADD resets the table count to 0 and shows its group. EDIT hides the group, because EDIT
     * saves never read the count. A null mode changes nothing.
     */
    private void updateTitleForEditMode() {
        if (editMode == EditMode.ADD) {
            tvAddAreaTitle.setText("Thêm khu vực");
            ccetNumberOfTable.setText(String.valueOf(0));
            groupNumberOfTable.setVisibility(View.VISIBLE);
        } else if (editMode == EditMode.EDIT) {
            tvAddAreaTitle.setText("Sửa khu vực");
            groupNumberOfTable.setVisibility(View.GONE);
        }
    }

    /**
     * setEditMode clears selectedArea and the name field, so the area has to be assigned after it;
     * swapping the two lines would leave the form empty.
     */
    public void initWithArea(Area area, EditMode mode) {
        setEditMode(mode);
        selectedArea = area;
        showAreaName(area);
    }

    private void reloadAreaName() {
        showAreaName(selectedArea);
    }

    /**
     * Also drops selectedArea, so an EDIT save does nothing until an area is set again.
     */
    public void clearAreaName() {
        selectedArea = null;
        ccetAreaName.setText(null);
    }

    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
        updateTitleForEditMode();
        clearAreaName();
    }

    private void showAreaName(Area area) {
        if (area != null) {
            ccetAreaName.setText(area.getAreaName());
        }
    }

    @OnClick(R.id.ccibOK)
    void onSaveClick() {
        try {
            AppUtils.hideKeyboard(getActivity());
            if (presenter != null) {
                String areaName = ccetAreaName.getText();
                boolean valid = validateInput(editMode);
                if (valid) {
                    if (editMode == EditMode.ADD) {
                        // The table count is read only in ADD mode, from the text that the number
                        // keypad wrote into the field.
                        int tableCount = Integer.parseInt(ccetNumberOfTable.getText());
                        // The presenter returns null when no template is available; nothing is
                        // saved then, and the form stays open.
                        Pair<Area, List<MapObject>> mapObjectsCopy = ((AreaContracts.AreaPresenterContract) presenter)
                                .createAreaFromTemplate(areaName, tableCount);
                        if (mapObjectsCopy != null) {
                            ((AreaContracts.AreaPresenterContract) presenter)
                                    .saveAreaWithMapObjects(mapObjectsCopy.first, mapObjectsCopy.second);
                        }
                    } else if (editMode == EditMode.EDIT && selectedArea != null) {
                        // The loaded area is changed in place and flagged EDIT, then the presenter
                        // stores it on a background thread; onEditResult later closes the form.
                        selectedArea.setAreaName(areaName);
                        selectedArea.setEditMode(EditMode.EDIT.getValue());
                        ((AreaContracts.AreaPresenterContract) presenter).saveArea(selectedArea);
                    }

                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ccibClose)
    void onBackClick() {
        try {
            closeFragment();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Posts a BooleanHolder on the default EventBus for its subscribers, then closes the form;
     * isSuccess is only logged here.
     */
    @Override
    public void onAddResult(boolean isSuccess) {
        Log.d("onAddAreaResult", Boolean.toString(isSuccess));
        EventBus.getDefault().post(new BooleanHolder(true));
        closeFragment();
    }

    /**
     * Unlike onAddResult, this posts no event.
     */
    @Override
    public void onEditResult(boolean isSuccess) {
        Log.d("onEditAreaResult", Boolean.toString(isSuccess));
        closeFragment();
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false: a blank name,
     * then in ADD mode a name over 128 characters or more than 20 tables, then a duplicate name.
     * Example: when editing Hall A and saving Hall A again, a duplicate is found, but it equals
     * selectedArea's own name, so the save goes ahead. Saving Hall B while Hall B exists fails.
     */
    private boolean validateInput(EditMode editMode) {
        boolean valid = true;
        String areaName = ccetAreaName.getText();
        if (AppUtils.isBlank(areaName)) {
            CustomToast.showMessage(getActivity(), "Tên khu vực không được để trống. Vui lòng kiểm tra lại");
            valid = false;
            return valid;
        }

        if (editMode == EditMode.ADD) {
            int tableCount = Integer.parseInt(ccetNumberOfTable.getText());
            if (areaName.length() > 128) {
                CustomToast.showMessage(getActivity(), "Tên bàn vượt quá 128 kí tự.");
                valid = false;
                return valid;
            } else if (tableCount > 20) {
                CustomToast.showMessage(getActivity(), "Số bàn vượt quá 20 bàn.");
                valid = false;
                return valid;
            }
        }

        // Compares against the provider's current list, using the presenter's exact,
        // case-sensitive match.
        boolean duplicate = ((AreaContracts.AreaPresenterContract) presenter)
                .isAreaNameDuplicate(areaName, areaListProvider.getAreas());
        if (duplicate) {
            // In ADD mode any match is rejected; in EDIT mode only a match that differs from the
            // area's current name is rejected.
            if (this.editMode == EditMode.ADD) {
                CustomToast.showMessage(getActivity(), "Tên khu vực không được trùng. Vui lòng kiểm tra lại.");
                valid = false;
                return valid;
            } else if (!TextUtils.equals(areaName, selectedArea.getAreaName())) {
                CustomToast.showMessage(getActivity(), "Tên khu vực không được trùng. Vui lòng kiểm tra lại.");
                valid = false;
                return valid;
            }
        }

        return valid;
    }

    public void setAreaListProvider(AreaListProvider listProvider) {
        this.areaListProvider = listProvider;
    }

    /**
     * Does nothing when the fragment has no FragmentManager, as happens once it is detached.
     */
    public void closeFragment() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }


    /**
     * Opens a numeric keypad seeded with the current count. Confirming a value above 20 shows a
     * toast and keeps the dialog open; otherwise the formatted value is written back and the
     * dialog closes. Example: confirming 25 leaves the field unchanged.
     */
    private void showNumberKeyboard() {
        try {
            KeyboardGeneralDialog keyboardGeneralDialog = new KeyboardGeneralDialog(getActivity(), NumberFormatter
                    .parseNumber(ccetNumberOfTable.getText()), 0.0, "Nhập số bàn", new KeyboardGeneralDialog.KeyboardValueListener() {
                @Override
                public void onConfirm(KeyboardGeneralDialog dialog, Double value) {
                    try {
                        if (value > 20) {
                            CustomToast.showMessage(getActivity(), "Số bàn không được quá 20 bàn.");
                        } else {
                            ccetNumberOfTable.setText(NumberFormatter.formatAmount(value));
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onCancel(KeyboardGeneralDialog dialog, Double value) {
                    dialog.dismiss();
                }
            }, NumberFormatType.QUANTITY);
            keyboardGeneralDialog.show(getFragmentManager(), "");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Supplies the existing areas for the duplicate-name check; the fragment holds it until
     * setAreaListProvider replaces it.
     */
    public interface AreaListProvider {
        List<Area> getAreas();
    }
}
