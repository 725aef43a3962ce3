/*
 * Shows one of three states over a report area: a loading indicator, nothing, or an error message
 * with a retry action. showLoading and showError make the whole view visible and toggle only the
 * inner loading view. showLoading also detaches the retry handler, so a retry tap does nothing
 * while loading, and showError installs the caller's handler. hideLoading makes the view
 * invisible, which still keeps its layout space.
 */
package vn.com.cyretro.cukcukstartertablet.customview;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;

public class ViewReportLoading extends ConstraintLayout {
    private View loadingView;
    private View retryButton;
    private TextView contentText;

    public ViewReportLoading(Context context) {
        super(context);
        init(context);
    }

    public ViewReportLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewReportLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Children are looked up once here; each public method relies on the layout containing the ids
     * it uses.
     */
    private void init(Context context) {
        View loadView = inflate(context, R.layout.view_report_loading, this);
        loadingView = loadView.findViewById(R.id.viewLoading);
        retryButton = loadView.findViewById(R.id.btnRetry);
        contentText = loadView.findViewById(R.id.tvContent);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        retryButton.setOnClickListener(null);
    }

    public void hideLoading() {
        setVisibility(INVISIBLE);
        loadingView.setVisibility(INVISIBLE);
    }

    public void showError(String content, OnClickListener onRetry) {
        setVisibility(VISIBLE);
        loadingView.setVisibility(INVISIBLE);
        contentText.setText(content);
        retryButton.setOnClickListener(onRetry);
    }
}
