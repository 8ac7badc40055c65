// Stand-in helper for the Firebase stand-ins: a Task completed by hand, with listeners run on the main looper.
package com.google.firebase.internal;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public final class SettableTask<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final List<OnCompleteListener<? super TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public void setResult(TResult value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        dispatch();
    }

    public void setException(Exception error) {
        if (error == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = error;
        }
        dispatch();
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // This stub wraps the failure in a plain RuntimeException, while the real
                // Task.getResult throws a RuntimeExecutionException that carries the failure as
                // its cause.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
        boolean now;
        synchronized (lock) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            post(listener);
        }
        return this;
    }

    private void dispatch() {
        List<OnCompleteListener<? super TResult>> pending;
        synchronized (lock) {
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<? super TResult> listener : pending) {
            post(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void post(OnCompleteListener<? super TResult> listener) {
        // A listener of a supertype reads the result through its own type argument.
        OnCompleteListener<TResult> typed = (OnCompleteListener<TResult>) listener;
        new Handler(Looper.getMainLooper()).post(() -> typed.onComplete(this));
    }
}
