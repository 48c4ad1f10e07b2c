/*
 * Join dialog for groups that need an invite code, with its own layout holding an image, the group
 * name, a code field and a tip. Cancel closes the dialog; OK shows the success toast only when the
 * trimmed input is all digits.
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

/** 加入群弹框 - 邀请码 */
public class CodeJoinDialog extends JoinDialogBase {

    @BindView(R.id.sdv_img)
    SimpleDraweeView sdvImg;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.et_joinCode)
    EditText etJoinCode;
    @BindView(R.id.tv_joinCodeTip)
    TextView tvJoinCodeTip;

    public CodeJoinDialog(Context context) {
        super(context);
    }

    @Override
    View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_code_join_dialog, null);
        // This runs from the JoinDialogBase constructor, before this class's constructor body. The
        // bound fields must keep having no initializers, or those initializers would overwrite the
        // views set here.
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
                // An invite code is a number, as the creator sets it (JoinTypeRadioGroup).
                if (!etJoinCode.getText().toString().trim().matches("\\d+")) {
                    // This is reached for empty input or anything holding a non-digit after
                    // trimming, such as "12a", while " 123 " passes.
                    ToastUtils.show("请输入数字验证码");
                    break;
                }
                ToastUtils.show("成功加入学习群");
                break;

        }
    }

}
