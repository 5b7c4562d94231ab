// Stand-in for the BRV RecyclerView adapter library: typed rows, item binding, click and
// single-choice check listeners, and the page refresh layout. Only what the app calls.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemBind

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val typePool = LinkedHashMap<Class<*>, Int>()
    private val clickPool = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var checkedListener: ((Int, Boolean, Boolean) -> Unit)? = null
    private var bindBlock: (BindingViewHolder.() -> Unit)? = null
    val checkedPosition = ArrayList<Int>()
    var singleMode = true
    lateinit var rv: RecyclerView
    var models: List<Any?>? = null
        set(value) {
            field = value?.toList()
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bindBlock = block
    }

    fun onChecked(block: (Int, Boolean, Boolean) -> Unit) {
        checkedListener = block
    }

    fun Int.onClick(block: BindingViewHolder.(Int) -> Unit) {
        clickPool[this] = block
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = models!![position] as M

    /** In single mode checking a row unchecks the one checked before; each change reaches onChecked. */
    fun setChecked(position: Int, checked: Boolean) {
        if (checked == position in checkedPosition) return
        if (checked && singleMode) checkedPosition.toList().forEach { setChecked(it, false) }
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        checkedListener?.invoke(position, checked, checkedPosition.size == itemCount)
        notifyItemChanged(position)
    }

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val type = models!![position]!!.javaClass
        return typePool[type] ?: typePool.entries.first { it.key.isAssignableFrom(type) }.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((id, block) in clickPool) {
            // Clicks reach the block at once, with no throttle, unlike BRV's onClick, which drops
            // repeat clicks that come within its click throttle interval.
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.block(id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.model = models!![position]
        (holder.model as? ItemBind)?.onBind(holder)
        bindBlock?.invoke(holder)
    }

    inner class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField var model: Any? = null
        val adapter get() = this@BindingAdapter

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)
    }
}
