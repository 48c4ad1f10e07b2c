/*
 * Connects the RightContainer holder's ten view fields to the underscore-prefixed ids under a
 * given root and sends back-button clicks to the holder's onViewClicked. The constructor fills the
 * fields in order and keeps the button in view2131230755. unbind uses that field to detach the
 * listener after nulling the fields, and it may run only once. It follows the same lookup, cast
 * and listener steps as the left holder's binding, but with different ids and with the bet and
 * earning fields in place of count and people.
 */
package com.nb350.nbyb.module.guess;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CuessDetailActivity$RightContainer_ViewBinding implements Unbinder {
  private CuessDetailActivity.RightContainer target;

  /**
   * Kept only so that unbind can remove the click listener installed on the back button.
   */
  private View view2131230755;

  @UiThread
  public CuessDetailActivity$RightContainer_ViewBinding(
      final CuessDetailActivity.RightContainer target, View source) {
    this.target = target;

    View view;
    // Any id missing under source, or bound to a view of another type, throws at once with the
    // field name in the message. Binding never leaves the holder half-filled.
    target.TvId = Utils.findRequiredViewAsType(source, R.id._tvId, "field 'TvId'", TextView.class);
    target.TvTheme = Utils.findRequiredViewAsType(source, R.id._tvTheme, "field 'TvTheme'", TextView.class);
    target.TvOption = Utils.findRequiredViewAsType(source, R.id._tvOption, "field 'TvOption'", TextView.class);
    target.TvSuccess = Utils.findRequiredViewAsType(source, R.id._tvSuccess, "field 'TvSuccess'", TextView.class);
    target.TvRate = Utils.findRequiredViewAsType(source, R.id._tvRate, "field 'TvRate'", TextView.class);
    target.TvBetTitle = Utils.findRequiredViewAsType(source, R.id._tvBetTitle, "field 'TvBetTitle'", TextView.class);
    target.TvBetCoin = Utils.findRequiredViewAsType(source, R.id._tvBetCoin, "field 'TvBetCoin'", TextView.class);
    target.TvEarning = Utils.findRequiredViewAsType(source, R.id._tvEarning, "field 'TvEarning'", TextView.class);
    target.TvTime = Utils.findRequiredViewAsType(source, R.id._tvTime, "field 'TvTime'", TextView.class);
    // The message names both the field and the method because this one view backs the BtnBack
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id._btnBack, "field 'BtnBack' and method 'onViewClicked'");
    target.BtnBack = Utils.castView(view, R.id._btnBack, "field 'BtnBack'", Button.class);
    view2131230755 = view;
    // Clicks arriving in quick succession after a handled one are dropped before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CuessDetailActivity.RightContainer target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvId = null;
    target.TvTheme = null;
    target.TvOption = null;
    target.TvSuccess = null;
    target.TvRate = null;
    target.TvBetTitle = null;
    target.TvBetCoin = null;
    target.TvEarning = null;
    target.TvTime = null;
    target.BtnBack = null;

    view2131230755.setOnClickListener(null);
    view2131230755 = null;
  }
}
