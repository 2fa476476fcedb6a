package onboarding.address.mvi

/**
 * The save feature's news to the address step: the save started and the step leaves for the
 * onboarding's loading screen ([NavigateBack]), the save failed ([ShowError]), the address is saved
 * and the step is done ([ScreenClose]).
 */
sealed class ScreenNews

object NavigateBack : ScreenNews()

class ShowError(val cause: Throwable) : ScreenNews()

object ScreenClose : ScreenNews()
