/*
 * Shows the phone number passed in the "phone" extra and a button that opens
 * BindingPhoneSecondActivity with the same number. The button is filled with the saved topic
 * colour, or "#002FA7" when none is stored, and the back view triggers a back press.
 */
package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsarix.mine.R;
import com.norsarix.utils.SharedPreferencesUtils;

public class BindingPhoneFirstActivity extends AppCompatActivity {

    private TextView firstPhone;
    private TextView toSecond;
    private String phone;
    private View back;
    private String topicColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone_first);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // This is null when the launching intent has no "phone" extra. The label then shows
        // nothing, and null is forwarded to the next screen.
        phone= getIntent().getStringExtra("phone");
        firstPhone=findViewById(R.id.binding_phone_first_phone);
        toSecond=findViewById(R.id.to_binding_phone_second);
        firstPhone.setText(phone);
        back=findViewById(R.id.binding_phone_first_back);
        topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        // The cast requires the button resource to be a shape drawable so its fill colour can be
        // set.
        GradientDrawable myGrad = (GradientDrawable)getResources().getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg);
        myGrad.setColor(Color.parseColor(topicColor));
        toSecond.setBackground(myGrad);

        toSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BindingPhoneFirstActivity.this,BindingPhoneSecondActivity.class);
                // Forwards the number unchanged under the same "phone" key.
                intent.putExtra("phone",phone);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
