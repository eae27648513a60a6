/*
 * Builds the zoom engine for the lazy delegate in PageLayout, from its context, layout and
 * overlay.
 */
package com.dratavo.editor.widget.pagelayout

internal class ZoomEngineFactory(
    private val pageLayout: PageLayout
) : Function0<ZoomEngine> {
    override fun invoke() =
        ZoomEngine(
            pageLayout.context,
            pageLayout,
            pageLayout.overlayLayout
        )
}
