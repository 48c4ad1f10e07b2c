/*
 * Shows the user's invitation page: red-packet count, invite code and avatar, coin balance and a
 * paged list of invite records. initView asks the presenter for the current user and the invite
 * result. onUserCurr then fills in the code and avatar, creates the invite dialog and loads the
 * first list page, while onInviteResult updates the red-packet count and shows the red-packet
 * dialog. The page counter is shared by refreshList, loadMore, showError and onInviteList, which
 * treat page 1 as a pull-to-refresh and step the counter back when a later page fails. The coin
 * balance is requested again on each onResume and each time the red-packet dialog is dismissed.
 */
package com.nb350.nbyb.module.invitation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.contract.InviteContract;
import com.nb350.nbyb.mvp.presenter.InvitePresenter;
import com.nb350.nbyb.util.ClipboardUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.user.InviteListBean;
import com.nb350.nbyb.bean.user.InviteRankingBean;
import com.nb350.nbyb.bean.user.InviteReceiveBean;
import com.nb350.nbyb.bean.user.InviteResultBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.mvp.model.InviteModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.module.asset.AssetActivity;
import com.nb350.nbyb.widget.dialog.InviteDialog;
import com.nb350.nbyb.widget.dialog.RedPaperDialog;
import com.zenrovan.rxtools.SpanBuilder;

import java.util.List;

/**
 * 我的邀请
 */
