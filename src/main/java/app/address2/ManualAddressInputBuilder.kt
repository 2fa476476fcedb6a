/*
 * Builds the manual address input node. Each build call makes a fresh view factory and interactor.
 * The single stateHolder created with the builder is shared by every node it builds. The
 * interactor receives the build params and the news consumer.
 */
package app.address2

import app.bytes.ComponentFactoryProvider
import app.payload.RibBuilder as ChatHelpers
import app.model.ChildNode as ComponentNode
import app.news.NewsConsumer
import app.model.ChildNode
import state.SharedState as NodePlugin
import app.download.BuildParams

/**
 * Билдер рибы ручного ввода адреса.
 *
 * @param onboardingComponentFactoryProvider Провайдер фабрики компонентов онбординга.
 * @param ribNewsConsumer Получатель новостей рибы.
 */
class ManualAddressInputBuilder(
  onboardingComponentFactoryProvider: ComponentFactoryProvider,
  private val ribNewsConsumer: NewsConsumer,
) : ChatHelpers() {
  /**
   * Created once per builder, so every node built by it gets this same instance as a child.
   */
  val stateHolder = NodePlugin()

  /** Создаёт ноду рибы. */
  override fun build(buildParams: BuildParams): ComponentNode {
    val router = ManualAddressInputViewFactory()
    val interactor = ManualAddressInputInteractor(buildParams, ribNewsConsumer)
    val children = listOf(stateHolder, interactor)

    // Packs the params, the view factory and both children into a node named
    // ManualAddressInputRib.
    return ChildNode(
      buildParams,
      router,
      children,
      "ManualAddressInputRib",
      true,
    )
  }
}
