/*
 * Effect carrying loaded list items, which the reducer stores as State.elements.
 */
package app.registration2

class ElementsLoaded(val elements: ArrayList<ListItem>) : RegistrationEffect()
