/*
 * Puts text on the system clipboard through the legacy android.text.ClipboardManager and, when
 * asked, shows a toast quoting the copied text.
 */
package com.nb350.nbyb.util;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtils {

    public static void copyToClipboard(Context context, CharSequence text, boolean showToast) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboardManager.setText(text);

        if (showToast) {
            ToastUtils.show("复制 \"" + text.toString() + "\" 成功");
        }
    }
}
