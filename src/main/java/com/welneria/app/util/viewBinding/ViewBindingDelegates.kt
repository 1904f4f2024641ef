package com.welneria.app.util.viewBinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made from its view on first use and dropped when that view is
 * destroyed, so the next view gets a binding of its own.
 */
fun <T : ViewBinding> Fragment.viewBindingFragment(viewBinder: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingProperty(this, viewBinder)

/**
 * Same as the other form, binding through the binding class's generated static bind(View).
 */
inline fun <reified T : ViewBinding> Fragment.viewBindingFragment(): ReadOnlyProperty<Fragment, T> {
    val bind = T::class.java.getMethod("bind", View::class.java)
    return viewBindingFragment { view -> bind.invoke(null, view) as T }
}

class FragmentViewBindingProperty<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBinder: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    init {
        // Each new view lifecycle clears the binding when it ends.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: viewBinder(thisRef.requireView()).also { binding = it }
}

/**
 * A binding made once, on first use, from the object that holds the property (e.g. a view
 * holder's item view).
 */
class LazyViewBindingProperty<in R : Any, out T : ViewBinding>(
    private val viewBinder: (R) -> T
) : ReadOnlyProperty<R, T> {

    private var binding: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: R, property: KProperty<*>): T =
        (binding ?: viewBinder(thisRef).also { binding = it }) as T
}
