/*
 * Runs the login screen: initViews creates the device id, builds the language adapter, puts
 * LoginFragment into frContainer, watches layout passes to hide the logo and bottom bar while the
 * soft keyboard is open, and sets up the build-mode radio group. Through FragmentNavigator, child
 * fragments either swap the screen in the same container or stack a new one on it. The chosen
 * build type is stored in PrefsManager under BUILD_TYPE. It is forced to RELEASE when
 * AppConfig.enabled is true, and otherwise taken from the radio group, where each change also
 * resets the network workers.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.AppConfig;
import vn.com.cyretro.cukcukstartertablet.base.BindingActivity;
import vn.com.cyretro.cukcukstartertablet.base.FragmentNavigator;
import vn.com.cyretro.cukcukstartertablet.base.MyApplication;
import vn.com.cyretro.cukcukstartertablet.entity.Language;
import vn.com.cyretro.cukcukstartertablet.enums.BuildType;
import vn.com.cyretro.cukcukstartertablet.enums.Language2;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LanguageSpinnerAdapter;
import vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.LoginFragment;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.about.AboutActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

public class LoginActivity extends BindingActivity implements FragmentNavigator {
    /**
     * These four views are assigned from the layout by LoginActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.csRoot)
    View csRoot;
    @BindView(R.id.rlBottom)
    View rlBottom;
    @BindView(R.id.ivLogo)
    View ivLogo;
    @BindView(R.id.rgMode)
    RadioGroup rgMode;

    private LanguageSpinnerAdapter languageAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // All steps share one try, so an exception in createDeviceId or initPresenter skips the
        // fragment, the keyboard listener and the build-mode setup, leaving only a log entry.
        try {
            AppUtils.createDeviceId();
            initPresenter();
            // LoginFragment gets this activity as its navigator; addFragment replaces whatever
            // frContainer holds and adds no back-stack entry.
            addFragment(LoginFragment.newInstance(this));
            // The listener runs on every layout pass of the root view, not only when the keyboard
            // opens or closes, so each pass applies the logo and bottom-bar visibility again.
            csRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // sự kiện lắng nghe xây ra khi bàn phím xuất hiện hoặc ẩn đi
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        // heightDiff is the part of the root view that lies below the visible
                        // window frame. For example, a 1200 px root whose visible frame ends at
                        // 800 px gives 400 px, which is above 100 dp (200 px at density 2), so the
                        // keyboard counts as shown.
                        int heightDiff = csRoot.getRootView().getHeight() - r.bottom;
                        if (heightDiff > AppUtils.dpToPx(100)) {
                            setKeyboardVisible(true);
                        } else {
                            // keyboard hide
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // bàn phím ẩn đi thì hiện lại logo và phần dưới
                                    setKeyboardVisible(false);
                                }
                            }, 50);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            setupBuildMode();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * With AppConfig.enabled true, the group is hidden and RELEASE is written to BUILD_TYPE each
     * time this runs. Otherwise the stored type is shown as the checked button, and later taps
     * overwrite it.
     */
    private void setupBuildMode() {
        try {
            if (AppConfig.enabled) { // không cho chọn build mode
                rgMode.setVisibility(View.GONE);
                PrefsManager.getInstance().putInt("BUILD_TYPE", BuildType.RELEASE.getValue());
            } else {// cho chọn mode qua radio group
                rgMode.setVisibility(View.VISIBLE);
                // This listener is attached after check() below, so restoring the stored selection
                // shows no toast and resets no workers at startup.
                RadioGroup.OnCheckedChangeListener modeListener = new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                        try {
                            if (i == R.id.rbRelease) {
                                CustomToast.showMessage(LoginActivity.this, "Đã chuyển sang mạng release");
                                PrefsManager.getInstance().putInt("BUILD_TYPE", BuildType.RELEASE.getValue());
                            } else if (i == R.id.rbTest) {
                                CustomToast.showMessage(LoginActivity.this, "Đã chuyển sang mạng test");
                                PrefsManager.getInstance().putInt("BUILD_TYPE", BuildType.TEST.getValue());
                            } else if (i == R.id.rbMobileTest) {
                                CustomToast.showMessage(LoginActivity.this, "Đã chuyển sang mạng mobile test");
                                PrefsManager.getInstance().putInt("BUILD_TYPE", BuildType.MOBILE_TEST.getValue());
                            } else if (i == R.id.rbLocalTT) {
                                CustomToast.showMessage(LoginActivity.this, "Đã chuyển sang mạng trung tâm");
                                PrefsManager.getInstance().putInt("BUILD_TYPE", BuildType.LOCAL_TT.getValue());
                            }
                            // This runs after every checked change, including an id that matches
                            // none of the four buttons, in which case the workers are reset but no
                            // preference is written.
                            AppUtils.resetNetworkWorkers();
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                };

                // A stored type that matches none of the four cases leaves every button unchecked.
                switch (BuildType.getBuildType(PrefsManager.getInstance().getInt("BUILD_TYPE"))) {
                    case RELEASE:
                        rgMode.check(R.id.rbRelease);
                        break;
                    case TEST:
                        rgMode.check(R.id.rbTest);
                        break;
                    case MOBILE_TEST:
                        rgMode.check(R.id.rbMobileTest);
                        break;
                    case LOCAL_TT:
                        rgMode.check(R.id.rbLocalTT);
                        break;
                }
                rgMode.setOnCheckedChangeListener(modeListener);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * true hides both the logo and the bottom bar while the keyboard is open; false shows them
     * again.
     */
    private void setKeyboardVisible(boolean isVisible) {
        try {
            rlBottom.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            ivLogo.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Uses replace, so the previous fragment in frContainer is removed and nothing is pushed to
     * the back stack, and Back does not bring it back.
     */
    @Override
    public void addFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frContainer, fragment);
            transaction.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Uses add plus a back-stack entry named after the fragment's simple class name, so the new
     * fragment sits on top of the current one and Back pops it off to show the one beneath.
     */
    @Override
    public void replaceFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frContainer, fragment);
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            transaction.commit();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void initPresenter() {
        try {
            languageAdapter = new LanguageSpinnerAdapter(getLanguages(), this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The intent's component is built with the application context, but the activity is started
     * through this activity's startActivity.
     */
    @OnClick(R.id.img_info)
    void InfoClicked() {
        try {
            Intent intent = new Intent();
            intent.setClass(MyApplication.getInstance(), AboutActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.tv_policy)
    void PolicyClicked() {
        try {
            // Opens the privacy policy page in a custom tab, with this activity as the context.
            AppUtils.openUrlInCustomTab(LoginActivity.this, "https://policy.example/chinh-sach-bao-mat");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Lấy ra dữ liệu ngôn ngữ
     */
    public List<Language> getLanguages() {
        // Mac dinh theo code
        List<Language> languages = new ArrayList<>();
        // The list has a single entry, Vietnamese, so the language adapter built in initPresenter
        // offers only one choice.
        languages.add(new Language("Tiếng Việt", "Tiếng Việt", Language2.VIETNAMESE, Language2.VIETNAMESE.getValue()));
        return languages;
    }
}
