/*
 * Property delegate that keeps its value through a WeakReference; reading returns null once the
 * object is collected or when none was given.
 */
package com.app.ui.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakRef<T>(initializer: () -> T? = { null }) {

    private var ref: WeakReference<T?> = WeakReference(initializer())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        ref = WeakReference(value)
    }
}
