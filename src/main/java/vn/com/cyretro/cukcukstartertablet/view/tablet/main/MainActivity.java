/*
 * Runs the main screen: a drawer of navigation entries and a ViewPager whose pages depend on the
 * order mode, with the order page always last. In initViews, the presenter from buildPresenter is
 * asked for config, options and a branch check, and it answers through showInitConfig,
 * showDBOptions and addDisposable. The pager is built once at startup, in onCreate or in
 * showDBOptions as dataLoaded decides. Later it is rebuilt only when an EventBus option event
 * changes the mode, either at once or in onResume if paused is set. Drawer clicks wait in
 * clickedView until the drawer has closed.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;

import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterActivity;
import vn.com.cyretro.cukcukstartertablet.customview.OrderPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.InitConfigData;
import vn.com.cyretro.cukcukstartertablet.entity.LicenseData;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.LicenseResponse;
import vn.com.cyretro.cukcukstartertablet.enums.AuthError;
import vn.com.cyretro.cukcukstartertablet.enums.EditMode;
import vn.com.cyretro.cukcukstartertablet.enums.OrderMode;
import vn.com.cyretro.cukcukstartertablet.enums.ReportScope;
import vn.com.cyretro.cukcukstartertablet.enums.ResponseCode;
import vn.com.cyretro.cukcukstartertablet.enums.ScreenMode;
import vn.com.cyretro.cukcukstartertablet.event.IntHolder;
import vn.com.cyretro.cukcukstartertablet.event.StringSetHolder;
import vn.com.cyretro.cukcukstartertablet.helper.AutoIDSaver;
import vn.com.cyretro.cukcukstartertablet.listener.ToggleListener;
import vn.com.cyretro.cukcukstartertablet.dialog.ConfirmDialog;
import vn.com.cyretro.cukcukstartertablet.dialog.LicenseDialog;
import vn.com.cyretro.cukcukstartertablet.dialog.LicenseOverdueDialog;
import vn.com.cyretro.cukcukstartertablet.dialog.SyncDialog;
import vn.com.cyretro.cukcukstartertablet.printer.PrinterSettings;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram.SetupDiagramActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.OrderManagerFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder.StackOrderFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.about.AboutActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramParentFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.DiagramSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.employees.employeelist.EmployeeListActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.InventoryItemSettingActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.listinvoice.ListInvoiceActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.modifiers.ModifierActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.ReportRevenueActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.SettingActivity;
import vn.com.cyretro.cukcukstartertablet.worker.network.AccountApiService;
import vn.com.cyretro.cukcukstartertablet.worker.network.GsonHelper;
import vn.com.cyretro.cukcukstartertablet.worker.sync.SyncManager;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.DataPaths;
import vn.com.cyretro.cukcukstartertablet.worker.util.PermissionRequests;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;
import vn.com.cyretro.cukcukstartertablet.worker.database.SynchronizeDataDL;

/**
 * Implements both the main contract's view and the diagram's map-object callback, so the same
 * instance is given to the presenter and to the table diagram page.
 */
public class MainActivity extends PresenterActivity implements MainContract.View2, DiagramFragment.OnMapObjectClickListener {

    /**
     * Bound by ButterKnife from the activity_main layout; setupPager shows or hides lnTable,
     * lnOrder and imgQuickService according to the order mode.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.lnListEmployee)
    LinearLayout lnListEmployee;
    @BindView(R.id.lnListMenu)
    LinearLayout lnListMenu;
    @BindView(R.id.lnListBill)
    LinearLayout lnListBill;
    @BindView(R.id.lnTable)
    LinearLayout lnTable;
    @BindView(R.id.lnOrder)
    LinearLayout lnOrder;
    @BindView(R.id.lnSetup)
    LinearLayout lnSetup;
    @BindView(R.id.lnAbout)
    LinearLayout lnAbout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.img5Food)
    ImageView img5Food;
    @BindView(R.id.imgQuickService)
    ImageView imgQuickService;
    @BindView(R.id.ivTable)
    ImageView ivTable;
    @BindView(R.id.ivOrder)
    ImageView ivOrder;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.lnDiagramSetting)
    LinearLayout lnDiagramSetting;
    /**
     * frSync opens the sync dialog, and tvNumberSyncRecord is the badge that updateSyncCount fills
     * with the number of records waiting to sync.
     */
    @BindView(R.id.frSync)
    FrameLayout frSync;
    @BindView(R.id.tv_number_sync_record)
    TextView tvNumberSyncRecord;

