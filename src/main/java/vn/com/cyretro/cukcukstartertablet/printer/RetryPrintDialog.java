/*
 * Shows a title-less, non-cancellable prompt with skip and retry buttons. An optional message can
 * replace the layout's default text. The buttons only forward to the listener, with this dialog as
 * the argument, so the listener decides whether to dismiss it.
 */
package vn.com.cyretro.cukcukstartertablet.printer;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RetryPrintDialog extends Dialog {
    private RetryPrintDialogListener listener;
    @BindView(R.id.tvContent)
    TextView tvContent;
    private String content;

    public RetryPrintDialog(Context context, RetryPrintDialogListener listener) {
        super(context);
        try {
            if (getWindow() != null) {
                // The title feature must be requested before setContentView, which is why this
                // call comes first in both constructors.
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            // This constructor leaves content null, so the layout's own text is shown.
            View v = createView();
            setContentView(v);
            this.listener = listener;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public RetryPrintDialog(Context context, String content, RetryPrintDialogListener listener) {
        super(context);
        try {
            if (getWindow() != null) {
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }

            // content is assigned before createView, because createView applies it only when it is
            // non-null.
            this.content = content;
            this.listener = listener;
            View v = createView();
            setContentView(v);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With both cancel paths off, the dialog closes only when a listener dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        try {
            if (getWindow() != null) {
                // Width comes from the dialog_width dimension and height wraps content; these are
                // applied in onStart so they hold each time the dialog is shown.
                int width = getContext().getResources().getDimensionPixelOffset(R.dimen.dialog_width);
                getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    public View createView() {
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.dialog_retry_print, null, false);
        // Binding must happen before tvContent is used, since the text view is assigned here.
        ButterKnife.bind(this, contentView);
        if (content != null) {
            tvContent.setText(content);
        }
        return contentView;
    }

    @OnClick(R.id.btnSkip)
    void skip() {
        try {
            if (listener != null)
                listener.onSkip(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.btnRetry)
    void retry() {
        try {
            if (listener != null)
                listener.onRetry(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public interface RetryPrintDialogListener {
        void onSkip(RetryPrintDialog dialog);

        void onRetry(RetryPrintDialog dialog);
    }
}
