/*
 * Shows restaurant areas as the tabs of a ViewPager, with one AreaDiagramFragment page per area.
 * Taps on tables and empty slots go to the parent DiagramParentFragment in setting mode, and table
 * taps go to an outside OnMapObjectClickListener in other modes. initData reads the screen mode
 * from the arguments, sets up the buttons and the pager, then asks the AreaPresenter for areas.
 * The presenter answers through showAreas, which rebuilds every page and tab. A layout listener
 * stores the pager height and a quarter of it in static fields shared by all instances, and each
 * page gets that quarter as its item width. A true BooleanHolder EventBus event reloads the areas
 * in order mode.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.ScreenMode;
import vn.com.cyretro.cukcukstartertablet.event.BooleanHolder;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class DiagramFragment extends PresenterFragment
        implements ViewPager.OnPageChangeListener, DiagramPagerAdapter.OnAreaIconClickListener, AreaContract.AreaView {
    @BindView(R.id.ccSettingMode)
    CCIconButton ccSettingMode;
    @BindView(R.id.ccibAddArea)
    CCIconButton ccibAddArea;
    /**
     * Starts as ORDER_MODE and initData may replace it from the arguments. It decides which button
     * is visible, whether tab icons show and where item taps are routed.
     */
    private ScreenMode settingMode = ScreenMode.ORDER_MODE;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vpDiagram)
    ViewPager vpDiagram;

    private DiagramPagerAdapter pagerAdapter;
    /**
     * Set only when the KEY_BUNDLE_NUMBER_OF_TABLE argument is present.
     */
    private int tableCount;
    /**
     * Holds the last list passed to showAreas, in the same order as the pages, so a tab position
     * indexes it directly; it is null before the first load.
     */
    private List<Area> areas;

    /**
     * Chiều cao đo được của ViewPager
     */
    public static int viewHeight;
    /**
     * -1 means not measured yet. The layout listener in initData sets it once to a quarter of the
     * pager height, and because the field is static, later instances reuse the first measured
     * value.
     */
    public static int cellHeight = -1;

    /**
     * Receives table taps outside setting mode; when it is null, those taps are dropped.
     */
    private OnMapObjectClickListener mapObjectListener;

    public DiagramFragment() {
    }

    /**
     * The mode stored under KEY_BUNDLE_SETTING_MODE is read back in initData.
     */
    public static DiagramFragment newInstance(ScreenMode settingMode) {
        DiagramFragment diagramFragment = new DiagramFragment();
        Bundle args = new Bundle();
        args.putSerializable("KEY_BUNDLE_SETTING_MODE", settingMode);
        diagramFragment.setArguments(args);
        return diagramFragment;
    }

    /**
     * For first-time restaurant setup: initData sees this key, keeps the count and switches the
     * mode to FIRST_INIT_DATA_RESTAURANT.
     */
    public static DiagramFragment newInstanceForTables(int tableCount) {
        DiagramFragment diagramFragment = new DiagramFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_BUNDLE_NUMBER_OF_TABLE", tableCount);
        diagramFragment.setArguments(args);
        return diagramFragment;
    }

    public void setMapObjectListener(OnMapObjectClickListener mapObjectListener) {
        this.mapObjectListener = mapObjectListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each created view pairs one
        // registration with one removal; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected Presenter createPresenter() {
        return createAreaPresenter();
    }

    protected AreaContract.AreaPresenterContract createAreaPresenter() {
        // A subclass can override this to supply another presenter; this fragment is passed as the
        // view that receives showAreas.
        return new AreaPresenter(this, new AreaModel());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_diagram_restaurant;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initData() {
        try {
            // If both keys are present, the setting-mode key is read second and wins; with no
            // arguments the mode stays ORDER_MODE.
            if (getArguments() != null) {
                if (getArguments().containsKey("KEY_BUNDLE_NUMBER_OF_TABLE")) {
                    tableCount = getArguments().getInt("KEY_BUNDLE_NUMBER_OF_TABLE");
                    settingMode = ScreenMode.FIRST_INIT_DATA_RESTAURANT;
                }
                if (getArguments().containsKey("KEY_BUNDLE_SETTING_MODE")) {
                    settingMode = (ScreenMode) getArguments().getSerializable("KEY_BUNDLE_SETTING_MODE");
                }
            }
            // The mode has to be final before the buttons and the adapter are set up, because both
            // read it.
            updateSettingModeButtons();
            setupViewPager();

            /*Tính cellHeight một lần khi ViewPager đã được đo*/
            vpDiagram.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // The -1 check limits the calculation to the first measured layout. For
                        // example, a measured height of 902 px gives 902 / 4 = 225 by integer
                        // division.
                        if (cellHeight == -1) {
                            viewHeight = vpDiagram.getMeasuredHeight();
                            cellHeight = viewHeight / 4;
                            Log.d("DiagramCal", viewHeight + " / " + cellHeight);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            refreshData();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Does nothing when there is no presenter; otherwise the result comes back through showAreas.
     */
    private void refreshData() {
        if (presenter != null) {
            ((AreaContract.AreaPresenterContract) presenter).fetchAreas();
        }
    }

    private void updateSettingModeButtons() {
        // Setting mode offers adding an area; every other mode, including first setup, shows the
        // entry into the setting screen instead.
        if (settingMode == ScreenMode.SETTING_MODE) {
            ccSettingMode.setVisibility(View.GONE);
            ccibAddArea.setVisibility(View.VISIBLE);
        } else {
            //Hiển thị button setting mode
            ccSettingMode.setVisibility(View.VISIBLE);
            ccibAddArea.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        try {
            // The pages are child fragments, so they live in this fragment's child manager, and
            // this fragment also receives the tab icon clicks.
            pagerAdapter = new DiagramPagerAdapter(getActivity(), getChildFragmentManager(), this);

            vpDiagram.setCurrentItem(0);
            // Keeps up to five pages on each side of the current one alive, so switching between
            // nearby areas does not recreate them.
            vpDiagram.setOffscreenPageLimit(5);
            vpDiagram.setAdapter(pagerAdapter);
            vpDiagram.addOnPageChangeListener(this);
            // Creates the tabs from the adapter's page titles; setupTabCustomViews gives them
            // their custom views later.
            mTabLayout.setupWithViewPager(vpDiagram);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // In setting mode, switching to another area cancels any edit open in the parent's
            // right-hand panel. If the parent is not a DiagramParentFragment, the failed cast is
            // only logged.
            if (settingMode == ScreenMode.SETTING_MODE) {
                DiagramParentFragment parentFragment = (DiagramParentFragment) getParentFragment();
                if (parentFragment != null) {
                    parentFragment.cancelRightEditing();
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Returns null until showAreas has run.
     */
    public List<Area> getAreas() {
        return areas;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tải lại danh sách khu vực ở chế độ gọi món khi nhận sự kiện có giá trị true
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BooleanHolder booleanHolder) {
        try {
            // Ignores false values, and ignores the event in setting and first-setup modes.
            if (booleanHolder.getValue() && settingMode == ScreenMode.ORDER_MODE) {
                refreshData();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showAreas(List<Area> list) {
        try {
            // Each call rebuilds the pages from scratch, so the adapter holds only the pages for
            // the latest list.
            pagerAdapter.clear();
            this.areas = list;
            for (int i = 0; i < list.size(); i++) {
                Area area = list.get(i);
                // The listener below captures this id, so each page's callbacks know which area
                // they belong to.
                final String areaId = area.getAreaID();

                AreaDiagramFragment areaDiagramFragment = AreaDiagramFragment.newInstance(areaId, settingMode);
                // Passes the shared cellHeight, which is still -1 if no layout pass has measured
                // the pager yet.
                areaDiagramFragment.setItemWidth(cellHeight);
                areaDiagramFragment.setMapObjectListener(new AreaDiagramFragment.AreaDiagramListener() {
                    // A deletion cancels the parent's right-hand editing in every mode.
                    @Override
                    public void onMapObjectDeleted(MapObject mapObject) {
                        try {
                            DiagramParentFragment parentFragment = (DiagramParentFragment) getParentFragment();
                            if (parentFragment != null) {
                                parentFragment.cancelRightEditing();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }

                    @Override
                    public void onMapObjectSelected(MapObject mapObject) {
                        try {
                            // Setting mode opens the edit form for the tapped object at its own
                            // position; other modes hand the object to mapObjectListener, if one
                            // is set.
                            if (settingMode == ScreenMode.SETTING_MODE) {
                                DiagramParentFragment parentFragment = (DiagramParentFragment) getParentFragment();
                                if (parentFragment != null) {
                                    parentFragment.showAddEditMapObject(areaId, mapObject, mapObject.getPosition(), EditMode.EDIT);
                                }
                            } else {
                                if (mapObjectListener != null) {
                                    mapObjectListener.onMapObjectClick(mapObject);
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }

                    @Override
                    public void onEmptySlotClick(MapObject mapObject, int position) {
                        try {
                            // Empty slots only matter in setting mode, where they open the add
                            // form with no object and the tapped slot position.
                            if (settingMode == ScreenMode.SETTING_MODE) {
                                DiagramParentFragment parentFragment = (DiagramParentFragment) getParentFragment();
                                if (parentFragment != null) {
                                    parentFragment.showAddEditMapObject(areaId, null, position, EditMode.ADD);
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                });
                pagerAdapter.addFragment(areaDiagramFragment, area.getAreaName());
            }
            // The mode reaches the adapter before the tab views are built, since createTabView
            // uses it to show or hide the area icon.
            pagerAdapter.setMode(settingMode);
            pagerAdapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged so the TabLayout has already rebuilt its tabs from
            // the adapter; custom views set before that would be replaced.
            setupTabCustomViews();
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Vẽ lại tab view
     */
    private void setupTabCustomViews() {
        // Tab count and adapter positions match, so tab i gets the view built for page i, with
        // that page's title.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }
    }

    @OnClick(R.id.ccSettingMode)
    void onDiagramSettingModeClick() {
        try {
            Intent intent = new Intent(getActivity(), DiagramSettingActivity.class);
            // Opens the setting screen without a transition animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @OnClick(R.id.ccibAddArea)
    void onAddArea() {
        try {
            // Reachable only in setting mode, the only mode where this button is visible.
            DiagramParentFragment parentFragment = (DiagramParentFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.showAddArea();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void onTabIconClick(int position) {
        try {
            DiagramParentFragment parentFragment = (DiagramParentFragment) getParentFragment();
            if (parentFragment != null) {
                // Tab positions follow the order of areas, so the tapped icon maps to that area; a
                // null or shorter list throws, and the error is only logged.
                parentFragment.showEditArea(areas.get(position));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    public boolean hasMapObject(String areaId, String mapObjectName) {
        try {
            // Uses the page of the selected tab and asks its presenter whether an object with this
            // name already exists. Any failure, such as no selected tab, returns false.
            AreaDiagramFragment areaDiagramFragment = (AreaDiagramFragment) pagerAdapter.getItem(mTabLayout.getSelectedTabPosition());
            return ((MapObjectContract.MapObjectPresenterContract) areaDiagramFragment.presenter).hasMapObjectName(mapObjectName);
        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        }

    }

    /**
     * Nhận thông báo khi người dùng chọn một bàn
     */
    public interface OnMapObjectClickListener {
        void onMapObjectClick(MapObject mapObject);
    }
}