    /**
     * Null until setupPager first runs, and replaced by a new adapter on each call. Its last page
     * is always the OrderMainFragment, which openOrderById, openOrderByName and onBackPressed rely
     * on.
     */
    private OrderPagerAdapter pagerAdapter;
    /**
     * Last view passed to onViewClicked. Drawer actions are not started on click but in
     * onDrawerClosed, so the new screen opens only after the drawer has finished closing. It is
     * cleared there before it is acted on.
     */
    View clickedView;
    /**
     * Order mode the pager was last built for, read from AppUtils.getOrderType(). While it is
     * null, setupPager treats it as ORDER and updateDiagramSettingVisibility leaves the views
     * alone.
     */
    private OrderMode serviceType;
    /**
     * True between onPause and onResume. While it is set, option-change events only record a mode
     * change instead of rebuilding the pager of a screen that is not shown.
     */
    private boolean paused;
    /**
     * Set when an option event reports a different order mode, and cleared only inside setupPager.
     * This lets onResume apply a rebuild that was put off while paused.
     */
    private boolean modeChanged;
    private boolean dataLoaded;
    /**
     * Request code that ties SettingActivity's result back to onActivityResult.
     */
    private int settingRequestCode = 101;
    /**
     * True for two seconds after the first back press on page 0; confirmExit reads and resets it.
     */
    private boolean exiting;

