/*
 * Has no layout of its own. onCreate builds the popup, makes the activity its click listener and
 * shows it at the bottom once the decor view is attached. The popup's dismissal finishes the
 * activity, so both submit and any other way of closing the popup end the screen.
 */
package com.valrerel.digitalcity.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.window.ChooseTasteWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ChooseTasteWindow: options toggle, submit answers RESULT_OK with the chosen tastes and the
 * typed extra joined by "," under "taste". Dismissing the window cancels.
 */
public class SelectTasteActivity extends BaseActivity implements View.OnClickListener {

    private ChooseTasteWindow window;
    /**
     * Tastes in the order they were switched on; the typed extra is appended only at submit.
     */
    private List<String> tastes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = new ChooseTasteWindow(this, this);
        // Finishing on dismissal is the only exit: submit sets RESULT_OK and then dismisses, while
        // any other dismissal finishes with no result set, which the caller sees as
        // RESULT_CANCELED.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        final View decor = getWindow().getDecorView();
        // The popup needs the window token, which the decor view has once attached.
        decor.post(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_button) {
            String extra = ((EditText) window.getContentView().findViewById(R.id.extra)).getText().toString();
            // Example: switching on 辣 then 甜 and typing 少盐 gives "辣,甜,少盐"; an empty field adds
            // nothing.
            if (!TextUtils.isEmpty(extra)) tastes.add(extra);
            intent = new Intent();
            intent.putExtra("taste", TextUtils.join(",", tastes));
            setResult(RESULT_OK, intent);
            window.dismiss();
        } else {
            // Any click that is not submit is treated as an option, so the view must be a TextView
            // whose text is the taste.
            String taste = ((TextView) v).getText().toString();
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                tastes.add(taste);
            } else {
                // remove drops the first equal entry, so an option switched off no longer appears
                // in the result.
                tastes.remove(taste);
            }
        }
    }
}
