/*
 * Two tests open screens directly rather than through the drawer. loginScreens reaches the login
 * screen as a new user and follows the register and forgot-password links. It puts each flow's
 * success pane in place with addFragment rather than by completing the steps.
 * setUpRestaurantScreens opens the main screen of a cafe, checks its panes, and brings up its
 * sync, licence and printing dialogs. It then opens the table setup, picture picker and setup
 * wizard activities on their own. After every addFragment or show, Screens.idle runs before
 * Screens.shown so the queued change has taken effect.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.Restaurant;
import vn.com.cyretro.cukcukstartertablet.Screens;
import vn.com.cyretro.cukcukstartertablet.dialog.LicenseDialog;
import vn.com.cyretro.cukcukstartertablet.dialog.SyncDialog;
import vn.com.cyretro.cukcukstartertablet.enums.RestaurantType2;
import vn.com.cyretro.cukcukstartertablet.printer.hub.DiagramHostFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture.SelectPictureActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.inventory.InventoryFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.LoginScreens;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.ForgetPasswordFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.confirmcode.ConfirmCodeFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.finish.ForgetPasswordSuccessFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step1.ForgetPassStep1Fragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step3.ForgetPassStep3Fragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.RegisterFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.confirmcode.RegisterConfirmCodeFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.finish.RegisterSuccessFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step1.RegisterStep1Fragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step3.RegisterStep3Fragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.SetupRestaurantActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram.SetupDiagramActivity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.diagram.SetupDiagramFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.restauranttype.ChooseRestaurantTypeStepFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.contract.OrderMainFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listmenu.TabsMenuFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.OrderListFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.listorder.OrderManagerFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.order.stackorder.StackOrderFragment;

/**
 * The screens outside the main screen's drawer open from their intents with nothing missing (see Screens),
 * with the panes and dialogs they show: the login screen with its register and password-reset steps, the
 * main screen of a restaurant that takes orders without tables with its sync, licence and printing dialogs,
 * and the table setup, picture picker and setup wizard.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Test
    public void loginScreens() throws Exception {
        // Starts from the logged-out state with no company, the case in which the splash screen
        // routes to login.
        LoginScreens.newUser();
        Screens.open(SplashActivity.class);
        // The splash opened above is only checked to open; its started intent is not followed.
        // LoginScreens.open builds the login activity itself.
        LoginActivity login = LoginScreens.open();
        Screens.idle();
        // The register link brings up the register flow, whose four step panes must then all be
        // present.
        Screens.tap(Screens.shown(login, LoginFragment.class).getView().findViewById(R.id.tvRegister));
        Screens.shows(login, RegisterFragment.class, RegisterStep1Fragment.class, RegisterConfirmCodeFragment.class,
                RegisterStep3Fragment.class);
        // The success pane is added directly with fixed arguments rather than by finishing the
        // register steps.
        login.addFragment(RegisterSuccessFragment.newInstance(login, Restaurant.COMPANY, "12345678", "Quán"));
        Screens.idle();
        Screens.shown(login, RegisterSuccessFragment.class);
        // A fresh login pane is added back so the forgot-password link can be tapped from it.
        login.addFragment(LoginFragment.newInstance(login));
        Screens.idle();
        Screens.tap(Screens.shown(login, LoginFragment.class).getView().findViewById(R.id.tvForgetPassword));
        Screens.shows(login, ForgetPasswordFragment.class, ForgetPassStep1Fragment.class, ConfirmCodeFragment.class,
                ForgetPassStep3Fragment.class);
        // As with register, the success pane is added directly rather than by finishing the steps.
        login.addFragment(ForgetPasswordSuccessFragment.newInstance(login));
        Screens.idle();
        Screens.shown(login, ForgetPasswordSuccessFragment.class);
    }

    @Test
    public void setUpRestaurantScreens() {
        Restaurant.setUp(RestaurantType2.CAFE.getValueType(), 0);
        MainActivity main = Screens.open(MainActivity.class);
        // All six order-screen panes must be present as soon as the main screen opens.
        Screens.shows(main, OrderManagerFragment.class, OrderListFragment.class, OrderMainFragment.class,
                TabsMenuFragment.class, InventoryFragment.class, StackOrderFragment.class);
        Screens.tap(main.findViewById(R.id.frSync));
        // Each dialog is dismissed once checked, so it is not left open over the next one.
        Screens.shown(main, SyncDialog.class).dismiss();
        // Passes 10 as the remaining days. The licence dialog must appear in response.
        main.showRemainDaysDialog(10);
        Screens.idle();
        Screens.shown(main, LicenseDialog.class).dismiss();
        // The printing host dialog is shown straight on main's fragment manager rather than from a
        // control.
        new DiagramHostFragment().show(main.getSupportFragmentManager());
        Screens.idle();
        Screens.shown(main, DiagramHostFragment.class);

        // These three activities are opened by class alone, separately from main.
        Screens.shown(Screens.open(SetupDiagramActivity.class), SetupDiagramFragment.class);
        Screens.open(SelectPictureActivity.class);
        Screens.shown(Screens.open(SetupRestaurantActivity.class), ChooseRestaurantTypeStepFragment.class);
    }
}
