// Stands for kotlinx.serialization.internal.EnumDescriptor's elementDescriptors lazy body (the private
// elementDescriptors_delegate$lambda$0), which R8 merged into com.talvovia.app2.room.v2.ScreenTask
// (kind 2) under the short name EnumDescriptor.e: one object descriptor per enum entry.
@file:JvmName("EnumDescriptorElements")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package kotlinx.serialization.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** The [count] entries of the enum [name] ([descriptor]), each an object descriptor named "<name>.<entry>". */
fun e(count: Int, name: String, descriptor: SerialDescriptor): Array<SerialDescriptor> =
    Array(count) { buildSerialDescriptor(name + "." + descriptor.getElementName(it), StructureKind.OBJECT) }
