/*
 * Hosts the settings screen, a swipeable pager of three fragments (restaurant info, general
 * settings, printer settings) tied to a tab bar whose tabs carry custom icon views. initViews
 * builds the pager and wires the tab listener, then picks the start page from the launching
 * intent. Leaving the restaurant info tab saves that page's info first. Both the on-screen back
 * icon and the system back key go to the presenter, which checks the stored areas and then calls
 * finishWithResult or closeScreen to end the activity.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.PresenterActivity;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.customview.CustomViewPager;
import vn.com.cyretro.cukcukstartertablet.customview.TitledPagerAdapter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.generalsetting.GeneralSettingFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting.InvoicePrinterFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting.PrinterSettingFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.restaurantinformation.RestaurantInfoFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Also acts as the update listener handed to the printer settings page, so that page can move the
 * pager to restaurant info.
 */
public class SettingActivity extends PresenterActivity
        implements SettingContract.SettingView, InvoicePrinterFragment.UpdateListener {
    @BindView(R.id.tab_setting)
    TabLayout tabSetting;
    @BindView(R.id.vp_setting)
    CustomViewPager vpSetting;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Fragment references are kept as fields so the tab listener can call saveInfo on the
     * restaurant page later.
     */
    private RestaurantInfoFragment restaurantInfoFragment;
    private GeneralSettingFragment generalSettingFragment;
    private PrinterSettingFragment printerSettingFragment;

    @Override
    protected Presenter createPresenter() {
        return createSettingPresenter();
    }

    /**
     * A separate hook that returns the presenter as a SettingPresenter; onBack casts the base
     * presenter field back to this type.
     */
    protected SettingContract.SettingPresenter createSettingPresenter() {
        return new SettingPresenterImpl(this, new AreaSourceImpl());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        try {
            restaurantInfoFragment = RestaurantInfoFragment.newInstance();
            generalSettingFragment = GeneralSettingFragment.newInstance();
            printerSettingFragment = PrinterSettingFragment.newInstance(this);
            // The order of the pages fixes the indices used elsewhere in this class: 0 is
            // restaurant info, 1 is general and 2 is printer.
            TitledPagerAdapter titledPagerAdapter = new TitledPagerAdapter(getSupportFragmentManager());
            titledPagerAdapter.addFragment(restaurantInfoFragment, getString(R.string.restaurant_info_title));
            titledPagerAdapter.addFragment(generalSettingFragment, getString(R.string.general_setting_title));
            titledPagerAdapter.addFragment(printerSettingFragment, getString(R.string.print_setting_title));
            // With three pages, a limit of 3 keeps every fragment alive while switching tabs, so
            // edits on one page survive visits to the others.
            vpSetting.setOffscreenPageLimit(3);
            vpSetting.setAdapter(titledPagerAdapter);
            // Creates one tab per adapter page; setupTabs relies on these tabs existing, so it
            // must run after this call.
            tabSetting.setupWithViewPager(vpSetting);
            tabSetting.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // Index of the last selected tab, or -1 before the first selection. Example: the
                // user is on tab 0 and taps tab 2, so selectedPosition is still 0, saveInfo runs,
                // and then it becomes 2.
                int selectedPosition = -1;
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        // Checks the tab being left, not the new one, because selectedPosition
                        // still holds the previous index at this point.
                        if (selectedPosition == 0 && restaurantInfoFragment != null) {
                            restaurantInfoFragment.saveInfo();
                        }
                        selectedPosition = tab.getPosition();
                        // Hides a soft keyboard that a text field on the previous page may have
                        // opened.
                        AppUtils.hideKeyboard(SettingActivity.this);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            setupTabs();
            // Opens on the printer page when the launcher asks for it, and on general settings
            // otherwise; this selection also runs the tab listener above, which sets
            // selectedPosition.
            if (getIntent().getBooleanExtra("INTENT_SHOW_PRINT_SETTING", false)) {
                vpSetting.setCurrentItem(2);
            } else {
                vpSetting.setCurrentItem(1);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Replaces each tab's default label with an inflated view holding a title and an icon; the
     * colour state list and drawable selectors let the text and icon change with the tab's
     * selected state. getTabAt returns null for a missing index, and that tab then keeps its
     * default view.
     */
    private void setupTabs() {
        try {
            View restaurantTabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null);
            TextView tvRestaurantTabTitle = (TextView) restaurantTabView.findViewById(R.id.tv_tab);
            ImageView ivRestaurantTabIcon = (ImageView) restaurantTabView.findViewById(R.id.iv_tab);
            tvRestaurantTabTitle.setText(R.string.restaurant_info_title);
            tvRestaurantTabTitle.setTextColor(getResources().getColorStateList(R.color.selector_tab_setting_text_color));
            ivRestaurantTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.selector_tab_restaurant_setting));
            TabLayout.Tab restaurantTab = tabSetting.getTabAt(0);
            if (restaurantTab != null) {
                restaurantTab.setCustomView(restaurantTabView);
            }
            View generalTabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null);
            TextView tvGeneralTabTitle = (TextView) generalTabView.findViewById(R.id.tv_tab);
            ImageView ivGeneralTabIcon = (ImageView) generalTabView.findViewById(R.id.iv_tab);
            tvGeneralTabTitle.setText(R.string.general_setting_title);
            tvGeneralTabTitle.setTextColor(getResources().getColorStateList(R.color.selector_tab_setting_text_color));
            ivGeneralTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.selector_tab_general_setting));
            TabLayout.Tab generalTab = tabSetting.getTabAt(1);
            if (generalTab != null) {
                generalTab.setCustomView(generalTabView);
            }
            View printTabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null);
            TextView tvPrintTabTitle = (TextView) printTabView.findViewById(R.id.tv_tab);
            ImageView ivPrintTabIcon = (ImageView) printTabView.findViewById(R.id.iv_tab);
            tvPrintTabTitle.setText(R.string.print_setting_title);
            tvPrintTabTitle.setTextColor(getResources().getColorStateList(R.color.selector_tab_setting_text_color));
            ivPrintTabIcon.setImageDrawable(getResources().getDrawable(R.drawable.selector_tab_print_setting));
            TabLayout.Tab printTab = tabSetting.getTabAt(2);
            if (printTab != null) {
                printTab.setCustomView(printTabView);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        try {
            ((SettingContract.SettingPresenter) presenter).checkAreaAndNavigate();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * super is not called, so the system back key never closes the screen on its own; it takes the
     * same path as the back icon.
     */
    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void onUpdateNow() {
        try {
            vpSetting.setCurrentItem(0);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void finishWithResult() {
        try {
            setResult(RESULT_OK);
            finish();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }
}