    /**
     * Registers for EventBus events, which onDestroy undoes, and installs the drawer listener that
     * carries out the deferred drawer actions. It then builds the pager if activation is complete,
     * checks the licence and starts a sync. Any exception is logged, so a failure leaves the
     * screen open instead of ending the activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);

            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    try {
                        // Views with no case below, such as imgMenu or lnTable, fall to default
                        // and are dropped without any action.
                        if (null != clickedView) {
                            View view = clickedView;
                            clickedView = null;
                            switch (view.getId()) {
                                // Settings is started for a result, so that a successful run can
                                // go on to the table diagram setup in onActivityResult.
                                case R.id.lnSetup:
                                    openSettings();
                                    break;
                                case R.id.lnReport:
                                    Intent reportIntent = new Intent(MainActivity.this, ReportRevenueActivity.class);
                                    startActivity(reportIntent);
                                    break;

                                case R.id.lnDiagramSetting:
                                    Intent diagramIntent = new Intent(MainActivity.this, DiagramSettingActivity.class);
                                    startActivity(diagramIntent);
                                    break;

                                case R.id.lnListMenu:
                                    Intent menuIntent = new Intent(MainActivity.this, InventoryItemSettingActivity.class);
                                    startActivity(menuIntent);
                                    break;

                                case R.id.lnModifiers:
                                    Intent modIntent = new Intent(MainActivity.this, ModifierActivity.class);
                                    startActivity(modIntent);
                                    break;

                                case R.id.lnListEmployee:
                                    Intent empIntent = new Intent(MainActivity.this, EmployeeListActivity.class);
                                    startActivity(empIntent);
                                    break;

                                case R.id.lnHelp:
                                    // The help page is chosen by restaurant type: two types each
                                    // have their own page, six enum values share one page, and
                                    // every other type gets the general page.
                                    switch (AppUtils.getRestaurantType()) {
                                        case CAFE:
                                            AppUtils.openUrlInCustomTab(MainActivity.this, "http://help.example/vi/categories/mo-hinh-quan-cafe/");
                                            break;
                                        case TRA_SUA:
                                            AppUtils.openUrlInCustomTab(MainActivity.this, "http://help.example/vi/categories/mo-hinh-quan-tra-sua/");
                                            break;
                                        case BUN_BO:
                                        case BUN_CA:
                                        case PHO_BO:
                                        case PHO_GA:
                                        case BUN_DAU:
                                        case PHO_NGAN:
                                            AppUtils.openUrlInCustomTab(MainActivity.this, "http://help.example/vi/categories/mo-hinh-quan-bun-pho-mien/");
                                            break;
                                        default:
                                            AppUtils.openUrlInCustomTab(MainActivity.this, "http://help.example/vi/categories/general/");
                                            break;
                                    }
                                    break;

                                case R.id.lnAbout:
                                    Intent dataIntent = new Intent(MainActivity.this, AboutActivity.class);
                                    startActivity(dataIntent);
                                    break;

                                // Logout goes through a confirmation dialog; nothing changes if
                                // the user declines.
                                case R.id.lnLogout:
                                    showLogoutDialog();
                                    break;

                                case R.id.lnListBill:
                                    Intent billIntent = new Intent(MainActivity.this, ListInvoiceActivity.class);
                                    startActivity(billIntent);
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            // The pager is built at most once during startup. If activation is already complete,
            // it is built here from the current options, after seeding the numbering rows as
            // showDBOptions does. Otherwise showDBOptions builds it when the options arrive, and
            // the flag keeps that from building it a second time.
            dataLoaded = false;
            if (AppUtils.dbOptions.isCompleteActivation()) {
                AutoIDSaver.saveAutoIDs();
                serviceType = AppUtils.getOrderType();
                setupPager();
                updateDiagramSettingVisibility();
                dataLoaded = true;
            }

            // checkLicense returns at once if it already ran today. The sync is requested for
            // ReportScope.ALL.
            checkLicense();
            SyncManager.getInstance().sync(ReportScope.ALL.getValue(), true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Any other request code, or a result other than RESULT_OK, gets no extra handling beyond the
     * base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // After the settings screen succeeds, continue with the table diagram setup
            if (requestCode == settingRequestCode && resultCode == RESULT_OK) {
                startActivity(new Intent(this, SetupDiagramActivity.class));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void openSettings() {
        Intent setIntent = new Intent(MainActivity.this, SettingActivity.class);
        startActivityForResult(setIntent, settingRequestCode);
    }

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Marks the screen as paused, so onEvent defers any pager rebuild to onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Clears paused, then applies any mode change recorded while paused, before it schedules the
     * keyboard hide and device validation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            paused = false;
            if (modeChanged) setupPager();
            // The keyboard hide is posted to run 500 ms later; a failure there is logged and does
            // not affect the resume.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppUtils.hideKeyboard(MainActivity.this);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }, 500);
            ((MainContract.Presenter) presenter).validateDevice();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Creates the presenter with a new repository. createPresenter delegates here, and being
     * protected, this method can be overridden by a subclass to supply a different presenter.
     */
    protected MainContract.Presenter buildPresenter() {
        return new MainPresenterImpl(this, new MainRepository());
    }

    /**
     * Hides the keyboard whenever a page is selected. It also asks the presenter for init config,
     * DB options and a branch check for the current app key, requests storage permission and shows
     * the pending sync count. The presenter calls are skipped when presenter is null.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        try {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        AppUtils.hideKeyboard(MainActivity.this);
                    } catch (Exception e2) {
                        AppUtils.logException(e2);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            if (null != presenter) {
                ((MainContract.Presenter) presenter).loadInitConfig();
                ((MainContract.Presenter) presenter).loadDBOptions();
                ((MainContract.Presenter) presenter).checkBranchExist(AppUtils.getAppKey());
            }
            // The granted flag passed to accept is not used here.
            PermissionRequests.requestStoragePermission(this).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public void accept(Boolean status) {
                }
            });
            updateSyncCount();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Asks the current order page to close the order at the stack fragment's current position,
     * passing the listener on to it. If there is no current order page or no stack fragment, the
     * listener is called at once with false, and a null listener is allowed in those branches.
     * pagerAdapter must already be set.
     */
    private void toggleOrderTab(final ToggleListener listener) {
        OrderMainFragment takeOrderFragment = pagerAdapter.getCurrentFragment();
        if (null != takeOrderFragment) {
            StackOrderFragment stackFrag = takeOrderFragment.getStackOrderFragment();
            if (null != stackFrag) {
                takeOrderFragment.closeOrderAt(stackFrag.getCurrentPosition(), listener);
            } else {
                if (null != listener)
                    listener.onToggled(false);
            }
        } else {
            if (null != listener)
                listener.onToggled(false);
        }
    }

