/*
 * Wraps one LiveEventBus channel of String values, keyed by this class's simple name: postValue
 * sends a value, and observe delivers values to an Observer tied to the given LifecycleOwner.
 */
package com.hs.aichuxd.data;

import com.jeremyliao.liveeventbus.LiveEventBus;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

@Keep
public class AcxdWxLoginEvent {
    public static void observe(LifecycleOwner owner, Observer<String> observer) {
        LiveEventBus.get(AcxdWxLoginEvent.class.getSimpleName(), String.class).observe(owner, observer);
    }

    public static void postValue(String value) {
        LiveEventBus.get(AcxdWxLoginEvent.class.getSimpleName(), String.class).post(value);
    }
}
