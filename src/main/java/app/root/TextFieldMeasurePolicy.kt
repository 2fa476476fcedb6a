package app.root

/**
 * A place the root routes to after sign-in, carrying what that screen needs: the user's profile
 * (ProfileState) or a document's id (DocumentState).
 */
internal abstract class TextFieldMeasurePolicy
