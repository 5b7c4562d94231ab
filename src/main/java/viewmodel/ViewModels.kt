/*
 * Returns the owner's view model of the given class, creating it on the first request.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object ViewModels {
    @JvmStatic fun <T : ViewModel> get(owner: ViewModelStoreOwner, type: Class<T>): T = ViewModelProvider(owner)[type]
}
