package app.bankinput

import android.os.Parcelable

/**
 * A screen of the bank data step, as its back stack keeps it (parcelled with the stack): the bank
 * data form ([MainBankDataInputScreen]) and the bank search ([SearchBankScreen]).
 */
sealed class BankDataScreen : Parcelable
