package exceptions

/** Thrown by PdfPageRenderer when pages are counted or rendered before a file was opened. */
class PdfNotOpenedException : IllegalStateException("No PDF file is open")
