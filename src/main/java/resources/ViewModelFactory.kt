/*
 * Creates view models by looking up modelClass among the initializers given at construction and
 * running the match with the given CreationExtras.
 */
package resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T2 : ViewModel> create(modelClass: Class<T2>, extras: CreationExtras): T2 {
        var result: ViewModel? = null
        // Every initializer is checked, and a later exact-class match overrides an earlier one;
        // subclasses of modelClass do not match.
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                result = initializer.initializer(extras) as? ViewModel
            }
        }
        return result as? T2 ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
