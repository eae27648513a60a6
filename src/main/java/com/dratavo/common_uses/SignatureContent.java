/*
 * The fields are reassignable copies of the ProgressCircleLoader styleable ids, taken from R when
 * the class loads. A custom view passes the array to obtainStyledAttributes and reads each
 * attribute with the matching index field.
 */
package com.dratavo.common_uses;

/**
 * The styleable of ProgressCircleLoader (res/values/attrs_progress.xml).
 */
public class SignatureContent {

    /**
     * The index fields are positions in this array, not attribute ids, so they are valid only
     * against a TypedArray obtained with it.
     */
    public static int[] ProgressCircleLoader = R.styleable.ProgressCircleLoader;
    public static int ProgressCircleLoader_progressWidth = R.styleable.ProgressCircleLoader_progressWidth;
    public static int ProgressCircleLoader_backgroundWidth = R.styleable.ProgressCircleLoader_backgroundWidth;
    public static int ProgressCircleLoader_progressColor = R.styleable.ProgressCircleLoader_progressColor;
    public static int ProgressCircleLoader_backgroundColor = R.styleable.ProgressCircleLoader_backgroundColor;
    public static int ProgressCircleLoader_animationChangingFlag = R.styleable.ProgressCircleLoader_animationChangingFlag;
    public static int ProgressCircleLoader_progress = R.styleable.ProgressCircleLoader_progress;
    public static int ProgressCircleLoader_maxProgress = R.styleable.ProgressCircleLoader_maxProgress;
}
