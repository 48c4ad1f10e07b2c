/*
 * Plus-panel action with the file icon and title; a tap only shows a short toast of its class name
 * through the TaoUIKit context.
 */
package com.nortanex.nb350.uikit.session.model.action;

import android.widget.Toast;

import com.nortanex.nb350.uikit.R;
import com.nortanex.nb350.uikit.TaoUIKit;

public class FileAction extends BaseAction {
    public FileAction() {
        super(R.drawable.nim_message_plus_file_selector, R.string.input_panel_file);
    }

    @Override
    public void onClick() {
        Toast.makeText(TaoUIKit.getContext(), "FileAction", Toast.LENGTH_SHORT).show();
    }
}
