package app.files

import app.di3.ScopedStoreAccessor

/**
 * The files component (AppComponent.scopedInstance): the one file provider that the document
 * upload repositories read the user's files through.
 */
class FileComponent(val dependency: ScopedStoreAccessor) {

    /**
     * Built on first read and kept while this component lives.
     */
    val configValue: Lazy<FileProvider> = lazy { FileProvider(dependency.component.context) }
}
