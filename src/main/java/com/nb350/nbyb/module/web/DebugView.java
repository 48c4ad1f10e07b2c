/*
 * A debug panel for H5 bridge testing. It shows a timestamped log and an input box, and four
 * buttons forward the user's actions to a Callback set by the host. All UI comes from an inflated
 * layout. Each button does nothing until a callback is set, and log lines are written only when
 * debugging is enabled in AppConstants.
 */
package com.nb350.nbyb.module.web;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.AppConstants;
import com.nb350.nbyb.util.DateUtils;
import com.zenrovan.rxtools.SpanBuilder;

/**
 * 用于桥接, H5 调试
 */
public class DebugView extends RelativeLayout {
    /**
     * Receives the coloured log lines that appendLog adds.
     */
    private EditText logEdit;
    private EditText inputEdit;
    private TextView enterView;

    private TextView sendView;
    private TextView callJsView;
    private TextView loadDemoView;

    /**
     * Actions the host performs for the panel; the view itself only reads input and reports
     * clicks.
     */
    public interface Callback {
        void onEnterUrl(String url);

        void onSendMessage(String message);

        void onCallJs();

        void onLoadDemo();
    }

    /**
     * No-op implementation, so a host can subclass it and override only the actions it handles.
     */
    public static class EmptyCallback implements Callback {
        @Override
        public void onEnterUrl(String url) {

        }

        @Override
        public void onSendMessage(String message) {

        }

        @Override
        public void onCallJs() {

        }

        @Override
        public void onLoadDemo() {

        }
    }

    /**
     * Null until setCallBack is called; every click handler checks it and does nothing while it is
     * null.
     */
    private Callback callBack;

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }

    public DebugView(Context context) {
        super(context);
        initView(context);
    }

    public DebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this layout makes the inflated views children of the panel, which all three
        // constructors rely on.
        View view = inflater.inflate(R.layout.web_debugview, this, true);

        //内容
        logEdit = view.findViewById(R.id.et_log);
        //输入
        inputEdit = view.findViewById(R.id.et_input);
        //确认
        enterView = view.findViewById(R.id.tv_enter);
        //发送JS消息
        sendView = view.findViewById(R.id.tv_sendMsg);
        //调用JS方法
        callJsView = view.findViewById(R.id.tv_callJs);
        //加载本地JS演示页面
        loadDemoView = view.findViewById(R.id.tv_loadDemo);

        enterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The same input box serves as the URL for onEnterUrl and the message text for
                    // onSendMessage.
                    String input = inputEdit.getText().toString();
                    callBack.onEnterUrl(input);
                }
            }
        });

        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    String input = inputEdit.getText().toString();
                    callBack.onSendMessage(input);
                }
            }
        });

        callJsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCallJs();
                }
            }
        });

        loadDemoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onLoadDemo();
                }
            }
        });
    }

    public void appendLog(String log) {
        if (AppConstants.debugEnabled) {
            // Skips lines that arrive before inflation has set logEdit, as well as empty or null
            // messages.
            if (logEdit == null) {
                return;
            }
            if (TextUtils.isEmpty(log)) {
                return;
            }
            String timePrefix = DateUtils.getCurrentClockTime();

            // Each entry is the clock time in white bold italic, then a space, the message in
            // green and a newline, so repeated calls build one line per entry.
            CharSequence content = SpanBuilder.from(timePrefix)
                    .setForegroundColor(Color.parseColor("#FFFFFF"))
                    .setBold()
                    .setItalic()
                    .append((CharSequence) (" " + log + "\n"))
                    .setForegroundColor(Color.parseColor("#00FF00"))
                    .create();
            // append adds to the existing text, so earlier entries stay in the log.
            logEdit.append(content);
        }
    }
}
