// Replacement for the maker's BaseAresListener (package com.teldetro.aresbus, wholly absent from
// the first commit): lets a plain object (a view model, a dialog) listen to the Ares bus.
package com.teldetro.aresbus

interface BaseAresListener {

    /** Called on the main thread for each event published on the Ares bus. */
    fun listener(event: Any) {
    }

    /** Subscribes this object under `tag`, replacing an earlier subscription with that tag. */
    fun disposableListener(tag: String) = AresBus.subscribe(tag) { listener(it) }
}
