package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import rx.Observable;

/**
 * Editing one profile field (nick, signature, email, hobby, real name). Each screen handles the
 * answer it asks for; the other callback does nothing by default.
 */
public interface UserUpdateContract {

    interface IUserUpdateView extends BaseView {
        /**
         * Answer of updateUser.
         */
        default void onUserUpdated(NbybHttpResponse<String> response) {
        }

        /**
         * Answer of update (the real-name fields).
         */
        default void onRealNameResult(NbybHttpResponse<String> response) {
        }
    }

    abstract class Presenter extends BasePresenter<IUserUpdateView, Model> {
        public abstract void updateUser(String field, String value);

        public abstract void update(String field, String value);
    }

    interface Model extends BaseModel {
        Observable<NbybHttpResponse<String>> requestUserUpdate(Context context, String field, String value);
    }
}
