/*
 * Shows a screen that closes itself after five seconds, or earlier when the left button is tapped.
 * A CountDownTimer started in onCreate writes the remaining whole seconds into tvTime about once a
 * second and calls finish when it ends. Both timer callbacks are skipped while the inherited
 * isFinished flag is set.
 */
package com.valrerel.digitalcity.ui.book;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;

public class BookSuccessActivity extends BaseActivity {

    @Bind(R.id.left_btn)
    ImageView leftBtn;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.right_btn)
    ImageView rightBtn;
    @Bind(R.id.common_header)
    RelativeLayout commonHeader;
    @Bind(R.id.tv_time)
    TextView tvTime;
    String catId = null;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_success);
        ButterKnife.bind(this);
        titleView.setText("商家预定");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        catId = getIntent().getStringExtra("categoryId");
        // The timer runs for 5,000 ms in total with a tick interval of 1,000 ms.
        CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4,998 ms left is shown as 4s.
                if (!isFinished)
                    tvTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // The same isFinished guard keeps the timer from calling finish while the flag is
                // set.
                if (!isFinished)
                    finish();
            }
        };
        countDownTimer.start();

    }
}
