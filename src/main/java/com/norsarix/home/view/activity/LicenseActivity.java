/*
 * Shows a merchant's business licence. initView injects merchantId and binds the views, then
 * initData asks the presenter for the licence data using that id. LicenseSuccess writes the name,
 * credit code and legal representative after their string-resource prefixes, and loads the licence
 * image. Only after that does it wire the image tap, which opens the full-screen photo page with
 * the image URL, and the back button. LicenseFail does nothing, so after a failure the back button
 * has no listener.
 */
package com.norsarix.home.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.contract.LicenseContract;
import com.norsarix.home.model.LicenseModel;
import com.norsarix.home.presenter.LicensePresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.LicenseEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.StatusBarUtils;

/**
 * 营业执照信息
 */
@Route(path = "/License/LicenseActivity")
public class LicenseActivity extends BaseMvpActivity<LicensePresenter> implements LicenseContract.LicenseView {
    private TextView licenseName;
    private TextView licenseJuridicalPerson;
    private TextView licenseCode;
    private ImageView licenseImg;
    private RelativeLayout licenseBack;
    LicensePresenter licensePresenter;
    /**
     * Set by inject from the route extra. It must be numeric, because initData parses it as a
     * long.
     */
    String merchantId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        // Must run before initData, which reads merchantId.
        ARouter.getInstance().inject(this);
        licenseName = (TextView) findViewById(R.id.license_name);
        licenseJuridicalPerson = (TextView) findViewById(R.id.license_juridical_person);
        licenseCode = (TextView) findViewById(R.id.license_code);
        licenseImg = (ImageView) findViewById(R.id.license_img);
        licenseBack = (RelativeLayout) findViewById(R.id.license_back);
    }

    @Override
    protected void initData() {
        licensePresenter = new LicensePresenter(new LicenseModel(), this);
        // Long.parseLong throws if merchantId is null or not numeric.
        licensePresenter.LicenseContractPresenter(ApiAppId.AppId,Long.parseLong(merchantId));
    }

    @Override
    public void LicenseSuccess(BaseEntity baseEntity) {
        LicenseEntity licenseEntity = (LicenseEntity) baseEntity;
        final LicenseEntity.DataDTO data = licenseEntity.getData();
        // Each label is its resource prefix concatenated with the raw value; a null value would
        // show as the text "null".
        licenseName.setText(getString(R.string.License_name) + data.getBusinessName());
        licenseCode.setText(getString(R.string.unified_social_credit_code) + data.getCodeSocialCredit());
        licenseJuridicalPerson.setText(getString(R.string.name_of_the_legal_representative) + data.getLegalPersonName());
        GlideLoadUtils.loadImage(this, data.getBusinessLicenseUrl(), licenseImg);

        licenseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same URL under the "photo" key, which is the key
                // LicensePhotoActivity's injector reads.
                ARouter.getInstance().build("/LicensePhoto/LicensePhotoActivity").withString("photo", data.getBusinessLicenseUrl()).navigation();
            }
        });
        licenseBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    @Override
    public void LicenseFail(Throwable e, String msg, String errorCode) {
    }
}
