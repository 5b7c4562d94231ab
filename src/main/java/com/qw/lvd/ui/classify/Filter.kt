/*
 * Turns the four filter choices into a list request path. It also provides RecyclerView helpers
 * shared by both classify screens: a horizontal row of choices with the first one checked, a
 * vertical Morevod list, and a fetch that parses the reply's list field.
 */
package com.qw.lvd.ui.classify

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.gbaugk.xpy.R
import com.qw.lvd.bean.Json
import com.qw.lvd.bean.Morevod
import kotlinx.coroutines.CoroutineScope
import java.net.URLEncoder

/** The checked choice of each row; the server ignores empty ones. */
class Filter(var type: String = "", var year: String = "", var rank: String = "", var lang: String = "") {
    /**
     * Every value is encoded, so spaces and non-ASCII names survive. With all four empty, the path
     * still carries each key with an empty value, as type=&year=&rank=&lang=.
     */
    fun url() = "/shark/api.php?action=list&type=${encode(type)}&year=${encode(year)}&rank=${encode(rank)}&lang=${encode(lang)}"

    /**
     * Form encoding is used, so a space becomes + rather than %20.
     */
    private fun encode(s: String) = URLEncoder.encode(s, "UTF-8")
}

/** A row of the array's choices, the first checked. */
internal fun RecyclerView.choices(setup: BindingAdapter.(RecyclerView) -> Unit, array: Int, model: (String) -> Any) {
    // The array's strings become models in array order through the given mapper.
    linear(RecyclerView.HORIZONTAL).setup(setup).models = resources.getStringArray(array).map(model)
    // Checking position 0 runs the row's check callback right away, so the filter starts from each
    // row's first choice.
    bindingAdapter.setChecked(0, true)
}

internal fun RecyclerView.vodList() = linear().setup { addType<Morevod>(R.layout.more_item) }

/**
 * Suspends until the GET finishes; the reply must be a JSON object with a list array, otherwise
 * Json.get throws.
 */
internal suspend fun CoroutineScope.vods(path: String) = Json.list<Morevod>(Get<String>(path).await(), "list")
