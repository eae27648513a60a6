/*
 * Rejects a header value, naming the offending character at index and its low-byte code.
 */
package net.fenroto

class IllegalHeaderException(private val headerValue: String, private val index: Int) :
    IllegalArgumentException("Header value '$headerValue' contains illegal character '${headerValue[index]}' (code ${(headerValue[index].code and 0xff)})") {
}
