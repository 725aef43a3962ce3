/*
 * Hosts the printer settings screen as two tabs, invoice and kitchen/bar, each a child fragment
 * inside a view pager. The update listener given to newInstance is passed on to the invoice tab
 * when views are bound. Both tabs save their settings each time this fragment stops. Destroying
 * the fragment also posts a NoItemsModel event on the default EventBus.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.support.design.widget.TabLayout;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CustomViewPager;
import vn.com.cyretro.cukcukstartertablet.customview.TitledPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.event.NoItemsModel;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Màn cài đăt máy in
 */
public class PrinterSettingFragment extends PresenterFragment implements PrinterSettingContract.PrinterSettingView {

    @BindView(R.id.tab_printer)
    TabLayout tabPrinter;
    @BindView(R.id.vp_printer)
    CustomViewPager vpPrinter;

    private InvoicePrinterFragment invoicePrinterFragment;
    private KitchenBarPrinterFragment kitchenBarPrinterFragment;
    /**
     * Set only through newInstance and passed to InvoicePrinterFragment in bindViews, so
     * newInstance must be used for the invoice tab to receive it.
     */
    private InvoicePrinterFragment.UpdateListener listener;

    @Override
    protected Presenter createPresenter() {
        return createPrinterPresenter();
    }

    public static PrinterSettingFragment newInstance(InvoicePrinterFragment.UpdateListener listener) {
        PrinterSettingFragment fragment = new PrinterSettingFragment();
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Protected, so a subclass can return a different presenter for this view.
     */
    protected PrinterSettingContract.PrinterSettingPresenter createPrinterPresenter() {
        return new PrinterInfoPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_printer_setting;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so subscribers receive the event once this fragment's own
        // teardown has run.
        org.greenrobot.eventbus.EventBus.getDefault().post(new NoItemsModel());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindViews() {
        invoicePrinterFragment = InvoicePrinterFragment.newInstance(listener);
        kitchenBarPrinterFragment = KitchenBarPrinterFragment.newInstance();
        // Both child fragments must exist before setupViewPager adds them to the adapter.
        setupViewPager();
    }

    public void setupViewPager() {
        /**
         * add title cho các fragment
         */
        TitledPagerAdapter titledPagerAdapter = new TitledPagerAdapter(getChildFragmentManager());
        // The adapter uses the child fragment manager, so the tab fragments belong to this
        // fragment rather than the activity. Tabs appear in the order they are added: invoice
        // first, then kitchen/bar.
        titledPagerAdapter.addFragment(invoicePrinterFragment, "HÓA ĐƠN");
        titledPagerAdapter.addFragment(kitchenBarPrinterFragment, "BẾP/BAR");
        // set adapter chép cho view page
        vpPrinter.setAdapter(titledPagerAdapter);
        tabPrinter.setupWithViewPager(vpPrinter);

        tabPrinter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Hides the soft keyboard on each tab change so it does not stay open over the
                    // other tab's fields.
                    AppUtils.hideKeyboard(getActivity());
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onStop() {
        // lưu cài đặt
        saveAllSettings();
        // Runs after saveAllSettings, so settings are written each time the screen stops, not only
        // on destroy.
        super.onStop();
    }

    /**
     * lưu tất cả các setting của máy in hoá đơn, bar/bếp
     */
    public void saveAllSettings() {
        try {
            // A tab fragment that is not currently added is skipped.
            if (invoicePrinterFragment != null && invoicePrinterFragment.isAdded()) {
                // lưu hoá đơn
                invoicePrinterFragment.savePrintInfo();
            }
            if (kitchenBarPrinterFragment != null && kitchenBarPrinterFragment.isAdded()) {
                // lưu thông tin bar/bếp
                kitchenBarPrinterFragment.saveSettings();
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
