/*
 * Keeps elements in a recursive chain in which each Queue node holds one element in current and
 * the rest in child, and exposes them through java.util.Queue. add copies the chain into child and
 * puts the new element at the head, so poll, peek and iteration return the newest element first.
 * Removal pulls the next element up into the node, and the chain ends in a node whose current is
 * null, which is where isEmpty, size and hasNext stop.
 */
package app.main.utils

class Queue<E: Cloneable>: java.util.Queue<E>, Cloneable, Iterable<E> {

    private var current: E? = null
    private var child: Queue<E>? = null

    constructor()

    /**
     * Each add puts its element at the head, so Queue(listOf(a, b, c)) polls c first.
     */
    constructor(elements: Collection<E>): this() {
        addAll(elements)
    }

    /**
     * Copies the chain of nodes but not the elements, so the new queue shares the same element
     * objects.
     */
    override fun clone(): Queue<E> {
        val q = Queue<E>()
        q.current = current
        q.child = child?.clone()
        return q
    }

    inner class QueueIterator(current: Queue<E>?): MutableIterator<E> {

        private var current: Queue<E>?
        // The node whose element next() returned last, which remove() takes out.
        private var last: Queue<E>? = null

        init { this.current = current }

        override fun remove() {

            // Polling pulls the following element up into the node, so iteration goes on from it.
            current = last ?: return
            last = null
            current?.remove()
        }

        override fun hasNext(): Boolean {

            return current?.current != null
        }

        override fun next(): E {

            last = current
            current = current?.child
            // Throws NullPointerException on the empty end node, so hasNext must be checked first.
            return last?.element()!!
        }
    }

    override val size: Int
        get() = (child?.size ?: 0) +  (if (current == null) 0 else 1)

    override operator fun contains(element: E): Boolean =  current == element || child?.contains(element) == true

    override fun addAll(elements: Collection<E>): Boolean {

        elements.forEach { add(it) }
        // Returns true even for an empty collection.
        return true
    }

    override fun clear() {
        current = null
        child = null
    }

    override fun containsAll(elements: Collection<E>): Boolean {

        return elements.fold(true) { a, e -> a && contains(e) }
    }

    override fun iterator(): MutableIterator<E> {

        return QueueIterator(this)
    }

    override fun remove(element: E): Boolean  {

        return if (current == element) {

            current = child?.current
            child = child?.child
            true

        } else child?.remove(element) == true
    }

    override fun removeAll(elements: Collection<E>): Boolean {

        // remove(t) comes first so that it runs for every element rather than being skipped once a
        // is true; each call takes out one matching occurrence.
        return elements.fold(false) { a, t -> remove(t) || a }

    }

    public override fun add(element: E): Boolean {

        // The previous state moves down into the child; the new element becomes the head
        child = clone()
        current = element
        return true
    }


    override fun offer(e: E): Boolean {
        return add(e)
    }

    override fun element(): E {
        return current!!
    }

    override fun isEmpty(): Boolean {

        return current == null
    }

    override fun peek(): E? {

        return current
    }

    override fun retainAll(elements: Collection<E>): Boolean {

        var ret = false
        val iter = iterator()
        while (iter.hasNext())
            if (!elements.contains(iter.next())) {
                iter.remove()
                ret = true
            }
        return ret
    }

    override fun remove(): E {

        return poll()!!
    }

    override fun poll(): E? {

        val c = current
        // Example: for the chain b → a → empty node, poll returns b, moves a up into this node and
        // leaves a copy of the empty node as child.
        current = child?.current
        child = child?.child?.clone()

        return c
    }
}
