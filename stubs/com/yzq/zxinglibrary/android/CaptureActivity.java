// Stand-in for yzq zxinglibrary's CaptureActivity (not served): the camera scanner is a device, so this activity scans
// nothing. It finishes at once with RESULT_CANCELED, or, when the starting intent carries the "codedContent" extra (as a
// host or test delivering a scan would), with RESULT_OK and that extra, as the real scanner answers.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = getIntent().getStringExtra("codedContent");
        if (content == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
        }
        finish();
    }
}
