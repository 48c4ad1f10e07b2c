/*
 * Shows a small wrap-content popup beside an anchor view, offering three text options. Clicking an
 * option sends its index and displayed text to every registered listener, then closes the popup.
 * Outside dismissal is enabled, the content view itself also acts as the dismiss view, and no show
 * animation is supplied.
 */
package com.nb350.nbyb.widget.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.nb350.nbyb.R;

import java.util.ArrayList;
import java.util.List;

public class DatePopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {

    public interface OnOptionSelectListener {
        void onOptionSelected(int position, String item);
    }

    private List<OnOptionSelectListener> listeners;
    private View contentView;
    private TextView option1Text;
    private TextView option2Text;
    private TextView option3Text;

    public DatePopup(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(onCreatePopupView());
        setViewClickListener(v -> { if (v == getClickToDismissView()) dismiss(); }, getClickToDismissView(), onCreateAnimateView());
        // Created after content setup; listeners can only be added once the constructor has
        // returned.
        listeners = new ArrayList<>();

        setOutSideDismiss(true);
    }

    @Override
    public void showPopupWindow(View anchor) {
        // These offsets are set again before every show: -40 on x and 2 on y relative to the
        // anchor placement.
        setOffsetX(-40);
        setOffsetY(2);

        super.showPopupWindow(anchor);
    }

    private void notifyListeners(int position, String item) {
        // Listeners run in the order they were added. A listener added twice is called twice.
        for (OnOptionSelectListener l : listeners) {
            l.onOptionSelected(position, item);
        }
    }

    public View onCreatePopupView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_date_select, null);

        option1Text = (TextView) contentView.findViewById(R.id.tx_1);
        option2Text = (TextView) contentView.findViewById(R.id.tx_2);
        option3Text = (TextView) contentView.findViewById(R.id.tx_3);

        option1Text.setOnClickListener(this);
        option2Text.setOnClickListener(this);
        option3Text.setOnClickListener(this);

        return contentView;
    }

    public View getClickToDismissView() {
        // Returning the whole content view makes a click on it, one that no option consumes, close
        // the popup.
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tx_1:
                // The popup closes after notifying, even when no listener has been registered.
                notifyListeners(0, option1Text.getText().toString());
                dismiss();        // 关闭
                break;

            case R.id.tx_2:
                notifyListeners(1, option2Text.getText().toString());
                dismiss();        // 关闭
                break;

            case R.id.tx_3:
                notifyListeners(2, option3Text.getText().toString());
                dismiss();        // 关闭
                break;
        }
    }

    public void addListener(OnOptionSelectListener l) {
        // Null listeners are skipped, so notifyListeners never meets a null entry.
        if (l != null) {
            listeners.add(l);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return null;
    }

    @Override
    protected View onCreateAnimateView() {
        return null;
    }
}
