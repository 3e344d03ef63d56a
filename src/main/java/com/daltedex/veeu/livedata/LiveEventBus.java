package com.daltedex.veeu.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide message bus: one channel per key. An observer gets only the messages posted after it
 * started observing, and only while its owner is at least started.
 */
public class LiveEventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();
    /**
     * Channels are made on demand and never removed; access is guarded by the synchronized with.
     */
    private final Map<String, Channel<Object>> channels = new HashMap<>();

    public static LiveEventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Channel<T> with(String key, Class<T> type) {
        Channel<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Channel<>();
            channels.put(key, channel);
        }
        return (Channel<T>) channel;
    }

    public static class Channel<T> extends MutableLiveData<T> {
        private int version;

        /**
         * Safe from any thread; off the main thread the message is delivered later.
         */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                postValue(value);
            }
        }

        @Override
        public void setValue(T value) {
            // Counts every delivered value. postValue also ends in setValue on the main thread, so
            // posted values count too.
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            // Version taken at subscribe time. The value held before is then not replayed when the
            // owner starts. E.g. subscribing at version 3 delivers only from version 4 on.
            final int startVersion = version;
            // The observer is wrapped, so removeObserver with the original never finds it. Only
            // removeObservers(owner) or the owner's destruction detaches it.
            super.observe(owner, value -> {
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            });
        }

        public void observeEvent(LifecycleOwner owner, Observer<T> observer) {
            observe(owner, observer);
        }
    }
}
