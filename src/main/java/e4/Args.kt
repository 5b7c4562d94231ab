/*
 * Replaces a fragment's whole arguments bundle with the given key-value pairs in one call.
 */
package e4

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

fun Fragment.arg(vararg pairs: Pair<String, Any?>) {
    arguments = bundleOf(*pairs)
}
