/*
 * Edits one text value. The caller passes the current text as the "text" extra, and saving returns
 * the new text under "data" with RESULT_OK only when it differs, then always closes.
 */
package com.valrerel.digitalcity.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;

public class EditInfoActivity extends BaseActivity {
    @Bind(R.id.textInput)
    TextInputLayout inputLayout;
    private String originalText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        originalText = getIntent().getStringExtra("text");
        ButterKnife.bind(this);
    }

    @OnClick(R.id.save_btn)
    void saveButton(){
        // If the extra was absent, originalText is null and equals returns false, so any input,
        // even empty text, is returned.
        if (!inputLayout.getEditText().getText().toString().equals(originalText)) {
            intent = new Intent();
            intent.putExtra("data", inputLayout.getEditText().getText().toString());
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
