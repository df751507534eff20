package com.talvovia.app2.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The Ludo table's small pieces that ComposableSingletonsLudoKt and Ludo.kt call by name.

/** The "Hide" chevron of the Ludo panel (LudoLambdas.lambda_1). */
@Composable
internal fun ComposableSingletonsLudoKt1() = LudoLambdas.lambda_1()

/** "Open a Ludo table" (LudoLambdas.lambda_2). */
@Composable
internal fun RowScope.ComposableSingletonsLudoKt2() = LudoLambdas.lambda_2(this)

/** "Join" (LudoLambdas.lambda_3). */
@Composable
internal fun RowScope.ComposableSingletonsLudoKt3() = LudoLambdas.lambda_3(this)

/** "Leave" (LudoLambdas.lambda_4). */
@Composable
internal fun RowScope.ComposableSingletonsLudoKt4() = LudoLambdas.lambda_4(this)

/** "Start" (LudoLambdas.lambda_5). */
@Composable
internal fun RowScope.ComposableSingletonsLudoKt5() = LudoLambdas.lambda_5(this)

/** Launches [block] as a child of this scope, so the caller's coroutineScope waits for it (Doll's hop). */
internal fun CoroutineScope.launch2(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
