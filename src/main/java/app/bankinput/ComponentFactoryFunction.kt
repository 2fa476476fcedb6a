/*
 * Serves as one callback whose kind picks the job. It either builds a screen from a BuildContext,
 * or installs another ComponentFactoryFunction as a BottomSheetDialog's factory, and that function
 * later builds the screen.
 */
package app.bankinput

import bank.search.SearchPayload
import bottomsheet.BottomSheetDialog
import rib.build.BuildContext

// kinds 0 and 2 build the main screen, 3 the bank search; kind 1 and others configure a factory
internal class ComponentFactoryFunction(
	private val owner: BankDataInputRouter,
	private val captured: BankDataScreen,
	private val kind: Int,
) : Function1<Any?, Any> {

	override fun invoke(p1: Any?): Any = when (kind) {
		0, 2 -> create(p1 as BuildContext)
		3 -> create(p1 as BuildContext)
		else -> {
			configureFactory(p1 as BottomSheetDialog)
			Unit
		}
	}

	/**
	 * Kinds 0 and 2 need captured to be a MainBankDataInputScreen. Kind 3 needs a
	 * SearchBankScreen, whose nameOrBic becomes the initial search text.
	 */
	private fun create(buildParams: BuildContext) = when (kind) {
		0, 2 -> buildBankDataScreen(
			owner,
			owner.mainBankDataInputScreenBuilderProvider,
			captured as MainBankDataInputScreen,
			buildParams
		)
		else -> owner.bankSearchBuilderProvider.get().build(
			buildParams,
			SearchPayload(searchingText = (captured as SearchBankScreen).nameOrBic)
		)
	}

	/**
	 * Kind 1 installs a kind-0 factory on the sheet; every other kind installs a kind-3 factory.
	 */
	private fun configureFactory(sheet: BottomSheetDialog) {
		when (kind) {
			1 -> sheet.factory = ComponentFactoryFunction(owner, captured, 0)
			else -> sheet.factory = ComponentFactoryFunction(owner, captured, 3)
		}
	}
}
