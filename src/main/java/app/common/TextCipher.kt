/*
 * Contract for two-way string transforms whose input and output may both be null.
 */
package app.common

interface TextCipher {
    fun encrypt(text: String?): String?
    fun decrypt(text: String?): String?
}
