package app.uploadphotos

/**
 * What the person does on the document photos screen (UploadEvent in the event files);
 * AttachDocsEventMapper turns each one into the screen's wish.
 */
abstract class UiEvent
