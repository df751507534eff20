// Stand for kotlinx.serialization.descriptors' two default builder lambdas (the `{}` default of
// buildClassSerialDescriptor's and of buildSerialDescriptor's builderAction), which R8 merged into
// app.ui.SwitchLambda (kinds 10 and 11) under the short names a and b. Both add nothing.
package kotlinx.serialization.descriptors

/** buildClassSerialDescriptor(serialName, ...) { } : the default builder action. */
fun a(builder: ClassSerialDescriptorBuilder) {
}

/** buildSerialDescriptor(serialName, kind, ...) { } : the default builder action. */
fun b(builder: ClassSerialDescriptorBuilder) {
}