    /**
     * Every click is stored in clickedView and the drawer is closed. Drawer entries act later, in
     * onDrawerClosed, while the cases below act at once. imgMenu reopens the drawer at END right
     * after closeDrawers. lnTable and lnOrder close the open order and then show page 0, whatever
     * the done flag says.
     */
    @OnClick({R.id.lnSetup, R.id.imgMenu, R.id.lnListMenu, R.id.lnTable, R.id.lnOrder, R.id.lnListEmployee, R.id.lnListBill, R.id.lnReport
            , R.id.lnAbout, R.id.lnLogout, R.id.img5Food, R.id.imgNotification, R.id.lnHelp, R.id.lnDiagramSetting, R.id.lnModifiers, R.id.frSync})
    public void onViewClicked(final View view) {
        try {
            AppUtils.hideKeyboard(this);
            clickedView = view;
            drawerLayout.closeDrawers();
            switch (view.getId()) {
                case R.id.frSync:
                    showSyncDialog();
                    break;

                case R.id.imgMenu:
                    drawerLayout.openDrawer(GravityCompat.END);
                    break;

                case R.id.lnTable:
                case R.id.lnOrder:
                    toggleOrderTab(new ToggleListener() {
                        @Override
                        public void onToggled(boolean done) {
                            ivOrder.setSelected(true);
                            ivTable.setSelected(true);
                            showOrderTab();
                        }
                    });

                    break;
                // img5Food and imgNotification only show a message.
                case R.id.img5Food: {
                    CustomToast.showMessage(MainActivity.this, "Tính năng đang phát triển");
                    new DataPaths();
                }
                break;

                case R.id.imgNotification:
                    CustomToast.showMessage(MainActivity.this, "Tính năng đang phát triển");
                    break;
            }
        } catch (Exception e2) {
            AppUtils.logException(e2);
        }
    }

