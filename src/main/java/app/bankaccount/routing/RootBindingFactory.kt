/*
 * A one-argument function object that turns a BuildContext into a child screen node, choosing
 * builder and payload by kind: 0 builds the edo screen with DefaultSigningStrategy, 1 the legal
 * docs list, and any other value the legal docs year selector.
 */
package app.bankaccount.routing

import app.model4.DocsYearSelectorStrategy
import app.model4.LegalDocsPayload
import app.payload.RibBuilder
import app.rib.nodes.ScreenNode as ComponentNode
import kotlin.jvm.internal.Lambda
import rib.build.BuildContext
import signing2.DefaultSigningStrategy

class RootBindingFactory(private val component: BankAccountRoot, private val kind:Int) :
    Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(param0: Any?): Any {
      // An argument that is not a BuildContext throws ClassCastException here.
      return process(param0 as BuildContext)
    }

    fun process(host: BuildContext): ComponentNode {
      return  when(kind){
            0->
              (component.edoBuilderProvider.get() as RibBuilder).build(host, signing2.Payload(DefaultSigningStrategy))
            1-> (component.legalDocsBuilderProvider.get() as RibBuilder).build(host, LegalDocsPayload(app.model4.DocsListStrategy))
            else -> (component.legalDocsBuilderProvider.get() as RibBuilder).build(host, LegalDocsPayload(DocsYearSelectorStrategy))
        }
    }
}
