package app.bankaccount.routing

import android.os.Parcelable

/**
 * A routing of the profile container ([BankAccountRoot] builds the child for each): the profile
 * menu, the bank requisites, documents signing, settings, the permissions update and the personal
 * documents. Each one is kept in the back stack, so it is parcelable.
 */
sealed class RouteBase : Parcelable
