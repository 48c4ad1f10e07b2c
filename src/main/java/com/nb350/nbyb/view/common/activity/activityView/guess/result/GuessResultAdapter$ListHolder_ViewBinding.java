/*
 * Looks up the five text views of a result row by id and assigns them to the fields of ListHolder.
 * unbind nulls those fields and throws if it is called a second time.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.result;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessResultAdapter$ListHolder_ViewBinding implements Unbinder {
  private GuessResultAdapter.ListHolder target;

  /**
   * A lookup fails with its description string if the row layout lacks that id or the view is not
   * a TextView.
   */
  public GuessResultAdapter$ListHolder_ViewBinding(GuessResultAdapter.ListHolder target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvLeftMsg = Utils.findRequiredViewAsType(source, R.id.tvLeftMsg, "field 'tvLeftMsg'", TextView.class);
    target.tvRightMsg = Utils.findRequiredViewAsType(source, R.id.tvRightMsg, "field 'tvRightMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    GuessResultAdapter.ListHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvTitle = null;
    target.tvResult = null;
    target.tvLeftMsg = null;
    target.tvRightMsg = null;
  }
}
