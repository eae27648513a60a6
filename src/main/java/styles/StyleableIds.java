/*
 * Mirrors the labeledSwitch styleable: the array lists its attributes for obtainStyledAttributes,
 * and the two ints are indexes into the TypedArray it returns.
 */
package styles;

import com.dratavo.singleform.R;

/**
 * Static aliases for styleable resources, copied from R when the class loads. The fields are not
 * final, so any code can reassign them.
 */
public final class StyleableIds {

  public static int[] labeledSwitch = R.styleable.labeledSwitch;

  public static int labeledSwitchTextOff = R.styleable.labeledSwitch_labeledSwitchTextOff;

  public static int labeledSwitchTextOn = R.styleable.labeledSwitch_labeledSwitchTextOn;
}
