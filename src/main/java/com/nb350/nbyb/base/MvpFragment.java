package com.nb350.nbyb.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nb350.nbyb.net.error.ApiError;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of MvpActivity: inflates getLayoutId, binds the views, creates and
 * attaches the presenter and model named by the type arguments, then calls initData. onLazyLoad
 * runs once, the first time the fragment is resumed while visible to the user.
 *
 * @param <P> the presenter, reachable as {@link #presenter}
 * @param <M> the model handed to the presenter
 */
public abstract class MvpFragment<P extends BasePresenter, M extends BaseModel> extends Fragment
        implements BaseView {

    public P presenter;
    protected M model;

    private Unbinder unbinder;
    private boolean lazyLoaded;

    protected abstract int getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) {
            presenter = (P) PresenterFactory.createPresenter(this);
            model = (M) PresenterFactory.createModel(this);
        }
        if (presenter != null) {
            presenter.attach(getActivity(), getMvpView(), model);
        }
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded && getUserVisibleHint() && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * Called once, on the first resume while the fragment is visible.
     */
    protected void onLazyLoad() {
    }

    /**
     * The view the presenter reports to. By default the fragment itself.
     */
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiError error) {
        if (error != null && error.message != null && getContext() != null) {
            Toast.makeText(getContext(), error.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the given screen, and finishes the host activity when finish is true.
     */
    public void navigateTo(Class<?> target, boolean finish) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        startActivity(new Intent(activity, target));
        if (finish) {
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        // The view goes before the fragment does (in a pager): late answers must not reach unbound views.
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
