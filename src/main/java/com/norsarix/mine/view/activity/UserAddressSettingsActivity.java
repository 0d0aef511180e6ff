/*
 * A settings screen with a back control and one row that opens address management. Tapping the row
 * checks the global login flag. A logged-out user goes to the login screen. Otherwise the address
 * management activity is started by its class name, with a from_setting flag set to true.
 */
package com.norsarix.mine.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norsarix.login.view.VerifyLoginActivity;
import com.norsarix.mine.R;
import com.norsarix.utils.SaaSUtils;

public class UserAddressSettingsActivity extends AppCompatActivity {


    private RelativeLayout toOnlineAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address_settings);
        // Sets a plain background, the normal status bar colour and dark status bar icons for this
        // page.
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        toOnlineAddress = findViewById(R.id.to_online_address);

        findViewById(R.id.address_settings_back).setOnClickListener(v -> onBackPressed());

        toOnlineAddress.setOnClickListener(v -> {
            // SaaSUtils.ISLOGIN is read at tap time, so logging in and returning lets the next tap
            // pass this check.
            if (!SaaSUtils.ISLOGIN){
                Intent intent = new Intent(UserAddressSettingsActivity.this, VerifyLoginActivity.class);
                startActivity(intent);
                // Returning here keeps the address page from opening until the user is logged in.
                return;
            }
            // The target is named by a string, so no compile-time reference to that class exists.
            // If the class is missing or renamed, startActivity throws ActivityNotFoundException.
            ComponentName comp = new ComponentName(UserAddressSettingsActivity.this, "com.norsarix.shop.view.activity.AddressManagementActivity");
            Intent intent = new Intent();
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("from_setting", true);
            startActivity(intent);
        });
    }
}
