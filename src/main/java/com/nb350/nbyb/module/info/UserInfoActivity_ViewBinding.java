/*
 * Binds UserInfoActivity's views and click handling in a single pass when constructed, and undoes
 * both in unbind. The constructor writes sixteen view references straight into the activity's
 * fields. It then looks up sixteen clickable views, keeps each in a private field and attaches a
 * debouncing listener that forwards the tap to target.onViewClicked. unbind may run at most once,
 * after the constructor has returned. It nulls the activity's fields, then detaches and drops
 * every listener through the private fields, so it needs no second lookup.
 */
package com.nb350.nbyb.module.info;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

/**
 * Fills the text and avatar fields of UserInfoActivity and sends clicks from sixteen views to its
 * onViewClicked. The clickable views are held here only so that unbind can detach their listeners.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Each click listener also captures the constructor's final target parameter, so clearing this
     * field alone does not release the activity; the listeners must be removed from their views as
     * well.
     */
    private UserInfoActivity target;

    /**
     * Each of these sixteen fields is set once in the constructor and nulled in unbind. unbind
     * calls setOnClickListener on each one without a null check, so all of them must be set, which
     * holds whenever the constructor returned normally.
     */
    private View btnLogout;
    private View rlNickname;
    private View rlAvater;
    private View rlSignature;
    private View rlGender;
    private View rlAge;
    private View rlRealName;
    private View rlPwd;
    private View rlEmail;
    private View rlPhone;
    private View rlRegion;
    private View rlHobby;
    private View titleviewIvBack;
    private View rlProfession;
    private View rlJobPosition;
    private View rlIncome;

    /**
     * Delegates to the two-argument constructor. target.getWindow() runs first, so a null target
     * throws NullPointerException before any field is touched.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Searches the whole window, so this must run after the activity has set its content view;
        // otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is used only for lookups and is not stored. If a lookup throws, everything
     * assigned before it stays in place on the activity, and no Unbinder is handed back that could
     * clear it.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        // Kept until unbind; a null target marks this binding as already cleared.
        this.target = target;

        // Every lookup is required. A missing id, or a view of another type, throws
        // IllegalStateException naming the field from the description string, and the rest of the
        // binding is not done.
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        // Lookups run in the order written; the first failing id stops the binding, and the fields
        // after it keep whatever value they had.
        target.titleviewTvRight = Utils.findRequiredViewAsType(source, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
        // The view under this id must be a SimpleDraweeView; a plain ImageView here fails the type
        // check and throws.
        target.sdvAvater = Utils.findRequiredViewAsType(source, R.id.sdv_avater, "field 'sdvAvater'", SimpleDraweeView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvJobPosition = Utils.findRequiredViewAsType(source, R.id.tv_job_position, "field 'tvJobPosition'", TextView.class);
        target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvIdCardNum = Utils.findRequiredViewAsType(source, R.id.tv_idCardNum, "field 'tvIdCardNum'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);

        // One handler serves all clickable views, so onViewClicked must tell them apart by the id
        // of the view it receives.
        View view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        // Stored before the listener is attached so that unbind can reach this view without
        // another lookup.
        btnLogout = view;
        // Debouncing drops a second tap that arrives before the first has been handled, even on a
        // different view, so a quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The view passed on is the one whose listener fired, so for this listener it is
                // the logout button.
                target.onViewClicked(clickedView);
            }
        });

        // The single local variable is reused for each view; its reference lives on only in the
        // matching field. Each listener is a separate instance with the same body.
        view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onViewClicked'");
        rlNickname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_avater, "method 'onViewClicked'");
        rlAvater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_signature, "method 'onViewClicked'");
        rlSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
        rlGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_age, "method 'onViewClicked'");
        rlAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // This id is written rl_realName, in camel case, unlike the snake-case ids around it. The
        // name here must match the layout's id exactly.
        view = Utils.findRequiredView(source, R.id.rl_realName, "method 'onViewClicked'");
        rlRealName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_pwd, "method 'onViewClicked'");
        rlPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_email, "method 'onViewClicked'");
        rlEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
        rlPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_region, "method 'onViewClicked'");
        rlRegion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_hobby, "method 'onViewClicked'");
        rlHobby = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The back arrow goes through the same handler as the rows rather than a separate one.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        // Held like the row views, so unbind detaches the back arrow's listener too.
        titleviewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_profession, "method 'onViewClicked'");
        rlProfession = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_job_position, "method 'onViewClicked'");
        rlJobPosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_income, "method 'onViewClicked'");
        rlIncome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so if a later step throws, a repeated call still
        // reports the bindings as cleared instead of running again.
        this.target = null;

        // Dropping these references lets the activity's views be collected once the activity is
        // gone.
        target.titleviewTvTitle = null;
        // After these assignments, code on the activity that reads its view fields gets null and
        // must check for it.
        target.titleviewTvRight = null;
        target.sdvAvater = null;
        target.tvNickname = null;
        target.tvSignature = null;
        target.tvGender = null;
        target.tvAge = null;
        target.tvRegion = null;
        target.tvProfession = null;
        target.tvJobPosition = null;
        target.tvHobby = null;
        target.tvIncome = null;
        target.tvAccount = null;
        target.tvIdCardNum = null;
        target.tvEmail = null;
        target.tvPhone = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous handler.
        btnLogout.setOnClickListener(null);
        // Each view is detached and then forgotten, in that order, because the field is the only
        // remaining handle to the view; nulling it first would make the listener unreachable.
        btnLogout = null;
        rlNickname.setOnClickListener(null);
        rlNickname = null;
        rlAvater.setOnClickListener(null);
        rlAvater = null;
        rlSignature.setOnClickListener(null);
        rlSignature = null;
        rlGender.setOnClickListener(null);
        rlGender = null;
        rlAge.setOnClickListener(null);
        rlAge = null;
        rlRealName.setOnClickListener(null);
        rlRealName = null;
        rlPwd.setOnClickListener(null);
        rlPwd = null;
        rlEmail.setOnClickListener(null);
        rlEmail = null;
        rlPhone.setOnClickListener(null);
        rlPhone = null;
        rlRegion.setOnClickListener(null);
        rlRegion = null;
        rlHobby.setOnClickListener(null);
        rlHobby = null;
        titleviewIvBack.setOnClickListener(null);
        titleviewIvBack = null;
        rlProfession.setOnClickListener(null);
        rlProfession = null;
        rlJobPosition.setOnClickListener(null);
        rlJobPosition = null;
        // After this last pair, the binding holds no views and no activity.
        rlIncome.setOnClickListener(null);
        rlIncome = null;
    }
}
