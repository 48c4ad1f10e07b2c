/*
 * Join dialog for open groups: it inflates its own layout, binds the image and group name, and
 * handles the two buttons. Cancel closes the dialog; OK shows a success toast.
 */
package com.nb350.nbyb.im.group.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.ToastUtils;

/** 加入群弹框 - 公开群 */
public class OpenJoinDialog extends JoinDialogBase {

    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;

    public OpenJoinDialog(Context context) {
        super(context);
    }

    @Override
    View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_open_join_dialog, null);
        // This is called from the JoinDialogBase constructor before this constructor's body runs.
        // The bound fields have no initializers, so these views are not overwritten afterwards.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_ok:
                ToastUtils.show("成功加入学习群");
                break;

        }
    }

}
