package com.nb350.nbyb.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.nb350.nbyb.net.error.ApiError;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId, binds the views with
 * Butter Knife, applies setImmersiveStatus, creates the presenter and model named by the type
 * arguments and attaches them to getMvpView, then calls initData. Screens without type arguments
 * get no presenter, and presenter stays null.
 *
 * @param <P> the presenter, reachable as {@link #presenter}
 * @param <M> the model handed to the presenter
 */
public abstract class MvpActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity
        implements BaseView {

    public P presenter;
    protected M model;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        setImmersiveStatus();
        presenter = (P) PresenterFactory.createPresenter(this);
        model = (M) PresenterFactory.createModel(this);
        if (presenter != null) {
            presenter.attach(this, getMvpView(), model);
        }
        initData(savedInstanceState);
    }

    /**
     * The view the presenter reports to. By default the screen itself.
     */
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * Styles the status bar; called after the views are bound and before initData. The default is
     * a white bar with dark icons.
     */
    protected void setImmersiveStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Default error report: the message as a short toast.
     */
    @Override
    public void showError(ApiError error) {
        if (error != null && error.message != null && !isFinishing()) {
            Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the given screen, and finishes this one when finish is true.
     */
    public void navigateTo(Class<?> target, boolean finish) {
        startActivity(new Intent(this, target));
        if (finish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
