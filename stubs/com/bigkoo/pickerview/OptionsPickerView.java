// Replacement for Android-PickerView 3.x (not served by a registry): an options picker shown as a dialog with up to three linked lists.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener optionsSelectListener;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private int option1;
    private int option2;
    private int option3;

    private Dialog dialog;
    private ListView[] lists;
    private View clickView;

    public OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.optionsSelectListener = builder.optionsSelectListener;
    }

    /** Linked lists: column 2 shows options2Items.get(option1), column 3 options3Items.get(option1).get(option2). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        option1 = 0;
        option2 = 0;
        option3 = 0;
        if (lists != null) {
            refreshColumns(0);
        }
    }

    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        refreshColumns(0);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = button("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout columns = new LinearLayout(context);
        lists = new ListView[3];
        for (int i = 0; i < 3; i++) {
            final int column = i;
            ListView listView = new ListView(context);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // Each column here is a ListView where a tap sets the selection and resets the columns
            // to its right, unlike Android-PickerView, whose options picker uses scrolling wheels.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (column == 0) {
                        option1 = position;
                        option2 = 0;
                        option3 = 0;
                    } else if (column == 1) {
                        option2 = position;
                        option3 = 0;
                    } else {
                        option3 = position;
                    }
                    refreshColumns(column + 1);
                }
            });
            lists[i] = listView;
            columns.addView(listView, new LinearLayout.LayoutParams(0, dp(220), 1));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    /** Refills the columns from the given one on, from the current selection. */
    private void refreshColumns(int from) {
        if (lists == null) {
            return;
        }
        List<T> second = null;
        if (options2Items != null && option1 < options2Items.size()) {
            second = options2Items.get(option1);
        }
        List<T> third = null;
        if (options3Items != null && option1 < options3Items.size()) {
            List<List<T>> sub = options3Items.get(option1);
            if (sub != null && option2 < sub.size()) {
                third = sub.get(option2);
            }
        }
        List<?>[] data = {options1Items, second, third};
        int[] selected = {option1, option2, option3};
        for (int i = from; i < 3; i++) {
            ListView listView = lists[i];
            if (data[i] == null) {
                listView.setVisibility(i == 0 ? View.INVISIBLE : View.GONE);
                continue;
            }
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_single_choice, texts(data[i])));
            if (selected[i] < data[i].size()) {
                listView.setItemChecked(selected[i], true);
                listView.setSelection(selected[i]);
            }
        }
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return texts;
    }

    private void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(option1, option2, option3, clickView);
        }
    }

    private TextView button(String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(0xFF057DFF);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(16), 0, dp(16), 0);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
