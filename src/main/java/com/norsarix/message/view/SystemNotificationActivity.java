/*
 * Shows the system notification screen. onCreate styles the window and status bar, then wires a
 * back button that acts like the system back key.
 */
package com.norsarix.message.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norsarix.message.R;

/**
 * 系统通知
 */
public class SystemNotificationActivity extends AppCompatActivity {

    private View back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.bkcolor));
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色

        // Must run before the listener is attached, because back stays null until this lookup.
        initFindId();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });





    }

    /**
     * Looks up the back view by ID after setContentView has inflated the layout.
     */
    private void initFindId() {
        back=findViewById(R.id.system_notification_back);
    }
}
