/*
 * Builds a BaseDialog from collected settings. The Builder setters store the title, message,
 * content view, buttons and an optional single-choice list, and create() inflates dialog_base,
 * fills each part, hides the parts left unset, and returns the dialog without showing it. Buttons
 * call their listener with BUTTON_POSITIVE or BUTTON_NEGATIVE, or dismiss the dialog when no
 * listener was given, and list taps call the select listener with the row position. The same
 * Builder can call create() again, and its content view is then moved into the new dialog.
 */
package com.synenex.jn_worker.View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.Dialog.MyDialogAdapter.DanxunAdapter;
import com.synenex.jn_worker.View.Dialog.MyDialogBean.DanxuanBean;

import java.util.List;

/**
 * The app's dialog (layout dialog_base): a title, then a message or a custom view, then
 * negative and positive buttons. Parts left unset are hidden.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Setters return the builder for chaining, and each call overwrites the earlier value. Nothing
     * is checked until create().
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Null means no list, but an empty list still adds a list view, which is then shown with
         * no rows.
         */
        private List<DanxuanBean> selectItems;
        private DialogInterface.OnClickListener selectListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Shows the items as a list (DanxunAdapter rows) in the content view's ListView, or in a
         * list of its own when the content view has none. A tap gives the item's index as which.
         */
        public Builder setSelectOne(List<DanxuanBean> items, DialogInterface.OnClickListener listener) {
            selectItems = items;
            selectListener = listener;
            return this;
        }

        public BaseDialog create(boolean cancelOnTouchOutside) {
            final BaseDialog dialog = new BaseDialog(context);
            // This must run before setContentView below, as Dialog requires for window features.
            // It drops the platform title bar so only the layout's own title view shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so the root's XML layout_width and layout_height are not
            // applied; setContentView later gives it the window's default params.
            View root = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
            TextView titleTv = (TextView) root.findViewById(R.id.base_dialog_title);
            TextView messageTv = (TextView) root.findViewById(R.id.base_dialog_message);
            FrameLayout contentLy = (FrameLayout) root.findViewById(R.id.base_dialog_content);
            Button positiveBtn = (Button) root.findViewById(R.id.base_dialog_positive);
            Button negativeBtn = (Button) root.findViewById(R.id.base_dialog_negative);

            showText(titleTv, title);
            showText(messageTv, message);
            if (contentView != null) {
                // A MyDialog shown again hands in the view it used before.
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                contentLy.addView(contentView);
            }
            // The search runs after contentView has been attached, so a new list, when one is
            // needed, is added below the custom view in the frame.
            if (selectItems != null) {
                ListView list = findListView(contentView);
                if (list == null) {
                    list = new ListView(context);
                    contentLy.addView(list);
                }
                list.setAdapter(new DanxunAdapter(context, selectItems));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (selectListener != null) {
                            // The dialog stays open after a tap unless the listener dismisses it.
                            selectListener.onClick(dialog, position);
                        }
                    }
                });
            }
            // The child count includes both the custom view and any added list, so the frame is
            // hidden only when neither was set.
            contentLy.setVisibility(contentLy.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            setButton(dialog, positiveBtn, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, negativeBtn, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // With both buttons gone, the whole button row is hidden too, so no empty bar remains.
            if (positiveText == null && negativeText == null) {
                root.findViewById(R.id.base_dialog_buttons).setVisibility(View.GONE);
            }
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            return dialog;
        }

        private static void showText(TextView view, String text) {
            if (text == null) {
                view.setVisibility(View.GONE);
            } else {
                view.setText(text);
            }
        }

        private static void setButton(final BaseDialog dialog, Button button, String text,
                                      final DialogInterface.OnClickListener listener, final int which) {
            // Only a null text hides the button; an empty string still shows a blank button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener replaces the automatic dismiss, so it must call
                    // dialog.dismiss() itself if the dialog should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        /**
         * Searches depth-first, children in index order, and returns the first ListView it meets.
         * A null view is neither a ListView nor a ViewGroup, so it yields null.
         */
        private static ListView findListView(View view) {
            if (view instanceof ListView) {
                return (ListView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    ListView found = findListView(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
