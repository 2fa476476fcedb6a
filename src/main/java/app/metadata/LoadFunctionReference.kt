/*
 * Exposes FunctionDeserializer.loadFunction as a two-argument function value that also carries the
 * name, owner and JVM signature Kotlin reflection reports for it.
 */
package app.metadata

import deserialization.FunctionDeserializer
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import proto.ProtoFunction

internal class LoadFunctionReference(arity: Int) : FunctionReference(arity),
    (FunctionDeserializer, ProtoFunction) -> Any? {

    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(FunctionDeserializer::class.java)

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    /**
     * The first argument is the receiver, so a call with (d, p) runs d.loadFunction(p).
     */
    override fun invoke(p0: FunctionDeserializer, p1: ProtoFunction): Any? = p0.loadFunction(p1)

    companion object {
        // One shared instance; its arity of 2 counts the receiver plus the proto argument.
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
