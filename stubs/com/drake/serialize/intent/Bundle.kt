// Stand-in for the Serialize library: an activity property read from its intent's extras.
package com.drake.serialize.intent

import android.app.Activity
import kotlin.properties.ReadOnlyProperty

@Suppress("DEPRECATION")
inline fun <reified T> bundle(default: T) = ReadOnlyProperty<Activity, T> { activity, property ->
    activity.intent.extras?.get(property.name) as? T ?: default
}
