package com.teldetro.kairossdkandroid.helper

import java.security.MessageDigest

object HashUtils {

    fun sha1(input: String): String {
        return hashString("SHA-1", input)
    }

    fun sha256(input: String): String {
        return hashString("SHA-256", input)
    }

    fun sha512(input: String): String {
        return hashString("SHA-512", input)
    }

    // perform the hashing using the given algorithm
    private fun hashString(type: String, input: String): String {
        val HEX_CHARS = "0123456789ABCDEF"
        // toByteArray encodes as UTF-8, so non-ASCII input hashes its UTF-8 bytes.
        val bytes = MessageDigest.getInstance(type).digest(input.toByteArray())

        /*
         * Convert each digest byte into two uppercase hexadecimal characters:
         * - first the high nibble (the byte shifted 4 to the right, masked with 0x0f),
         * - then the low nibble (the byte masked with 0x0f).
         */
        val result = StringBuilder(bytes.size * 2).apply {
            // Output length is twice the digest size: SHA-1 gives 40 characters, SHA-256 64. Sign
            // extension is masked away, so byte -1 becomes "FF".
            bytes.forEach { b ->
                append(HEX_CHARS[(b.toInt() shr 4) and 0x0f])
                append(HEX_CHARS[b.toInt() and 0x0f])
            }
        }

        // Return the result, which is the hexadecimal string obtained as a result of hashing the input string using the specified algorithm
        return result.toString()
    }
}
