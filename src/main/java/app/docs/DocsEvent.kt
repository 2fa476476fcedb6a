package app.docs

/**
 * Событие экрана документов: выбрана ссылка на документ ([DocUrlSelected]) или тип документа
 * для скачивания ([DocTypeSelected]). DocsUiEventMapper turns each into the feature's action.
 */
sealed class DocsEvent
