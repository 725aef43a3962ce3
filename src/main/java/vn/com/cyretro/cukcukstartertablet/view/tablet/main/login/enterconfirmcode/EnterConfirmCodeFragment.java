/*
 * Drives entry of a four-character confirmation code. Each change to etConfirmCode reaches
 * onCodeEntered, which copies the characters into four boxes and, once exactly four are present
 * and a network is connected, hands the code to the subclass's verifyCode. Subclasses supply
 * verifyCode, resendCode and the HTML content text; presenter results come back through
 * showCodeError, clearCode and the loading methods. enteredCode is shared state, where null marks
 * a cleared or error state that the next keystroke resets to grey styling.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.PresenterFragment;
import vn.com.cyretro.cukcukstartertablet.customview.CustomProgressDialog;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.CustomToast;

/**
 * Class cha nhập mã xác nhận
 * Add va bind view
 * Hiển thị dialog loading
 */
public abstract class EnterConfirmCodeFragment<P extends EnterConfirmCodeContract.ConfirmCodePresenter> extends PresenterFragment<P> implements EnterConfirmCodeContract.ConfirmCodeView {

    /**
     * Each box shows one character, at positions 0 to 3. Their backgrounds are cast to
     * GradientDrawable to recolour the stroke, and any other background type throws at the cast,
     * which the surrounding try catches and logs.
     */
    @BindView(R.id.tvConfirmCode1)
    protected TextView tvConfirmCode1;
    @BindView(R.id.tvConfirmCode2)
    protected TextView tvConfirmCode2;
    @BindView(R.id.tvConfirmCode3)
    protected TextView tvConfirmCode3;
    @BindView(R.id.tvConfirmCode4)
    protected TextView tvConfirmCode4;
    @BindView(R.id.etConfirmCode)
    protected EditText etConfirmCode;
    @BindView(R.id.ivDone)
    protected ImageView ivDone;
    @BindView(R.id.tvContent)
    protected TextView tvContent;

    /**
     * The dialog cannot be cancelled by Back or by touching outside it, so only hideLoading closes
     * it.
     */
    private CustomProgressDialog loadingDialog;