public class InvitationActivity extends BaseActivity<InviteModel, InvitePresenter> implements InviteContract.View2 {
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView titleviewTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.tvRedPaperNum)
    TextView tvRedPaperNum;
    @BindView(R.id.ivRedPaperImage)
    ImageView ivRedPaperImage;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.sdvAvatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.llRedPaper)
    LinearLayout llRedPaper;
    @BindView(R.id.tvInviteRecordNum)
    TextView tvInviteRecordNum;
    @BindView(R.id.tvRedPaperMoney)
    TextView tvRedPaperMoney;
    @BindView(R.id.tvRedPaperRecharge)
    TextView tvRedPaperRecharge;

    /**
     * One-based page counter. refreshList resets it to 1 and loadMore increments it before
     * requesting, so while a request is out it holds the page being fetched, e.g. 3 during the
     * third page.
     */
    private int page = 1;
    /**
     * Rows per page, sent as a string with each list request.
     */
    private int pageSize = 10;

    /**
     * Created by setupRecyclerView in initView; showError and onInviteList read its loading state
     * and replace or extend its data.
     */
    private InvitationAdapter adapter;
    private RedPaperDialog redPaperDialog;
    /**
     * Stays null until onUserCurr succeeds, so every use checks for null; onDestroy releases it.
     */
    private InviteDialog inviteFriendDialog;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("我的红包");
        titleviewTvRight.setVisibility(View.VISIBLE);
        titleviewTvRight.setText("排行榜");

        setupSwipeRefresh(swipeRefreshLayout);

        // The adapter and the red-packet dialog are set up before the loads below start, because
        // onInviteList, showError and onInviteResult all use them.
        this.adapter = setupRecyclerView(this, recyclerView);

        setupRedPaperDialog();

        setupWithdrawLink();

        // The invite list is not requested here. It is first requested from onUserCurr,
        // after the invite code and nick are known.
        presenter.loadUserCurrent();
        presenter.loadInviteResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start as well as on every return, so the balance in tvRedPaperMoney is
        // re-read after visiting another screen such as the asset page.
        requestCoinInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the invite dialog. Until onUserCurr has created it, the
        // field is null and the result is dropped.
        if (inviteFriendDialog != null)
            inviteFriendDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (inviteFriendDialog != null) {
            inviteFriendDialog.release();
            inviteFriendDialog = null;
        }
    }

    /**
     * 设置提现文字的点击链接
     */
    private void setupWithdrawLink() {
        // Red, underlined link text that opens the asset screen when tapped.
        ClickableSpan cnySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                navigateTo(AssetActivity.class, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#F44336"));
                ds.setUnderlineText(true);
            }
        };
        SpannableStringBuilder charSequence = SpanBuilder.from("提现")
                .setClickSpan(cnySpan)
                .create();

        tvRedPaperRecharge.setText(charSequence);
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the span is
        // drawn but does not react.
        tvRedPaperRecharge.setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod can switch these flags on; they are cleared again here, leaving tap
        // handling to the span.
        tvRedPaperRecharge.setFocusable(false);
        tvRedPaperRecharge.setClickable(false);
        tvRedPaperRecharge.setLongClickable(false);
    }

    /**
     * 准备拆红包的对话框
     */
    private void setupRedPaperDialog() {
        redPaperDialog = new RedPaperDialog(this);
        // onRegister and onInvite both call receiveInvite with the same first two arguments and
        // "1" or "2" as the third; onInviteReceive then shows the returned amount.
        redPaperDialog.setListener(new RedPaperDialog.RedPaperListener() {
            @Override
            public void onRegister() {
                presenter.receiveInvite("10", "3", "1");
            }

            @Override
            public void onInvite() {
                presenter.receiveInvite("10", "3", "2");
            }

            @Override
            public void dismiss() {
                // Calls presenter.unsubscribeAll and then requests the balance again, so the
                // amount is reloaded each time the dialog closes.
                presenter.unsubscribeAll();
                requestCoinInfo();
            }
        });
    }

    private void requestCoinInfo() {
        presenter.loadCoinInfo();
    }

    /**
     * 准备RecyclerView
     */
    private InvitationAdapter setupRecyclerView(InvitationActivity activity, RecyclerView recyclerView) {
        // A one-column grid, so the records lay out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        final InvitationAdapter adapter = new InvitationAdapter();

        // Fires when the list reaches its end; loadMore increments page before requesting.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

        adapter.openLoadAnimation(2);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                InviteListBean.ListBean item = adapter.getData().get(position);
            }
        });

        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * 下拉刷新
     */
    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    private void refreshList() {
        // unsubscribeAll runs first, then page goes back to 1, so onInviteList stops the swipe
        // spinner rather than the load-more footer.
        presenter.unsubscribeAll();
        page = 1;
        presenter.loadInviteList("" + page, "" + pageSize);
    }

    private void loadMore() {
        // For example 2 becomes 3; if that request fails, onInviteList or showError steps it back
        // to 2, so the next load-more asks for page 3 again.
        page = page + 1;
        presenter.loadInviteList("" + page, "" + pageSize);
    }

    // 停止刷新动画或者停止上拉加载动画
    private void finishRefreshOrLoad(boolean isRefresh, boolean isSuccess, boolean isEmpty) {
        // A refresh only stops the spinner. Otherwise the footer ends with loadMoreEnd for an
        // empty successful page, loadMoreComplete for a non-empty one and loadMoreFail on error.
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (isSuccess) {
                if (isEmpty)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * 更新红包个数
     */
    private void updateRedPaperNum(InviteResultBean result) {
        // The count is the sum of both kinds, e.g. 2 + 1 shows "x 3" in red with the available
        // image, and 0 + 0 shows "x 0" in grey.
        int ivtrednum = result.ivtrednum;
        int regrednum = result.regrednum;
        int redPaperNum = ivtrednum + regrednum;

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonnts/庞门正道标题体.ttf");
        tvRedPaperNum.setTypeface(typeface);

        if (redPaperNum > 0) {
            ivRedPaperImage.setImageResource(R.drawable.invitation_list_red_paper);
            tvRedPaperNum.setText("x " + redPaperNum);
            tvRedPaperNum.setTextColor(Color.parseColor("#EB370C"));
            // The tag records whether any packet is available; onViewClicked reads it for
            // llRedPaper to decide whether to open the dialog.
            llRedPaper.setTag(true);
        } else {
            ivRedPaperImage.setImageResource(R.drawable.invitation_list_red_paper_no);
            tvRedPaperNum.setText("x " + redPaperNum);
            tvRedPaperNum.setTextColor(Color.parseColor("#CCCCCC"));
            llRedPaper.setTag(false);
        }
    }

    @OnClick({R.id.titleview_tv_right, R.id.titleview_iv_back, R.id.llRedPaper, R.id.llInviteFriend, R.id.tvCopyCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_tv_right: { // 排行榜
                navigateTo(InvitationRankActivity.class, false);
                break;
            }

            case R.id.titleview_iv_back: { // 返回
                finish();
                break;
            }
            case R.id.llRedPaper: { // 邀请列表红包
                boolean ok = false;
                // The tag is null until updateRedPaperNum runs; casting null to boolean throws,
                // and the catch turns that into false, so taps before the first invite result do
                // nothing.
                try {
                    ok = (boolean) llRedPaper.getTag();
                } catch (Exception e) {
                    ok = false;
                }
                if (ok) {
                    InviteResultBean result = null;
                    redPaperDialog.updateAndShow(false, result, 0, true);
                }
                break;
            }
            case R.id.llInviteFriend: { // 邀请好友
                // Null until onUserCurr succeeds, so taps before then are ignored.
                if (inviteFriendDialog != null)
                    inviteFriendDialog.show();
                break;
            }
            case R.id.tvCopyCode: { // 复制邀请码
                // Copies the text currently in tvCode, which onUserCurr sets to the invite code.
                ClipboardUtils.copyToClipboard(this, tvCode.getText(), true);
                break;
            }
        }
    }

    @Override
    public void showError(ApiException error) {
        // Read before finishRefreshOrLoad changes the adapter's load state.
        boolean loadingMore = adapter.isLoading();
        // Page 1 means the failed request was a refresh or the first load, so only the spinner
        // stops; otherwise the footer shows the failure.
        finishRefreshOrLoad((page == 1) ? true : false, false, false);
        // Only a load-more has incremented page, so only then is it stepped back, e.g. 3 back to
        // 2.
        if (loadingMore)
            page = page - 1;
        ToastUtils.show(String.valueOf(error.message));
    }

    @Override
    public void onCoinInfo(NbybHttpResponse<UserCoinInfoBean> result) {
        // Shows the amount in red-orange followed by "元" in dark grey; a reply that is not ok
        // leaves the previous text.
        if (result.ok) {
            SpannableStringBuilder cnySpan = SpanBuilder.from(String.valueOf(result.data.userinfo.cny))
                    .setForegroundColor(Color.parseColor("#EE3500"))
                    .append("元")
                    .setForegroundColor(Color.parseColor("#333333"))
                    .create();
            tvRedPaperMoney.setText(cnySpan);
        }
    }

    @Override
    public void onUserCurr(NbybHttpResponse<UserCurrBean> result) {
        if (!result.ok) {
            ToastUtils.show(result.msg);
        } else {
            String invitecode = result.data.invitecode;
            String nick = result.data.nick;
            String avatar = result.data.getAvatar();
            sdvAvatar.setImageURI(Uri.parse(avatar));
            tvCode.setText(invitecode);

            // 准备邀请好友对话框
            inviteFriendDialog = new InviteDialog(InvitationActivity.this);

            refreshList();
        }
    }

    @Override
    public void onInviteResult(NbybHttpResponse<InviteResultBean> result) {
        if (result.ok) {
            updateRedPaperNum(result.data);
            // 弹出拆红包的提示
            redPaperDialog.updateAndShow(false, result.data, 0, false);
        }
    }

    @Override
    public void onInviteReceive(NbybHttpResponse<InviteReceiveBean> result) {
        if (result.ok) {
            double price = result.data.price;
            // A successful claim shows the dialog again with the returned price and no result
            // bean.
            redPaperDialog.updateAndShow(true, null, price, false);
        }
    }

    @Override
    public void onInviteList(NbybHttpResponse<InviteListBean> result) {
        // True only when a list is present and has zero rows; a missing data or list counts as not
        // empty, so the footer is completed rather than ended.
        boolean inviteListEmpty = (result.data == null || result.data.list == null) ? false : ((result.data.list.size() == 0) ? true : false);
        // Called before result.ok is checked, so the spinner or footer also stops on failure.
        finishRefreshOrLoad((page == 1) ? true : false, result.ok, inviteListEmpty);
        if (result.ok) {
            List<InviteListBean.ListBean> list = result.data.list;
            // The server's firstPage flag, not the local page counter, decides whether the rows
            // replace or extend the adapter data.
            if (result.data.firstPage)
                adapter.setNewData(list);
            else
                adapter.addData(list);

            // Total from the server, e.g. "邀请记录(25)" when 25 records exist.
            tvInviteRecordNum.setText("邀请记录(" + result.data.totalRow + ")");
        } else if (page > 1) {
            page = page - 1;
        }
    }

    /**
     * Required by InviteContract.View2; ranking replies are ignored on this screen.
     */
    @Override
    public void onInviteRanking(NbybHttpResponse<InviteRankingBean> result) {

    }

    @Override
    public void onUserInfo(NbybHttpResponse<UserInfoBean> result) {

    }

}
