// Stand-in (stubs/) for the Aviary photo editor, a service that can't be had here: it applies no
// effect and hands the image it was given back as its result.
package com.aviary.android.feather.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FeatherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.setData(getIntent().getData());
        result.putExtra("bitmap-changed", false);
        setResult(RESULT_OK, result);
        finish();
    }
}