    /**
     * Shows the shared SyncDialog instance; onEventSyncDone later stops its loading state and
     * closes it.
     */
    private void showSyncDialog() {
        try {
            SyncDialog dialog = SyncDialog.getInstance();
            dialog.show(getSupportFragmentManager(), "SyncDialog");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Runs on the main thread. It always stops the loading state and refreshes the badge. The
     * dialog is closed completely only for the Success and None codes, so for any other code it
     * stays open without its loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSyncDone(IntHolder holder) {
        try {
            SyncDialog.dismissLoading();
            updateSyncCount();
            switch (ResponseCode.getCapacity(holder.getValue())) {
                case Success:
                    SyncDialog.dismissAll();
                    break;

                case None:
                    SyncDialog.dismissAll();
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Reads the pending sync record count from the database layer. For a count of 3 the badge
     * shows "3". For 0 it is made INVISIBLE, which unlike GONE keeps its layout space.
     */
    public void updateSyncCount() {
        try {
            int count = SynchronizeDataDL.getInstance().getSyncDataCount();
            if (count > 0) {
                tvNumberSyncRecord.setVisibility(View.VISIBLE);
                tvNumberSyncRecord.setText(String.valueOf(count));
            } else {
                tvNumberSyncRecord.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * On confirm, clears IS_LOGIN and opens LoginActivity with NEW_TASK and CLEAR_TASK. This
     * removes the existing task, this screen included, so back from login cannot return here; the
     * activity also finishes itself.
     */
    private void showLogoutDialog() {
        try {
            ConfirmDialog.newInstance("Đăng xuất",
                    "Bạn có chắc chắn muốn đăng xuất không?",
                    ConfirmDialog.ConfirmType.WARNING).setCallback(new ConfirmDialog.Callback() {

                @Override
                public void onPositiveClick() {
                    try {
                        PrefsManager.getInstance().putBoolean("IS_LOGIN", false);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onNegativeClick() {

                }
            }).showDialog(getSupportFragmentManager());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Moves to the last pager page, which setupPager always fills with the OrderMainFragment, and
     * loads the order for posID there. Both mode icons are deselected while the order page shows,
     * and showOrderTab selects them again. isQuck and mode are passed through unchanged.
     */
    public void openOrderById(String posID, boolean isQuck, EditMode mode) {
        try {
            mViewPager.setCurrentItem(pagerAdapter.getLastPosition());
            ivOrder.setSelected(false);
            ivTable.setSelected(false);
            pagerAdapter.getCurrentFragment().loadTableOrder(posID, isQuck, mode);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Works like openOrderById but loads by table ID and name; onMapObjectClick uses it for
     * diagram taps.
     */
    public void openOrderByName(String posID, String posName, EditMode mode) {
        try {
            mViewPager.setCurrentItem(pagerAdapter.getLastPosition());
            ivOrder.setSelected(false);
            ivTable.setSelected(false);
            pagerAdapter.getCurrentFragment().loadOrder(posID, posName, mode);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds a fresh adapter whose first page depends on serviceType: TABLE adds the diagram page,
     * ORDER adds the order manager, and QUICK adds none. The OrderMainFragment is always added
     * last, so TABLE and ORDER give two pages and QUICK gives one. The matching mode controls are
     * shown or hidden per mode.
     */
    private void setupPager() {
        try {
            ivOrder.setSelected(true);
            ivTable.setSelected(true);
            pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
            // A missing mode is treated as ORDER, because a switch on a null enum would throw.
            if (null == serviceType) serviceType = OrderMode.ORDER;
            switch (serviceType) {
                case QUICK:
                    lnOrder.setVisibility(View.GONE);
                    imgQuickService.setVisibility(View.VISIBLE);
                    lnTable.setVisibility(View.GONE);
                    break;

                case TABLE:
                    DiagramParentFragment diagramParentFragment = DiagramParentFragment.newInstance(ScreenMode.ORDER_MODE);
                    diagramParentFragment.setDiagramListener(this);
                    pagerAdapter.addFragment(diagramParentFragment);
                    lnOrder.setVisibility(View.GONE);
                    imgQuickService.setVisibility(View.GONE);
                    lnTable.setVisibility(View.VISIBLE);
                    break;

                case ORDER:
                    pagerAdapter.addFragment(OrderManagerFragment.newInstance());
                    lnOrder.setVisibility(View.VISIBLE);
                    imgQuickService.setVisibility(View.GONE);
                    lnTable.setVisibility(View.GONE);
                    break;
            }
            OrderMainFragment orderMainFragment = OrderMainFragment.newInstance();
            // When the order page closes itself, the pager returns to page 0.
            orderMainFragment.setCloseListener(new OrderMainFragment.OrderMainCloseListener() {
                @Override
                public void onClosed() {
                    try {
                        showOrderTab();
                    } catch (Exception e2) {
                        AppUtils.logException(e2);
                    }
                }
            });
            pagerAdapter.addFragment(orderMainFragment);
            mViewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // The offscreen limit equals the page count. With two pages, both stay alive when
            // switching, so each keeps its state.
            mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            // Clearing the flag here marks any pending mode change as applied, whichever caller
            // built the pager.
            modeChanged = false;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns to page 0 and selects both mode icons. In QUICK mode, page 0 is the order page
     * itself, since no page comes before it. The method returns false on both paths.
     */
    public boolean showOrderTab() {
        try {
            mViewPager.setCurrentItem(0);
            ivOrder.setSelected(true);
            ivTable.setSelected(true);
            return false;
        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        }
    }

    /**
     * Unregisters from EventBus, matching the registration in onCreate, so events stop reaching
     * this activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Acts only on the StarterServiceType and StarterIsUseTable keys, compared ignoring case.
     * Example: running in ORDER when the new mode is TABLE sets modeChanged; if not paused, the
     * pager is rebuilt and page 0 shown now, otherwise onResume rebuilds it. An unchanged mode
     * leaves an earlier pending change set. The diagram setting entry is refreshed for every
     * event.
     */
    @Subscribe
    public void onEvent(StringSetHolder holder) {
        try {
            if (null != holder.getValues()) {
                for (String value : holder.getValues()) {
                    if (value.equalsIgnoreCase("StarterServiceType") || value.equalsIgnoreCase("StarterIsUseTable")) {
                        OrderMode mode = AppUtils.getOrderType();
                        if (null == serviceType || serviceType != mode)
                            modeChanged = true;
                        serviceType = mode;
                        if (!paused)
                            if (modeChanged) {
                                setupPager();
                                showOrderTab();
                            }
                    }
                }
            }
            updateDiagramSettingVisibility();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Saves the auto IDs, stores the options in AppUtils and rereads the order mode on every call.
     * The pager is built only on the first call made while dataLoaded is false; later calls update
     * serviceType and the options without a rebuild.
     */
    @Override
    public void showDBOptions(DBOptionValues values) {
        try {
            AutoIDSaver.saveAutoIDs();
            AppUtils.dbOptions = values;
            serviceType = AppUtils.getOrderType();
            if (!dataLoaded) {
                setupPager();
                updateDiagramSettingVisibility();
                dataLoaded = true;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Hands the print options to PrinterSettings and stores the branch in AppUtils.branch.
     */
    @Override
    public void showInitConfig(InitConfigData data) {
        try {
            PrinterSettings.setOptionValues(data.getPrintOptionValues());
            AppUtils.branch = data.getBranch();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * DeviceDeActive and InvalidDevice both show the invalid-device dialog; any other AuthError is
     * ignored.
     */
    @Override
    public void addDisposable(AuthError error) {
        try {
            switch (error) {
                case DeviceDeActive:
                    showInvalidDeviceDialog();
                    break;
                case InvalidDevice:
                    showInvalidDeviceDialog();
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Shows a warning with a single accept action. Both callbacks clear IS_LOGIN and restart at
     * LoginActivity in a cleared task, so closing it by either button logs the user out.
     */
    private void showInvalidDeviceDialog() {
        try {
            ConfirmDialog.newInstance(getString(R.string.app_name), "Nhà hàng đang sử dụng gói Starter - Gói chỉ được sử dụng 1 thiết bị.", ConfirmDialog.ConfirmType.ONLY_ACCEPT_WARNING).setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onNegativeClick() {
                    try {
                        PrefsManager.getInstance().putBoolean("IS_LOGIN", false);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onPositiveClick() {
                    try {
                        PrefsManager.getInstance().putBoolean("IS_LOGIN", false);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            }).showDialog(getSupportFragmentManager());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * QUICK mode hides the diagram setting entry, and every other mode shows it. While serviceType
     * is still null, the current visibility is left as it is.
     */
    private void updateDiagramSettingVisibility() {
        if (null == serviceType) return;
        switch (serviceType) {
            case QUICK:
                lnDiagramSetting.setVisibility(View.GONE);
                break;

            default:
                lnDiagramSetting.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A tap on a table in the diagram opens its order: a serving table in EDIT mode and a free one
     * in ADD mode. A null object is ignored.
     */
    @Override
    public void onMapObjectClick(MapObject object) {
        if (null != object) {
            try {
                if (object.isServing()) {
                    openOrderByName(object.getMapObjectID(), object.getMapObjectName(), EditMode.EDIT);
                } else {
                    openOrderByName(object.getMapObjectID(), object.getMapObjectName(), EditMode.ADD);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    }


    /**
     * Handled in order: an open drawer is closed; on page 0 the double-press exit applies; on the
     * last page the open order is closed and page 0 is shown.
     */
    @Override
    public void onBackPressed() {
        try {
            // imgMenu opens the drawer at GravityCompat.END, so that is the side checked here.
            if (null != drawerLayout && drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawers();
            } else {
                AppUtils.getOrderType();
                if (mViewPager.getCurrentItem() == 0) {
                    confirmExit();
                } else {
                    OrderPagerAdapter adapter = (OrderPagerAdapter) mViewPager.getAdapter();
                    // Only the last page, the order page, handles back here. The adapter is read
                    // from the pager and checked for null before use.
                    if (null != adapter && mViewPager.getCurrentItem() == adapter.getCount() - 1) {
                        toggleOrderTab(new ToggleListener() {
                            @Override
                            public void onToggled(boolean done) {
                                showOrderTab();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    // Leaves only when back is pressed a second time within two seconds
    private void confirmExit() {
        // Example: a press at 0 s shows the message and sets exiting; a second press at 1.5 s
        // leaves, while one at 2.5 s finds exiting reset and shows the message again.
        if (exiting) {
            super.onBackPressed();
            return;
        }
        Toast.makeText(this, "Nhấn thêm lần nữa để thoát!", Toast.LENGTH_SHORT).show();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exiting = false;
            }
        }, 2000);
        // The reset is posted before the flag is set, but both run on the main thread, so the
        // reset cannot run before the flag is set.
        exiting = true;
    }


    // Checks the licence at most once per day
    public void checkLicense() {
        try {
            // The day is compared as a dd/MM/yyyy string. A value stored on any earlier day, or no
            // value at all, lets the check run.
            String checkDate = PrefsManager.getInstance().getString("CHECK_LISENCE_DATE");
            String nowDate = AppUtils.formatDate(new Date(), "dd/MM/yyyy");
            if (TextUtils.equals(checkDate, nowDate)) return;
            // The request runs on a new thread, and its results are also observed on a new thread.
            AccountApiService.getInstance()
                    .getLicense(PrefsManager.getInstance().getString("COMPANY_CODE"), AppUtils.getAppKey(), "0.2.0.1000")
                    .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .subscribe(new Observer<LicenseResponse>() {
                @Override
                public void onComplete() { }

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) { }

                @Override
                public void onNext(LicenseResponse response) {
                    try {
                        // Null, failed or blank responses return without storing today's date, as
                        // do errors, which onError drops. The check is therefore tried again on
                        // the next call.
                        if (null == response) return;
                        if (!response.isSuccess()) return;
                        if (AppUtils.isBlank(response.getData())) return;
                        LicenseData licenseData = GsonHelper.getGson().fromJson(response.getData(), LicenseData.class);
                        if (licenseData == null) return;
                        int remainingDay = licenseData.getRemainDay();
                        // Example: a remainDay of 5 shows the remaining-days dialog; 0 or a
                        // negative value shows the overdue dialog with getOverDay instead.
                        if (remainingDay > 0) {
                            showRemainDaysDialog(remainingDay);
                        } else {
                            showOverDaysDialog(licenseData.getOverDay());
                        }
                        // Today is stored only after a dialog has been requested, so at most one
                        // licence dialog appears per day.
                        PrefsManager.getInstance().putString("CHECK_LISENCE_DATE", AppUtils.formatDate(new Date(), "dd/MM/yyyy"));
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onError(Throwable e) { }
            });
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Shows the remaining-days dialog; both callbacks are empty, so neither choice triggers any
     * action here.
     */
    public void showRemainDaysDialog(int remainingDays) {
        try {
            LicenseDialog licenseDialog = new LicenseDialog();
            licenseDialog.setRemainingDays(remainingDays);
            licenseDialog.setCallback(new LicenseDialog.Listener() {
                @Override
                public void onContinue() {

                }

                @Override
                public void onClose() {

                }
            });
            licenseDialog.showDialog(getSupportFragmentManager());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Shows the overdue dialog. Closing it clears IS_LOGIN and restarts at LoginActivity in a
     * cleared task, so an overdue licence ends the session.
     */
    public void showOverDaysDialog(int overdueDays) {
        try {
            LicenseOverdueDialog dialog = new LicenseOverdueDialog();
            dialog.setOverdueDays(overdueDays);
            dialog.setOnCloseListener(new LicenseOverdueDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    try {
                        PrefsManager.getInstance().putBoolean("IS_LOGIN", false);
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

}
