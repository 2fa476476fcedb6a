/*
 * Action holding one Calendar date, a CheckAction subclass.
 */
package app.createcheck

import java.util.Calendar

class PaymentDateAction(val date: Calendar) : CheckAction()
