package app.documents7

/**
 * A UI event of the document filters view: a document type chosen ([DocumentFilterEvent]), the
 * date or customer filter tapped, the filters discarded.
 */
abstract class ConstraintContentLambda
