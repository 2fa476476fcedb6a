package app.documents6

/**
 * The first upload, shown as step [stepNumber] of [stepsCount].
 */
class UploadDocs(val stepNumber: Int, val stepsCount: Int) : DocsStrategy()
