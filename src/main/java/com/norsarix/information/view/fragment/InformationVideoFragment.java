/*
 * Video page of the information screen. Every hook is empty, so it shows only its static layout
 * and ignores refresh and fail calls. No presenter is created in these hooks.
 */
package com.norsarix.information.view.fragment;

import com.norsarix.information.R;
import com.norsarix.information.contract.InformationVideoContract;
import com.norsarix.information.presenter.InformationVideoPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.view.BaseMvpFragment;

public class InformationVideoFragment extends BaseMvpFragment<InformationVideoPresenter> implements InformationVideoContract.InformationVideoView {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information_video;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void refresh(BaseEntity baseEntity) {
    }

    @Override
    public void fail(Throwable th) {
    }

    @Override
    protected void initData() {
    }
}
