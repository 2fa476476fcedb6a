package app.model4

import kotlinx.parcelize.Parcelize

/**
 * What the legal documents root is built with: the section it opens on, [strategy]
 * ([DocsListStrategy] the service terms, [DocsYearSelectorStrategy] the personal documents).
 */
@Parcelize
class LegalDocsPayload(val strategy: ParcelableBase) : ParcelableBase() {
    override fun toString(): String = "LegalDocsPayload(strategy=$strategy)"
}

/** The service terms section: the links to the service's terms. */
@Parcelize
object DocsListStrategy : ParcelableBase()

/** The personal documents section: the certificates, each downloaded for a year picked. */
@Parcelize
object DocsYearSelectorStrategy : ParcelableBase()
