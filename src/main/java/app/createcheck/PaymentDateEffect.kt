/*
 * Effect whose Calendar StateReducer stores as paymentDate, sharing the same object.
 */
package app.createcheck

import java.util.Calendar

class PaymentDateEffect(val date: Calendar) : UiEffect()
