/*
 * Shows a confirm or text-input dialog that is set up entirely from its arguments Bundle. The
 * Builder and the static factory methods fill that Bundle, and onCreateView reads it back to pick
 * one of three layouts, bind the texts and show or hide the negative button. Button taps, the
 * Enter key and the cross go through onSubmit, onNegativeClickAction and onNotNowClick to the
 * host's ClickListener, each tagged with dialogId so one host can serve many dialogs. The listener
 * is taken in onAttach and cleared in onDestroyView, and each path that calls it null-checks it
 * first or is reached only from one that does.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;
import androidx.viewbinding.ViewBinding;

import app.common.KeyboardUtils;
import app.model.DebouncedClickListener;

import com.dratavo.common_uses.ColorRes;
import com.dratavo.common_uses.DensityUtils;
import com.dratavo.common_uses.databinding.NewCustomDialogBinding;
import com.dratavo.common_uses.databinding.NewCustomDialogEditableBinding;
import com.dratavo.common_uses.databinding.NewDesignCustomDialogBinding;

/**
 * Use Builder to create new instance or another shortcut methods.
 **/
public class CustomDialog extends BaseDialogFragment {

    /**
     * Taken from the host Context in onAttach and set to null in onDestroyView, so later clicks
     * and cancels send no callback.
     */
    private ClickListener listener;

    /**
     * Read from the "dialogId" argument in onCreateView and passed as the tag of every callback;
     * the value 134 also turns on the password handling in onCreateView and onNotNowClick.
     */
    private int dialogId;
    /**
     * Initial text of the input field. Non-null selects the editable layout, and onSubmit uses it
     * to tell an input dialog from a plain one.
     */
    private String editableText;
    /**
     * Set through setMessage(Spanned); when present it takes precedence over the HTML message
     * argument.
     */
    private Spanned messageSpanned;

    /**
     * Bound from whichever layout onCreateView inflates. editText, showPasswordButton and
     * crossButton come only from the editable layout, and image only from the older plain layout,
     * so the code that uses them checks for null.
     */
    private EditText editText;
    private TextView title;
    private TextView message;
    private TextView positiveButton;
    private TextView negativeButton;
    private View notNowButtonDivider;
    private View crossButton;
    private ImageView image;
    private ImageButton showPasswordButton;

    /**
     * Created once with the fragment and attached to the show-password button only for dialog 134.
     */
    private final DebouncedClickListener passwordToggleListener = new DebouncedClickListener(this::togglePasswordVisibility);

    /**
     * Callers null-check listener before reaching here. A missing "should_close" argument counts
     * as true, so by default a positive answer also closes the dialog.
     */
    private void notifyPositive(String result) {
        listener.onClickPositive(result, dialogId);
        if (getArguments().getBoolean("should_close", true)) {
            dismissIfShowing();
        }
    }

    /**
     * Leaves the fragment alone when it has no Dialog yet or the Dialog is already hidden.
     */
    private void dismissIfShowing() {
        if (getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }
    }

    /**
     * Reached only from the password dialog's toggle button; editText is null outside the editable
     * layout.
     */
    private void togglePasswordVisibility(View v) {
        if (editText != null) {
            // Kept because changing the input type can switch the field to another font; it is put
            // back after the change.
            Typeface currentTypeface = editText.getTypeface();

            // Toggle between visible password and hidden password
            if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            } else {
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            editText.setTypeface(currentTypeface);
            // Keeps the cursor at the end of the text after the input type changes.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Wraps the keyboard call so onCreateView can post it as a Runnable.
     */
    private void focusEditText() {
        KeyboardUtils.showKeyboard(editText);
    }

    /**
     * Reacts only to ACTION_DOWN of Enter, so one key press submits once, and returning true
     * consumes that event. Other keys return false and reach the field as usual.
     */
    private boolean onEditorKey(View v, int keyCode, KeyEvent event) {
        if (listener != null && event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_ENTER) {
            onSubmit();
            return true;
        }

        return false;
    }

    private void onPositiveClick(View v) {
        onSubmit();
    }

    private void onNegativeButtonClick(View v) {
        onNegativeClickAction();
    }

    /**
     * The cross exists only in the editable layout and closes the dialog the way onNotNowClick
     * does, not as a negative answer.
     */
    private void onCrossClick(View v) {
        onNotNowClick();
    }


    /**
     * Cancelable by back press and outside touch. The other factories leave the Builder's default
     * of not cancelable.
     */
    public static CustomDialog createDialogWithNegative(int id, String title, String message, String positiveButtonText, String negativeButtonText) {
        return new Builder()
                .setDialogId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveButtonText)
                .setNegativeText(negativeButtonText)
                .setShouldClose(true)
                .setCancelable(true)
                .setWithNegativeButton(true)
                .build();
    }

    /**
     * Not cancelable, and the caller chooses the closing behaviour. With shouldClose false, a
     * positive tap reports the answer but leaves the dialog open, while the negative button still
     * dismisses it.
     */
    public static CustomDialog createDialogWithNegativeFlag(int id, String title, String message, String positiveButtonText,
                                                            String negativeButtonText, boolean shouldClose) {
        return new Builder()
                .setDialogId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveButtonText)
                .setNegativeText(negativeButtonText)
                .setShouldClose(shouldClose)
                .setWithNegativeButton(true)
                .build();
    }

