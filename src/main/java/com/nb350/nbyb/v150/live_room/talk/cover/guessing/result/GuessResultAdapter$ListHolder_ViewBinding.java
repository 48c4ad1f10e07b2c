/*
 * Binds the five text views of a GuessResultAdapter list row into the ListHolder fields by id, and
 * fails at construction if any is missing or of another type. unbind nulls those fields and throws
 * if called a second time, because the first call clears the target reference. No click listeners
 * are installed, so nothing else needs releasing.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.result;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessResultAdapter$ListHolder_ViewBinding implements Unbinder {
    private GuessResultAdapter.ListHolder target;

    @UiThread
    public GuessResultAdapter$ListHolder_ViewBinding(GuessResultAdapter.ListHolder target, View source) {
        this.target = target;

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.tvLeftMsg = Utils.findRequiredViewAsType(source, R.id.tvLeftMsg, "field 'tvLeftMsg'", TextView.class);
        target.tvRightMsg = Utils.findRequiredViewAsType(source, R.id.tvRightMsg, "field 'tvRightMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessResultAdapter.ListHolder localTarget = target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        localTarget.tvNum = null;
        localTarget.tvTitle = null;
        localTarget.tvResult = null;
        localTarget.tvLeftMsg = null;
        localTarget.tvRightMsg = null;
    }
}
