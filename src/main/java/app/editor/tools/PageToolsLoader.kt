/*
 * Brings a page's dependent tools into line with the state of the tools they depend on, and
 * returns them as a Single list. Each tool passes through three stages in order: a filter keeps
 * only tools with dependencies, a mapper re-evaluates their condition on the io scheduler, and an
 * updater switches their views on the main thread. Tools without dependencies never appear in the
 * result.
 */
package app.editor.tools

import android.annotation.SuppressLint
import android.view.View
import com.dratavo.editor.widget.widget.newtool.BaseTool
import app.crop.DependencyEvaluator
import app.document.PdfPage
import io.reactivex.Observable
import io.reactivex.Single

class PageToolsLoader(private val page: PdfPage) {

    @SuppressLint("CheckResult")
    fun requestTools(): Single<List<BaseTool>> =
        when {
            // A null or empty tool list yields an empty list at once, and no threads are involved.
            page.getTools().isNullOrEmpty() -> Single.just(arrayListOf())
            else -> Observable.fromIterable(page.getTools())
                .filter(HasDependenciesFilter)
                .map(ToolDependencyEvaluatingMapper(page))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(ToolVisibilityUpdater)
                .toList()
        }

    /**
     * Dropping tools without dependencies means the emitted list can be shorter than
     * page.getTools(), even empty.
     */
    private object HasDependenciesFilter : (BaseTool) -> Boolean {
        override fun invoke(tool: BaseTool): Boolean = tool.hasDependencies()
    }

    // Re-evaluates the tool's condition against the current state of the tools it depends on.
    private class ToolDependencyEvaluatingMapper(private val page: PdfPage) : (BaseTool) -> BaseTool {
        override fun invoke(tool: BaseTool): BaseTool {
            val dependencyIds = DependencyEvaluator.getDependencies(tool)
            // When getDependencies returns null, isConditionRight keeps whatever value it had
            // before.
            if (dependencyIds != null) {
                tool.isConditionRight = DependencyEvaluator.evaluate(
                    tool.properties.getTemplate().dependency,
                    page.document.getToolsByNames(dependencyIds)
                )
            }
            return tool
        }
    }

    /**
     * Runs after observeOn, so every view change happens on the Android main thread.
     */
    private object ToolVisibilityUpdater : (BaseTool) -> BaseTool {
        override fun invoke(tool: BaseTool): BaseTool {
            if (tool.isConditionRight) {
                // Only a tool coming back from GONE gets fresh default content; a tool that was
                // already visible keeps its content.
                if (tool.view?.visibility == View.GONE) {
                    tool.createDefaultContent(true)
                }
                tool.view?.visibility = View.VISIBLE
            } else {
                // A failing tool is hidden, cleared and reset to default content, so its earlier
                // input is lost. If the tool has no view, the visibility changes are skipped but
                // the clear and reset still run.
                tool.view?.visibility = View.GONE
                tool.clearTool()
                tool.createDefaultContent(true)
            }
            return tool
        }
    }

}
