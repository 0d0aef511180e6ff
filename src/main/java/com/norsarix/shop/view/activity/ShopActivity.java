/*
 * Hosts one shop fragment, obtained through an ARouter route, in the shop_frame container, and
 * sets a static SaaSUtils flag each time it is created.
 */
package com.norsarix.shop.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.shop.R;
import com.norsarix.shop.view.fragment.ShopFragment;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.StatusBarUtils;

@Route(path = "/shop/ShopActivity")
public class ShopActivity extends AppCompatActivity {

    public ShopFragment shopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // A static flag shared across the app; it is set to true here and never reset in this
        // class.
        SaaSUtils.ISSHOPBACK = true;
        StatusBarUtils.setTranslucentStatus(this);
        // After recreation the fragment manager restores the fragment itself, so the existing one
        // is reused; adding another would stack two fragments in the container.
        if (savedInstanceState != null) {
            shopFragment = (ShopFragment) getSupportFragmentManager().findFragmentById(R.id.shop_frame);
            if (shopFragment != null) {
                return;
            }
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The cast assumes this route resolves to a ShopFragment.
        shopFragment = (ShopFragment) ARouter.getInstance().build("/shop/ShopFragment").navigation();
        ft.add(R.id.shop_frame, shopFragment);
        ft.commit();
    }
}
