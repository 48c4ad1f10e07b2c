// Replacement for SpringView (not served by a registry): the default pull-to-refresh header.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the row's text for each drag state and shows the spinner only while refreshing.
 */
public class DefaultHeader extends BaseHeader {

    private final Context context;
    private TextStateView view;

    public DefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        view = new TextStateView(context, "下拉刷新");
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {
        view.show("下拉刷新", false);
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        view.show(upORdown ? "松开刷新数据" : "下拉刷新", false);
    }

    @Override
    public void onStartAnim() {
        view.show("正在刷新", true);
    }

    @Override
    public void onFinishAnim() {
        view.show("下拉刷新", false);
    }
}
