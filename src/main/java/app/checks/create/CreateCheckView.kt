/*
 * Binds the check-creation form. Clicks, switch toggles and typed text become events pushed into
 * ribView, and subscribers reach that relay through subscribe. State comes back through accept,
 * which takes a CreateCheckViewModel and redraws every widget, rebuilding the service rows from
 * scratch each time. updateBankLayout switches the bank field between two modes. In free typing
 * mode both text watchers are attached. In selectable mode the field emits BankQueryInput instead.
 * The constructor starts the field in selectable mode, and each model then decides the mode.
 */
package app.checks.create

import android.content.res.ColorStateList
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.provider.ActivityProvider
import binding.BindingViewGroupHolder
import app.input.setText
import app.input.setupSelectableField
import app.viewbinding.ViewBindingProperty
import ui.host.ChatEventSource
import textwatch.TextChangeWatcher
import ru.selnotix.sol.R
import ru.mirorio.dashboard.ribs.databinding.CreateCheckBinding
import ru.mirorio.dashboard.ribs.databinding.ItemServiceCheckBinding
import payment.copy.IncomeType
import app.relay.ActionsRibNews as EventRelay
import app.observable.ActionsObservable
import app.observable.RibEvent
import app.checks.create.ViewModelConsumer as AnimatedVisibilityBody

