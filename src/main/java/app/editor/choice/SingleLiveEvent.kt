package app.editor.choice

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each value set through setValue reaches at most one observer call.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

  private val pending = AtomicBoolean(false)

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

    if (hasActiveObservers()) {
      Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
    }

    // Forward a value only if it was set since the last delivery
    super.observe(owner) { t ->
      dispatchToObserver(observer, t)
    }
  }

  override fun setValue(t: T?) {
    // The flag is raised before super.setValue so that the dispatch that follows sees it.
    pending.set(true)
    super.setValue(t)
  }

  private fun dispatchToObserver(observer: Observer<in T>, t: T) {
    // compareAndSet lets only the first dispatch consume a value. Others see false and skip it.
    if (pending.compareAndSet(true, false)) {
      observer.onChanged(t)
    }
  }

  companion object {
    private const val TAG = "SingleLiveEvent"
  }
}
