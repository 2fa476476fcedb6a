/*
 * Builds the confirm-by-SMS screen as a ChildNode holding a view factory and a single
 * RibConfirmBySmsNode.
 */
package registration.confirmbysms

import app.bytes.ComponentFactoryProvider
import app.download.BuildParams
import app.model.ChildNode
import app.news.NewsConsumer
import app.model.ChildNode as ComponentNode
import app.payload.RibBuilder as RibBuilderBase
import functions.Lists
import sms.input.SmsInputViewFactory as ViewFactory

class RibConfirmBySmsBuilder(
    private val registrationComponentFactoryProvider: ComponentFactoryProvider,
    private val ribConfirmBySmsNewsConsumer: NewsConsumer,
) : RibBuilderBase() {
    /**
     * The inner node gets the same build params as the ChildNode, plus the component factory
     * provider and news consumer passed to this builder.
     */
    override fun build(buildParams: BuildParams): ComponentNode = ChildNode(buildParams,
        ViewFactory(4),
        Lists.of(RibConfirmBySmsNode(buildParams, registrationComponentFactoryProvider, ribConfirmBySmsNewsConsumer)),
        "RibConfirmBySmsBuilder",
        true,
    )
}
