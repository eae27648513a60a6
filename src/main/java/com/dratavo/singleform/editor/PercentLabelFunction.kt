/*
 * Formats an integer as a percent label, so 42 becomes "42%".
 */
package com.dratavo.singleform.editor

internal val PERCENT_LABEL_LAMBDA: Function1<Int, String> = {
    "$it%"
}
