package com.nb350.nbyb.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.nb350.nbyb.network.exception.ApiException;

/**
 * Activity base of the view/** screens: MvpActivity with the type arguments in model, presenter
 * order and errors reported as ApiException. After the views are bound the hooks run in this
 * order: initView(Bundle), initData(), initListeners().
 */
public abstract class BaseActivity<M extends BaseModel, P extends BasePresenter> extends MvpActivity<P, M> {

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
        initData();
        initListeners();
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    public void showError(ApiException e) {
        if (e != null && e.message != null && !isFinishing()) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show();
        }
    }
}
