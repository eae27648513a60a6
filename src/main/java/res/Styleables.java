/*
 * switchLabeled is the attribute array to pass to obtainStyledAttributes. switchLabeledColor is an
 * index into the TypedArray that call returns, not a resource id.
 */
package res;

import com.dratavo.singleform.R;

/**
 * Static aliases for styleable resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class Styleables {

  public static int[] switchLabeled = R.styleable.switchLabeled;

  public static int switchLabeledColor = R.styleable.switchLabeled_switchLabeledColor;
}
