/*
 * Shows a confirmation screen after an order is cancelled and offers two exits, to the order list
 * or to the details of the cancelled order, using the `orderNo` extra from the starting intent.
 */
package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norsarix.mine.R;
import com.norsarix.utils.SharedPreferencesUtils;

public class OrderCancelSuccessActivity extends AppCompatActivity {

    private String mTopicColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel_success);
        this.getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Intent intent = getIntent();
        // Final so that the details button's listener can capture it; it is null if the starting
        // intent did not carry the extra.
        final String orderNo = intent.getStringExtra("orderNo");
        // Reads the stored theme color and falls back to "#002FA7" when none is saved.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        findViewById(R.id.order_cancel_back_homepage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderCancelSuccessActivity.this, UserOrderActivity.class);
                OrderCancelSuccessActivity.this.startActivity(intent);
                // Both buttons finish this screen after starting the next one, so Back from that
                // screen does not return here.
                OrderCancelSuccessActivity.this.finish();

            }
        });

        findViewById(R.id.order_cancel_check_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderCancelSuccessActivity.this, UserOrderDetailActivity.class);
                // Passes the same order number on so the details screen opens the order that was
                // just cancelled.
                intent.putExtra("orderNo", orderNo);
                OrderCancelSuccessActivity.this.startActivity(intent);
                OrderCancelSuccessActivity.this.finish();

            }
        });

    }
}
