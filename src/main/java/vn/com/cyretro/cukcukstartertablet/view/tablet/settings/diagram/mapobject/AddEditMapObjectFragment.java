/*
 * Screen for adding a new map object to an area, or renaming an existing one, depending on an
 * EditMode. Arguments from newInstance (area id, mode, position and the object as JSON) are read
 * in initData. The parent can also reconfigure the same instance later through setEditMode,
 * setEditData and setPosition. Saving starts from the OK button or the keyboard's done action: it
 * validates the name, builds or updates the MapObject and hands it to the presenter. The presenter
 * answers through onSaveResult, which posts an EventBus event and pops this fragment off the back
 * stack.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.mapobject;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.CCEditText;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.event.BooleanHolder;
import vn.com.cyretro.cukcukstartertablet.helper.AreaMapRepository;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramParentFragment;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

/**
 * Fragment thêm/sửa bàn trong khu vực
 */
public class AddEditMapObjectFragment extends PresenterFragment implements AddEditMapObjectContract.View {

    @BindView(R.id.tvAddObjectTitle)
    TextView tvAddObjectTitle;

    @BindView(R.id.ccetMapObjectName)
    CCEditText ccetMapObjectName;

    @BindView(R.id.ccibOK)
    CCIconButton ccibOK;

    @BindView(R.id.ccibClose)
    CCIconButton ccibClose;

    /**
     * Area the object belongs to; used both when creating new objects and for the duplicate-name
     * lookup in the parent.
     */
    private String areaId;
    /**
     * Chooses between creating an object (ADD) and renaming the held mapObject (EDIT); it also
     * picks the title and decides when the duplicate check runs.
     */
    private EditMode editMode;

    /**
     * Object being edited; it stays null in ADD mode because readArguments decodes it only for
     * EDIT, and clearForm resets it.
     */
    private MapObject mapObject = null;

    /**
     * Position given to newly added objects; editing leaves the existing object's position
     * unchanged.
     */
    private int position = 0;

    @Override
    protected Presenter createPresenter() {
        return createMapObjectPresenter();
    }

    public static AddEditMapObjectFragment newInstance(String areaId,
                                                       MapObject mapObject,
                                                       int position,
                                                       EditMode editMode) {
        AddEditMapObjectFragment addEditMapObjectFragment = new AddEditMapObjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_BUNDLE_AREA_ID", areaId);
        bundle.putSerializable("KEY_BUNDLE_EDIT_MODE", editMode);
        // The object travels as a Gson JSON string, so readArguments rebuilds a new instance
        // instead of sharing this one.
        String mapObjectJson = GsonHelper.getGson().toJson(mapObject);
        bundle.putString("KEY_BUNDLE_MAP_OBJECT", mapObjectJson);
        bundle.putInt("KEY_BUNDLE_POSITION", position);
        addEditMapObjectFragment.setArguments(bundle);
        return addEditMapObjectFragment;
    }

    protected AddEditMapObjectContract.Presenter createMapObjectPresenter() {
        return new AddEditMapObjectPresenter(this, new MapObjectSaver());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_edit_map_object;
    }

