/*
 * Hosts the table diagram in frmDiagram and a side panel in frmContentRight, chosen by the mode in
 * the arguments. First-time restaurant setup shows only a diagram sized by a table count. Setting
 * mode shows the diagram with a guideline, and order mode shows it with a stack-order panel. Area
 * and map-object editors open in the side panel on the back stack. Child fragments are tagged by
 * class simple name, so these helpers keep at most one instance of each class, and an editor that
 * is already open is reused and switched to the requested mode.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.ScreenMode;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder.StackOrderFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.area.AddEditAreaFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.mapobject.AddEditMapObjectFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class DiagramParentFragment extends PresenterFragment implements DiagramContractSet.DiagramParentView {

    /**
     * Falls back to ORDER_MODE when the arguments carry no mode.
     */
    private ScreenMode settingMode = ScreenMode.ORDER_MODE;
    /**
     * initData hands this to the DiagramFragment it creates; setDiagramListener only stores the
     * field, so calls made after initData do not reach that fragment.
     */
    private DiagramFragment.OnMapObjectClickListener diagramListener;
    /**
     * Table count for the first-time setup diagram; stays 0 unless the arguments hold
     * KEY_BUNDLE_NUMBER_OF_TABLE.
     */
    private int tableCount = 0;
    /**
     * Assigned only in the non-first-setup branch of initData; areaListener reads the area list
     * through it.
     */
    DiagramFragment diagramFragment;

    public static DiagramParentFragment newInstance(ScreenMode settingMode) {
        DiagramParentFragment fragment = new DiagramParentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_BUNDLE_SETTING_MODE", settingMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDiagramListener(DiagramFragment.OnMapObjectClickListener listener) {
        this.diagramListener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_diagram_restaurant_parent;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected Presenter createPresenter() {
        return createDiagramPresenter();
    }

    protected DiagramContractSet.DiagramParentPresenterContract createDiagramPresenter() {
        return new DiagramParentPresenter(this);
    }

    @Override
    protected void initData() {
        try {
            // The mode has to be read first because it decides which children are created.
            readArguments();
            if (settingMode == ScreenMode.FIRST_INIT_DATA_RESTAURANT) {
                // First-time setup shows only the diagram sized by tableCount, with no listener
                // and no side panel.
                replaceFragment(R.id.frmDiagram, DiagramFragment.newInstanceForTables(tableCount));
            } else {
                diagramFragment = DiagramFragment.newInstance(settingMode);
                // The listener is attached before the transaction, so the fragment already has it
                // when it starts.
                diagramFragment.setMapObjectListener(diagramListener);
                replaceFragment(R.id.frmDiagram, diagramFragment);
                // SETTING_MODE pairs the diagram with the guideline and ORDER_MODE with an empty
                // stack-order panel; any other mode leaves the side container as it is.
                if (settingMode == ScreenMode.SETTING_MODE) {
                    replaceFragment(R.id.frmContentRight, GuidelineFragment.newInstance());
                } else if (settingMode == ScreenMode.ORDER_MODE) {
                    replaceFragment(R.id.frmContentRight, StackOrderFragment.newInstance(
                            null, null, null, EditMode.NONE));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private boolean isFragmentAbsent(String fragmentName) {
        // Tags are class simple names, so this checks whether a fragment of that class is already
        // in the child manager.
        return getChildFragmentManager().findFragmentByTag(fragmentName) == null;
    }

    private void replaceFragment(@IdRes int containerId, Fragment fragment) {
        // A fragment whose class is already present is not added again, so repeated calls keep the
        // existing instance; replace transactions are not put on the back stack.
        if (isFragmentAbsent(fragment.getClass().getSimpleName())) {
            getChildFragmentManager().beginTransaction()
                    .replace(containerId, fragment,
                            fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    public void addFragment(@IdRes int containerId, Fragment fragment) {
        try {
            String tag = fragment.getClass().getSimpleName();
            if (isFragmentAbsent(tag)) {
                // Added on top of the container's current fragment and pushed to the back stack
                // under the same tag, so popping it shows the guideline or order panel underneath
                // again.
                getChildFragmentManager().beginTransaction()
                        .add(containerId, fragment,
                                fragment.getClass().getSimpleName())
                        .addToBackStack(tag)
                        .commit();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_BUNDLE_SETTING_MODE")) {
                tableCount = getArguments().getInt("KEY_BUNDLE_NUMBER_OF_TABLE", 0);
            }
            if (getArguments().containsKey("KEY_BUNDLE_SETTING_MODE")) {
                // settingMode keeps its ORDER_MODE default when the key is absent.
                settingMode = (ScreenMode) getArguments().getSerializable("KEY_BUNDLE_SETTING_MODE");
            }
        }
    }

    public void showAddArea() {
        try {
            String fragmentName = AddEditAreaFragment.class.getSimpleName();
            // An area editor that is already open is reused and only switched to ADD mode.
            if (!isFragmentAbsent(fragmentName)) {
                AddEditAreaFragment fragment
                        = (AddEditAreaFragment) getChildFragmentManager().findFragmentByTag(fragmentName);
                if (fragment != null && fragment.isAdded()) {
                    fragment.setEditMode(EditMode.ADD);
                }
            } else {
                // Closes whatever editor is in the side panel before the new one is added.
                cancelRightEditing();
                AddEditAreaFragment fragment = AddEditAreaFragment.newInstance(null, EditMode.ADD);
                // The editor reads the current areas through areaListener, which asks
                // diagramFragment.
                fragment.setAreaListProvider(areaListener);
                addFragment(R.id.frmContentRight, fragment);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Gives area editors the areas held by diagramFragment.
     */
    AddEditAreaFragment.AreaListProvider areaListener = new AddEditAreaFragment.AreaListProvider() {
        @Override
        public List<Area> getAreas() {
            return diagramFragment.getAreas();
        }
    };


    public void showEditArea(Area editArea) {
        try {
            String fragmentName = AddEditAreaFragment.class.getSimpleName();
            if (!isFragmentAbsent(fragmentName)) {
                AddEditAreaFragment fragment
                        = (AddEditAreaFragment) getChildFragmentManager().findFragmentByTag(fragmentName);
                if (fragment != null && fragment.isAdded()) {
                    // The mode is set first, and then the editor is filled with the area.
                    fragment.setEditMode(EditMode.EDIT);
                    fragment.initWithArea(editArea, EditMode.EDIT);
                }
            } else {
                cancelRightEditing();
                AddEditAreaFragment fragment = AddEditAreaFragment.newInstance(editArea, EditMode.EDIT);
                fragment.setAreaListProvider( areaListener);
                addFragment(R.id.frmContentRight, fragment);
            }
        } catch (Exception e) {
            try {
                AppUtils.logException(e);
            } catch (Exception e1) {
                AppUtils.logException(e1);
            }
        }

    }

    /**
     * Trở lại màn hình chọn mặc định
     */
    public void cancelRightEditing() {
        try {
            // Only the top fragment in the side container is checked; the guideline and order
            // panels are left in place.
            Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.frmContentRight);
            if (currentFragment != null) {
                if (currentFragment instanceof AddEditMapObjectFragment) {
                    ((AddEditMapObjectFragment) currentFragment).goBack();
                } else if (currentFragment instanceof AddEditAreaFragment) {
                    ((AddEditAreaFragment) currentFragment).closeFragment();
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Hiển thị thông tin chỉnh sửa MapObject.
     * Không cho phép chỉnh sửa khi bàn đang được sử dụng
     *
     * @param areaId    mã map khu vực (để kiểm tra trùng)
     * @param mapObject MapObject cần chỉnh sửa
     * @param position  vị trí
     * @param editMode  chế độ thêm, sửa
     */
    public void showAddEditMapObject(String areaId, MapObject mapObject, int position, EditMode editMode) {
        try {
            String fragmentName = AddEditMapObjectFragment.class.getSimpleName();
            // An open editor is updated in place: a serving object closes it instead, because
            // serving tables may not be edited; otherwise the editor moves to the new slot and
            // either switches mode (no object, or mode not EDIT) or loads the object for editing.
            if (!isFragmentAbsent(fragmentName)) {
                //Nếu đã tồn tại
                if (mapObject != null && mapObject.isServing()) {
                    cancelRightEditing();
                } else {
                    AddEditMapObjectFragment fragment
                            = (AddEditMapObjectFragment) getChildFragmentManager().findFragmentByTag(fragmentName);
                    if (fragment != null && fragment.isAdded()) {
                        fragment.setPosition(position);
                        if (mapObject == null || editMode != EditMode.EDIT) {
                            fragment.setEditMode(editMode);
                        } else {
                            fragment.setEditData(mapObject, EditMode.EDIT);
                        }
                    }
                }

            } else {
                cancelRightEditing();
                // With no editor open: an empty slot opens ADD with no object; a serving object
                // opens nothing, so after cancelRightEditing the side panel stays closed; any
                // other object opens with the given editMode.
                if (mapObject == null) {
                    addFragment(R.id.frmContentRight,
                            AddEditMapObjectFragment.newInstance(areaId, null, position, EditMode.ADD));
                } else {
                    if (!mapObject.isServing()) {
                        addFragment(R.id.frmContentRight,
                                AddEditMapObjectFragment.newInstance(areaId, mapObject, position, editMode));
                    }

                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Kiểm tra có bàn nào trùng tên hay không
     *
     * @param mapObjectName tên bàn cần kiểm tra
     * @return có bàn đó nằm trong bàn này trong danh sách hay không
     */
    public boolean isNameDuplicate(String areaID, String mapObjectName) {
        // Both branches of initData place a DiagramFragment in this container; when none is found,
        // no duplicate is reported.
        DiagramFragment tableListFragment = (DiagramFragment) getChildFragmentManager().findFragmentById(R.id.frmDiagram);
        if (tableListFragment != null) {
            return tableListFragment.hasMapObject(areaID, mapObjectName);
        }
        return false;
    }

}
