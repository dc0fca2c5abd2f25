/*
 * Looks up each widget of a MakeCommentActivity layout by resource id, casts it to the declared
 * field type and stores it on the activity, then attaches a click handler to the submit button
 * that calls the activity's submitComment. bind must run before the activity touches any of these
 * fields. unbind later clears them so the activity no longer holds the views.
 */
package com.valrerel.digitalcity.ui.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.digitalcity.R;

public class MakeCommentActivity$$ViewBinder<T extends MakeCommentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds a view inside source by id and assigns it to the matching field.
     * The quoted description is used only in the error raised when the id is absent or the cast
     * fails, so a layout lacking any of these ids fails at bind time instead of leaving a null
     * field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dish_star, "field 'dishStar'");
        target.dishStar = finder.castView(view, R.id.dish_star, "field 'dishStar'");
        view = finder.findRequiredView(source, R.id.service, "field 'serviceStar'");
        target.serviceStar = finder.castView(view, R.id.service, "field 'serviceStar'");
        view = finder.findRequiredView(source, R.id.enviroment, "field 'enviromentStar'");
        target.enviromentStar = finder.castView(view, R.id.enviroment, "field 'enviromentStar'");
        view = finder.findRequiredView(source, R.id.images, "field 'noScrollGridView'");
        target.noScrollGridView = finder.castView(view, R.id.images, "field 'noScrollGridView'");
        view = finder.findRequiredView(source, R.id.comment1, "field 'comment1'");
        target.comment1 = finder.castView(view, R.id.comment1, "field 'comment1'");
        view = finder.findRequiredView(source, R.id.comment2, "field 'comment2'");
        target.comment2 = finder.castView(view, R.id.comment2, "field 'comment2'");
        view = finder.findRequiredView(source, R.id.comment3, "field 'comment3'");
        target.comment3 = finder.castView(view, R.id.comment3, "field 'comment3'");
        view = finder.findRequiredView(source, R.id.is_hide_name, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.is_hide_name, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.edit_text, "field 'commentEditext'");
        target.commentEditext = finder.castView(view, R.id.edit_text, "field 'commentEditext'");
        view = finder.findRequiredView(source, R.id.score1, "field 'score1'");
        target.score1 = finder.castView(view, R.id.score1, "field 'score1'");
        view = finder.findRequiredView(source, R.id.score2, "field 'score2'");
        target.score2 = finder.castView(view, R.id.score2, "field 'score2'");
        view = finder.findRequiredView(source, R.id.score3, "field 'score3'");
        target.score3 = finder.castView(view, R.id.score3, "field 'score3'");
        // The submit button gets no field; it is looked up only so the click handler can be
        // attached.
        view = finder.findRequiredView(source, R.id.submit_button, "method 'submitComment'");
        // The debouncing listener ignores repeat clicks until the first has been handled on the
        // main thread, so a quick double tap calls submitComment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.submitComment();
            }
        });
    }

    /**
     * Clears the twelve fields set in bind; the click listener stays attached to the submit button
     * view.
     */
    @Override public void unbind(T target) {
        target.dishStar = null;
        target.serviceStar = null;
        target.enviromentStar = null;
        target.noScrollGridView = null;
        target.comment1 = null;
        target.comment2 = null;
        target.comment3 = null;
        target.checkBox = null;
        target.commentEditext = null;
        target.score1 = null;
        target.score2 = null;
        target.score3 = null;
    }
}
