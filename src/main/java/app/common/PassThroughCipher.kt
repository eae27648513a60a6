/*
 * A TextCipher that returns its input unchanged in both directions.
 */
package app.common

class PassThroughCipher : TextCipher {
    override fun encrypt(text: String?): String? {
        return text
    }

    override fun decrypt(text: String?): String? {
        return text
    }
}
