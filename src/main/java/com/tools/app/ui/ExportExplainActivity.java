/*
 * Screen showing export instructions with a transparent status bar. It fills the select_app text
 * from the explain_app template.
 */
package com.tools.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mkfyg.translate.tool.R;
import com.tools.app.base.BaseActivity;

public final class ExportExplainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_explain);

        // 找到 TextView
        TextView mTextView = findViewById(R.id.select_app);
        if(mTextView!=null){
            // The app_name string comes from a resource class in another package and is passed as
            // the template's format argument.
            mTextView.setText(getString(R.string.explain_app, getString(com.mobile.auth.R.string.app_name)));
        }
    }

    @Override
    public boolean shouldUseTransparentStatusBar() {
        return true;
    }
}
