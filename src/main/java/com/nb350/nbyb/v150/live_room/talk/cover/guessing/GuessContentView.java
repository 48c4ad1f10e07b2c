/*
 * Builds the guess entry view and owns the guess list, bet and result dialogs. The entry starts
 * hidden, and tapping it opens the list dialog. An option click there either starts login when no
 * user is logged in, or loads the choice into the bet dialog and shows it. Balance changes are
 * passed to the bet dialog, and a click on the record link opens login or the guess screen. Every
 * dialog is shown only through getFragmentManager, which returns null unless the context is a live
 * FragmentActivity whose state is not saved; the show is then skipped.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.live.GuessInfoBean;
import com.nb350.nbyb.module.guess.GuessActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.live_room.talk.cover.guessing.content.GuessContentDialog;
import com.nb350.nbyb.v150.live_room.talk.cover.guessing.content.GuessContentListener;
import com.nb350.nbyb.v150.live_room.talk.cover.guessing.join.GuessJoinDialog;
import com.nb350.nbyb.v150.live_room.talk.cover.guessing.result.GuessResultDialog;

/**
 * 竞猜入口和它的三个dialog: 竞猜列表，下注，结果。入口在有竞猜时才显示，点击打开竞猜列表；
 * 点选项打开下注。
 */
public class GuessContentView {

    public final View rootView;
    public final View entryView;
    public final GuessContentDialog contentDialog = new GuessContentDialog();
    public final GuessJoinDialog joinDialog = new GuessJoinDialog();
    public final GuessResultDialog resultDialog = new GuessResultDialog();

    private final Context context;

    public GuessContentView(Context context) {
        this.context = context;
        // Inflated with no parent, so the caller must add rootView to a container; GuessingView
        // does this with MATCH_PARENT.
        rootView = LayoutInflater.from(context).inflate(R.layout.liveroom_guess_entry, null);
        entryView = rootView.findViewById(R.id.iv_guessEntry);
        // Hidden until a caller such as GuessingView.setGuessList shows it.
        entryView.setVisibility(View.GONE);
        entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    contentDialog.showDialog(fm);
                }
            }
        });
        contentDialog.setListener(new GuessContentListener() {
            @Override
            public void onOptionClicked(boolean first, int position, GuessInfoBean guessInfo) {
                // Login is checked before the bet dialog opens. A logged-out user is sent to
                // LoginActivity and no dialog appears.
                if (UserCache.getLoginBean() == null) {
                    GuessContentView.this.context.startActivity(new Intent(GuessContentView.this.context, LoginActivity.class));
                    return;
                }
                FragmentManager fm = getFragmentManager();
                if (fm != null) {
                    // The choice is stored before the dialog is shown, so it opens with this
                    // option.
                    joinDialog.setGuessData(first, position, guessInfo);
                    joinDialog.showDialog(fm);
                }
            }

            @Override
            public void onCoinChanged(long coin) {
                // Forwarded whether or not the bet dialog is showing.
                joinDialog.setCoinBalance(coin);
            }

            @Override
            public void onGuessResultClicked() {
                // Logged-out users go to login instead of the record screen.
                Class<?> target = UserCache.getLoginBean() == null ? LoginActivity.class : GuessActivity.class;
                GuessContentView.this.context.startActivity(new Intent(GuessContentView.this.context, target));
            }
        });
    }

    /**
     * The host's fragment manager, or null when the host is gone or no FragmentActivity.
     */
    FragmentManager getFragmentManager() {
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // The FragmentManager is only returned while the activity is not finishing and has not
            // saved its state, the period in which a fragment transaction can still be committed.
            if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
                return activity.getSupportFragmentManager();
            }
        }
        return null;
    }
}
