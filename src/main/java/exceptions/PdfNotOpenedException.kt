package exceptions

/**
 * A page was asked for before the PDF was opened.
 */
class PdfNotOpenedException : Exception()
