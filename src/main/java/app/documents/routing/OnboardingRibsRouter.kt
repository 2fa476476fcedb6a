package app.documents.routing

/**
 * A screen of the onboarding flow, as its back stack keeps it (parcelled with the stack): the
 * steps (citizenship, address, bank data, documents), the waiting screen, the refusals, the
 * tax-service app connection, the push permission prompt, loading and the end. [DocumentsRouter]
 * builds each one; the flow's news push them.
 */
sealed class OnboardingRibsRouter
