package banking

import documents.DocLoadStatus

/**
 * One document of the onboarding's document list: whether the user must provide it and how far
 * its upload has got.
 */
class DocModel(
    val isRequired: Boolean,
    val status: DocLoadStatus,
)
