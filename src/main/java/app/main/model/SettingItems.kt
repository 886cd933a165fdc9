package app.main.model

/**
 * Model class holding setting items.
 *
 * @param data the settings, or null if there are none
 */
data class SettingItems(
    val data: Array<Setting>? = null,
) {
    data class Setting(val name: String, val index: Int)

    /**
     * Arrays compare by identity, so equality checks content; both data null counts equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SettingItems

        if (data != null) {
            if (other.data == null) return false
            if (!data.contentEquals(other.data)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, consistent with equals treating two nulls as equal.
        return data?.contentHashCode() ?: 0
    }
}
