/*
 * This screen checks the create-group form in order. The trimmed name must not be empty, a join
 * type must be chosen, and the invite-code type needs a code that is not negative. On success the
 * name is stored through GroupListDataSource, a toast confirms it, and the screen closes. No
 * network request is made.
 */
package com.nb350.nbyb.im.group.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.im.GroupListDataSource;
import com.nb350.nbyb.im.group.create.view.AvatarView;
import com.nb350.nbyb.im.group.create.view.JoinTypeRadioGroup;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.CommonTitleBar;

/**
 * Create a study group: avatar, name, intro and how members join (free, by request or with an
 * invite code).
 */
public class GroupCreateActivity extends MvpActivity {

    @BindView(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.avatarView)
    AvatarView avatarView;
    @BindView(R.id.et_groupName)
    EditText etGroupName;
    @BindView(R.id.et_groupIntro)
    EditText etGroupIntro;
    @BindView(R.id.joinTypeRadioGroup)
    JoinTypeRadioGroup joinTypeRadioGroup;

    /**
     * No extras are put on the intent, so the screen starts from an empty form.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupCreateActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_create;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        commonTitleBar.setTitle("创建学习群");
    }

    @OnClick(R.id.btn_create)
    public void onViewClicked() {
        String name = etGroupName.getText().toString().trim();
        // Because the name is trimmed, a name of only spaces counts as empty.
        if (name.isEmpty()) {
            ToastUtils.show("请输入群名称");
            return;
        }
        int joinType = joinTypeRadioGroup.getType();
        // Type 0 is treated as no join option chosen.
        if (joinType == 0) {
            ToastUtils.show("请选择入群方式");
            return;
        }
        // 验证码入群 needs a numeric code.
        if (joinType == 3 && joinTypeRadioGroup.getCode() < 0) {
            ToastUtils.show("请输入数字验证码");
            return;
        }
        // Only the name is kept. addCreatedGroup puts it ahead of earlier names, so the newest
        // group leads the list.
        GroupListDataSource.addCreatedGroup(name);
        ToastUtils.show("学习群创建成功");
        finish();
    }
}
