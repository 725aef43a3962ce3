/*
 * Shows a titled confirmation with positive and negative buttons whose icon, header colour and
 * button set depend on a ConfirmType. The factories put the title, content, type and optional
 * button labels into the arguments, and initViews reads them back, wires the buttons and picks the
 * style. Clicks reach an optional Callback: the positive button dismisses and then reports, the
 * negative button reports and then dismisses, and the close image only dismisses without telling
 * the callback. Any failure while building the views is logged, and the rest of the setup is left
 * undone.
 */
package vn.com.cyretro.cukcukstartertablet.dialog;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.BindingDialogFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CCIconButton;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

@SuppressWarnings("ALL")
public class ConfirmDialog extends BindingDialogFragment implements View.OnClickListener {

    TextView titleView;
    TextView contentView;
    CCIconButton negativeButton;
    CCIconButton positiveButton;
    ImageView closeImage;
    LinearLayout titleLayout;
    AppCompatImageView iconView;

    private Callback callback;
    private String title;
    private String content;
    /**
     * initViews replaces this with the argument value, so the default applies only when the
     * fragment has no arguments.
     */
    private ConfirmType confirmType = ConfirmType.WARNING;

    public static ConfirmDialog newInstance(String title, String content, ConfirmType confirmType) {
        ConfirmDialog fragment = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("ARGS_TITLE", title);
        args.putString("ARGS_CONTENT", content);
        args.putSerializable("ARGS_CONFIRM_TYPE", confirmType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both label keys are always stored, so initViews passes both labels to the buttons, null ones
     * included.
     */
    public static ConfirmDialog newInstance(String title, String content, String negativeButton, String positiveButton, ConfirmType confirmType) {
        ConfirmDialog fragment = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("ARGS_TITLE", title);
        args.putString("ARGS_CONTENT", content);
        args.putString("ARGS_NEGATIVE_BUTTON_TEXT", negativeButton);
        args.putString("ARGS_POSITIVE_BUTTON_TEXT", positiveButton);
        args.putSerializable("ARGS_CONFIRM_TYPE", confirmType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        try {
            titleLayout = view.findViewById(R.id.lnTitle);
            titleView = view.findViewById(R.id.tvTitle);
            contentView = view.findViewById(R.id.tvContent);
            negativeButton = view.findViewById(R.id.ccClose);
            closeImage = view.findViewById(R.id.imgClose);
            iconView = view.findViewById(R.id.imgIcon);
            positiveButton = view.findViewById(R.id.ccOK);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // closeClickListener is a field set when the dialog object is created, so it is
            // already assigned here even though it is declared further down.
            negativeButton.setOnClickListener(closeClickListener);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (callback != null) {
                        callback.onPositiveClick();
                    }
                }
            });

            if (getArguments() != null) {
                title = getArguments().getString("ARGS_TITLE");
                content = getArguments().getString("ARGS_CONTENT");
                // If the stored type is null, none of the branches below match, and the blue help
                // style with both buttons is used.
                confirmType = (ConfirmType) getArguments().getSerializable("ARGS_CONFIRM_TYPE");
                // containsKey tells the two factories apart: with the three-argument one, the
                // layout's own button labels stay in place.
                if (getArguments().containsKey("ARGS_NEGATIVE_BUTTON_TEXT")) {
                    negativeButton.setText(getArguments().getString("ARGS_NEGATIVE_BUTTON_TEXT"));
                }
                if (getArguments().containsKey("ARGS_POSITIVE_BUTTON_TEXT")) {
                    positiveButton.setText(getArguments().getString("ARGS_POSITIVE_BUTTON_TEXT"));
                }
            }

            titleView.setText(title);
            contentView.setText(content);
            // Both buttons are made visible first, so only the single-button types below need to
            // hide one.
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            //default icon and color resource
            int iconResource = R.drawable.ic_circle_help;
            int colorResource = R.color.blue;

            // WARNING and ONLY_ACCEPT_WARNING use the red alert on pink, ASK keeps the blue help
            // default, and ONLY_ACCEPT shows the information icon on blue; both ONLY_ types hide
            // the negative button.
            if (confirmType == ConfirmType.WARNING) {
                iconResource = R.drawable.ic_red_alert;
                colorResource = R.color.pink;
            } else if (confirmType == ConfirmType.ASK) {
                iconResource = R.drawable.ic_circle_help;
                colorResource = R.color.blue;
            } else if (confirmType == ConfirmType.ONLY_ACCEPT_WARNING) {
                negativeButton.setVisibility(View.GONE);
                iconResource = R.drawable.ic_red_alert;
                colorResource = R.color.pink;
            } else if (confirmType == ConfirmType.ONLY_ACCEPT) {
                negativeButton.setVisibility(View.GONE);
                iconResource = R.drawable.ic_nav_infomation;
                colorResource = R.color.blue;
            }
            titleLayout.setBackgroundResource(colorResource);
            iconView.setImageResource(iconResource);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    protected int getDialogWidth() {
        // The dialog takes 48% of the screen width, so 1000 px gives 480; with no activity the
        // metrics stay zero and the width is 0.
        double width = 0.48;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        int screenWidth = displayMetrics.widthPixels;
        return (int) (screenWidth * width);
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public ConfirmDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public String getDialogTag() {
        return "CCConfirmDialog";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_cc_confirm;
    }

    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (callback != null) {
                callback.onNegativeClick();
            }
            dismiss();
        }
    };

    @Override
    public void onClick(View view) {

    }

    public enum ConfirmType {
        WARNING, ASK, ONLY_ACCEPT_WARNING, ONLY_ACCEPT
    }

    public interface Callback {
        void onNegativeClick();

        void onPositiveClick();
    }
}
