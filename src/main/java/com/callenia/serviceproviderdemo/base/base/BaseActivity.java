/*
 * Base screen that inflates the layout a subclass names and then calls its initView, so the views
 * exist before initView runs. A presenter handed in through setMPresenter is detached when the
 * screen is destroyed; until one is set, getMPresenter returns null and onDestroy skips the
 * detach.
 */
package com.callenia.serviceproviderdemo.base.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public abstract class BaseActivity<T extends BasePresenter<?>> extends AppCompatActivity implements BaseView {
    private T mPresenter;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public T getMPresenter() {
        return mPresenter;
    }

    public void setMPresenter(T presenter) {
        mPresenter = presenter;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
