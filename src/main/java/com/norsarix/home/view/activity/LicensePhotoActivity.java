/*
 * Displays the licence image full screen in a zoomable PhotoView. initView injects the photo URL
 * from the route and binds the view. The image is then loaded fit-centre, and a tap on the photo
 * closes the page.
 */
package com.norsarix.home.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.norsarix.home.R;
import com.norsarix.utils.GlideLoadUtils;

@Route(path = "/LicensePhoto/LicensePhotoActivity")
public class LicensePhotoActivity extends AppCompatActivity {

    String photo;
    private PhotoView licensePhoto;
    int width = 0;
    int height = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        initView();

        // Must follow initView, because that call sets both photo and licensePhoto.
        GlideLoadUtils.loadImageFitCenter(this, photo, licensePhoto);
        licensePhoto.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
    }

    private void initView() {
        ARouter.getInstance().inject(this);
        licensePhoto = (PhotoView) findViewById(R.id.license_photo);
    }


}
