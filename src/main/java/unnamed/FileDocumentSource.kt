package unnamed

import java.io.File

/** A document to open, read from a file; kind tells where the caller took it from. */
class FileDocumentSource(@JvmField val kind: Int, @JvmField val file: File)
