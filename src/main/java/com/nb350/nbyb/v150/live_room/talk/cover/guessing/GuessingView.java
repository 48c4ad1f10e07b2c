/*
 * Frame layout holding a single GuessContentView, created in the constructor. Its public methods
 * pass the room's guess list, coin balance, results and bet callback to that view's entry and
 * dialogs. A non-empty guess list shows the entry, while an empty or null list hides it and closes
 * the list dialog. Results are shown only when the list is non-empty and a FragmentManager can be
 * had.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nb350.nbyb.bean.live.GuessInfoBean;
import com.nb350.nbyb.bean.live.GuessUserResultBean;
import com.nb350.nbyb.v150.live_room.talk.cover.guessing.join.GuessJoinCallback;

import java.util.List;

/**
 * 竞猜act
 */
public class GuessingView extends FrameLayout {

    public GuessingView(@NonNull Context context) {
        this(context, null);
    }

    public GuessingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, passing no attributes and a default style of 0.
     */
    public GuessingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every setter below uses guessContent, so it must exist by the end of construction; the
        // field has no initializer, so this assignment is not overwritten.
        guessContent = addGuessContent();
    }

    /**
     * Holds the view added in the constructor; any later addGuessContent call adds another view
     * without replacing this one.
     */
    private GuessContentView guessContent;

    /**
     * 下注提交时回调
     */
    public void setGuessJoinCallback(GuessJoinCallback callback) {
        // Goes to the bet dialog, which reports each submitted bet.
        guessContent.joinDialog.setListener(callback);
    }

    /**
     * 直播间的竞猜: 有竞猜时显示入口，没有时隐藏入口并关闭竞猜列表
     */
    public void setGuessList(List<GuessInfoBean> list) {
        // A non-empty list replaces the dialog's items and shows the entry. A null or empty list
        // dismisses the dialog before hiding the entry, so no stale list stays open.
        if (list != null && !list.isEmpty()) {
            guessContent.entryView.setVisibility(View.VISIBLE);
            guessContent.contentDialog.setItems(list);
        } else {
            guessContent.contentDialog.dismiss();
            guessContent.entryView.setVisibility(View.GONE);
        }
    }

    /**
     * 牛丸余额，用于下注
     */
    public void setCoin(long coin) {
        // Given to the list dialog, not to the bet dialog directly.
        guessContent.contentDialog.setCoin(coin);
    }

    /**
     * 显示中奖结果
     */
    public void showResults(List<GuessUserResultBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The results are stored even when no FragmentManager is available; in that case only the
        // show is skipped.
        guessContent.resultDialog.setResults(list);
        FragmentManager fm = guessContent.getFragmentManager();
        if (fm != null) {
            guessContent.resultDialog.showDialog(fm);
        }
    }

    /**
     * 下注成功后清除选择: 关闭下注dialog
     */
    public void clearSelection() {
        guessContent.joinDialog.dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only calls super; nothing else is released here.
        super.onDetachedFromWindow();
    }

    /**
     * 添加竞猜内容视图，返回竞猜内容View
     */
    public GuessContentView addGuessContent() {
        // Each call adds another content view that fills this layout and is drawn above any added
        // earlier. The caller fills the returned view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        GuessContentView guessContentView = new GuessContentView(getContext());
        addView(guessContentView.rootView, params);
        return guessContentView;
    }
}
