/*
 * Reduces each combined paging load-state update to one LoadState and hands an old/new pair to
 * every registered listener. The paging listener is registered in the constructor, so updates flow
 * from the moment the adapter exists. loadState keeps the last summary and is written only in
 * onLoadStatesChanged.
 */
package pagination

import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A paging adapter that sums its paging load states up as a [LoadState] and reports each load
 * state update to its change listeners, also when the summed state stays the same.
 */
abstract class ObservableAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, VH>(diffCallback) {

    class StateChange(val oldState: LoadState, val newState: LoadState)

    private val changeListeners = mutableListOf<(StateChange) -> Unit>()

    var loadState: LoadState = LoadState.Empty
        private set

    init {
        addLoadStateListener { states -> onLoadStatesChanged(states) }
    }

    fun addChangeListener(listener: (StateChange) -> Unit) {
        changeListeners.add(listener)
    }

    fun removeChangeListener(listener: (StateChange) -> Unit) {
        changeListeners.remove(listener)
    }

    private fun onLoadStatesChanged(states: CombinedLoadStates) {
        val newState = when {
            // Refresh is checked first, so a reload in progress reads as Loading even while old
            // pages are still on screen. Append and prepend states are not looked at.
            states.refresh is androidx.paging.LoadState.Loading -> LoadState.Loading
            states.refresh is androidx.paging.LoadState.Error -> LoadState.Error
            // Only a refresh that is neither loading nor failed gets this far; it then reads Empty
            // when the list holds zero items.
            itemCount == 0 -> LoadState.Empty
            else -> LoadState.Loaded
        }
        // The pair is built before loadState is overwritten, so oldState is the previous summary.
        // Listeners that read loadState during the call already see the new value.
        val change = StateChange(loadState, newState)
        loadState = newState
        // Listeners are called over a copy, so a listener may add or remove listeners during the
        // call without disturbing the loop.
        for (listener in changeListeners.toList()) {
            listener(change)
        }
    }
}
