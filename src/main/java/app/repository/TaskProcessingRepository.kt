package app.repository

/**
 * The task-processing service's side of onboarding: the documents a self-employed person has to
 * upload, and their photos' recognition.
 */
interface TaskProcessingRepository
