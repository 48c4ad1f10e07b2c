package com.nb350.nbyb.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nb350.nbyb.R;

/**
 * The picture-and-text placeholder shown by lists that have no rows. Built with EmptyViewBuilder;
 * getView() gives the view to hand to the list adapter.
 */
public class EmptyView {

    private final View view;

    private EmptyView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static class EmptyViewBuilder {
        private final ViewGroup parent;
        private int imageRes;
        private String text;

        /**
         * parent is the list the placeholder is shown in; it sizes the placeholder.
         */
        public EmptyViewBuilder(ViewGroup parent) {
            this.parent = parent;
        }

        public EmptyViewBuilder setImage(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public EmptyViewBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public EmptyView build() {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_empty_view, parent, false);
            ImageView ivImage = view.findViewById(R.id.iv_empty);
            TextView tvText = view.findViewById(R.id.tv_empty);
            if (imageRes != 0) {
                ivImage.setImageResource(imageRes);
            } else {
                ivImage.setVisibility(View.GONE);
            }
            tvText.setText(text);
            return new EmptyView(view);
        }
    }
}
