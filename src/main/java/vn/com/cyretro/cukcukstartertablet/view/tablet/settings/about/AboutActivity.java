package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.about;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingActivity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DataPaths;

public class AboutActivity extends BindingActivity {

    @BindView(R.id.tvPublishDate)
    TextView tvPublishDate;

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.tvToolBarTitle)
    TextView tvToolBarTitle;

    @BindView(R.id.tvCopyRight)
    TextView tvCopyRight;

    @SuppressLint("DefaultLocale")
    @Override
    protected void initViews() {
        try {
            tvVersion.setText(AppUtils.getAppVersionName((Context) this));
            tvPublishDate.setText("28/02/2020");
            tvToolBarTitle.setText(getString(R.string.about_title_about));

            int copyrightYear = Calendar.getInstance().get(Calendar.YEAR);
            String formatedYearStr = (copyrightYear > 2018
                    ? " - " + String.valueOf(copyrightYear)
                    : "");
            tvCopyRight.setText(getString(R.string.about_format_copyright,
                    2018, formatedYearStr));
        } catch (Exception e) {
            // A failure here is logged, and any text views not yet reached keep their layout text.
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.ivLogo)
    void ivLogoClicked(View v){
        try{
            // Only the DataPaths constructor runs here; any exception it throws is logged.
            new DataPaths();
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }
    @OnClick(R.id.imgLeadingIcon)
    void ivBackClicked(View v) {
        finish();
    }

    @OnClick(R.id.tvWebSite)
    void tvWebSiteClicked(View v) {
        try {
            String webSiteUrl = "http://www.company.example/";
            // Opens the page through AppUtils.openUrlInCustomTab; a failure to open is logged, not
            // shown.
            AppUtils.openUrlInCustomTab(this, webSiteUrl);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.tvSupport)
    void tvSupportClicked(View v) {
        try {
            // Same pattern as the website link, pointing at a different page.
            String webSiteUrl = "http://help.company.example/";
            AppUtils.openUrlInCustomTab(this, webSiteUrl);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.tvMISAJSC)
    void tvMISAJSCClicked(View v) {
        try {
            String webSiteUrl = "http://www.company.example/";
            AppUtils.openUrlInCustomTab(this, webSiteUrl);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Nothing to load; initViews sets all the content.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_about;
    }

}
