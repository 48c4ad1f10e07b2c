/*
 * Fills and animates the cells of a gift banner from GiftItem data for RewardLayout. bindGift
 * writes a new gift's sender, images, name and starting count into a cell. bindCombo adds each
 * further amount to the count already shown and pops it with a scale animation. playFlashAnimation
 * runs the entry animation and ends with the same pop, and getFlashOutAnimation supplies the exit.
 * One scaleAnimator field is shared by all cells this binder serves, so starting a pop stops the
 * previous one.
 */
package com.nb350.nbyb.v150.live_room.main.giftLayout;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class GiftCellBinder implements RewardLayout.GiftViewAdapter<GiftItem> {

    private Context context;
    /**
     * Most recent pop animation, kept so the next call can stop it first; null until the first
     * pop.
     */
    private Animator scaleAnimator = null;

    public GiftCellBinder(Context context) {
        this.context = context;
    }

    @Override
    public View bindCombo(View v, GiftItem o) {
        TextView txtGiftAmount = v.findViewById(R.id.giftAmount);
        int currentGiftAmount = o.getShownAmount() + o.getAmount();
        txtGiftAmount.setText("x" + currentGiftAmount);

        //连击的特效
        playScaleAnimation(txtGiftAmount);
        o.setShownAmount(currentGiftAmount);
        o.setLastShownTime(System.currentTimeMillis());
        v.setTag(o);
        return v;
    }

    @Override
    public View bindGift(View v, GiftItem o) {
        SimpleDraweeView imgAvatar = v.findViewById(R.id.avatarImg);
        TextView txtUserName = v.findViewById(R.id.userName);
        SimpleDraweeView imgGift = v.findViewById(R.id.giftImg);
        TextView txtGiftName = v.findViewById(R.id.giftName);
        TextView txtGiftAmount = v.findViewById(R.id.giftAmount);

        if (o.getAvatarUrl() != null) {
            imgAvatar.setImageURI(Uri.parse(o.getAvatarUrl()));
        }

        if (o.getUserName() != null) {
            txtUserName.setText(o.getUserName());
        }

        if (o.getGiftImageUrl() != null) {
            imgGift.setImageURI(Uri.parse(o.getGiftImageUrl()));
        }

        if (o.getGiftName() != null) {
            txtGiftName.setText(o.getGiftName());
        }

        txtGiftAmount.setText("x" + o.getAmount());
        o.setShownAmount(o.getAmount());
        return v;
    }

    private void playScaleAnimation(View target) {
        //停止上次的缩放动画
        if (scaleAnimator != null) {
            // Listeners are removed before end() so ending fires no callbacks. end() snaps the old
            // target to its final scale of 1.0 so it is not left enlarged.
            scaleAnimator.removeAllListeners();
            scaleAnimator.end();
            scaleAnimator.cancel();
        }

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(target, "scaleX", 1.6f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(target, "scaleY", 1.6f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        scaleAnimator = animatorSet;
        animatorSet.setDuration(400);
        // Over 400 ms the overshoot carries the scale from 1.6 past 1.0 before it settles.
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(animator1, animator2);
        animatorSet.start();
    }

    @Override
    public void playFlashAnimation(View target) {
        TextView gifAmount = target.findViewById(R.id.giftAmount);
        Animation animation = loadFlashInAnimation(context);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The count stays hidden while the cell flies in and is popped only once it is
                // visible again.
                gifAmount.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gifAmount.setVisibility(View.VISIBLE);
                playScaleAnimation(gifAmount);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        target.startAnimation(animation);
    }

    private Animation loadFlashInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.gift_flash_in);
    }

    private AnimationSet loadFlashOutAnimation(Context context) {
        // The resource's root must be a set for this cast to succeed.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_flash_out);
    }

    /**
     * 礼物退出动画
     */
    @Override
    public AnimationSet getFlashOutAnimation() {
        return loadFlashOutAnimation(context);
    }

    @Override
    public GiftItem copyGift(GiftItem item) {
        try {
            // GiftItem holds only primitives and Strings, so the shallow clone has its own
            // counters. If clone throws, the trace is printed and null is returned.
            return (GiftItem) item.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
