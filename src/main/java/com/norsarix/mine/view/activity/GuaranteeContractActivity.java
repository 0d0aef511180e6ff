/*
 * Shows a guarantee contract as a PDF. initView styles the screen and injects Id. initData asks
 * the presenter for the contract with that Id. GuaranteeSuccess then opens a copy of the PDF
 * already in app storage, or downloads it there first and opens it once the download completes.
 * The same callback wires the bottom button to open the contract's sign URL in a web page, and a
 * failed request shows the exception message as a toast.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.barteksc.pdfviewer.PDFView;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.GuaranteeContract;
import com.norsarix.mine.model.GuaranteeContractModel;
import com.norsarix.mine.presenter.GuaranteesPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.SignEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

@Route(path = "/mine/GuaranteeContractActivity")
public class GuaranteeContractActivity extends BaseMvpActivity<GuaranteesPresenter> implements GuaranteeContract.GuaranteeView {

    private PDFView pdfview;
    private LinearLayout guaranteesContractBack,guaranteesContractRl;
    String mTopicColor;

    GuaranteesPresenter guaranteesPresenter;

    /**
     * The generated ARouter injector assigns this from the "Id" extra, so it must stay accessible
     * from within the package.
     */
    String Id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guarantee_contract;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);
        // Fills Id from the intent extras; initData sends Id to the presenter, so this must have
        // run before that request.
        ARouter.getInstance().inject(this);
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        guaranteesContractBack = findViewById(R.id.guarantees_contract_back);
        pdfview = findViewById(R.id.pdfview);
        guaranteesContractRl = findViewById(R.id.guarantees_contract_rl);
        guaranteesContractBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tints the rounded background with the stored topic color; Color.parseColor throws
        // IllegalArgumentException if the stored string is not a valid color.
        GradientDrawable myGrad = (GradientDrawable) getDrawable(R.drawable.corner_view_dp20_eb);
        myGrad.setColor(Color.parseColor(mTopicColor));
        guaranteesContractRl.setBackground(myGrad);
    }

    @Override
    protected void initData() {
        guaranteesPresenter = new GuaranteesPresenter(new GuaranteeContractModel(), this);
        // Starts the request; the result arrives in GuaranteeSuccess or GuaranteeFail.
        guaranteesPresenter.GuaranteePresenter(Id);
    }

    @Override
    public void GuaranteeSuccess(BaseEntity entity) {
        // The entity is cast to SignEntity, so any other BaseEntity subclass would throw
        // ClassCastException here.
        SignEntity.DataDTO data = ((SignEntity) entity).getData();
        String agreementGuaranteeUrl = data.getAgreementGuaranteeUrl();
        // Without a PDF URL nothing is shown and the bottom button gets no click listener.
        if (agreementGuaranteeUrl == null){
            return;
        }

        String split = agreementGuaranteeUrl.split("/")[agreementGuaranteeUrl.split("/").length-1];

        // Files are kept per name under the external storage directory in
        // Android/data/<package>/downloadPDF, so two contracts whose URLs end in the same name
        // share one stored file.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/data/"+getPackageName()+"/downloadPDF/"+split;

        File exists = new File(filePath);
        // A file saved on an earlier visit is shown directly, with no network request, starting at
        // page 0 with swiping enabled.
        if (exists.exists()){
            Uri data1 = Uri.fromFile(exists);
            pdfview.fromUri(data1)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .load();
        } else {
            downLoadFile(agreementGuaranteeUrl,filePath);
        }

        // Set only after a successful response, so before that a tap on the button does nothing.
        guaranteesContractRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/web/WebActivity").withString("name","查看担保合同").withString("url",data.getSignUrl()).navigation();
            }
        });

    }

    @Override
    public void GuaranteeFail(Throwable e, String errCode, String errorMsg) {
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads documentUrl to pdfPath with FileDownloader and loads the viewer only in completed;
     * the other callbacks take no action.
     */
    private void downLoadFile(String documentUrl, String pdfPath) {
        FileDownloader.getImpl().create(documentUrl)
                .setPath(pdfPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Reads from pdfPath, the same path the existence check in
                        // GuaranteeSuccess tests, so the next visit finds the file already stored.
                        Uri data = Uri.fromFile(new File(pdfPath));
                        pdfview.fromUri(data)
                                .defaultPage(0)
                                .enableSwipe(true)
                                .load();

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {

                    }
                }).start();
    }
}
