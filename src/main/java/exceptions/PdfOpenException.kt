package exceptions

/** Thrown by PdfPageRenderer.open when the file cannot be opened as a PDF (the cause is logged there). */
class PdfOpenException : RuntimeException("The PDF file could not be opened")
