@file:JvmName("ResultBox")

package app.api

/**
 * Stands for kotlin.Result.box-impl, which Java cannot name: wraps the raw value a suspend call
 * returned (its success value or its failure) in a kotlin.Result.
 */
fun box(value: Any?): Any = Result.success(value)
