// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): the result of an asynchronous operation.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** Throws IllegalStateException while incomplete, or a wrapper of the failure's exception. */
    public abstract TResult getResult();

    public abstract Exception getException();

    /**
     * Runs the listener on the main looper once the task is complete. The real API takes
     * OnCompleteListener&lt;TResult&gt;; this one also takes a listener of a supertype.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener);
}
