package exceptions

/**
 * The PDF file could not be opened for rendering.
 */
class PdfOpenException : Exception()
