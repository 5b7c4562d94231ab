package d4

import android.app.Activity
import kotlin.reflect.KProperty

class ExtraDelegate<T>(private val block: (Activity?, KProperty<*>) -> T) {
    operator fun getValue(thisRef: Activity, property: KProperty<*>) = block(thisRef, property)
}
