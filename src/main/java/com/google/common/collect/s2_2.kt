/*
 * A holder around one untyped field d, whose meaning is set by the constructor used. Each method
 * casts d to the type it needs: a map or list, a store from RootStoreRegistry, a converter, a JSON
 * adapter or an ObjectInputStream. Calling a method whose cast does not match d throws
 * ClassCastException, except in newInstance, which wraps it. The map form is filled through e,
 * which groups values under keys, and is read through a, which keeps only non-empty groups and
 * counts their values.
 */
package com.google.common.collect

import com.google.common.collect.EntryPreconditions as ActivityProvider
import android.util.Base64
import app.auth.Jwt
import app.factory.InstanceFactory
import app.messaging.RootStoreRegistry
import app.model.ChildNode
import app.model.ModelBase
import app.fenrezo.StateStore
import retrofit2.Converter
import injection.DependencyHolder
import com.squareup.moshi.JsonAdapter as Decoder
import com.google.common.collect.ImmutableMapBuilder as MapBuilder
import org.objenesis.ObjenesisException
import javax.inject.Provider
import ru.mirorio.sso.repository.dto.JwtDto
import storage.StateFactory
import java.io.ObjectInputStream
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Optional
import kotlin.reflect.KClass

open class s2_2 : Provider<Any?>, InstanceFactory, Converter<Any?, Any?> {
    @JvmField
    var d: Any? = null

    constructor()

    constructor(d: Any?) {
        this.d = d
    }

    /**
     * Looks up RootStoreRegistry in the context's registry and creates a store keyed by the node
     * id string and tied to the node's lifecycle. The context must be a DependencyHolder and the
     * lookup must return non-null, or this throws.
     */
    constructor(node: ChildNode, factory: StateFactory) {
        val resolver = (node.buildParams.context as DependencyHolder).registry.lookup(RootStoreRegistry::class)!!
        d = (resolver as RootStoreRegistry).createStore(node.id.toString(), node.lifecycle, factory)
    }

    // 1 selects a map of collections, any other value a plain list
    constructor(i: Int) {
        if (i != 1) {
            d = ArrayList<Any?>()
        } else {
            g4_2.a
            d = LinkedHashMap<Any?, Any?>()
        }
    }

    open fun a(): f2_2 {
        val entries = (d as Map<*, *>).entries
        val x: s1_2
        // A map with no entries at all gives y0_2.x.
        if (entries.isEmpty()) {
            x = y0_2.x
        } else {
            val builder = MapBuilder(entries.size)
            var i = 0
            for (entry in entries) {
                val key = entry.key
                val values = q1_2.t(entry.value as Collection<*>)
                // Keys whose collection is empty after q1_2.t are dropped and add nothing to the
                // count. For example, a→[1,2] and b→[] give one key and a total of 2.
                if (!values.isEmpty()) {
                    builder.put(key, values)
                    i = values.size + i
                }
            }
            x = s1_2(builder.build(), i)
        }
        return x
    }

    open fun b(stateKlass: KClass<*>, callback: () -> Any?): ModelBase =
        (d as StateStore).register(stateKlass, callback)

    /**
     * Supplies the collection used for each new group in e; subclasses may override it.
     */
    open fun c(): MutableCollection<Any?> = ArrayList()

    /**
     * The inner converter's result is wrapped with Optional.ofNullable, so a null result becomes
     * an empty Optional.
     */
    override fun convert(o: Any?): Any? = Optional.ofNullable((d as Converter<Any?, Any?>).convert(o))

    // Decodes the payload segment of the access token
    open fun d(accessToken: String): Jwt {
        // The second dot-separated segment is decoded; for header.payload.signature, that is
        // payload. A token with no dot leaves index 1 out of range.
        val parts = Regex("\\.").split(accessToken).toTypedArray()
        val bytes = Base64.decode(
            (if (parts.size == 2 && accessToken.endsWith(".")) arrayOf(parts[0], parts[1], "") else parts)[1],
            11
        )
        val s = String(bytes, Charset.defaultCharset())
        // d must be the JSON adapter and must produce a JwtDto; a null parse throws
        // NullPointerException. The resulting Jwt also keeps the original token string.
        val dto = (d as Decoder<*>).fromJson(s)!! as JwtDto
        return Jwt(dto.id, dto.sub, accessToken, dto.amr)
    }

    /**
     * Adds every value of iterable under key o in the map form and returns this for chaining.
     */
    open fun e(iterable: Iterable<*>, o: Any?): s2_2 {
        // A null key throws before anything is added, listing the values in the message; for
        // example, values 1 and 2 give "null key in entry: null=[1, 2]".
        if (o == null) {
            val iterator = iterable.iterator()
            val builder = StringBuilder("[")
            var first = true
            while (iterator.hasNext()) {
                if (!first) {
                    builder.append(", ")
                }
                builder.append(iterator.next())
                first = false
            }
            val s = builder.append(']').toString()
            throw NullPointerException("null key in entry: null=" + s)
        }
        @Suppress("UNCHECKED_CAST")
        val map = d as MutableMap<Any?, MutableCollection<Any?>>
        val collection = map[o]
        // An existing group is appended to value by value. If a check throws partway, the values
        // added before it stay.
        if (collection != null) {
            for (value in iterable) {
                ActivityProvider.checkEntryNotNull(o, value)
                collection.add(value)
            }
            return this
        }
        val iterator = iterable.iterator()
        // An empty iterable for a new key adds nothing, so this path never stores an empty group.
        if (!iterator.hasNext()) {
            return this
        }
        // A new group is filled completely before it is put in the map, so a check that throws
        // leaves the map without that key.
        val newCollection = c()
        while (iterator.hasNext()) {
            val value = iterator.next()
            ActivityProvider.checkEntryNotNull(o, value)
            newCollection.add(value)
        }
        map[o] = newCollection
        return this
    }

    override fun get(): Any? = d

    override fun newInstance(): Any? {
        try {
            // d must be an ObjectInputStream. ClassNotFoundException becomes an Error carrying its
            // message, and any other exception, including a failed cast of d, is wrapped in
            // ObjenesisException.
            return (d as ObjectInputStream).readObject()
        } catch (e: ClassNotFoundException) {
            throw Error("ClassNotFoundException: " + e.message)
        } catch (e: Exception) {
            throw ObjenesisException(e)
        }
    }
}