    @Override
    protected void initData() {
        try {
            // readArguments must run first because updateTitle and the EDIT check read the
            // editMode it sets; any failure here is logged and the form stays as it is.
            readArguments();
            updateTitle();
            if (editMode == EditMode.EDIT) {
                refreshName();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void updateTitle() {

        if (editMode == EditMode.ADD) {
            tvAddObjectTitle.setText("Th\u00eam b\u00e0n");
        } else if (editMode == EditMode.EDIT) {
            tvAddObjectTitle.setText("S\u1eeda b\u00e0n");
        }
    }

    @Override
    protected void bindViews() {
        try {
            // The keyboard's done action goes through the same save path as the OK button;
            // returning true consumes it, while other actions fall through to default handling.
            ccetMapObjectName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        onSaveClick();
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            areaId = getArguments().getString("KEY_BUNDLE_AREA_ID");
            editMode = (EditMode) getArguments().getSerializable("KEY_BUNDLE_EDIT_MODE");
            position = getArguments().getInt("KEY_BUNDLE_POSITION");
            if (editMode == EditMode.EDIT) {
                String mapObjectJson = getArguments().getString("KEY_BUNDLE_MAP_OBJECT");
                mapObject = GsonHelper.getGson().fromJson(mapObjectJson, MapObject.class);
            }
        }
    }

    @OnClick(R.id.ccibOK)
    void onSaveClick() {
        try {
            AppUtils.hideSoftKeyboard(ccetMapObjectName.getEditText(), getActivity());
            // Nothing is saved when there is no presenter or validation fails; validation shows
            // its own toast.
            if (presenter != null) {
                if (validateInput()) {
                    String mapObjectName = ccetMapObjectName.getText();
                    MapObject mapObjectToSave;
                    // ADD builds a fresh object for the area with the stored position; any other
                    // mode renames the held mapObject in place, so the object decoded from
                    // arguments or given to setEditData is the one saved.
                    if (editMode == EditMode.ADD) {
                        mapObjectToSave = AreaMapRepository.createMapObject(areaId, mapObjectName);
                        mapObjectToSave.setPosition(position);
                        mapObjectToSave.setEditMode(EditMode.ADD.getValue());
                    } else {
                        mapObjectToSave = mapObject;
                        mapObjectToSave.setMapObjectName(mapObjectName);
                        mapObjectToSave.setEditMode(EditMode.EDIT.getValue());
                    }
                    ((AddEditMapObjectContract.Presenter) presenter).saveMapObject(mapObjectToSave);
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ccibClose)
    void onBackClick() {
        try {
            AppUtils.hideKeyboard(getActivity());
            goBack();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void goBack() {
        // getFragmentManager returns null once the fragment is detached, and then there is nothing
        // to pop.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing a toast: blank name, then a
     * name over 128 characters (128 passes, 129 fails), then a duplicate in the same area.
     */
    private boolean validateInput() {
        String mapObjectName = ccetMapObjectName.getText();
        // Null in ADD mode, which is what sends a new name into the duplicate check below.
        String oldMapObjectName = mapObject != null ? mapObject.getMapObjectName() : null;

        if (AppUtils.isBlank(mapObjectName)) {
            CustomToast.showMessage(MyApplication.getInstance().getApplicationContext(),
                    "T\u00ean b\u00e0n kh\u00f4ng \u0111\u01b0\u1ee3c \u0111\u1ec3 tr\u1ed1ng. Vui l\u00f2ng ki\u1ec3m tra l\u1ea1i");
            return false;
        }

        if (mapObjectName.length() > 128) {
            CustomToast.showMessage(MyApplication.getInstance().getApplicationContext(),
                    "T\u00ean b\u00e0n v\u01b0\u1ee3t qu\u00e1 128 k\u00ed t\u1ef1.");
            return false;
        }

        // Without a parent fragment the duplicate check is skipped and the name is accepted.
        DiagramParentFragment diagramParentFragment = (DiagramParentFragment) getParentFragment();
        if (diagramParentFragment != null) {
            // Chỉ kiểm tra trùng tên khi thêm mới hoặc khi tên bàn đã thay đổi
            if (AppUtils.isBlank(oldMapObjectName) || (!TextUtils.equals(oldMapObjectName, mapObjectName) && (editMode == EditMode.EDIT))) {
                // Example: editing an object named A and saving A again skips this lookup, so the
                // object is not reported as a duplicate of itself; changing it to B asks the
                // parent whether B already exists in areaId.
                if (diagramParentFragment.isNameDuplicate(areaId, mapObjectName)) {
                    CustomToast.showMessage(MyApplication.getInstance().getApplicationContext(),
                            String.format("\u0110\u00e3 c\u00f3 b\u00e0n %s trong khu v\u1ef1c. Vui l\u00f2ng nh\u1eadp t\u00ean b\u00e0n kh\u00e1c.",
                                    mapObjectName));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onSaveResult(boolean result) {
        try {
            // Success and failure are handled the same way: the result is only logged, the
            // BooleanHolder(false) event is posted either way, and the form closes.
            Log.d("onSaveMapObjectResult", Boolean.toString(result));
            org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanHolder(false));
            onBackClick();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * setEditMode clears the form, which nulls mapObject, so the object has to be assigned after
     * that call and only then shown in the name field.
     */
    public void setEditData(MapObject mapObject, EditMode mode) {
        setEditMode(mode);
        this.mapObject = mapObject;
        fillName(mapObject);
    }

    private void refreshName() {
        fillName(mapObject);
    }

    /**
     * Resets the form for reuse; a later EDIT save needs mapObject set again through setEditData.
     */
    public void clearForm() {
        mapObject = null;
        ccetMapObjectName.setText(null);
    }

    /**
     * Lets the parent switch mode on an existing instance; the title updates, the name field and
     * held object are cleared, and failures are logged.
     */
    public void setEditMode(EditMode editMode) {
        try {
            this.editMode = editMode;
            updateTitle();
            clearForm();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Read only when adding, to place the new object.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A null object leaves the name field untouched.
     */
    private void fillName(MapObject mapObject) {
        if (mapObject != null) {
            ccetMapObjectName.setText(mapObject.getMapObjectName());
        }
    }
}
