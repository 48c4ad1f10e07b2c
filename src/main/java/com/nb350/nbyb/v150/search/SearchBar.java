/*
 * Search input bar that reports to registered SearchListener objects. Pressing the keyboard's
 * search action hides the keyboard and sends the current text to each listener, and the text
 * becoming empty sends a clear event. The clear icon is visible only while there is text, and the
 * text button finishes the hosting activity. Listeners are dropped when the bar leaves the window.
 */
package com.nb350.nbyb.v150.search;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchBar extends RelativeLayout implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    private Activity activity;
    private String searchKey;
    private EditText inputField;
    private ImageView searchIcon;
    private ImageView clearButton;
    private TextView clickView;
    /**
     * Cleared and set to null when the bar is detached from the window.
     */
    private List<SearchListener> callbacks = new ArrayList<>();

    public interface SearchListener {
        void onSearchSubmit(String keyword);

        void onSearchCleared();
    }

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Null when the bar is not created with an Activity context; the keyboard calls and the
        // finish button then do nothing.
        activity = findActivity(context);

        LayoutInflater.from(getContext()).inflate(R.layout.view_search_bar, this, true);
        inputField = findViewById(R.id.et_input);
        searchIcon = findViewById(R.id.iv_search);
        clearButton = findViewById(R.id.iv_clear);
        clickView = findViewById(R.id.tv_click);
        clearButton.setOnClickListener(this);
        clickView.setOnClickListener(this);
        // Hidden at start; onTextChanged shows it once the field holds text.
        clearButton.setVisibility(GONE);
        inputField.addTextChangedListener(this);
        inputField.setOnEditorActionListener(this);
    }


    private Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) getContext();
        } else {
            return null;
        }
    }

    public void showKeyboard() {
        if (activity != null && inputField != null) {
            KeyboardUtils.showKeyboard(activity, inputField);
        }
    }

    public void hideKeyboard() {
        if (activity != null && inputField != null) {
            KeyboardUtils.hideKeyboard(activity, inputField);
        }
    }

    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Fills the field, moves the cursor to the end and runs a search as if the keyboard's search
     * key were pressed; keyword must not be null, because its length sets the cursor position.
     */
    public void setKeyword(String keyword) {
        if (inputField != null) {
            inputField.setText(keyword);
            inputField.setSelection(keyword.length());
            onEditorAction(null, EditorInfo.IME_ACTION_SEARCH, null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Emptying the text triggers onTextChanged, which hides this icon and sends
                // onSearchCleared to every listener.
                inputField.setText("");
                break;
            case R.id.tv_click:
                if (activity != null) activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are released here, so the bar holds no reference to them after detach.
        if (callbacks != null) {
            callbacks.clear();
            callbacks = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The search text is read from the field, not from the TextView argument, which lets
        // setKeyword pass null for it; any other action returns false and is left to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            if (inputField != null && callbacks != null) {
                for (SearchListener callback : callbacks) {
                    searchKey = inputField.getText().toString();
                    //发出搜索事件
                    callback.onSearchSubmit(searchKey);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change that leaves the field empty, including the clear icon and
        // setKeyword(""); listeners then get onSearchCleared.
        boolean empty = TextUtils.isEmpty(s.toString());
        clearButton.setVisibility(empty ? GONE : VISIBLE);
        if (empty && callbacks != null) {
            for (SearchListener callback : callbacks) {
                callback.onSearchCleared();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setCallBack(SearchListener callBack) {
        // Null listeners and listeners already registered are ignored, so each listener is called
        // once per event.
        if (callBack != null) {
            if (!callbacks.contains(callBack)) {
                callbacks.add(callBack);
            }
        }
    }
}
