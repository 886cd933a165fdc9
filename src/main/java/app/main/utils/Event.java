package app.main.utils;

/**
 * Wraps a value posted through LiveData so that it is handled once: a second observer, or the
 * same one after a configuration change, gets null. Written in Java so Kotlin callers can use both
 * getContentIfNotHandledOrReturnNull() and the property form contentIfNotHandledOrReturnNull.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content and marks it handled; null once it was handled before.
     */
    public T getContentIfNotHandledOrReturnNull() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
