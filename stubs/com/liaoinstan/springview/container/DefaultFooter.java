// Replacement for SpringView (not served by a registry): the default pull-to-load-more footer.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the row's text for each drag state and shows the spinner only while loading.
 */
public class DefaultFooter extends BaseFooter {

    private final Context context;
    private TextStateView view;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        view = new TextStateView(context, "查看更多");
        return view;
    }

    @Override
    public void onPreDrag(View rootView) {
        view.show("查看更多", false);
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        view.show(upORdown ? "松开载入更多" : "查看更多", false);
    }

    @Override
    public void onStartAnim() {
        view.show("正在加载", true);
    }

    @Override
    public void onFinishAnim() {
        view.show("查看更多", false);
    }
}
