/*
 * A Builder collects a title, a hint, an input type and two buttons. Its EditText is made when the
 * Builder is constructed, so setHint and setInputType act on the view directly. create() places
 * that view in an AlertDialog and wraps the positive click so it also passes the field's text.
 */
package com.valrerel.digitalcity.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A dialog with a title and one text field; its positive button hands the typed text to a
 * CustomDialog.OnClickListener.
 */
public class CustomDialog {
    public interface OnClickListener {
        void onClick(DialogInterface dialog, int which, String input);
    }

    public static class Builder {
        private final Context context;
        private final EditText input;
        private String title;
        private String positiveText;
        private OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
            // This same view is the one create() puts into the dialog.
            input = new EditText(context);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            input.setHint(hint);
            return this;
        }

        public Builder setInputType(int type) {
            input.setInputType(type);
            return this;
        }

        /**
         * The listener must be non-null once a positive button is used, because the wrapper in
         * create() calls it directly.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * The negative listener goes to AlertDialog unchanged and receives no text.
         */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * A title or button text that was never set is passed on as null.
         */
        public Dialog create() {
            return new AlertDialog.Builder(context).setTitle(title).setView(input)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The text is read when the button is pressed, so it is whatever is in
                            // the field at that moment; for example, typing 42 passes "42".
                            positiveListener.onClick(dialog, which, input.getText().toString());
                        }
                    })
                    .setNegativeButton(negativeText, negativeListener).create();
        }
    }
}