    /**
     * No negative button, so onCreateView gives the positive button a 16 dp left margin; the dialog is not
     * cancelable.
     */
    public static CustomDialog createDialogWithoutNegative(String title, String message, String positiveButtonText,
                                                           int id) {
        return new CustomDialog.Builder()
                .setDialogId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveButtonText)
                .setShouldClose(true)
                .build();
    }

    /**
     * Same settings as createDialogWithNegative, with the arguments in another order, but not
     * cancelable.
     */
    public static CustomDialog createDialogWithNegativeText(String title, String message,
                                                            String positiveButtonText, String negativeButtonText, int id) {
        return new CustomDialog.Builder()
                .setDialogId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveButtonText)
                .setNegativeText(negativeButtonText)
                .setShouldClose(true)
                .setWithNegativeButton(true)
                .build();
    }

    /**
     * Runs from onStart, when the dialog window exists. On tablets with the new design it fixes
     * the width to 375 dp, for example 750 px at density 2.0; other devices keep the theme's
     * width.
     */
    private void adjustWidth() {
        if (DensityUtils.isTablet(requireContext()) && DensityUtils.isNewDesign(requireContext())) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = DensityUtils.dpToPx(375, getContext());
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        adjustWidth();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The host Context must implement ClickListener. Otherwise attaching fails here with
     * ClassCastException rather than at the first click.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = context instanceof ClickListener ? (ClickListener) context : null;
        if (listener == null) {
            throw new ClassCastException("Activity must implement CustomDialog.ClickListener class");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be non-null, which holds for every dialog made through Builder.build.
        final BaseBundle bundle = getArguments();
        // A missing key counts as true, but build always writes it, as false unless
        // setWithNegativeButton(true) was called.
        boolean isWithNegativeButton = bundle.getBoolean("isWithNegativeButton", true);
        editableText = bundle.getString("editable");
        String hint = bundle.getString("hint");
        dialogId = bundle.getInt("dialogId");

        View view;
        ViewBinding binding;
        // A non-null editable text selects the input layout; otherwise DensityUtils.isNewDesign
        // chooses between the new-design and the older layout.
        if (editableText != null) {
            NewCustomDialogEditableBinding newBinding = NewCustomDialogEditableBinding.inflate(getLayoutInflater(), container, false);
            view = newBinding.getRoot();
            editText = newBinding.etText;
            title = newBinding.title;
            message = newBinding.message;
            negativeButton = newBinding.negativeButton;
            notNowButtonDivider = newBinding.notNowButtonDivider;
            positiveButton = newBinding.positiveButton;
            showPasswordButton = newBinding.btnShowPass;
            crossButton = newBinding.cross;

            editText.setText(editableText);
            // Places the cursor after the preset text; for example, a text of length 5 puts it at
            // index 5.
            editText.setSelection(editableText.length());

            if (hint != null) {
                editText.setHint(hint);
            }

            // Posted rather than called directly, so the keyboard request runs after the field is
            // attached to the window.
            editText.post(this::focusEditText);
            editText.setOnKeyListener(this::onEditorKey);

            // The password dialog starts with hidden input and a show/hide toggle
            if (dialogId == 134) {
                // Starts the field with hidden-password input; togglePasswordVisibility changes it
                // from here.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                if (showPasswordButton != null) {
                    showPasswordButton.setVisibility(View.VISIBLE);
                    showPasswordButton.setOnClickListener(passwordToggleListener);
                }
            }
        } else {
            if(showPasswordButton != null) {
                showPasswordButton.setVisibility(View.GONE);
            }

            if(DensityUtils.isNewDesign(requireContext())) {
                binding = NewDesignCustomDialogBinding.inflate(getLayoutInflater(), container, false);
                NewDesignCustomDialogBinding newBinding = (NewDesignCustomDialogBinding) binding;
                title = newBinding.title;
                message = newBinding.message;
                negativeButton = newBinding.negativeButton;
                notNowButtonDivider = newBinding.notNowButtonDivider;
                positiveButton = newBinding.positiveButton;
            } else {
                binding = NewCustomDialogBinding.inflate(getLayoutInflater(), container, false);
                NewCustomDialogBinding newBinding = (NewCustomDialogBinding) binding;
                title = newBinding.title;
                message = newBinding.message;
                negativeButton = newBinding.negativeButton;
                notNowButtonDivider = newBinding.notNowButtonDivider;
                positiveButton = newBinding.positiveButton;
                // Only the older layout has an image view, so in the other layouts image stays
                // unset and the image block below is skipped.
                image = newBinding.image;
            }
            view = binding.getRoot();
        }

        final String titleText = bundle.getString("title");
        final String messageText = bundle.getString("message");
        final String positiveButtonText = bundle.getString("positiveText");
        final String negativeButtonText = bundle.getString("negativeText");
        // Zero means no image: the view is hidden and no drawable is loaded.
        final int imageId = bundle.getInt("IMAGE_ID_KEY");

        title.setText(titleText);
        // A null or empty title hides the title view, so a Builder without setTitle shows only the
        // message and the buttons.
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        if (image != null) {
            image.setVisibility(imageId == 0 ? View.GONE : View.VISIBLE);
            if (imageId != 0) {
                image.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageId));
            }
        }
        // A Spanned passed to setMessage before the view existed takes precedence; otherwise the
        // message argument is parsed as HTML.
        message.setText(messageSpanned == null ? DensityUtils.fromHtml(messageText) : messageSpanned);
        positiveButton.setText(positiveButtonText);
        // The negative text may be null; the button is hidden anyway unless the negative button
        // was enabled.
        negativeButton.setText(negativeButtonText);
        positiveButton.setOnClickListener(this::onPositiveClick);
        negativeButton.setOnClickListener(this::onNegativeButtonClick);
        if (crossButton != null) {
            crossButton.setOnClickListener(this::onCrossClick);
        }

        // requestFeature must run before the window gets its content, which is why it is called
        // here in onCreateView.
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                if (DensityUtils.isNewDesign(requireContext())) {
                    // For the new design, removes the window's default background so that only the
                    // inflated layout draws one.
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            // Both outside taps and the back key follow the "cancelable" argument, which is false
            // unless setCancelable(true) was called.
            getDialog().setCanceledOnTouchOutside(bundle.getBoolean("cancelable"));
            getDialog().setCancelable(bundle.getBoolean("cancelable"));
        }

        // The negative button and its divider always share one visibility.
        int visibility = isWithNegativeButton ? View.VISIBLE : View.GONE;
        if (positiveButton != null) {
            positiveButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.positiveButtonTint)));
        }
        if (negativeButton != null) {
            negativeButton.setVisibility(visibility);
            negativeButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorRes.negativeButtonTint)));
        }
        if (notNowButtonDivider != null) {
            notNowButtonDivider.setVisibility(visibility);
        }
        if (visibility == View.GONE) {
            // Changes the positive button's existing layout params in place; they must be
            // MarginLayoutParams or this cast fails.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) positiveButton.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(16, requireContext());
        }
        return view;
    }

    /**
     * Runs for a back press or an outside touch on a cancelable dialog, but not for the dismiss
     * calls made by the click handlers, so hosts get onCanceled only when the user cancels.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCanceled(dialogId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any callback after this point is skipped by the null checks.
        listener = null;
    }

    /**
     * Closes first, then reports a negative answer only for dialog 134. For any other id the cross
     * just closes the dialog, and since dismiss does not cancel, onCanceled is not sent either.
     */
    protected void onNotNowClick() {
        dismissIfShowing();

        if (dialogId == 134) {
            if (listener != null) {
                listener.onNegativeClick(dialogId);
            }
        }
    }

    /**
     * Reports the answer before closing, and closes whatever "should_close" says.
     */
    protected void onNegativeClickAction() {
        if (listener == null) {
            return;
        }

        listener.onNegativeClick(dialogId);
        dismissIfShowing();
    }

    /**
     * There are three cases. With an "additionalArguments" bundle the result is that bundle; in an
     * input dialog without one it is the trimmed text; otherwise it is an empty string.
     */
    protected void onSubmit() {
        if (listener == null) {
            return;
        }

        if (getArguments() != null && getArguments().getBundle("additionalArguments") != null) {
            BaseBundle baseBundle = getArguments().getBundle("additionalArguments");
            if (baseBundle != null) {
                // The trimmed input is stored in the extra bundle under "inputText" and the bundle
                // is sent as the result. The dialog closes only if closing is allowed and the text
                // is non-empty; for example, "  " becomes "" and the dialog stays open.
                if (editText != null && editText.getEditableText() != null) {
                    String textEditable = editText.getEditableText().toString().trim();
                    baseBundle.putString("inputText", textEditable);
                    listener.onClickPositive(getArguments().getBundle("additionalArguments"), dialogId);
                    if (getArguments().getBoolean("should_close", true) && !TextUtils.isEmpty(textEditable)) {
                        dismissIfShowing();
                    }
                } else {
                    // With no input field, the bundle goes out unchanged and closing follows
                    // "should_close" alone.
                    listener.onClickPositive(getArguments().getBundle("additionalArguments"), dialogId);
                    if (getArguments().getBoolean("should_close", true)) {
                        dismissIfShowing();
                    }
                }
                return;
            }
        } else if (editableText != null && editText != null && editText.getEditableText() != null) {
            String textEditable = editText.getEditableText().toString().trim();
            if (!textEditable.isEmpty()) {
                notifyPositive(textEditable);
            } else {
                listener.onClickPositive("", dialogId);
            }
            return;
        }

        // Plain confirm dialog: the result is an empty string.
        notifyPositive("");
    }

    /**
     * May be called before or after the view exists; the stored value makes onCreateView use it in place of
     * the HTML message.
     */
    public void setMessage(Spanned messageSpanned) {
        this.messageSpanned = messageSpanned;
        if (message != null) {
            message.setText(messageSpanned);
        }
    }

    /**
     * Implemented by the host; every method receives the id that was given to the Builder.
     */
    public interface ClickListener {
        /**
         * This method will be called when the user will tap on Positive button (typically OK).
         *
         * @param result   the data from the dialog (user input text for editable dialog, custom data for another types)
         * @param tag  the dialog ID which initial called
         */
        void onClickPositive(Object result, int tag);

        /**
         * This method will be called when the user will tap on Negative button (typically No) or the Cross of the password dialog.
         *
         * @param tag The dialog ID which initial called
         */
        void onNegativeClick(int tag);

        /**
         * This method will be called when the dialog is canceled (e.g. by a tap outside the dialog).
         *
         * @param tag The dialog ID which initial called
         */
        void onCanceled(int tag);
    }

    public static class Builder {

        /**
         * The default -1 fails the dialogId > 0 check in build, so every dialog must set a
         * positive id.
         */
        private int dialogId = -1;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText = null;
        /**
         * Null keeps the plain layout; non-null makes onCreateView use the input layout.
         */
        private String editableText = null;
        private String hint = null;
        /**
         * Zero keeps the image view hidden.
         */
        private int imageId = 0;
        private boolean shouldClose = true;
        /**
         * False hides the negative button and its divider even when negativeText is set.
         */
        private boolean withNegativeButton = false;
        private Bundle additionalArguments = null;
        /**
         * Applied both to the fragment in build and, through the "cancelable" argument, to the
         * Dialog in onCreateView.
         */
        private boolean cancelable = false;

        /**
         * Throws IllegalArgumentException when the message or the positive text is null or empty,
         * or when the id is not positive. The title and the negative text may be null.
         */
        @SuppressLint("RestrictedApi")
        public CustomDialog build() {
            Preconditions.checkStringNotEmpty(message, "Message is empty");
            Preconditions.checkStringNotEmpty(positiveText, "Positive button text is empty");
            Preconditions.checkArgument(dialogId > 0, "You forgot dialog id");

            // These keys must match the ones onCreateView, notifyPositive and onSubmit read.
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("positiveText", positiveText);
            bundle.putString("negativeText", negativeText);
            bundle.putString("editable", editableText);
            bundle.putString("hint", hint);
            bundle.putInt("IMAGE_ID_KEY", imageId);
            bundle.putInt("dialogId", dialogId);
            bundle.putBoolean("should_close", shouldClose);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isWithNegativeButton", withNegativeButton);

            // The key is left out when there is no extra bundle, and onSubmit then treats the
            // dialog as one without extra data.
            if (additionalArguments != null) {
                bundle.putBundle("additionalArguments", additionalArguments);
            }

            CustomDialog dialog = new CustomDialog();
            dialog.setCancelable(cancelable);
            dialog.setArguments(bundle);

            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDialogId(int id) {
            dialogId = id;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setWithNegativeButton(boolean isWithNegativeButton) {
            withNegativeButton = isWithNegativeButton;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setShouldClose(boolean shouldClose) {
            this.shouldClose = shouldClose;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
