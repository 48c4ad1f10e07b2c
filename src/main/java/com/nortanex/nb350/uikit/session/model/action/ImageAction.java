/*
 * An input-panel photo action that passes its drawable selector and label string to BaseAction. A
 * click only shows a short toast with the text "ImageAction".
 */
package com.nortanex.nb350.uikit.session.model.action;

import android.widget.Toast;

import com.nortanex.nb350.uikit.R;
import com.nortanex.nb350.uikit.TaoUIKit;

public class ImageAction extends BaseAction {
    public ImageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo);
    }

    @Override
    public void onClick() {
        Toast.makeText(TaoUIKit.getContext(), "ImageAction", Toast.LENGTH_SHORT).show();
    }
}
