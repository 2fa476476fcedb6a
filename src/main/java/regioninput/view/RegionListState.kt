/*
 * Region list contents plus a loading flag; toString labels it ViewModel.
 */
package regioninput.view

data class RegionListState(
    val items: List<*>,
    val isLoading: Boolean
) {
    override fun toString(): String = "ViewModel(items=$items, isLoading=$isLoading)"
}
