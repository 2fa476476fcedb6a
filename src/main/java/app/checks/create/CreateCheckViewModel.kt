/*
 * Holds one immutable snapshot of the form, drawn in a single pass by CreateCheckView.accept. It
 * covers filter backgrounds, bank and INN text, colours and visibility, the date, service rows,
 * the total and button states.
 */
package app.checks.create

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import java.util.ArrayList

public class CreateCheckViewModel(
  public val legalFilterBackground: Int,
  public val bankHidden: Boolean,
  public val individualFilterBackground: Int,
  public val nameClient: String,
  public val innClient: String,
  public val innClientColor: ColorStateList,
  public val innHintText: String,
  public val innHintTextColor: ColorStateList,
  public val innBackground: Drawable?,
  public val innVisible: Boolean,
  public val foreignChecked: Boolean,
  public val paymentDate: String,
  public val amountTotal: String,
  services: ArrayList<ServiceItem>,
  public val hintServiceAddText: String,
  public val serviceAddVisible: Boolean,
  public val submitEnabled: Boolean,
  public val formEnabled: Boolean,
) {
  /**
   * Exposed as a read-only List, but the passed ArrayList is kept rather than copied, so later
   * changes to it show here.
   */
  public val services: List<ServiceItem> = services
}
