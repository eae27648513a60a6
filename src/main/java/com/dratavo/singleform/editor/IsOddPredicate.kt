/*
 * Predicate that is true for odd integers, negative ones included.
 */
package com.dratavo.singleform.editor

internal val IS_ODD_LAMBDA: Function1<Int, Boolean> = {
    it % 2 != 0
}
