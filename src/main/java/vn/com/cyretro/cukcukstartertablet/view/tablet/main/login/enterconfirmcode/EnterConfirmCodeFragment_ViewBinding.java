/*
 * Binds EnterConfirmCodeFragment to its layout. It fills the seven view fields and attaches a
 * TextWatcher whose onTextChanged passes the current text to etConfirmCodeTextChange. Taps on
 * tvReSendCode go to tvReSendCodeClicked through a debouncing listener that drops rapid repeat
 * taps. The watcher and the clickable views are kept as fields so that unbind can detach exactly
 * those listeners before clearing everything. Each binding can be unbound only once.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.enterconfirmcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukstartertablet.R;

public class EnterConfirmCodeFragment_ViewBinding implements Unbinder {
  private EnterConfirmCodeFragment target;

  private View etConfirmCodeView;

  private TextWatcher etConfirmCodeTextWatcher;

  private View tvReSendCodeView;

  @UiThread
  public EnterConfirmCodeFragment_ViewBinding(final EnterConfirmCodeFragment target, View source) {
    this.target = target;

    View view;
    target.tvConfirmCode1 = Utils.findRequiredViewAsType(source, R.id.tvConfirmCode1, "field 'tvConfirmCode1'", TextView.class);
    target.tvConfirmCode2 = Utils.findRequiredViewAsType(source, R.id.tvConfirmCode2, "field 'tvConfirmCode2'", TextView.class);
    target.tvConfirmCode3 = Utils.findRequiredViewAsType(source, R.id.tvConfirmCode3, "field 'tvConfirmCode3'", TextView.class);
    target.tvConfirmCode4 = Utils.findRequiredViewAsType(source, R.id.tvConfirmCode4, "field 'tvConfirmCode4'", TextView.class);
    // The EditText is looked up once and serves both as the etConfirmCode field and as the source
    // of the watcher's text. castView throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.etConfirmCode, "field 'etConfirmCode' and method 'etConfirmCodeTextChange'");
    target.etConfirmCode = Utils.castView(view, R.id.etConfirmCode, "field 'etConfirmCode'", EditText.class);
    etConfirmCodeView = view;
    // Only onTextChanged forwards anything. castParam casts the CharSequence to Editable, and the
    // before and after callbacks do nothing. Because the watcher also fires on setText in code,
    // clearCode and showCodeError reach onCodeEntered too.
    etConfirmCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.etConfirmCodeTextChange(Utils.castParam(s, "onTextChanged", 0, "etConfirmCodeTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etConfirmCodeTextWatcher);
    target.ivDone = Utils.findRequiredViewAsType(source, R.id.ivDone, "field 'ivDone'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReSendCode, "method 'tvReSendCodeClicked'");
    tvReSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvReSendCodeClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterConfirmCodeFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmCode1 = null;
    target.tvConfirmCode2 = null;
    target.tvConfirmCode3 = null;
    target.tvConfirmCode4 = null;
    target.etConfirmCode = null;
    target.ivDone = null;
    target.tvContent = null;

    ((TextView) etConfirmCodeView).removeTextChangedListener(etConfirmCodeTextWatcher);
    etConfirmCodeTextWatcher = null;
    etConfirmCodeView = null;

    tvReSendCodeView.setOnClickListener(null);
    tvReSendCodeView = null;
  }
}
