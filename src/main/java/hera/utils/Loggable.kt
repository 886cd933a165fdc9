package hera.utils

/**
 * Gives a class `log(message)` and `"message".log()`, both tagged with the class's simple name.
 */
interface Loggable {
    fun log(message: String, throwable: Throwable? = null) {
        Logger.log(this::class.java.simpleName, message, throwable)
    }

    fun String.log() {
        log(this)
    }
}

/**
 * Logs [message] under [tag] for code that is no [Loggable].
 */
fun log(tag: String, message: String) {
    Logger.log(tag, message)
}
