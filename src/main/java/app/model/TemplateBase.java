/*
 * Describes a form field: its geometry, validation, dependency and display settings, most of them
 * exposed for JSON, plus a lazily built view that draws it. getView creates one FormFieldView per
 * template. setFocused changes the isFocused flag and animates that view, and onDraw reads the
 * flag to choose the border and fill. getFormat maps validatorId through a static table to a
 * format string or reports a currency code by exception, and fixColor pads short hex strings.
 */
package app.model;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.exception.CurrencyException;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dratavo.common_uses.ColorRes;
import com.dratavo.common_uses.tools.DependencySerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateBase {
    private static final String CURRENCY_CODE_EUR = "EUR";
    private static final String CURRENCY_CODE_GBP = "GBP";
    private static final String CURRENCY_CODE_USD = "USD";
    // Validator id -> format string or currency code
    private static HashMap<String, String> formats = new HashMap<String, String>();
    /**
     * Codes that getFormat treats as currencies rather than format strings.
     */
    private static List<String> supportedCurrencies = new ArrayList<>();

    static {
        supportedCurrencies.add(CURRENCY_CODE_USD);
        supportedCurrencies.add(CURRENCY_CODE_EUR);
        supportedCurrencies.add(CURRENCY_CODE_GBP);

        // Fallback entry that getFormat uses when validatorId has no mapping.
        formats.put("1109cfbbb06311a06a4c7f8d04f1f0d5c44103cb", "%s");

        formats.put("150662c7221a6a6ebcbb7c50ca46359d19757f81", CURRENCY_CODE_USD);
        formats.put("eb3b2bdbdabf6030fab3ca771de50183f9e8435d", CURRENCY_CODE_EUR);
        formats.put("a6433e8a6e4f385935385148cb11b95590da2d34", CURRENCY_CODE_GBP);

        formats.put("9aa1555097e24afe32a5e676cf5a897dde374900", "%,.2f");

        formats.put("6c6171d2ba3e6f559e4ea1f77a7ab85ddffb7632", "%s");
    }

    @Expose
    public String hint;

    @Expose
    public String id;

    @Expose
    public String name;

    @Expose
    public String label;

    @Expose
    public float x;

    @Expose
    public float y;

    @Expose
    public float width;

    @Expose
    public float height;

    @Expose
    public Long[] allowEditing;

    @Expose
    public String validatorId;

    @Expose
    public boolean required;

    @Expose
    public String initial;

    @Expose
    public boolean readonly;

    @Expose
    @SerializedName("order")
    public float order;

    @Expose
    public int tabIndex;

    @Expose
    public boolean master;
    /**
     * Read and written through DependencySerializer rather than Gson's default reflection.
     */
    @Expose
    @JsonAdapter(value = DependencySerializer.class)
    public Condition dependency;

    @Expose
    public boolean visible = true;
    @Expose
    public String subType;

    public Validator validator;

    public String roleBackgroundColor = null;

    public View getView(Context context) {
        // Built once and reused. Width and height are truncated to int pixels, and the tag lets
        // code holding the view find this template.
        if (view == null) {
            view = new FormFieldView(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams((int) width, (int) height);
            view.setLayoutParams(lp);
            view.setTag(this);
        }
        return view;
    }

    private class FormFieldView extends View {

        private Paint borderPaint = new Paint();

        public FormFieldView(Context context) {
            super(context);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2);
            borderPaint.setColor(context.getResources().getColor(ColorRes.fieldHighlight));
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // When the field is focused, a border is stroked first and the transparent fill drawn
            // after it leaves the border visible. Unfocused fields are filled with the field
            // background.
            if (isFocused) {
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), borderPaint);
            }
            Paint fillPaint = new Paint();
            fillPaint.setColor(getResources().getColor(isFocused ? android.R.color.transparent : ColorRes.fieldBackground));
            canvas.drawPaint(fillPaint);
            // Required fields get a red asterisk 8 px from the right edge, with its baseline 10 px
            // down.
            if (required) {
                fillPaint.setColor(Color.RED);
                fillPaint.setTextSize(12);
                canvas.drawText("*", getWidth() - 8, 10, fillPaint);
            }
        }
    }

    private boolean isFocused;

    private FormFieldView view;

    public static String fixColor(String hexColor) {
        // Null or empty input gives "000000", and six or more characters come back unchanged.
        // Shorter input is left-padded with zeros, so "fff" becomes "000fff".
        if (TextUtils.isEmpty(hexColor)) {
            return "000000";
        } else if (hexColor.length() >= 6) {
            return hexColor;
        }
        int count = 6 - hexColor.length();
        StringBuffer leftPadBuff = new StringBuffer();
        while (count > 0) {
            leftPadBuff.append("0");
            count--;
        }
        leftPadBuff.append(hexColor);
        return leftPadBuff.toString();
    }

    // Currency codes are reported through CurrencyException instead of being returned
    public String getFormat() throws CurrencyException {
        String f;

        // A null or unknown validatorId falls back to the default entry, so f comes from the table
        // either way.
        if (TemplateBase.formats.get(validatorId) == null) {
            f = TemplateBase.formats.get("1109cfbbb06311a06a4c7f8d04f1f0d5c44103cb");
        } else {
            f = TemplateBase.formats.get(validatorId);
        }

        // The check also runs on the fallback result, but that entry is not a currency, so
        // unmapped ids never throw.
        if (supportedCurrencies.contains(f)) {
            throw new CurrencyException(f);
        }

        return f;
    }


    public int getOrder() {
        // Casting truncates toward zero: 2.9 gives 2 and -1.5 gives -1.
        return (int) order;
    }

    public boolean hasValidator() {
        return validatorId != null;
    }

    public boolean isEUFormat() {
        // Needs both validatorId and a loaded validator. The match is a case-insensitive substring
        // test, so a description containing "EU_FORMAT" counts.
        return hasValidator() && validator != null && validator.description.toLowerCase().contains("eu_format");
    }

    public boolean isUSFormat() {
        return hasValidator() && validator != null && validator.description.toLowerCase().contains("us_format");
    }


    public TemplateBase() {
    }

    public void setFocused(boolean focused) {
        // A call with the current state does nothing, so the animation runs only on a real change.
        if (isFocused == focused) {
            return;
        }
        isFocused = focused;
        if (view != null) {
            // invalidate makes onDraw redraw with the new focus state.
            view.invalidate();
            // On either kind of change, the background fades from field background to highlight
            // over 400 ms. End or cancel then resets it to transparent, so only what onDraw paints
            // remains.
            ObjectAnimator anim = ObjectAnimator.ofObject(view, "backgroundColor", new ArgbEvaluator(),
                    view.getResources().getColor(ColorRes.fieldBackground),
                    view.getResources().getColor(ColorRes.fieldHighlight));
            anim.setDuration(400);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.start();
        }
    }

    /**
     * Package-level accessors to the private focus flag and view.
     */
    static boolean readFocused(TemplateBase templateBase) {
        return templateBase.isFocused;
    }

    static FormFieldView readView(TemplateBase templateBase) {
        return templateBase.view;
    }
}
