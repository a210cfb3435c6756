/*
 * Offers one shared no-op rx callback through instance.
 */
package app.listeners;

// Ignores every emitted value
public final class EmptyLongSubscriber implements rx.functions.Action1 {
    public static final EmptyLongSubscriber instance = new EmptyLongSubscriber();

    @Override
    public final void call(Object obj) {
        // The cast still throws ClassCastException for a non-Long value.
        Long value = (Long) obj;
    }
}
