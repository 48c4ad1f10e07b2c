package com.nb350.nbyb.contract;

import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.WechatBindInfoBean;
import com.nb350.nbyb.bean.user.WechatCnyWithdrawBean;
import com.nb350.nbyb.bean.user.WechatGrantBean;

/**
 * 红包提现: balance, WeChat authorization and follow state, and the withdrawal itself.
 */
public interface RechargeCnyContract {

    interface RechargeCnyView extends BaseView {

        void showCoinInfo(NbybHttpResponse<UserCoinInfoBean> response);

        /**
         * response.code 1 bound, 3 not bound; data.substatus "1" follows the account, "2" not.
         */
        void showWechatBindInfo(NbybHttpResponse<WechatBindInfoBean> response);

        void showGrantResult(NbybHttpResponse<WechatGrantBean> response);

        void showWithdrawResult(NbybHttpResponse<WechatCnyWithdrawBean> response);
    }
}