public class CreateCheckView(
  parentRibView: ChatEventSource,
) : BindingViewGroupHolder(), AnimatedVisibilityBody, ActionsObservable {
  /**
   * Every UI event goes through this relay. It is public because DateSetListener casts its holder
   * to this class and pushes DateInput here directly.
   */
  public val ribView: EventRelay =
      EventRelay.create()

  override val viewBinding: CreateCheckBinding by ViewBindingProperty(parentRibView, CreateCheckBinding::class.java, 1)

  /**
   * Resolved on the first service row drawn, then reused for every later row.
   */
  private val rootServiceBackground: Lazy<Int> = lazy(SelectItemBackground)

  /**
   * Looked up once from the view's context. The !! throws if the colour lookup returns null.
   */
  private val serviceTextColor: Lazy<ColorStateList> = lazy {
      val color = ContextCompat.getColorStateList(ActivityProvider.contextOf(this), R.color.mc_text_vb)
  color!!}

  /**
   * Built with CommandFactory.NAME, the factory that makes NameInput from text. It is attached to
   * the bank field only while updateBankLayout leaves that field editable.
   */
  private val bankTextWatcher: TextChangeWatcher = TextChangeWatcher(ribView, CommandFactory.NAME)

  /**
   * Same as the bank watcher, but built with CommandFactory.INN so that text becomes InnInput.
   */
  private val innTextWatcher: TextChangeWatcher = TextChangeWatcher(ribView, CommandFactory.INN)

  init {
    val binding = viewBinding
    binding.tvIndividualChecksTypeFilter.setOnClickListener {
      ribView.accept(ClientTypeSelected(IncomeType.INDIVIDUAL))
    }
    binding.tvLegalChecksTypeFilter.setOnClickListener {
      ribView.accept(ClientTypeSelected(IncomeType.LEGAL))
    }
    binding.creatingCheckButton.setOnClickListener {
      ribView.accept(CreateCheckClicked)
    }
    with(binding) {
      // Android also calls this listener when accept sets isChecked to a value that differs from
      // the switch's current state. So a redraw can itself emit ForeignToggled.
      foreignSwitcher.setOnCheckedChangeListener { _, isChecked ->
        bankLayout.clearFocus()
        bankEditText.clearFocus()
        ribView.accept(ForeignToggled(isChecked))
      }
    }
    binding.dateLayout.setOnClickListener(PaymentDateClickListener(this))
    // Starts in selectable mode with no text watchers attached, until the first model arrives.
    updateBankLayout(false, false)
    binding.serviceAddClicker.setOnClickListener {
      ribView.accept(AddServiceClicked)
    }
  }

  override fun subscribe(event: RibEvent) {
    ribView.subscribe(event)
  }

  /**
   * The cast is unchecked, so any object other than CreateCheckViewModel throws
   * ClassCastException.
   */
  override fun accept(o: Any?) {
    val viewModel = o as CreateCheckViewModel
    val binding = viewBinding
    binding.tvIndividualChecksTypeFilter.setBackgroundResource(viewModel.individualFilterBackground)
    binding.tvLegalChecksTypeFilter.setBackgroundResource(viewModel.legalFilterBackground)
    (if (viewModel.bankHidden) View.GONE else View.VISIBLE).let(binding.bankLayout::setVisibility)
    binding.bankEditText.setText(viewModel.nameClient, bankTextWatcher)
    (if (viewModel.bankHidden) View.GONE else View.VISIBLE).let(binding.foreignSwitcher::setVisibility)
    binding.foreignSwitcher.isChecked = viewModel.foreignChecked
    binding.innEditText.setText(viewModel.innClient, innTextWatcher)
    binding.innLayout.apply {
      visibility = if (viewModel.innVisible) View.VISIBLE else View.GONE
      hint = viewModel.innHintText
      setHintTextColor(viewModel.innHintTextColor)
      background = viewModel.innBackground
    }
    binding.innEditText.setTextColor(viewModel.innClientColor)
    // This runs after both fields get their text. The watchers are then re-attached, or left off,
    // according to formEnabled and foreignChecked.
    updateBankLayout(viewModel.formEnabled, viewModel.foreignChecked)
    binding.paymentDate.text = viewModel.paymentDate
    // Rows are dropped and rebuilt on every model, so an empty services list leaves the section
    // blank.
    binding.serviceitems.removeAllViews()
    for (service in (viewModel.services)) {
      // Inflated without a parent; the row is attached to serviceitems at the end of the loop.
      val itemBinding = ItemServiceCheckBinding.inflate(LayoutInflater.from(ActivityProvider.contextOf(this)), null, false)
      itemBinding.serviceText.text = service.text
      itemBinding.serviceText.setTextColor(serviceTextColor.value)
      itemBinding.serviceAmount.text = service.amount
      // INVISIBLE keeps the separator's space in the row, unlike GONE.
      itemBinding.serviceSeparator.visibility = View.INVISIBLE
      val root = itemBinding.root
      itemBinding.rootService.setBackgroundResource(rootServiceBackground.value)
      root.setOnClickListener(ServiceRowClickListener(this, service))
      binding.serviceitems.addView(itemBinding.root)
    }
    binding.hintServiceAdd.text = viewModel.hintServiceAddText
    binding.serviceAddClicker.visibility = if (viewModel.serviceAddVisible) View.VISIBLE else View.GONE
    binding.sumCheck.text = viewModel.amountTotal
    binding.creatingCheckButton.isEnabled = viewModel.submitEnabled
  }

  /**
   * The return value is whatever the chosen branch yields, and both callers in this class ignore
   * it.
   */
  public fun updateBankLayout(formEnabled: Boolean, foreignChecked: Boolean): Any {
    val binding = viewBinding
    return when {
      // The field is editable if either flag is set. For example, formEnabled=false with
      // foreignChecked=true still allows typing.
      formEnabled || foreignChecked -> {
        // Android's TextView keeps duplicate listeners, so removing each watcher before adding it
        // keeps at most one copy on repeated redraws.
        binding.bankEditText.removeTextChangedListener(bankTextWatcher)
        binding.bankEditText.addTextChangedListener(bankTextWatcher)
        binding.innEditText.removeTextChangedListener(innTextWatcher)
        binding.innEditText.addTextChangedListener(innTextWatcher)
        binding.bankLayout.apply {
          // Clears the selectable mode's click handler and end icon and restores plain text input
          // on the inner EditText.
          setOnClickListener(null)
          setEndIconDrawable(null)
          onFocusChangeListener = ClientFieldFocus
          editText?.apply {
            inputType = InputType.TYPE_CLASS_TEXT
            setOnClickListener(null)
            onFocusChangeListener = ClientFieldFocus
          }
        }
      }
      else -> {
        // In selectable mode, typing in the bank or INN field no longer emits NameInput or
        // InnInput. The callback sends the current bank text as BankQueryInput.
        binding.bankEditText.removeTextChangedListener(bankTextWatcher)
        binding.innEditText.removeTextChangedListener(innTextWatcher)
        binding.bankLayout.setupSelectableField(false, { ribView.accept(BankQueryInput(binding.bankEditText.text.toString())) })
      }
    }
  }
}
