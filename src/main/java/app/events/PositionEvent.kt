/*
 * Event that carries one list position and is compared and hashed by that position alone, so equal
 * positions count as equal events.
 */
package app.events

class PositionEvent(val position: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PositionEvent) return false

        return position == other.position
    }

    override fun hashCode(): Int {
        return position
    }

    override fun toString(): String {
        return "PositionEvent(position=$position)"
    }
}
