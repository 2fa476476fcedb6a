package app.fileselect

/** The base of the PDF viewer feature's state ([FileState]). */
internal abstract class ModelBase