    // mã xác nhận người dùng nhập
    private String enteredCode = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_enter_confirm_code;
    }

    /**
     * showLoading uses the dialog created here.
     */
    @Override
    protected void bindViews() {
        // khởi tạo dialog loading
        initDialog();
    }

    /**
     * Receives every text change from the watcher, including the ones caused by setText(null) in
     * clearCode and showCodeError.
     */
    @OnTextChanged(R.id.etConfirmCode)
    void etConfirmCodeTextChange(Editable editable) {
        try {
            onCodeEntered(editable.toString());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @OnClick(R.id.tvReSendCode)
    void tvReSendCodeClicked(View view) {
        // Without a network, the user only sees a toast and resendCode is not called.
        try {
            //kiểm tra nếu khôn g có mạngn thì hiện toast cảnh báo
            if (!AppUtils.isNetworkConnected(getContext())) {
                CustomToast.showMessage(getContext(), getString(R.string.common_msg_no_internet_try_again));
                return;
            }
            resendCode();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Hàm gửi code được binding view đổi viewet người dùng nhập để người dùng biết
     *
     * @param enteredCode mã xác nhận đang nhập
     */
    protected void onCodeEntered(String enteredCode) {
        try {
            //nếu null độ dài ban đầu
            if (this.enteredCode == null) {
                // A null enteredCode means clearCode or showCodeError ran last. The first
                // keystroke after that restores the grey hints and strokes and hides ivDone, so
                // the pink error look stays until the user types again.
                this.enteredCode = "";

                ivDone.setVisibility(View.GONE);

                // ban đầu textview đang màu xám
                tvConfirmCode1.setHintTextColor(getResources().getColor(R.color.greyLight200));
                tvConfirmCode2.setHintTextColor(getResources().getColor(R.color.greyLight200));
                tvConfirmCode3.setHintTextColor(getResources().getColor(R.color.greyLight200));
                tvConfirmCode4.setHintTextColor(getResources().getColor(R.color.greyLight200));

                ((GradientDrawable) tvConfirmCode1.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.greyLight200));
                ((GradientDrawable) tvConfirmCode2.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.greyLight200));
                ((GradientDrawable) tvConfirmCode3.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.greyLight200));
                ((GradientDrawable) tvConfirmCode4.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.greyLight200));
            }

            // người dùng đang nhập thì lấy về code đang nhập thay đổi
            this.enteredCode = AppUtils.isBlank(enteredCode) ? "" : enteredCode;

            // Each box gets the character at its index, or null (an empty box) when the code is
            // shorter. For example, "47" fills boxes 1 and 2 and empties boxes 3 and 4.
            tvConfirmCode1.setText(getDigitAt(0));
            tvConfirmCode2.setText(getDigitAt(1));
            tvConfirmCode3.setText(getDigitAt(2));
            tvConfirmCode4.setText(getDigitAt(3));

            // nếu độ đài = 4 kiểm tra và verify code
            if (this.enteredCode.length() == 4) {
                // This point is reached only when the code has exactly four characters. Without a
                // network, the code is wiped through clearCode and must be typed again, and
                // verifyCode is not called.
                if (!AppUtils.isNetworkConnected(getContext())) {
                    CustomToast.showMessage(getContext(), getString(R.string.common_msg_no_internet_try_again));

                    clearCode();

                    return;
                }
                // kiểm tra lại mã xác nhận đã nhập đúng ko
                verifyCode(this.enteredCode);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * lấy chử số từ mã xác nhận người dùng nhập
     *
     * @param atIndex vị trí lấy chử số ở mã xác nhận
     * @return chư số tại vị trí mã xác nhận
     */
    private String getDigitAt(int atIndex) {
        // Returns null for a null code or for an index outside 0 to length-1, and setText shows
        // null as an empty box. For example, index 3 of "123" gives null.
        if (enteredCode == null) {
            return null;
        }

        if (atIndex >= enteredCode.length()) {
            return null;
        }

        if (atIndex >= 0) {
            return String.valueOf(enteredCode.charAt(atIndex));
        }
        return null;
    }

    /**
     * xóa mã đang nhập
     */
    @Override
    public void clearCode() {
        try {
            // setText(null) fires the watcher first, so onCodeEntered runs with an empty string
            // and does not verify. Only afterwards is enteredCode set to null, leaving the state
            // that the next keystroke checks for.
            etConfirmCode.setText(null);

            this.enteredCode = null;

            tvConfirmCode1.setText(null);
            tvConfirmCode2.setText(null);
            tvConfirmCode3.setText(null);
            tvConfirmCode4.setText(null);

            ivDone.setVisibility(View.GONE);

            tvConfirmCode1.setHintTextColor(getResources().getColor(R.color.greyLight200));
            tvConfirmCode2.setHintTextColor(getResources().getColor(R.color.greyLight200));
            tvConfirmCode3.setHintTextColor(getResources().getColor(R.color.greyLight200));
            tvConfirmCode4.setHintTextColor(getResources().getColor(R.color.greyLight200));

            ((GradientDrawable) tvConfirmCode1.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.greyLight200));
            ((GradientDrawable) tvConfirmCode2.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.greyLight200));
            ((GradientDrawable) tvConfirmCode3.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.greyLight200));
            ((GradientDrawable) tvConfirmCode4.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.greyLight200));
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * sự kiện xảy ra khi mã xác nhận sai
     */
    @Override
    public void showCodeError() {
        try {
            etConfirmCode.setText(null);
            // Trace with "1234": setText(null) calls onCodeEntered("") while enteredCode is still
            // "1234", so it becomes "" and the boxes clear. Then enteredCode is set to null and
            // the boxes turn pink. Typing "5" next takes the null branch in onCodeEntered and
            // turns them grey again.
            this.enteredCode = null;

            tvConfirmCode1.setText(null);
            tvConfirmCode2.setText(null);
            tvConfirmCode3.setText(null);
            tvConfirmCode4.setText(null);

            tvConfirmCode1.setHintTextColor(getResources().getColor(R.color.pink));
            tvConfirmCode2.setHintTextColor(getResources().getColor(R.color.pink));
            tvConfirmCode3.setHintTextColor(getResources().getColor(R.color.pink));
            tvConfirmCode4.setHintTextColor(getResources().getColor(R.color.pink));

            // mỗi ô trong mã xác nhận khi nhập sai thì viền màu hồng lên
            ((GradientDrawable) tvConfirmCode1.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.pink));
            ((GradientDrawable) tvConfirmCode2.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.pink));
            ((GradientDrawable) tvConfirmCode3.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.pink));
            ((GradientDrawable) tvConfirmCode4.getBackground()).setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_size_default), getResources().getColor(R.color.pink));

            // The error icon stays until clearCode runs or the user types the first character
            // after the error.
            ivDone.setVisibility(View.VISIBLE);
            ivDone.setImageResource(R.drawable.ic_error);

            CustomToast.showMessage(getContext(),"Mã xác nhận không đúng. Vui lòng kiểm tra lại.");
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * hàm khởi tạo dialog loading
     */
    private void initDialog() {
        try {
            // The dialog is created only once, so later bindViews calls reuse the same instance.
            if (loadingDialog == null) {
                loadingDialog = new CustomProgressDialog(getContext());
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showLoading() {
        try {
            //hiện loading dialog
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void hideLoading() {
        try {
            //ẩn loading dialog
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    protected void showContent() {
        // The subclass text is parsed as HTML, so it may carry markup such as bold tags.
        tvContent.setText(Html.fromHtml(getContentText()));
    }

    /**
     * onCodeEntered calls this with exactly four characters, and only while a network is
     * connected.
     */
    protected abstract void verifyCode(String code);

    /**
     * Called from the resend tap, and only after the network check passes.
     */
    protected abstract void resendCode();

    protected abstract String getContentText();
}
