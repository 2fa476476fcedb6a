package account

/**
 * How far the onboarding (the way to self-employed registration) has gone ("onboardStatus" in the
 * self-employed profile): not started, started, or completed.
 */
enum class EmploymentStatus {
    None,
    Started,
    Completed
}
