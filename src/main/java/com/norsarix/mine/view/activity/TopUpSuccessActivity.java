/*
 * Shows the top-up success screen, which is reached by its ARouter path. The price arrives as an
 * intent extra through injection and is shown after a currency sign. The back control and the
 * to-main control both just finish the activity.
 */
package com.norsarix.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;

@Route(path = "/mine/TopUpSuccessActivity")
public class TopUpSuccessActivity extends AppCompatActivity {
    String price;
    private TextView successText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_success);
        // Injection must run before the text is set below, since the price field is filled here.
        ARouter.getInstance().inject(this);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        View backView = findViewById(R.id.top_up_success_back);
        successText = findViewById(R.id.top_up_success_text);
        TextView toMainView = findViewById(R.id.top_up_to_main);
        // If no price extra was passed, price stays null and the string concatenation displays "¥
        // null".
        successText.setText("¥ " + price);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopUpSuccessActivity.this.finish();
            }
        });
        toMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only finishes the activity, so the user returns to whatever screen lies
                // beneath it on the back stack.
                TopUpSuccessActivity.this.finish();
            }
        });
    }
}
