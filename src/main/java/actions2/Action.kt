package actions2

/**
 * What the file selector's actor produces from a command: a granted source, a picked result, a
 * reset or an error ([ErrorEvent]). Open for its Java actions.
 */
abstract class Action
