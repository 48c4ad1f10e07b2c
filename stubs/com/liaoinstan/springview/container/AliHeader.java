// Replacement for SpringView (not served by a registry): the Ali-style refresh header, optionally with its hint text.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * With isShowText false, every state shows empty text, so only the spinner changes, and it shows
 * only while refreshing.
 */
public class AliHeader extends BaseHeader {

    private final Context context;
    private final boolean isShowText;
    private TextStateView view;

    public AliHeader(Context context, boolean isShowText) {
        this.context = context;
        this.isShowText = isShowText;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        view = new TextStateView(context, text("下拉刷新"));
        return view;
    }

    private String text(String message) {
        return isShowText ? message : "";
    }

    @Override
    public void onPreDrag(View rootView) {
        view.show(text("下拉刷新"), false);
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        view.show(text(upORdown ? "释放刷新" : "下拉刷新"), false);
    }

    @Override
    public void onStartAnim() {
        view.show(text("正在刷新"), true);
    }

    @Override
    public void onFinishAnim() {
        view.show(text("下拉刷新"), false);
    }
}
