// Stands in for androidx.lifecycle.LiveData (R8 renamed it "b"; livedata is not served): a value
// that observers bound to a LifecycleOwner receive on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ObjectFunction;

public class b {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ObjectFunction> observers = new ArrayList<>();
    private volatile Object value;

    public Object getValue() {
        return value;
    }

    /** Sets the value from any thread; observers get it on the main thread. */
    public void postValue(Object newValue) {
        value = newValue;
        main.post(() -> {
            for (ObjectFunction observer : new ArrayList<>(observers)) observer.invoke(newValue);
        });
    }

    /** Observers are called with the current value and each later one until the owner is destroyed. */
    public void observe(LifecycleOwner owner, ObjectFunction observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        observers.add(observer);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) observers.remove(observer);
        });
        if (value != null) observer.invoke(value);
    }
}
