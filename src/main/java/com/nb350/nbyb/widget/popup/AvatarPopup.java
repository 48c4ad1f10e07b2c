/*
 * Shows a full-screen sheet with three items. On show, a panel slides up from the bottom; on
 * dismiss, it slides back down. The first two items report positions 0 and 1 to a listener, and
 * the third only closes the sheet. The constructor must inflate the layout before registering
 * click handling, because the dismiss container and the animated panel are fields set during
 * inflation.
 */
package com.nb350.nbyb.widget.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nb350.nbyb.R;

public class AvatarPopup extends razerdp.basepopup.BasePopupWindow implements View.OnClickListener {

    public interface OnItemSelectListener {
        void onItemSelected(int position, String item);
    }

    private View contentView;
    private RelativeLayout dismissContainer;
    private LinearLayout slideContainer;

    private OnItemSelectListener listener;

    public AvatarPopup(Activity activity) {
        super(activity, MATCH_PARENT, MATCH_PARENT);
        setContentView(onCreatePopupView());
        // The lambda dismisses only when the clicked view is the dismiss container. The slide
        // panel is registered as well, but the check lets its clicks pass without closing the
        // popup.
        setViewClickListener(v -> { if (v == getClickToDismissView()) dismiss(); }, getClickToDismissView(), onCreateAnimateView());
    }

    /**
     * With no listener set, clicking item 1 or 2 sends nothing and the popup stays open.
     */
    private void notifySelected(int position, String item) {
        if (listener != null) {
            listener.onItemSelected(position, item);
            dismiss();
        }
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Moves the panel 500 pixels down over 300 ms. Fill-after holds it at that end position.
        return getTranslateAnimation(0, 500, 300);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts the panel 500 pixels below its laid-out place and slides it up to zero offset in
        // 300 ms.
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View onCreateAnimateView() {
        return slideContainer;
    }

    public View onCreatePopupView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_avatar, null);

        dismissContainer = (RelativeLayout) contentView.findViewById(R.id.rl_dismissContainer);
        slideContainer = (LinearLayout) contentView.findViewById(R.id.ll_slideFromBottom);

        contentView.findViewById(R.id.tv_item1).setOnClickListener(this);
        contentView.findViewById(R.id.tv_item2).setOnClickListener(this);
        contentView.findViewById(R.id.tv_item3).setOnClickListener(this);

        return contentView;
    }

    public View getClickToDismissView() {
        return dismissContainer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_item1:
                // The item text is always empty, so listeners tell the items apart only by
                // position.
                notifySelected(0, "");
                break;

            case R.id.tv_item2:
                notifySelected(1, "");
                break;

            case R.id.tv_item3:
                dismiss();
                break;
        }
    }

    private Animation getTranslateAnimation(int start, int end, int durationMillis) {
        Animation translateAnimation = new TranslateAnimation(0, 0, start, end);
        translateAnimation.setDuration(durationMillis);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    public void setListener(OnItemSelectListener l) {
        listener = l;
    }
}
