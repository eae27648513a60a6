package com.dratavo.editor.activity

import jd.r_2
import jd.v_2
import app.editor.project.ProjectInfo
import x0.f_2

private object ErrorToResultMapper : (Throwable) -> v_2<out ProjectInfo> {
    override fun invoke(e: Throwable): v_2<out ProjectInfo> =
        if (e !is f_2) {
            r_2.i(e)
        } else {
            r_2.p(ProjectInfo.EMPTY)
        }
}
