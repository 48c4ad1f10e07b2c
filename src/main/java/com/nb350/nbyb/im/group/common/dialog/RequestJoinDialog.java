/*
 * Join dialog for groups that approve requests: it inflates its own layout with an image, the
 * group name and a request text field. Cancel closes the dialog; OK shows a toast saying the
 * request was submitted and is waiting for the group owner.
 */
package com.nb350.nbyb.im.group.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.ToastUtils;

/** 加入群弹框 - 申请群 */
public class RequestJoinDialog extends JoinDialogBase {

    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.et_joinRequest)
    EditText etJoinRequest;

    public RequestJoinDialog(Context context) {
        super(context);
    }

    @Override
    View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_request_join_dialog, null);
        // This runs inside the JoinDialogBase constructor, ahead of this constructor's body. The
        // bound fields must stay without initializers so that the views bound here survive.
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
                ToastUtils.show("提交成功，请耐心等待群主通过");
                break;

        }
    }

}
