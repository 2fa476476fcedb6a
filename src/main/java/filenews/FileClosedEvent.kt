package filenews

import app.fileselect.ConstraintContentLambda

/** The PDF viewer's news that it is closed. */
object FileClosedEvent : ConstraintContentLambda()
