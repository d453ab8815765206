/*
 * Property delegate that keeps its value only through a WeakReference, so the delegate never keeps
 * the object alive.
 */
package com.app.ui.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class Weak<T>(initializer: () -> T? = { null }) {

    private var weakReference: WeakReference<T?> = WeakReference(initializer())

    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T {
        // Reading after the object is collected, or when the value is null, throws
        // NullPointerException.
        return weakReference.get()!!
    }

    operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        weakReference = WeakReference<T?>(value)
    }
}
