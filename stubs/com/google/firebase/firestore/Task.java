// Part of the small working replacement for Firestore: a task that is complete when it is made;
// listeners added to it are called at once.
package com.google.firebase.firestore;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public interface OnComplete<T> {
        void a(Task<T> task);
    }

    public interface OnSuccess<T> {
        void a(T result);
    }

    public interface OnFailure {
        void a(Exception exception);
    }

    Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> b(OnComplete<T> listener) {
        // Called at once on the caller's thread; Play services tasks post listeners to the main
        // thread instead.
        listener.a(this);
        return this;
    }

    public boolean q() {
        return exception == null;
    }

    public T m() {
        return result;
    }

    public Exception l() {
        return exception;
    }

    public Task<T> f(OnSuccess<T> listener) {
        if (q()) {
            listener.a(result);
        }
        return this;
    }

    public Task<T> d(OnFailure listener) {
        if (!q()) {
            listener.a(exception);
        }
        return this;
    }
}
