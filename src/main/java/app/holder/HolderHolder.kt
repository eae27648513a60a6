/*
 * An empty singleton object that HolderExtensions extends with a property.
 */
package app.holder

object HolderHolder
