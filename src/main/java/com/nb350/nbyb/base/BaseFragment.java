package com.nb350.nbyb.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nb350.nbyb.network.exception.ApiException;

/**
 * Fragment base of the view/** screens: MvpFragment with the type arguments in model, presenter
 * order, errors reported as ApiException and the host kept in context. After the views are bound
 * the hooks run in this order: initView(Bundle), initViews(), initData(), initListeners().
 */
public abstract class BaseFragment<M extends BaseModel, P extends BasePresenter> extends MvpFragment<P, M> {

    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initView(savedInstanceState);
        initViews();
        initData();
        initListeners();
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    public void showError(ApiException e) {
        if (e != null && e.message != null && context != null) {
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show();
        }
    }
}
