package app.upload

import android.os.Parcelable

/**
 * What the document photos screen is opened for: a first upload as an onboarding step
 * ([UploadDocuments]) or the documents asked for again ([ReUploadDocuments]).
 */
sealed class WaitingConfiguration : Parcelable
