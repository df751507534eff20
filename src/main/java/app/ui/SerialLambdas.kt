// Two kotlinx.serialization.json lambdas R8 merged into app.ui.SwitchLambda (kinds 12 and 13),
// written with the library's public API.
package app.ui

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The builder of JsonElementSerializer's descriptor: the five sealed subclasses of JsonElement,
 * each with its serializer's descriptor (JsonLiteral's is a STRING primitive).
 */
fun jsonElementDescriptor(builder: ClassSerialDescriptorBuilder) {
    builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
    builder.element("JsonNull", JsonNull.serializer().descriptor)
    builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
    builder.element("JsonObject", JsonObject.serializer().descriptor)
    builder.element("JsonArray", JsonArray.serializer().descriptor)
}

/** One entry of JsonObject.toString(): the quoted, escaped key, ':' and the value's JSON text. */
fun jsonObjectEntry(entry: Map.Entry<*, *>): String =
    JsonPrimitive(entry.key as String).toString() + ":" + entry.value
