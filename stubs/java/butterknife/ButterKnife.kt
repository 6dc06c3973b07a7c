// Stand-in for KotterKnife's bindView (butterknife, Kotlin view binding; no registry serves it): an
// activity's view property read from the layout by id.
package butterknife

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds an activity's view property to the view with the given id. The view is looked up on the
 * first read, after setContentView, and kept; an id missing from the layout throws, naming the property.
 */
fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = object : ReadOnlyProperty<Activity, V> {
    private var view: V? = null

    override fun getValue(thisRef: Activity, property: KProperty<*>): V =
            view ?: (thisRef.findViewById<V>(id)
                    ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")).also { view = it }
}
