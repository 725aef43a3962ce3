/*
 * Hosts a three-step password-recovery flow in a view pager that cannot be swiped, with a progress
 * bar and a step label that follow the current page. Each step fragment gets the same Callback.
 * The Callback keeps the username, phone and email the steps enter in this fragment's fields, and
 * lets a step move the pager or open the success screen. bindViews sets the indicators for step 1,
 * then builds the pages in order and registers a listener that clears a step's input whenever it
 * becomes current.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.confirmcode.ConfirmCodeFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.finish.ForgetPasswordSuccessFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step1.ForgetPassStep1Fragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.forgetpass.step3.ForgetPassStep3Fragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class ForgetPasswordFragment extends PresenterFragment {

    @BindView(R.id.tvStep)
    TextView tvStep;
    @BindView(R.id.vpContent)
    MISAViewPager vpContent;
    @BindView(R.id.pgbForgetPass)
    ProgressBar pgbForgetPass;

    /**
     * Assigned only in newInstance; when it is null the back arrow and showSuccess do nothing.
     */
    private FragmentNavigator navigator;


    //steps
    private final int totalSteps = 3;
    /**
     * Used with totalSteps to render the label as current over total, for example "2/3", with
     * digits written for the default locale.
     */
    private final String stepFormat = "%d/%d";

    //data for interaction between fragments
    private String username;
    /**
     * Together with username, these hold what the steps enter; each stays null until a step calls
     * the matching setter on callback.
     */
    private String phone;
    private String email;

    /**
     * One instance is handed to every step fragment, so whatever one step stores here is what
     * later steps read.
     */
    private Callback callback = new Callback() {
        @Override
        public String getUsername() {
            return username;
        }

        @Override
        public void setUsername(String username) {
            ForgetPasswordFragment.this.username = username;
        }

        @Override
        public String getPhone() {
            return phone;
        }

        @Override
        public void setPhone(String phone) {
            ForgetPasswordFragment.this.phone = phone;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public void setEmail(String email) {
            ForgetPasswordFragment.this.email = email;
        }

        @Override
        public void goToStep(int step) {
            int index;

            // Maps a 1-based step to a pager index: step 2 gives index 1, anything above 3 gives
            // index 2, and a negative step gives index 0.
            if (step <= totalSteps) {
                if (step < 0) {
                    index = 0;
                } else {
                    index = step - 1;
                }
            } else {
                index = 2;
            }
            try {
                vpContent.setCurrentItem(index);
                // Integer percent of steps reached: index 1 gives 2 * 100 / 3 = 66, and index 2
                // gives 100.
                pgbForgetPass.setProgress((index + 1) * 100 / totalSteps);
                tvStep.setText(String.format(Locale.getDefault(), stepFormat, index + 1, totalSteps));
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }

        @Override
        public void showSuccess() {
            try {
                if (navigator != null) {
                    //ẩn bàn phím
                    AppUtils.hideKeyboard(getActivity());
                    //chuyển sang màn thông báo thành công
                    navigator.addFragment(ForgetPasswordSuccessFragment.newInstance(navigator));
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
    };

    public static ForgetPasswordFragment newInstance(FragmentNavigator navigator, String arg) {
        Bundle args = new Bundle();

        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        fragment.navigator = navigator;
        return fragment;
    }

    @Override
    protected Presenter createPresenter() {
        // This host has no presenter of its own; ConfirmCodeFragment, for one, builds its own.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindViews() {
        //bắt đầu từ bước đầu tiên
        callback.goToStep(1);
        //khởi tạo các bước
        setupSteps();
    }

    /**
     * Hàm khởi tạo các step
     */
    private void setupSteps() {
        try {
            //khởi tạo fragment step 1
            final ForgetPassStep1Fragment step1Fragment = new ForgetPassStep1Fragment();
            // Every step gets the same callback, though each step fragment names its setter
            // differently.
            step1Fragment.setListener(callback);

            //khởi tạo fragment step 2
            final ConfirmCodeFragment confirmCodeFragment = new ConfirmCodeFragment();
            confirmCodeFragment.setCallback(callback);

            //khởi tạo fragment step 3
            final ForgetPassStep3Fragment step3Fragment = new ForgetPassStep3Fragment();
            step3Fragment.setForgetPasswordData(callback);

            //adapter cho viewpager
            StepPagerAdapter stepPagerAdapter = new StepPagerAdapter(getChildFragmentManager());
            //add từng fragment
            stepPagerAdapter.addFragment(step1Fragment);
            // The add order fixes page indexes 0, 1 and 2, which goToStep computes as step - 1 and
            // onPageSelected switches on.
            stepPagerAdapter.addFragment(confirmCodeFragment);
            stepPagerAdapter.addFragment(step3Fragment);
            //đăng ký adapter
            vpContent.setAdapter(stepPagerAdapter);
            //khong cho swipe
            vpContent.setAllowedSwipeDirection(MISAViewPager.SwipeDirection.NONE);
            // With the limit equal to the step count, all three pages are kept alive off screen,
            // so the reset calls below reach fragments whose views still exist.
            vpContent.setOffscreenPageLimit(totalSteps);
            //lắng nghe sự kiện thay đổi bước để làm mới bước được chọn
            vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Each time a step becomes current its input is cleared, so returning to a
                    // step starts it fresh.
                    switch (position) {
                        case 0:
                            step1Fragment.resetInput();
                            break;
                        case 1:
                            confirmCodeFragment.resetInput();
                            break;
                        case 2:
                            step3Fragment.resetForm();
                            break;
                    }
                }
            });

            //làm mới bước đầu tiên sau 300ms
            new Handler().postDelayed(new Runnable() {
                // onPageSelected does not fire for the page shown when the adapter is first set,
                // so step 1 is reset here instead, 300 ms later, on the thread that created the
                // Handler.
                @Override
                public void run() {
                    step1Fragment.resetInput();
                }
            }, 300);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @OnClick(R.id.ivBack)
    void ivBackClicked(View view) {
        try {
            if (navigator != null) {
                // The back arrow adds a new login screen through the navigator.
                navigator.addFragment(LoginFragment.newInstance(navigator));
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Contract between this host and its steps: accessors for the shared entered data, goToStep
     * taking a 1-based step, and showSuccess to end the flow.
     */
    public interface Callback {
        String getUsername();

        void setUsername(String username);

        String getPhone();

        void setPhone(String phone);

        String getEmail();

        void setEmail(String email);

        void goToStep(int step);

        void showSuccess();
    }
}
