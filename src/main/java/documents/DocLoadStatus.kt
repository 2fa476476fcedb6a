package documents

/**
 * Where one required document photo stands: not uploaded yet, uploaded and waiting for the
 * service to process it, or processed.
 */
enum class DocLoadStatus {
    WAIT_FOR_LOAD,
    WAIT_FOR_PROCESS,
    PROCESSED,
}
