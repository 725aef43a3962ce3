/*
 * Hosts the three-page sign-up flow in a pager that cannot be swiped, so pages change only through
 * the RegisterCallback that each step fragment receives. onStepChanged moves the pager and updates
 * the progress bar and step text. getRegisterInfo hands every step the same UserEntity to fill,
 * and onRegistered opens the success screen with the entered credentials. Each page resets its
 * input or errors when it is selected.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Locale;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.MISAViewPager;
import vn.com.cyretro.cukcukstartertablet.entity.UserEntity;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.confirmcode.RegisterConfirmCodeFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.finish.RegisterSuccessFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step1.RegisterStep1Fragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.register.step3.RegisterStep3Fragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RegisterFragment extends PresenterFragment {
    @BindView(R.id.tvStep)
    TextView tvStep;
    @BindView(R.id.vpContent)
    MISAViewPager vpContent;
    @BindView(R.id.pgbForgetPass)
    ProgressBar pgbForgetPass;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Page count used for clamping and for the progress figures; it must match the fragments added
     * in setupSteps.
     */
    private final int totalSteps = 3;
    private final String progressFormat = "%d/%d";
    private FragmentNavigator navigator;
    /**
     * Shared registration data; every step reads and writes this one instance through
     * getRegisterInfo.
     */
    private UserEntity user = new UserEntity();

    /**
     * The navigator is assigned directly rather than through arguments. The navigation methods
     * skip their work when it is null.
     */
    public static RegisterFragment newInstance(FragmentNavigator navigator) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.navigator = navigator;
        return fragment;
    }

    @Override

    protected int getLayoutResId() {
        return R.layout.fragment_register;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void bindViews() {
        tvTitle.setText("\u0110\u0103ng k\u00fd");
        // Runs before setupSteps, so the progress bar and "1/3" text are set before the pager has
        // its adapter.
        callback.onStepChanged(1);
        setupSteps();
    }

    @Override
    protected void initData() {

    }

    private void setupSteps() {
        try {
            final RegisterStep1Fragment step1Fragment = new RegisterStep1Fragment();
            step1Fragment.setListener(callback);
            final RegisterConfirmCodeFragment confirmCodeFragment = new RegisterConfirmCodeFragment();
            confirmCodeFragment.setRegisterCallback(callback);

            final RegisterStep3Fragment step3Fragment = new RegisterStep3Fragment();
            step3Fragment.setCallback(callback);
            final RegisterPagerAdapter adapter = new RegisterPagerAdapter(getChildFragmentManager());
            adapter.addFragment(step1Fragment);
            adapter.addFragment(confirmCodeFragment);
            adapter.addFragment(step3Fragment);
            vpContent.setAdapter(adapter);
            // With swiping off, onStepChanged is the only way between pages.
            vpContent.setAllowedSwipeDirection(MISAViewPager.SwipeDirection.NONE);
            // Keeps all three pages alive, so data entered on another page survives moving between
            // them.
            vpContent.setOffscreenPageLimit(3);
            vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Each page is reset as it becomes current, so returning to a step starts it
                    // clean.
                    switch (position) {
                        case 0:
                            step1Fragment.clearErrors();
                            break;
                        case 1:
                            confirmCodeFragment.resetConfirmCode();
                            break;
                        case 2:
                            step3Fragment.resetInput();
                            break;
                    }
                }
            });
            // Clears step 1's errors once more, 150 ms later, on this thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    step1Fragment.clearErrors();
                }
            }, 150);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    private RegisterCallback callback = new RegisterCallback() {
        @Override
        public void onStepChanged(int step) {
            // Steps are 1-based; the pager index is 0-based
            if (step > totalSteps) {
                // Example: step 5 becomes index 2, the last page. Step 2 becomes index 1, giving
                // progress 2*100/3 = 66 and the text "2/3".
                step = totalSteps - 1;
            } else if (step < 0) {
                step = 0;
            } else {
                step--;
            }
            try {
                vpContent.setCurrentItem(step);
                // Integer division: page 1 gives 33, page 3 gives 100.
                pgbForgetPass.setProgress((step + 1) * 100 / totalSteps);
                tvStep.setText(String.format(Locale.getDefault(), progressFormat, step + 1, totalSteps));
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

        }

        @Override
        public void onRegistered(String userName, String password, String email) {
            try {
                if (navigator != null) {
                    AppUtils.hideKeyboard(getActivity());
                    navigator.addFragment(RegisterSuccessFragment.newInstance(navigator, userName, password, email));
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        @Override
        public UserEntity getRegisterInfo() {
            // Recreated lazily, so callers never receive null.
            if (user == null) {
                user = new UserEntity();
            }

            return user;
        }
    };

    /**
     * Back adds a new LoginFragment through the navigator.
     */
    @OnClick(R.id.ivBack)
    void ivBackClicked() {
        try {
            if (navigator != null) {
                navigator.addFragment(LoginFragment.newInstance(navigator));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }


    /**
     * Shared by the fragment and its step pages. Steps report their 1-based number, fetch the
     * registration data and report the finished sign-up.
     */
    public interface RegisterCallback {
        void onStepChanged(int step);

        void onRegistered(String userName, String password, String email);

        UserEntity getRegisterInfo();
    }
}
