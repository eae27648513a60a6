package app.fields

import com.dratavo.common_uses.DensityUtils
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import app.document.DocumentToolController
import io.reactivex.Observable
import java.util.concurrent.Executors

/**
 * Counts how many fillable tools in the document are required or optional and how many of each are
 * still unfilled, then delivers the totals to a callback off the calling thread.
 */
class FieldContentChecker(private val document: DocumentToolController) {

    /**
     * Tools that pass the filters are grouped into lists of up to 20; each list is counted on its
     * own, and the partial counts are summed with merge.
     */
    private val batchSize = 20

    private var subscription: io.reactivex.disposables.Disposable? = null
    /**
     * Kept across calls, so later validateFields calls feed the same stream instead of subscribing
     * again.
     */
    private var emitter: io.reactivex.ObservableEmitter<IncomeDataContainer>? = null

    /**
     * Backs the scheduler for the per-call tool stream, so counting runs on pool threads and so
     * does the callback.
     */
    private val executor = Executors.newCachedThreadPool()

    /**
     * After this, isDisposed() on the stored emitter returns true, so the next validateFields call
     * builds and subscribes a fresh stream.
     */
    fun dispose() {
        subscription?.dispose()
    }

    fun validateFields(onResult: (ToolsContentResult) -> Unit) {
        // Once an emitter exists, a later call pushes its tools into the existing stream and
        // returns, unless isDisposed() returns true. Only in that case is a new stream built and
        // subscribed.
        emitter?.run {
            if (!isDisposed()) {
                onNext(IncomeDataContainer(onResult, document.tools))
                return
            }
        }

        // emitter is only assigned inside this lambda, so it stays null until the stream is
        // subscribed at the subscribe call below.
        val stream = Observable.create<IncomeDataContainer> { emitter = it }
            .flatMap { incomeDataContainer ->
                if (incomeDataContainer.tools.isEmpty()) {
                    // An empty tool list answers zero counts right away, without using the
                    // executor.
                    return@flatMap Observable.just(ConsumerContainer(incomeDataContainer.onResult, ToolsContentResult.createEmpty()))
                }

                // Created anew for each emitted container, so radio groups are deduplicated per
                // call. A named group lets through only its first enabled member: three enabled
                // radios in group "g" send one tool onward, and that member's filled state stands
                // for the group. Disabled tools pass here and are dropped later in countContent.
                val seenRadiogroups = HashSet<String>()
                val observable = Observable.fromIterable(incomeDataContainer.tools)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.from(executor)) //run on newCachedThreadPool thread
                    .filter { tool ->
                        tool.isFillable() && tool.isConditionRight
                    }
                    .filter { tool ->
                        tool.isToolDisabled || tool.type != "radio" ||
                            (tool as CheckmarkTool).radiogroup.let { it.isNullOrEmpty() || seenRadiogroups.add(it) }
                    }
                    .buffer(batchSize)
                    .switchIfEmpty { it.onError(ContentCheckException()) }
                    .map { tools ->
                        countContent(tools)
                    }
                    .reduce { t1, t2 -> t1.merge(t2) }
                    .toObservable()
                    .map { ConsumerContainer(incomeDataContainer.onResult, it) }
                    .onErrorReturn {
                        DensityUtils.w(it)
                        ConsumerContainer(incomeDataContainer.onResult, ToolsContentResult.createEmpty())
                    }
                return@flatMap observable
            }
        // flatMap subscribes to inner streams concurrently, so overlapping calls can finish in any
        // order. Each result goes back to the onResult carried with its own container.
        subscription = stream.subscribe(
            { result -> result.onResult(result.result) },
            {
                // Reaching this handler ends the stream, and this call's callback gets zero
                // counts.
                DensityUtils.w(it)
                onResult(ToolsContentResult.createEmpty())
            }
        )

        // Must come after the subscribe call. Before that, emitter is still null and the !! throws.
        emitter!!.onNext(IncomeDataContainer(onResult, document.tools)) //start data emmitting
    }

    /**
     * Disabled tools are skipped, and each named radio group counts once. Example: a filled
     * required text field, an unfilled optional field and an unfilled required radio group give
     * (2, 1, 1, 1).
     */
    private fun countContent(tools: List<BaseTool>): ToolsContentResult {
        var requiredCount = 0
        var optionalCount = 0
        var requiredUnfilledCount = 0
        var unfilledCount = 0

        // Keyed by group name; the containsKey check counts each group only once within one batch.
        val unrequiredRadiogroups = HashMap<String?, Boolean?>()
        tools.filter { !it.isToolDisabled } //disabled tool state should be ignored (considered as tool doesn't exist)
            .forEach { tool ->
                var groupFound = false

                if (tool.type == "radio") {
                    val radio: CheckmarkTool = tool as CheckmarkTool
                    val radioGroupName = radio.radiogroup
                    // A radio with a null or empty group name falls through and is counted as a
                    // single tool.
                    if (!radioGroupName.isNullOrEmpty()) {
                        groupFound = true

                        if (!unrequiredRadiogroups.containsKey(radioGroupName)) {
                            //new group
                            val isFilled = tool.isFilled
                            unrequiredRadiogroups[radioGroupName] = isFilled

                            if (radio.isRequired) { requiredCount++ } else { optionalCount++ }

                            if (!isFilled) {
                                if (radio.isRequired) { requiredUnfilledCount++ } else { unfilledCount++ }
                            }
                        }
                    }
                }

                if (!groupFound) {
                    if (tool.isRequired) {
                        requiredCount++
                    } else {
                        optionalCount++
                    }

                    if (tool.isFilled) {
                        // filled
                    } else {
                        if (tool.isRequired) {
                            requiredUnfilledCount++
                        } else {
                            unfilledCount++
                        }
                    }
                }
        }

        return ToolsContentResult(requiredCount, optionalCount, requiredUnfilledCount, unfilledCount)
    }

    class ToolsContentResult(
        requiredCount: Int,
        optionalCount: Int,
        requiredUnfilledCount: Int,
        unfilledCount: Int
    ) {
        var requiredCount = requiredCount
            private set
        var optionalCount = optionalCount
            private set
        var requiredUnfilledCount = requiredUnfilledCount
            private set
        var unfilledCount = unfilledCount
            private set

        /**
         * Mutates this object and returns it rather than making a new result.
         */
        fun merge(source: ToolsContentResult): ToolsContentResult {
            requiredCount += source.requiredCount
            optionalCount += source.optionalCount
            requiredUnfilledCount += source.requiredUnfilledCount
            unfilledCount += source.unfilledCount
            return this
        }

        companion object {
            /**
             * Returns a new instance on each call, so merging into it affects no other result.
             */
            fun createEmpty(): ToolsContentResult = ToolsContentResult(0, 0, 0, 0)
        }
    }

    /**
     * Signals that no tool survived filtering; it is caught only by onErrorReturn in
     * validateFields.
     */
    private class ContentCheckException : Exception()

    private data class IncomeDataContainer(
        val onResult: (ToolsContentResult) -> Unit,
        val tools: List<BaseTool>
    )

    private data class ConsumerContainer(
        val onResult: (ToolsContentResult) -> Unit,
        val result: ToolsContentResult
    )
}
