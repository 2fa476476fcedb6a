package account

/**
 * How far the onboarding (the way to self-employed registration) has gone ("onboardStatus" in the
 * self-employed profile): not started, started, or completed. [code] is the server's string.
 */
enum class EmploymentStatus(val code: String) {
    None("None"),
    Started("Started"),
    Completed("Completed")
}
