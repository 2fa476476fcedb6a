package app.payload

/**
 * What the settings root reports to the profile container (ProfileEventConsumer, index 5 and
 * above): the re-registration was sent ([PayloadA]), it failed ([ErrorPayload]), or nothing for
 * the container to do ([PayloadB]).
 */
abstract class PayloadBase

/**
 * The re-registration was sent: the container reports it to the dashboard, which shows the
 * waiting screen.
 */
object PayloadA : PayloadBase()

/**
 * Nothing for the profile container to do.
 */
object PayloadB : PayloadBase()
