/*
 * Runs four independent requests for the live chat page: a room's guess list, the user's results
 * for a settled guess, the coin balance, and a user's status in a room. Each subscription is
 * registered through addSubscription. The answer goes to the matching view callback and any
 * ApiError goes to showError. The requests share no state, so they may run in any order or at the
 * same time. A retry simply repeats one call with the arguments it first received.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.GetUserStatOfRoomBean;
import com.nb350.nbyb.bean.live.GuessInfoBean;
import com.nb350.nbyb.bean.live.GuessUserResultBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.contract.LiveContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import java.util.List;

/**
 * Guesses and the coin balance for the live room's chat page. LiveTalkHandler calls it when the
 * IM server reports a guess update or a sent gift.
 */
public class LiveTalkPresenter extends BasePresenter<LiveContract.View2, LiveContract.Model> {

    /**
     * 查询直播间的竞猜，answered in onGuessListLoaded.
     */
    public void queryGuessInfo(final String roomId) {
        // roomId is final so the retry can reuse it; the list is passed to the view as it arrives,
        // with no filtering here.
        addSubscription(model.requestGuessList(context, roomId)
                .compose(new SchedulerTransformer<NbybHttpResponse<List<GuessInfoBean>>>())
                .subscribe(new HttpCallback<List<GuessInfoBean>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<GuessInfoBean>> response) {
                        // The null check drops the answer when no view is attached, instead of
                        // throwing.
                        if (view != null) view.onGuessListLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<GuessInfoBean>> response) {
                        queryGuessInfo(roomId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * 当前用户在竞猜 gid 的结果，answered in onGuessResultsLoaded.
     *
     * @param gtids 获胜选项，逗号分隔
     */
    public void showGuessResult(final String gid, final String gtids) {
        // gtids reaches the model unchanged; nothing here splits the comma-separated list.
        addSubscription(model.requestGuessResults(context, gid, gtids)
                .compose(new SchedulerTransformer<NbybHttpResponse<List<GuessUserResultBean>>>())
                .subscribe(new HttpCallback<List<GuessUserResultBean>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<GuessUserResultBean>> response) {
                        if (view != null) view.onGuessResultsLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<GuessUserResultBean>> response) {
                        // Retrying with the same gid and gtids asks again about the same settled
                        // guess.
                        showGuessResult(gid, gtids);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * 刷新牛丸余额，answered in onCoinInfoLoaded.
     */
    public void refreshBalance() {
        // The request carries only the context, with no user or room id.
        addSubscription(model.requestCoinInfo(context)
                .compose(new SchedulerTransformer<NbybHttpResponse<UserCoinInfoBean>>())
                .subscribe(new HttpCallback<UserCoinInfoBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<UserCoinInfoBean> response) {
                        if (view != null) view.onCoinInfoLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserCoinInfoBean> response) {
                        // Each retry adds one more subscription through addSubscription.
                        refreshBalance();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * 用户 userId 在直播间 roomId 的身份和禁言状态，answered in onUserStatOfRoomLoaded.
     */
    public void queryUserStat(final String userId, final String roomId) {
        // The order is userId then roomId, matching requestUserStatOfRoom. Both are Strings, so
        // the compiler would not catch a swap.
        addSubscription(model.requestUserStatOfRoom(context, userId, roomId)
                .compose(new SchedulerTransformer<NbybHttpResponse<GetUserStatOfRoomBean>>())
                .subscribe(new HttpCallback<GetUserStatOfRoomBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<GetUserStatOfRoomBean> response) {
                        if (view != null) view.onUserStatOfRoomLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<GetUserStatOfRoomBean> response) {
                        queryUserStat(userId, roomId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
